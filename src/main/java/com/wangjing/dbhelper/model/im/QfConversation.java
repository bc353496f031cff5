package com.wangjing.dbhelper.model.im;

import com.greendao.DaoSession;
import com.greendao.QfMessageDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 千信会话: its messages are the QfMessage rows whose conversation is this id.
 */
@Entity
public class QfConversation {
    @Id
    private String id;

    @ToMany(referencedJoinProperty = "conversation")
    private List<QfMessage> messageList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public QfConversation(String id) {
        this.id = id;
    }

    public QfConversation() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<QfMessage> getMessageList() {
        if (messageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QfMessageDao targetDao = daoSession.getQfMessageDao();
            List<QfMessage> messageListNew = targetDao._queryQfConversation_MessageList(id);
            synchronized (this) {
                if (messageList == null) {
                    messageList = messageListNew;
                }
            }
        }
        return messageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMessageList() {
        messageList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
