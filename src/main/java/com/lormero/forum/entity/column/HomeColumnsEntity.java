/*
 * Holds a home column configuration: three ColumnEditEntity lists named topped, recommend and
 * others, a default_tab_id, an is_open int and a ForumPlateShareEntity share. Every field is a
 * plain getter/setter pair with no logic; the lists are kept by reference and stay null until set,
 * and the ints default to 0.
 */
package com.lormero.forum.entity.column;

import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.lormero.forum.entity.forum.ForumPlateShareEntity;

import java.util.List;

public class HomeColumnsEntity {

    private int default_tab_id;
    private ForumPlateShareEntity share;
    private List<ColumnEditEntity> topped;
    private List<ColumnEditEntity> recommend;
    private List<ColumnEditEntity> others;
    /**
     * An int rather than a boolean; the class does not check its range.
     */
    private int is_open;


    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public List<ColumnEditEntity> getTopped() {
        return topped;
    }

    public void setTopped(List<ColumnEditEntity> topped) {
        this.topped = topped;
    }

    public List<ColumnEditEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ColumnEditEntity> recommend) {
        this.recommend = recommend;
    }

    public List<ColumnEditEntity> getOthers() {
        return others;
    }

    public void setOthers(List<ColumnEditEntity> others) {
        this.others = others;
    }

    public int getDefault_tab_id() {
        return default_tab_id;
    }

    public void setDefault_tab_id(int default_tab_id) {
        this.default_tab_id = default_tab_id;
    }

    public ForumPlateShareEntity getShare() {
        return share;
    }

    public void setShare(ForumPlateShareEntity share) {
        this.share = share;
    }
}
