/*
 * Plain JUnit checks of fastjson round trips on several entities. They check which getters give an
 * empty string instead of null, which field stays out of the JSON, and how an absent key, which
 * keeps the field's start value, differs from an explicit null, which overwrites it.
 */
package com.lormero.forum.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lormero.forum.entity.collection.CollectionEntity;
import com.lormero.forum.entity.column.HomeColumnsEntity;
import com.lormero.forum.entity.common.CommonAttachEntity;
import com.lormero.forum.entity.common.FileResponse;
import com.lormero.forum.entity.discover.DiscoverItemEntity;

import org.junit.Test;

public class EntitiesJsonTest {

    @Test
    public void commonAttachKeepsPreviewChoiceOutOfJsonAndNeverAnswersNullUrls() {
        // url and origin_url are absent and read back as empty strings. down_url is sent as null
        // and stays null.
        CommonAttachEntity attach = JSON.parseObject("{\"type\":1,\"down_url\":null}", CommonAttachEntity.class);
        assertEquals("", attach.getUrl());
        assertEquals("", attach.getOrigin_url());
        assertNull(attach.getDown_url());

        // The flag is set to true but is not written into the JSON, so parsing that JSON back
        // gives false.
        attach.setChooseForPreview(true);
        String json = JSON.toJSONString(attach);
        assertFalse(json, json.toLowerCase().contains("chooseforpreview"));
        assertFalse(JSON.parseObject(json, CommonAttachEntity.class).isChooseForPreview());
    }

    @Test
    public void absentFieldsKeepTheirStartValues() {
        // host is absent from the input, so it keeps its empty-string start value.
        FileResponse file = JSON.parseObject("{\"w\":640,\"name\":\"a.jpg\"}", FileResponse.class);
        assertEquals(640, file.w);
        assertEquals("a.jpg", file.name);
        assertEquals("", file.host);

        // An absent val gives an empty collection, while an explicit "val":null replaces it with
        // null.
        DiscoverItemEntity item = JSON.parseObject("{\"title\":\"t\",\"type\":2}", DiscoverItemEntity.class);
        assertTrue(item.getVal().isEmpty());
        assertNull(JSON.parseObject("{\"val\":null}", DiscoverItemEntity.class).getVal());

        // One empty object in topped still yields one element. others is absent and stays null.
        HomeColumnsEntity columns = JSON.parseObject("{\"default_tab_id\":3,\"topped\":[{}]}", HomeColumnsEntity.class);
        assertEquals(3, columns.getDefault_tab_id());
        assertEquals(1, columns.getTopped().size());
        assertNull(columns.getOthers());
    }

    @Test
    public void collectionEntryWidensIdsAndKeepsTags() {
        // tid -5 and authorid 300 come back as Long values. Two empty tag objects give a list of
        // two, and the absent content is null.
        CollectionEntity entity = JSON.parseObject(
                "{\"ret\":0,\"data\":[{\"tid\":-5,\"authorid\":300,\"tags\":[{},{}]}]}", CollectionEntity.class);
        CollectionEntity.DataEntity entry = entity.getData().get(0);
        assertEquals(Long.valueOf(-5), entry.getTid());
        assertEquals(Long.valueOf(300), entry.getAuthorid());
        assertEquals(2, entry.getTags().size());
        assertNull(entry.getContent());
    }
}
