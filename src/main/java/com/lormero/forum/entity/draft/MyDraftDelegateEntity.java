/*
 * Exposes a MyDraftEntity's type as the list item type; myDraftEntity must be set before
 * getItemType is called, or it throws NullPointerException.
 */
package com.lormero.forum.entity.draft;

import com.cyrofen.qfui.recycleview.entity.MultiItemEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;

public class MyDraftDelegateEntity implements MultiItemEntity {
    public MyDraftEntity myDraftEntity;

    @Override
    public int getItemType() {
        return myDraftEntity.getType();
    }
}
