/*
 * Plain model of one entry, with snake_case fields and accessors copied from them; the nested Like
 * and Reply carry the few fields kept per liker and per reply. images starts as an empty list,
 * while likes, replies, share and wxMiniProgram start null. Callers must check those four, but not
 * images unless setImages was given null.
 */
package com.lormero.forum.entity.infoflowmodule;

import com.lormero.forum.entity.my.PaiImageEntity;
import com.lormero.forum.entity.pai.newpai.PaiShareEntity;
import com.lormero.forum.entity.webview.WxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A pai entry of a feed: its author, content, pictures, likes (is_liked 1 when the user liked it), replies
 * (newest first) and what sharing it sends.
 */
public class InfoFlowPaiEntity {

    private int id;
    private int user_id;
    private String nickname;
    private String content;
    /**
     * setImages stores the given list itself rather than a copy, so later changes to the caller's
     * list show here, and a null argument makes getImages() return null.
     */
    private List<PaiImageEntity> images = new ArrayList<>();
    /**
     * Nothing here keeps is_liked and like_num in step: setting is_liked to 1 leaves like_num as
     * it was, so a local like must update both.
     */
    private int is_liked;
    private int like_num;
    /**
     * likes holds only the liker entries sent with the entry, so its size can differ from
     * like_num; the same holds for replies and reply_num.
     */
    private List<Like> likes;
    private int reply_num;
    private List<Reply> replies;
    /**
     * Share data comes both as a PaiShareEntity object and as the flat share_url and share_img
     * strings; each getter returns its own field and never falls back to the other.
     */
    private PaiShareEntity share;
    private String share_url;
    private String share_img;
    private int redpkg;
    private String direct;
    private WxParams wxMiniProgram;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PaiImageEntity> getImages() {
        return images;
    }

    public void setImages(List<PaiImageEntity> images) {
        this.images = images;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public PaiShareEntity getShare() {
        return share;
    }

    public void setShare(PaiShareEntity share) {
        this.share = share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getRedpkg() {
        return redpkg;
    }

    public void setRedpkg(int redpkg) {
        this.redpkg = redpkg;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public void setWxMiniProgram(WxParams wxMiniProgram) {
        this.wxMiniProgram = wxMiniProgram;
    }

    /** The content as the entry's text shows it. */
    public String getTextViewContent() {
        // Returns exactly the content field, the same value as getContent(), with no formatting or
        // null handling.
        return content;
    }

    /**
     * One liker: the user's id and avatar string.
     */
    public static class Like {

        private int user_id;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One reply under the entry: its own id, the replier's user_id and nickname, and the reply
     * text.
     */
    public static class Reply {

        private int id;
        private int user_id;
        private String nickname;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
