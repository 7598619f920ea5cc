/*
 * Reaches a ChatActivity through another user's profile page and its dialog (chatFromProfile),
 * then checks how the chat reacts to server state. One test sends a gift of quantity 3 as the
 * first message. It checks that the sender's coins drop by 3, that the in-process server store
 * gains a chat record for the pair, and that the partner's messages tab previews it as a gift. The
 * other test waits until the chat fragment's private permissionCode, read by reflection in
 * permission, reaches 0. It then checks that a typed message is refused with a toast and never
 * shows.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.GiftMenuActivity;
import com.mivazo.activity.GiftSendActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.fragments.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat's checks with the server (first message, blocking) and a gift sent from the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatChecksTest {

    private final AppHost host = new AppHost();

    /** Signed in, the profile of another user, its chat button and the dialog's chat action. */
    private ChatActivity chatFromProfile(String phone, String userId) {
        // Signs in with that phone number; the main screen it returns is not needed here.
        host.signedIn(phone);
        Activity head = host.start(new Intent(host.app(), HotHeadActivity.class).putExtra("id", userId));
        // The nickname comes straight from the server store, so the wait below needs no hard-coded
        // name.
        String nick = server.Main.store().user(userId).getString("nickName");
        assertTrue(host.runUntil(() -> Chats.shows(head, nick), 20000));
        AppHost.touch(head.findViewById(R.id.hot_head_invite_sl));
        // ShadowDialog keeps the last dialog shown; requiring dialog_btn_del tells the profile's
        // dialog apart from any earlier one.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_del) != null, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_del).performClick();
        // A non-null input_menu means the chat fragment's view is in place, not just the activity.
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity && host.current().findViewById(R.id.input_menu) != null, 20000));
        return (ChatActivity) host.current();
    }

    @Test
    public void aGiftAsTheFirstMessageOpensTheConversationAtTheServer() {
        ChatActivity chat = chatFromProfile("13800000002", "1003");
        // Balance before sending; three gifts must lower it by exactly 3, e.g. 50 becomes 47.
        int coins = server.Main.store().user("1002").getIntValue("coin");
        // No chat record exists yet for the pair, so the gift really is the first message.
        assertTrue(!server.Main.store().has("chat", "1003", "1002"));
        chat.findViewById(R.id.btn_more).performClick();
        // Item 3 of the extra actions grid leads to GiftMenuActivity, as the wait below asserts.
        Chats.extendItem(chat, 3).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof GiftMenuActivity, 20000));
        GridView grid = (GridView) host.current().findViewById(R.id.gift_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof GiftSendActivity, 20000));
        ((EditText) host.current().findViewById(R.id.gift_send_nub)).setText("3");
        host.current().findViewById(R.id.gift_send).performClick();
        // Back on the same chat instance, with a row showing the quantity 3.
        assertTrue(host.runUntil(() -> host.current() == chat && Chats.shows(chat, "×3"), 20000));
        // Expects the first gift in the store to be the one at grid position 0, so the grid must
        // list gifts in store order.
        assertTrue(Chats.shows(chat, "送出了" + server.Main.store().all("gift").get(0).getString("name")));
        assertEquals(coins - 3, server.Main.store().user("1002").getIntValue("coin"));
        // The server record is written after the gift, so it is polled for rather than checked
        // once.
        assertTrue(host.runUntil(() -> server.Main.store().has("chat", "1003", "1002"), 20000));
        assertTrue(Chats.send(host, chat, "Hello again")); // only the first message is reported
        OrderFragment his = Chats.messagesTab(host, "13800000003", "Zhou Ming");
        // The partner's conversation preview shows a gift placeholder rather than the gift's text.
        assertTrue(Chats.shows(his.getActivity(), "[礼物]"));
    }

    @Test
    public void nothingIsSentToAPartnerIBlocked() {
        ChatActivity chat = chatFromProfile("13800000001", "1003");
        android.support.v4.app.Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.container);
        // Sending before the server's answer is stored could test the wrong state, so the test
        // waits for the code to reach 0 first.
        assertTrue("the server's answer", host.runUntil(() -> permission(fragment) == 0, 20000));
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText("Are you there?");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("你已将对方拉黑，无法发送消息", ShadowToast.getTextOfLatestToast());
        assertTrue(!Chats.shows(chat, "Are you there?"));
        // The chat stays open after the refusal instead of closing.
        assertTrue(!chat.isFinishing());
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses, so permissionCode
     * must be declared on the fragment's own class; any reflection failure becomes an
     * IllegalStateException and fails the test.
     */
    private static int permission(Object fragment) {
        try {
            java.lang.reflect.Field f = fragment.getClass().getDeclaredField("permissionCode");
            f.setAccessible(true);
            return f.getInt(fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
