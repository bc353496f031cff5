/*
 * Carries one group's details. The outer class only nests DataEntity, which holds a single Group
 * whose fields keep the server's snake_case names, so the accessors read getIs_close,
 * getIm_group_id and so on.
 */
package com.lormero.forum.entity.chat;

/**
 * A group as the join screen shows it.
 */
public class GroupInfoEntity {

    public static class DataEntity {

        /**
         * Stays null unless set, so getGroup() returns null for data without a group.
         */
        private Group group;

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        public static class Group {

            /**
             * is_close and is_max are ints, not booleans; their values are stored as given, with
             * no mapping or check.
             */
            private int is_close;
            private String cover;
            private String name;
            private String desc;
            /**
             * num is a plain int and defaults to 0 when never set.
             */
            private int num;
            private int is_max;
            private String eid;
            /**
             * Neither id is checked or defaulted, so either getter can return null, and a caller
             * must choose which IM's id it needs.
             */
            private String im_group_id;

            public int getIs_close() {
                return is_close;
            }

            public void setIs_close(int is_close) {
                this.is_close = is_close;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getIs_max() {
                return is_max;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
            }

            /** The group's id in the Easemob IM. */
            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            /** The group's id in the app's own IM. */
            public String getIm_group_id() {
                return im_group_id;
            }

            public void setIm_group_id(String im_group_id) {
                this.im_group_id = im_group_id;
            }
        }
    }
}
