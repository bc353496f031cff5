package com.lormero.forum.entity.infoflowmodule;

/**
 * A forum plate's head: id, name, logo and whether the user follows it (isfavor 1).
 */
public class InfoFlowForumExtEntity {

    private int fid;
    private String name;
    private String logo;
    private int isfavor;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }
}
