/*
 * Stores and queries IM messages and conversations through greenDAO helpers from DbUtil. Each
 * method passes the current imId to DbUtil, so the value at call time selects the helper that is
 * used, and imId should be set before any call. Message reads filter by conversation id, message
 * id, sender or send time. Paging through getMoreMessageFromDB returns each page in ascending
 * send-time order.
 */
package com.quadalio.qfim.db

import com.greendao.QfMessageDao
import com.wangjing.dbhelper.DbUtil
import com.wangjing.dbhelper.model.im.QfConversation
import com.wangjing.dbhelper.model.im.QfMessage

object ImDB {

    /**
     * Nullable and starts empty; it is read at every call and never cached here.
     */
    var imId: String? = ""

    /**
     * 去数据库插入消息列表
     */
    fun insertQfMessage(qfMessageList: List<QfMessage>) {
        DbUtil.getQfMessageHelper(imId).saveOrUpdate(qfMessageList)
    }

    /**
     * 更新单条message
     */
    fun updateQfMessage(qfMessage: QfMessage) {
        DbUtil.getQfMessageHelper(imId).saveOrUpdate(qfMessage)
    }

    /**
     * 删除单条消息
     */
    fun deleteQfMessage(qfMessage: QfMessage) {
        DbUtil.getQfMessageHelper(imId).delete(qfMessage)
    }

    /**
     * 删除对话下的所有消息
     *
     * @param conversationId 会话id
     */
    fun deleteQfMessages(conversationId: String) {
        // Loads the conversation's messages first, then deletes that list in a second call.
        val messageList = DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(conversationId)).list()
        DbUtil.getQfMessageHelper(imId).delete(messageList)
    }

    /**
     * 删除所有消息
     */
    fun deleteAllQfMessages() {
        DbUtil.getQfMessageHelper(imId).deleteAll()
    }

    /**
     * 获取当前id的消息
     *
     * @return 消息，未存该id时为null
     */
    fun getQfMessageById(messageId: String): QfMessage? {
        return DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Id.eq(messageId)).unique()
    }

    /**
     * 插入会话列表
     */
    fun insertQfConversation(conversationList: List<QfConversation>) {
        DbUtil.getQfConversationHelper(imId).saveOrUpdate(conversationList)
    }

    /**
     * 清空所有会话列表
     */
    fun deleteAllQfConversation() {
        DbUtil.getQfConversationHelper(imId).deleteAll()
    }

    /**
     * 删除会话及该会话下的所有消息
     */
    fun deleteQfConversation(conversation: QfConversation) {
        DbUtil.getQfConversationHelper(imId).delete(conversation)
        // Deletes only the messages held in conversation.messageList, not the result of a fresh
        // query by conversation id.
        DbUtil.getQfMessageHelper(imId).delete(conversation.messageList)
    }

    /**
     * 更新单个会话具体属性
     */
    fun updateConversation(conversation: QfConversation) {
        DbUtil.getQfConversationHelper(imId).saveOrUpdate(conversation)
    }

    /**
     * 获取会话下最近的20条message
     *
     * @param cid 会话id
     * @return 该会话下的消息列表
     */
    fun getConversationMessages(cid: String): List<QfMessage> {
        // Long.MAX_VALUE as the bound lets every send time pass, so this returns the newest 20
        // messages in ascending order.
        return getMoreMessageFromDB(cid, Long.MAX_VALUE, 20)
    }

    /**
     * 通过id查询是否有这条消息
     */
    fun hasMessage(id: String): Boolean {
        val list = DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Id.eq(id)).list()
        // Loads all matches just to test for at least one.
        return list.size > 0
    }

    /**
     * 查询是否有从友盟推送过来的消息
     * @param from messgae的from
     * @param timestamp messgae的发送时间
     */
    fun hasUmengMessage(from: String, timestamp: Long): Boolean {
        // The two where conditions must both hold: the same sender and exactly this send time.
        val list = DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.From.eq(from))
                .where(QfMessageDao.Properties.Send_time.eq(timestamp)).list()
        return list.size > 0
    }

    /**
     * 加载更多消息
     *
     * @param cid 会话id
     * @param sendTime 只取发送时间早于该值的消息
     * @param size 最多取的条数
     * @return 该会话下的消息列表
     */
    fun getMoreMessageFromDB(cid: String, sendTime: Long, size: Int): List<QfMessage> {
        // Descending order plus the limit picks the newest size messages older than sendTime; e.g.
        // times 1..30, sendTime 25 and size 20 give 24 down to 5.
        val list = DbUtil.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(cid))
                .where(QfMessageDao.Properties.Send_time.lt(sendTime))
                .orderDesc(QfMessageDao.Properties.Send_time).limit(size).list()
        // 对话内消息按发送时间正序排列
        if (list.size > 1) {
            // Reverses the page into ascending order; e.g. the page above is returned as 5..24.
            list.sortBy { it.send_time }
        }
        return list
    }

    /**
     * 查询本地所有会话记录
     *
     * @return 会话列表
     */
    fun getAllConversations(): List<QfConversation> {
        return DbUtil.getQfConversationHelper(imId).queryAll()
    }

}
