/*
 * Holds a parsed collection list: an int ret, a text string and a list of DataEntity records, each
 * of which nests a list of ImgsEntity image entries and reuses TopicEntity.DataEntity for its
 * tags. Every member is a plain field with a getter and setter, with no validation, defaults or
 * derived values. Objects are filled by calling setters and then read back through the getters.
 * Lists are stored and returned by reference, so a caller that changes a returned list changes the
 * entity as well.
 */
package com.lormero.forum.entity.collection;

import com.lormero.forum.entity.pai.TopicEntity;

import java.util.List;

public class CollectionEntity {

    /**
     * Defaults to 0 until setRet is called; the class itself attaches no meaning to its value.
     */
    private int ret;
    private String text;
    /**
     * Null until setData is called; the setter keeps the caller's list itself rather than a copy.
     */
    private List<DataEntity> data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record in data. Most numeric fields are int, but tid and authorid are held as long, and
     * hits is held as a String while replies and pingcount are ints.
     */
    public static class DataEntity {

        private int aid;
        private String typetitle;
        private int fid;
        /**
         * Held as long although setTid accepts an int; the int is widened on assignment, and
         * getTid returns it boxed as Long, so a tid of 42 set through setTid reads back as
         * Long.valueOf(42L).
         */
        private long tid;
        private int ifupload;
        private String dateline;
        private String fname;
        private int gender;
        private int replies;
        private String face;
        /**
         * Same widening as tid: setAuthorid takes an int, and getAuthorid returns the value as a
         * boxed Long.
         */
        private long authorid;
        private String author;
        private String lastdate;
        private String content;
        private int degest;
        private String lastposter;
        private String special;
        private String subject;
        private int topped;
        private int isfriend;
        private int vipid;
        private String hits;
        private int tmpSort;
        /**
         * Tag entries reuse TopicEntity.DataEntity instead of a type of their own, so a change to
         * that class changes what this list holds.
         */
        private List<TopicEntity.DataEntity> tags;
        /**
         * Image entries for this record; null until setImgs is called.
         */
        private List<ImgsEntity> imgs;
        private int pingcount;
        private int favid;
        private int source;

        public int getFavid() {
            return favid;
        }

        public void setFavid(int favid) {
            this.favid = favid;
        }

        public List<TopicEntity.DataEntity> getTags() {
            return tags;
        }

        public void setTags(List<TopicEntity.DataEntity> tags) {
            this.tags = tags;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        /**
         * The int argument widens to long with no loss, so every int value passed here round-trips
         * unchanged through getTid.
         */
        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorid(int authorid) {
            this.authorid = authorid;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setPingcount(int pingcount) {
            this.pingcount = pingcount;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public void setDegest(int degest) {
            this.degest = degest;
        }

        public void setIfupload(int ifupload) {
            this.ifupload = ifupload;
        }

        public void setTopped(int topped) {
            this.topped = topped;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }

        public void setLastposter(String lastposter) {
            this.lastposter = lastposter;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public void setIsfriend(int isfriend) {
            this.isfriend = isfriend;
        }

        public void setVipid(int vipid) {
            this.vipid = vipid;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setTypetitle(String typetitle) {
            this.typetitle = typetitle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgs(List<ImgsEntity> imgs) {
            this.imgs = imgs;
        }

        public void setTmpSort(int tmpSort) {
            this.tmpSort = tmpSort;
        }

        public int getAid() {
            return aid;
        }

        /**
         * Autoboxes the primitive field, so the result is never null, but separate calls may
         * return different Long objects; compare results with equals, not ==.
         */
        public Long getTid() {
            return tid;
        }

        public int getSource() {
            return source;
        }

        public int getFid() {
            return fid;
        }

        public String getFname() {
            return fname;
        }

        public String getAuthor() {
            return author;
        }

        /**
         * Boxes authorid the same way getTid boxes tid.
         */
        public Long getAuthorid() {
            return authorid;
        }

        public int getGender() {
            return gender;
        }

        public int getPingcount() {
            return pingcount;
        }

        public int getReplies() {
            return replies;
        }

        public int getDegest() {
            return degest;
        }

        public int getIfupload() {
            return ifupload;
        }

        public int getTopped() {
            return topped;
        }

        public String getSubject() {
            return subject;
        }

        public String getDateline() {
            return dateline;
        }

        public String getLastdate() {
            return lastdate;
        }

        public String getLastposter() {
            return lastposter;
        }

        public String getSpecial() {
            return special;
        }

        public int getIsfriend() {
            return isfriend;
        }

        public int getVipid() {
            return vipid;
        }

        public String getFace() {
            return face;
        }

        public String getTypetitle() {
            return typetitle;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, not a copy; null if setImgs was never called.
         */
        public List<ImgsEntity> getImgs() {
            return imgs;
        }

        public int getTmpSort() {
            return tmpSort;
        }

        /**
         * An image entry inside imgs, holding an aid, an attachurl string and int width and
         * height, all zero or null until set.
         */
        public static class ImgsEntity {

            private int aid;
            private String attachurl;
            private int width;
            private int height;

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public String getAttachurl() {
                return attachurl;
            }

            public void setAttachurl(String attachurl) {
                this.attachurl = attachurl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
