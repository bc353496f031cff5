/*
 * Opens and caches greenDAO sessions by database file name: the shared app file and one file per
 * IM account, named from the account id. Each public getter wraps a DAO of a cached session in a
 * new BaseDbHelper, so helpers are cheap and share the session. getDaoSession is synchronized over
 * the static map and context; when the application object changes, every cached database is closed
 * and the cache emptied before the requested file is opened again.
 */
package com.wangjing.dbhelper;

import android.content.Context;

import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.ApplicationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's greenDAO databases: one for the app and one for each IM account, each opened once.
 */
public class DbUtil {

    private static final String DB_NAME = "forum.db";
    private static final Map<String, DaoSession> sessions = new HashMap<>();
    private static Context context;

    private static synchronized DaoSession getDaoSession(String name) {
        // On the first call context is still null, so this branch runs then too, with nothing to
        // close.
        if (context != ApplicationUtils.getApp()) {
            // sessions belong to the application that opened them
            context = ApplicationUtils.getApp();
            for (DaoSession old : sessions.values()) {
                old.getDatabase().close();
            }
            sessions.clear();
        }
        DaoSession session = sessions.get(name);
        if (session == null) {
            // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
            // when the schema version changes.
            session = new DaoMaster(new DaoMaster.DevOpenHelper(context, name).getWritableDb()).newSession();
            sessions.put(name, session);
        }
        return session;
    }

    private static DaoSession getImSession(String imId) {
        // Example: imId "123" opens qfim_123.db, and a null imId opens qfim_null.db.
        return getDaoSession("qfim_" + imId + ".db");
    }

    public static BaseDbHelper<QfMessage, String> getQfMessageHelper(String imId) {
        return new BaseDbHelper<>(getImSession(imId).getQfMessageDao());
    }

    public static BaseDbHelper<QfConversation, String> getQfConversationHelper(String imId) {
        return new BaseDbHelper<>(getImSession(imId).getQfConversationDao());
    }

    public static BaseDbHelper<SongEntity, Long> getSongHelper() {
        return new BaseDbHelper<>(getDaoSession(DB_NAME).getSongEntityDao());
    }

    public static BaseDbHelper<SearchHistoryItemEntity, Long> getSearchHistoryHelper() {
        return new BaseDbHelper<>(getDaoSession(DB_NAME).getSearchHistoryItemEntityDao());
    }
}
