/*
 * An in-memory model of what the share dialog's actions work on. The constructor fixes seven core
 * values, and setters change the rest afterwards: the collect flag, the share text, the other
 * party's name, the report target, and the view and order modes. The fields without setters keep
 * their Java defaults here, except videoAllow, which starts at 1.
 */
package com.lormero.forum.entity.webview;

import com.lormero.forum.entity.infoflowmodule.InfoFlowForumExtEntity;

/**
 * What the share dialog's action grid acts on: the content (tid, from: 0 thread, 1 pai, 2 goods,
 * 6 forum plate), its author and its state (collected, red packet, view and order modes).
 */
public class LocalShareEntity {

    /**
     * The id is a String, unlike authorId, fid and pid, which are ints.
     */
    private String tid;
    private String link;
    private int from;
    private int authorId;
    private int redPacketStatus;
    /**
     * Stored as an int rather than a boolean, and mutable through setIsCollect so the value can
     * change after the entity is built.
     */
    private int isCollect;
    /**
     * Kept as the reference passed to the constructor, with no copy or null check.
     */
    private InfoFlowForumExtEntity headForumInfo;
    private String shareWord;
    private int pid;
    private String tTitle;
    private int fid;
    private String remarkName;
    private String otherName;
    /**
     * Together with reportUid and reportType, this describes what a report from the dialog points
     * at; all three start at 0 and are set separately.
     */
    private int reportBelongId;
    private int reportUid;
    private int reportType;
    private boolean intoBlackList;
    /**
     * Both view flags start false and have setters, so they can follow the screen's current mode
     * after construction.
     */
    private boolean viewMaster;
    private boolean orderDesc;
    private String allowEditUrl;
    /**
     * Starts at 1 rather than the int default, so an entity built only through the constructor
     * allows video downloads unless setVideoAllow(0) is called.
     */
    private int videoAllow = 1;
    private String videoUrl;
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;

    /**
     * Assigns its seven parameters in order with no validation. Four ints sit in a row (from,
     * authorId, redPacketStatus, isCollect), so swapped arguments still compile and silently land
     * in the wrong fields.
     */
    public LocalShareEntity(String tid, String link, int from, int authorId, int redPacketStatus, int isCollect, InfoFlowForumExtEntity headForumInfo) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.authorId = authorId;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.headForumInfo = headForumInfo;
    }

    public String getTid() {
        return tid;
    }

    public String getLink() {
        return link;
    }

    public int getFrom() {
        return from;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /**
     * Accepts any int; this class does not limit the value to 0 or 1.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public int getPid() {
        return pid;
    }

    public String gettTitle() {
        return tTitle;
    }

    public int getFid() {
        return fid;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * Unlike the other report fields, this one has no constructor argument, so each must be set
     * explicitly before use.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    /**
     * 0: the author turned downloads of the video off.
     */
    public int getVideoAllow() {
        return videoAllow;
    }

    /**
     * Overwrites the default 1; per the getter's comment, passing 0 marks the video's downloads as
     * turned off.
     */
    public void setVideoAllow(int videoAllow) {
        this.videoAllow = videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }
}
