/*
 * Wraps a draft for a multi-type list, choosing an item type and a parsed payload in its
 * constructor. A NewDraftEntity is classified by getPublishEnter, and its publish JSON is parsed
 * with fastjson into the matching page data class; a PublishFailDraftEntity always gets type 4.
 */
package com.lormero.forum.entity.draft;

import com.alibaba.fastjson.JSONObject;
import com.cyrofen.qfui.recycleview.entity.MultiItemEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.lormero.forum.entity.my.PublishFailDraftEntity;
import com.lormero.forum.entity.pai.PaiPublishPageData;
import com.lormero.forum.newforum.entity.OldPublishForumPageData;
import com.lormero.forum.newforum.entity.PublishForumPageData;

public class NewDraftDelegateEntity implements MultiItemEntity {
    public NewDraftEntity draftEntity;
    public int itemType = 0;
    public OldPublishForumPageData oldPublishForumPageData;//老帖子
    public PublishForumPageData newforumPublishData;//新贴子
    public PaiPublishPageData paiPublishPageData;
    public PublishFailDraftEntity publishFailDraftEntity;

    public NewDraftDelegateEntity(NewDraftEntity draftEntity) {
        this.draftEntity = draftEntity;
        // Values 0, 1 and 3 parse getPublishJson into the old forum, new forum and Pai page data
        // fields; 2 sets only the type. Any other value leaves itemType at 0 with no payload
        // parsed, so 5 yields type 0 and all page data fields null.
        if (draftEntity.getPublishEnter() == 0) {//代表不是发帖失败队列来源
            itemType = 0;
            oldPublishForumPageData = JSONObject.parseObject(draftEntity.getPublishJson(), OldPublishForumPageData.class);
        }
        if (draftEntity.getPublishEnter() == 1) {//代表不是发帖失败队列来源
            itemType = 1;
            newforumPublishData = JSONObject.parseObject(draftEntity.getPublishJson(), PublishForumPageData.class);
        }
        if (draftEntity.getPublishEnter() == 2) {//代表不是发帖失败队列来源
            itemType = 2;
        }
        if (draftEntity.getPublishEnter() == 3) {//代表不是发帖失败队列来源
            itemType = 3;
            paiPublishPageData = JSONObject.parseObject(draftEntity.getPublishJson(), PaiPublishPageData.class);
        }
    }

    public NewDraftDelegateEntity(PublishFailDraftEntity publishFailDraftEntity) {
        this.publishFailDraftEntity = publishFailDraftEntity;
        itemType = 4;//代表是发帖失败队列来源
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
