/*
 * A mutable event built with the no-argument constructor and filled field by field through
 * setters. No setter is required, so an unset fid and childPlatIndex stay 0, fromSourceByAllPlat
 * stays false, and fname and flogo stay null.
 */
package com.lormero.forum.event;

/**
 * A forum plate was followed (isFollow 1) or unfollowed (0).
 */
public class PlatFollowEvent {

    /**
     * An int flag (1 followed, 0 unfollowed) rather than a boolean.
     */
    private int isFollow;
    private boolean fromSourceByAllPlat;
    private int fid;
    private String fname;
    private String flogo;
    /**
     * It uses the same name and type as the pair fromSourceByAllPlat and childPlatIndex in
     * LocalShareEntity.
     */
    private int childPlatIndex;

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
