/*
 * greenDAO entity for one saved search keyword; the id is a boxed Long so that a null id on insert
 * lets the database assign the next auto-increment value, while a set id makes insertOrReplace
 * overwrite that row.
 */
package com.wangjing.dbhelper.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One entry of the search history; the latest search has the highest id.
 */
@Entity
public class SearchHistoryItemEntity {
    @Id(autoincrement = true)
    private Long id;
    private String keyword;

    public SearchHistoryItemEntity(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchHistoryItemEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
