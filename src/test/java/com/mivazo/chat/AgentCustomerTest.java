/*
 * Drives two sign-ins on one AppHost through a customer-to-agent exchange. First a customer
 * account sends a uniquely tagged text from the artist's row in PrivateMessageActivity. Then
 * account 13800000004 goes from its messages tab to AgentCustomerActivity and on to
 * AgentCustomerItmeActivity. There the customer's row must carry a visible unread badge, which
 * hides once the agent replies. Each screen change is awaited by polling host.current() with
 * runUntil for up to 20 seconds. The test ends by deleting the conversation through a swipe and a
 * confirm dialog, then checking that a search reload does not bring it back.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AgentCustomerActivity;
import com.mivazo.activity.AgentCustomerItmeActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.PrivateMessageActivity;
import com.mivazo.fragments.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A customer writes to an artist whose chats an agent answers (PrivateMessageActivity); the agent
 * (cstag 2) finds it under the artist in AgentCustomerActivity and answers in the artist's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentCustomerTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Test
    public void agentSeesTheCustomersUnreadMessageAndAnswersForTheArtist() {
        assertTrue(host.login("13800000001", "123456"));
        host.start(new Intent().setClassName(host.app(), PrivateMessageActivity.class.getName()));
        PrivateMessageActivity messages = (PrivateMessageActivity) host.current();
        ListView list = (ListView) messages.findViewById(R.id.chat_user_list);
        // The list fills asynchronously; rowOf stays -1 until the row is in the adapter, so this
        // polls for it.
        assertTrue(host.runUntil(() -> Chats.rowOf(list, "Wang Dao") > 0, 20000));
        Chats.tapRow(list, Chats.rowOf(list, "Wang Dao"));
        // The failure message carries the current activity, showing which screen was reached
        // instead.
        assertTrue("" + host.current(), host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        ChatActivity customerChat = (ChatActivity) host.current();
        // The chat opened from the artist's row is with user 1004, not with the artist.
        assertEquals("the artist's agent answers", "1004", customerChat.getChatUserId());
        // The nanoTime suffix makes the text unique, so a later "shows" check cannot match an
        // older message with the same words.
        String question = "Is Wang Dao free on Friday? " + System.nanoTime();
        assertTrue(Chats.send(host, customerChat, question));

        // Switches the same host to the agent's sign-in; a null nickname skips waiting for any
        // particular row.
        OrderFragment tab = Chats.messagesTab(host, "13800000004", null);
        View agentEntry = tab.getView().findViewById(R.id.information_header_agent);
        // Checked before the wait: the tab must have set the entry VISIBLE itself, while isShown
        // below also needs every ancestor visible.
        assertEquals(View.VISIBLE, agentEntry.getVisibility());
        assertTrue(host.runUntil(agentEntry::isShown, 20000));
        AppHost.touch(agentEntry);
        assertTrue(host.runUntil(() -> host.current() instanceof AgentCustomerActivity, 20000));
        AgentCustomerActivity customers = (AgentCustomerActivity) host.current();
        ListView customerList = (ListView) customers.findViewById(R.id.chat_user_list);
        assertTrue(host.runUntil(() -> Chats.shows(customers, "Wang Dao"), 20000));
        // Position 0 is the first adapter item; the tap relies on the artist being that row once
        // it shows.
        Chats.tapRow(customerList, 0);

        assertTrue(host.runUntil(() -> host.current() instanceof AgentCustomerItmeActivity, 20000));
        AgentCustomerItmeActivity conversations = (AgentCustomerItmeActivity) host.current();
        ListView rows = (ListView) conversations.findViewById(R.id.chat_user_list);
        // rowOf reads the adapter, but getChildAt below needs laid-out children, so both are
        // awaited; child index and adapter position only match while the list is unscrolled.
        assertTrue(host.runUntil(() -> Chats.rowOf(rows, "Lin Xiao") >= 0 && rows.getChildCount() > 0, 20000));
        TextView badge = (TextView) rows.getChildAt(Chats.rowOf(rows, "Lin Xiao")).findViewById(R.id.toolbar_review_tv);
        assertEquals("unread", View.VISIBLE, badge.getVisibility());

        Chats.tapRow(rows, Chats.rowOf(rows, "Lin Xiao"));
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        ChatActivity agentChat = (ChatActivity) host.current();
        assertEquals("1001", agentChat.getChatUserId());
        assertTrue(Chats.send(host, agentChat, "Yes, from ten. " + System.nanoTime()));

        // The badge is looked up afresh on each poll instead of reusing the view above, so a
        // rebind of the list is seen.
        assertTrue("read now", host.runUntil(() -> rows.getChildAt(Chats.rowOf(rows, "Lin Xiao")).findViewById(R.id.toolbar_review_tv).getVisibility() != View.VISIBLE, 20000));

        // removed, the conversation stays gone when an empty search brings back the whole list
        View row = rows.getChildAt(Chats.rowOf(rows, "Lin Xiao"));
        ((SwipeLayout) row.findViewById(R.id.swipe)).open(false, true);
        // The swipe above opens without animation (first argument false), so the trash button is
        // reachable in the same step.
        row.findViewById(R.id.trash).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        // Checked without waiting: the row must leave the adapter as soon as the dialog is
        // confirmed.
        assertTrue(Chats.rowOf(rows, "Lin Xiao") < 0);
        conversations.findViewById(R.id.sou_top_title_sou).performClick();
        // Success here means the 2-second wait times out: the row must not reappear at any poll in
        // that window.
        assertFalse(host.runUntil(() -> Chats.rowOf(rows, "Lin Xiao") >= 0, 2000));
    }
}
