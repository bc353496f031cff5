package com.wangjing.dbhelper.model;

/**
 * One entry of the search history.
 */
public class SearchHistoryItemEntity {
}
