/*
 * A plain getter/setter bean with no checks, in which the reply's text sits two levels down at
 * getReply().getData().getContent(). Every field starts at its Java default (0 or null) until a
 * setter or a JSON mapper fills it.
 */
package com.lormero.forum.entity.pai.newpai;

/**
 * The server's answer to a reply: the reply's id and what it holds.
 */
public class PaiReplyCallBackEntity {

    private int id;
    /**
     * Null until set, so a reader must null-check reply and then its data before reading the
     * content.
     */
    private Reply reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public static class Reply {

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * A static nested class, so it can be built or mapped without a PaiReplyCallBackEntity
     * instance.
     */
    public static class Data {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
