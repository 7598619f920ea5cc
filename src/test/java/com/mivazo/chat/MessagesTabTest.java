/*
 * Tests the main screen's messages tab. The tab lists conversations and filters them by nickname
 * through a search box in the list's first laid-out children. Swipe-to-delete asks first: cancel
 * keeps the row, and confirm removes it even after a fresh sign-in reload. Swipe-to-block makes
 * the partner's chat open, close and show a toast until the blocker removes them in
 * BlackListActivity. swipeOpen turns a conversation's adapter position into its laid-out child and
 * opens that child's SwipeLayout without animation. latestDialog casts Robolectric's last shown
 * dialog.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.BlackListActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.fragments.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The messages tab (OrderFragment) of the main screen: conversations, search, delete, block. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    private final AppHost host = new AppHost();

    @Test
    public void listsConversationsFromTheServerAndFiltersThemByNickname() {
        OrderFragment tab = Chats.messagesTab(host, "13800000001", "Zhou Ming");
        ListView list = Chats.list(tab);
        // Both rows are asserted above 0 throughout, leaving position 0 to the list's header.
        assertTrue(Chats.rowOf(list, "Wang Dao") > 0);
        assertTrue(host.runUntil(() -> Chats.shows(tab.getActivity(), "Zhou Ming"), 20000));

        EditText search = findSearch(list);
        search.setText("Zhou");
        // The search runs on an Enter key-up event alone; no key-down is sent.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(host.runUntil(() -> Chats.rowOf(list, "Wang Dao") < 0, 20000));
        assertTrue(Chats.rowOf(list, "Zhou Ming") > 0);

        // Clearing the text and pressing Enter again must restore the full list.
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue("all back", host.runUntil(() -> Chats.rowOf(list, "Wang Dao") > 0, 20000));
    }

    private static EditText findSearch(ListView list) {
        // Returns the first laid-out child that is a ViewGroup with an EditText as its first
        // child; fails the test if none is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).getChildAt(0) instanceof EditText) {
                return (EditText) ((android.view.ViewGroup) v).getChildAt(0);
            }
        }
        throw new AssertionError("no search box");
    }

    @Test
    public void deletingAConversationAsksFirstAndTheServerForgetsIt() {
        OrderFragment tab = Chats.messagesTab(host, "13800000004", "Wang Dao");
        ListView list = Chats.list(tab);

        swipeOpen(host, list, "Wang Dao").findViewById(R.id.trash).performClick();
        AlertDialog dialog = latestDialog();
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        // Checked at once: cancelling must leave the row in the adapter.
        assertTrue("kept on 否", Chats.rowOf(list, "Wang Dao") > 0);

        swipeOpen(host, list, "Wang Dao").findViewById(R.id.trash).performClick();
        latestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(Chats.rowOf(list, "Wang Dao") < 0);

        // A new sign-in rebuilds the tab, so its list comes from the server again.
        OrderFragment again = Chats.messagesTab(host, "13800000004", null);
        // The condition is never true, so this just runs the host for 1.5 seconds to let the
        // reload finish; the result is ignored.
        host.runUntil(() -> false, 1500);
        assertTrue("gone after reloading", Chats.rowOf(Chats.list(again), "Wang Dao") < 0);
    }

    @Test
    public void blockedPartnerCannotChatUntilUnblockedFromTheBlackList() {
        OrderFragment tab = Chats.messagesTab(host, "13800000002", "Lin Xiao");
        // The release button blocks the partner, and their row must leave the blocker's list at
        // once.
        swipeOpen(host, Chats.list(tab), "Lin Xiao").findViewById(R.id.release).performClick();
        assertTrue(Chats.rowOf(Chats.list(tab), "Lin Xiao") < 0);

        OrderFragment his = Chats.messagesTab(host, "13800000001", "Zhou Ming");
        // Records how many activities were started, so a newly started chat can be told apart.
        int opened = host.started.size();
        Chats.tapRow(Chats.list(his), Chats.rowOf(Chats.list(his), "Zhou Ming"));
        // Checked through host.started rather than host.current(), because the chat finishes on
        // its own straight after opening.
        assertTrue("chat opens and closes", host.runUntil(() -> host.started.size() > opened
                && host.started.get(host.started.size() - 1).get() instanceof ChatActivity
                && host.started.get(host.started.size() - 1).get().isFinishing(), 20000));
        assertEquals("对方已将你拉黑", ShadowToast.getTextOfLatestToast());

        OrderFragment mine = Chats.messagesTab(host, "13800000002", null);
        // The tab's tv_action button opens the black list.
        mine.getView().findViewById(R.id.tv_action).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof BlackListActivity, 20000));
        BlackListActivity blackList = (BlackListActivity) host.current();
        ListView blocked = (ListView) blackList.findViewById(R.id.chat_user_list);
        assertTrue(host.runUntil(() -> Chats.shows(blackList, "Lin Xiao"), 20000));
        // Only laid-out rows are searched, and the nickname view is read from each row.
        for (int i = 0; i < blocked.getChildCount(); i++) {
            View row = blocked.getChildAt(i);
            if ("Lin Xiao".equals(((TextView) row.findViewById(R.id.chat_userItem_nickname)).getText().toString())) {
                row.findViewById(R.id.chat_del).performClick();
            }
        }
        assertTrue(host.runUntil(() -> !Chats.shows(blackList, "Lin Xiao"), 20000));

        // The assertion inside messagesTab, that Lin Xiao is listed again, checks that unblocking
        // restores the conversation.
        Chats.messagesTab(host, "13800000002", "Lin Xiao");
    }

    static View swipeOpen(AppHost host, ListView list, String nick) {
        // The child index is the adapter position minus the first visible position; e.g. position
        // 3 with first visible 0 needs at least 4 laid-out children.
        assertTrue(host.runUntil(() -> list.getChildCount() > Chats.rowOf(list, nick) - list.getFirstVisiblePosition(), 20000));
        View row = list.getChildAt(Chats.rowOf(list, nick) - list.getFirstVisiblePosition());
        ((SwipeLayout) row.findViewById(R.id.swipe)).open(false, true);
        return row;
    }

    static AlertDialog latestDialog() {
        // The cast expects the last dialog to be a support AlertDialog.
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
