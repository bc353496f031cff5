/*
 * greenDAO entity for one IM message, keyed by a string id that the caller supplies rather than by
 * auto-increment. The conversation column holds the id of the owning QfConversation, whose
 * messageList is loaded by matching this column.
 */
package com.wangjing.dbhelper.model.im;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 千信消息: one message of a conversation, kept in the IM account's database.
 */
@Entity
public class QfMessage {
    /**
     * A second message saved through insertOrReplace with the same id overwrites the first.
     */
    @Id
    private String id;
    private String conversation;
    private String from;
    private long send_time;

    public QfMessage(String id, String conversation, String from, long send_time) {
        this.id = id;
        this.conversation = conversation;
        this.from = from;
        this.send_time = send_time;
    }

    public QfMessage() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversation() {
        return this.conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getSend_time() {
        return this.send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }
}
