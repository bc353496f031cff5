/*
 * Checks ImDB.INSTANCE by inserting 30 messages into one conversation plus one into another, then
 * paging them, switching the IM id to show the store is per account, and deleting a conversation.
 * times reduces messages to send times so that order can be compared.
 */
package com.quadalio.qfim.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wangjing.dbhelper.model.im.QfConversation;
import com.wangjing.dbhelper.model.im.QfMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImDBTest {

    private static List<Long> times(List<QfMessage> messages) {
        List<Long> times = new ArrayList<>();
        for (QfMessage message : messages) {
            times.add(message.getSend_time());
        }
        return times;
    }

    @Test
    public void pagesOldestFirstAndDeletesAConversationWithItsMessages() {
        ImDB db = ImDB.INSTANCE;
        db.setImId("7");
        List<QfMessage> messages = new ArrayList<>();
        for (long t = 1; t <= 30; t++) {
            messages.add(new QfMessage("m" + t, "c1", "u" + t, t));
        }
        messages.add(new QfMessage("other", "c2", "u1", 40));
        db.insertQfMessage(messages);
        db.insertQfConversation(Arrays.asList(new QfConversation("c1"), new QfConversation("c2")));

        // Five messages from before time 25, returned oldest first: 20 to 24.
        assertEquals(Arrays.asList(20L, 21L, 22L, 23L, 24L), times(db.getMoreMessageFromDB("c1", 25, 5)));
        List<Long> newest = times(db.getConversationMessages("c1"));
        // Only the newest 20 of c1's 30 messages, ascending, so 11 through 30.
        assertEquals(20, newest.size());
        assertEquals(Arrays.asList(11L, 30L), Arrays.asList(newest.get(0), newest.get(19)));
        // Matches on both sender and send time: u3 was stored at time 3, not at time 4.
        assertTrue(db.hasUmengMessage("u3", 3));
        assertFalse(db.hasUmengMessage("u3", 4));

        // Switched back to 7 afterwards because the rest of the test reads account 7's data.
        db.setImId("8");
        assertFalse("each IM account has its own store", db.hasMessage("m1"));
        db.setImId("7");

        QfConversation c1 = db.getAllConversations().get(0);
        assertEquals("c1", c1.getId());
        // Deleting c1 removes its messages as well, such as m30, while c2's message stays.
        db.deleteQfConversation(c1);
        assertEquals(1, db.getAllConversations().size());
        assertFalse(db.hasMessage("m30"));
        assertEquals("c2", db.getQfMessageById("other").getConversation());
    }

    @Test
    public void aMessageNotStoredIsNull() {
        assertNull(ImDB.INSTANCE.getQfMessageById("none"));
    }
}
