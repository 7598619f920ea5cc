/*
 * Tests `MessageStore` unread counting, paging and deletion on Robolectric's application context.
 * Each test opens a new store in `open`. `receive` inserts a message to the fixed agent and
 * customer pair, varying only the sender, the message id and the read flag. The assertions treat
 * flag 1 as unread.
 */
package com.mivazo.message;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The agent's unread counts per customer, kept in the message store (agent_customer.db). */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    private MessageStore store;

    @Before
    public void open() {
        store = new MessageStore(RuntimeEnvironment.getApplication());
    }

    /**
     * `sendTime` is the current clock, so the messages of one test go in with non-decreasing times
     * in call order.
     */
    private void receive(String msgId, String sender, int readFlag) {
        MessageInfo info = new MessageInfo();
        info.setUserId("agent");
        info.setRecipientUserId("customer");
        info.setSendUserId(sender);
        info.setMsgId(msgId);
        info.setSendTime(System.currentTimeMillis());
        info.setReadFlag(readFlag);
        store.insertMessage(info);
    }

    @Test
    public void countsOnlyTheLatestUnreadRunAndClearsIt() {
        receive("m1", "artist", 1);
        receive("m2", "artist", 0);
        receive("m3", "artist", 1);
        receive("m4", "artist", 1);
        receive("x1", "other", 1);

        // Traced: artist's flags in order are 1, 0, 1, 1, and only m3 and m4 after the last 0
        // count, giving 2. m1 before the 0 and x1 from "other" are left out.
        assertEquals(2, store.countReadMessages("agent", "customer", "artist"));
        // Counting by sender alone, without the customer, gives the same 2 for artist.
        assertEquals(2, store.countReadMessagesBySender("agent", "artist"));

        store.clearUnread("agent", "customer", "artist");
        assertEquals(0, store.countReadMessages("agent", "customer", "artist"));
        // Clearing artist's unread leaves other's count of 1 untouched.
        assertEquals(1, store.countReadMessagesBySender("agent", "other"));
    }

    @Test
    public void pagesBackPastAMessageOldestFirst() {
        for (int i = 1; i <= 5; i++) {
            receive("m" + i, "artist", 0);
        }
        // An empty anchor with size 2 returns the newest two, m4 and m5, oldest first.
        List<MessageInfo> recent = store.queryPage("agent", "customer", "artist", "", 2);
        assertEquals("m4", recent.get(0).getMsgId());
        assertEquals("m5", recent.get(recent.size() - 1).getMsgId());

        // Anchored at m3, the page reaches two messages back to m2 and still runs up to m5, so the
        // result is m2 through m5.
        List<MessageInfo> older = store.queryPage("agent", "customer", "artist", "m3", 2);
        assertEquals("m2", older.get(0).getMsgId());
        assertEquals("m5", older.get(older.size() - 1).getMsgId());
    }

    @Test
    public void deletingAConversationLeavesTheOthers() {
        receive("m1", "artist", 1);
        receive("x1", "other", 1);
        store.deleteByUserRecipientSender("agent", "customer", "artist");
        assertEquals(0, store.findAll("agent", "customer", "artist").size());
        // Only artist's conversation is gone; the message from "other" is still found.
        assertEquals(1, store.findBySender("agent", "other").size());
    }
}
