/*
 * Plain model whose accessors mirror the server's snake_case fields. The nested User carries only
 * user_id and the nested Feed only a title, and both stay null until set.
 */
package com.lormero.forum.entity.follow;

/**
 * An entry of the follow feed: a thread or (target_type 2) a pai entry, with its author, title
 * and like state.
 */
public class InfoFollowEntity {

    private int is_like;
    private int target_id;
    /**
     * The same target_id number names a thread or a pai entry depending on target_type, so the two
     * are read together.
     */
    private int target_type;
    private int like_num;
    private User user;
    private Feed feed;

    /**
     * Returns the raw int flag, not a boolean, under the name is_like() rather than a get-prefixed
     * one.
     */
    public int is_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    /**
     * Only the author's id is modelled; no other user details are kept here.
     */
    public static class User {

        private int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    public static class Feed {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
