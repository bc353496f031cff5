/*
 * Wraps one greenDAO DAO and forwards each call to it unchanged; the list overloads use the DAO's
 * in-transaction variants, so a whole batch is written or deleted in one transaction, and
 * queryBuilder hands out the DAO's builder for custom queries.
 */
package com.wangjing.dbhelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The common operations on one greenDAO table.
 */
public class BaseDbHelper<T, K> {

    private final AbstractDao<T, K> dao;

    public BaseDbHelper(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    public void saveOrUpdate(T item) {
        // insertOrReplace writes the row whether or not its key exists, replacing any row that has
        // the same key.
        dao.insertOrReplace(item);
    }

    public void saveOrUpdate(List<T> list) {
        dao.insertOrReplaceInTx(list);
    }

    public void delete(T item) {
        dao.delete(item);
    }

    public void delete(List<T> list) {
        dao.deleteInTx(list);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
