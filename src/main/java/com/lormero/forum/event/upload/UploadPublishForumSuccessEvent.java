/*
 * An immutable record of a published thread: its tid, its fid and a title, all fixed at
 * construction.
 */
package com.lormero.forum.event.upload;

/**
 * A thread was published.
 */
public class UploadPublishForumSuccessEvent {

    /**
     * Unlike LocalShareEntity, which holds the tid as a String, this event holds it as an int.
     */
    private final int tid;
    private final int fid;
    private final String forumTitle;

    /**
     * tid and fid are adjacent ints, so swapping them still compiles.
     */
    public UploadPublishForumSuccessEvent(int tid, int fid, String forumTitle) {
        this.tid = tid;
        this.fid = fid;
        this.forumTitle = forumTitle;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getForumTitle() {
        return forumTitle;
    }
}
