/*
 * NewDraftDelegateEntity takes its item type from the draft's publishEnter and parses the publish
 * JSON into exactly one of three page-data fields. The test checks enter values 1, 0 and 3, and
 * that wrapping a PublishFailDraftEntity gives type 4.
 */
package com.lormero.forum.entity.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lormero.forum.entity.my.PublishFailDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.Test;

public class DraftItemsTest {

    /**
     * The publish JSON is an empty object, so only publishEnter decides which field gets filled.
     */
    private static NewDraftDelegateEntity item(int publishEnter) {
        NewDraftEntity draft = new NewDraftEntity();
        draft.setPublishEnter(publishEnter);
        draft.setPublishJson("{}");
        return new NewDraftDelegateEntity(draft);
    }

    @Test
    public void draftParsesIntoThePageDataOfItsKind() {
        // Enter 1 fills newforumPublishData and leaves the other two fields null.
        NewDraftDelegateEntity forum = item(1);
        assertEquals(1, forum.getItemType());
        assertNotNull(forum.newforumPublishData);
        assertNull(forum.oldPublishForumPageData);
        assertNull(forum.paiPublishPageData);

        // Enter 0 fills the old forum page data; its item type is not checked.
        assertNotNull(item(0).oldPublishForumPageData);
        NewDraftDelegateEntity pai = item(3);
        assertEquals(3, pai.getItemType());
        assertNotNull(pai.paiPublishPageData);

        // The fail-draft constructor sets type 4 without any publishEnter.
        assertEquals(4, new NewDraftDelegateEntity(new PublishFailDraftEntity()).getItemType());
    }
}
