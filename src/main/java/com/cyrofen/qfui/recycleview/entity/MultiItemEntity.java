package com.cyrofen.qfui.recycleview.entity;

/**
 * A list item that tells its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
