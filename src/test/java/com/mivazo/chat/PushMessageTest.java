/*
 * Feeds intents straight to a new MyJpushReceiver, built the way JPush hands them over: an action,
 * a JSON extra with msgType and further fields, and a message text. The tests check three kinds of
 * outcome. Static badge views on CctvMainActivity become visible. String counters kept through
 * PrefsHelper change. Opened notices start particular activities with the expected extras. Tests
 * that touch the badges first build the main screen through mainScreen.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivazo.AppHost;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.CommentsInformationActivity;
import com.mivazo.activity.HaveLoginActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.RadioActivity;
import com.mivazo.receivers.MyJpushReceiver;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** Push messages fed to MyJpushReceiver as JPush hands them over: badges, counters, screens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final AppHost host = new AppHost();

    private void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, "message text");
        // onReceive is called directly with the application context; no broadcast passes through
        // the system.
        new MyJpushReceiver().onReceive(host.app(), intent);
    }

    private void mainScreen() {
        // Builds the main screen, whose badges the tests reach as static fields of
        // CctvMainActivity.
        host.signedIn("13800000001");
    }

    @Test
    public void pushedNoticesLightTheirBadges() {
        mainScreen();
        // Hidden first, so a visible badge afterwards can only come from the push.
        CctvMainActivity.mineBadge.setVisibility(View.GONE);
        CctvMainActivity.orderBadge.setVisibility(View.GONE);

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":8,\"objectId\":\"1\"}");
        assertEquals(View.VISIBLE, CctvMainActivity.mineBadge.getVisibility());
        // The received msgType 8 notice stores its objectId "1" under the key "interview".
        assertEquals("1", PrefsHelper.getString(host.app(), "interview"));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msgType\":2}");
        assertEquals(View.VISIBLE, CctvMainActivity.orderBadge.getVisibility());
        // The preference key is literally "false"; a received msgType 2 notice stores "true" under
        // it.
        assertEquals("true", PrefsHelper.getString(host.app(), "false"));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":12,\"objectId\":\"1\"}");
        assertEquals("1", PrefsHelper.getString(host.app(), "agentorder"));
    }

    @Test
    public void countersCountFromUnsetAndAnOpenedOrderNoticeNeverGoesBelowZero() {
        // Starts from an empty value; two msgType 6 pushes count it up to "2".
        PrefsHelper.saveString(host.app(), "ishot", "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":6}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":6}");
        assertEquals("2", PrefsHelper.getString(host.app(), "ishot"));

        PrefsHelper.saveString(host.app(), "order", "0");
        // A received msgType 9 notice with inviteStatus 1 raises "order" from 0 to 1.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":9,\"objectId\":\"x\",\"inviteStatus\":\"1\"}");
        assertEquals("1", PrefsHelper.getString(host.app(), "order"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":9,\"objectId\":\"x\",\"inviteStatus\":\"1\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":9,\"objectId\":\"x\",\"inviteStatus\":\"1\"}");
        // Each opening lowers the counter, but two openings from 1 stop at 0 rather than reaching
        // -1.
        assertEquals("0", PrefsHelper.getString(host.app(), "order"));
    }

    @Test
    public void openedNoticesOpenTheirScreens() {
        mainScreen();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":2}");
        assertTrue(host.runUntil(() -> host.current() instanceof CommentsInformationActivity, 20000));
        // Opening the msgType 2 notice sets the key "false" back to "false".
        assertEquals("false", PrefsHelper.getString(host.app(), "false"));

        // Preset to 3 so the reset to "0" on opening a msgType 5 notice shows.
        PrefsHelper.saveString(host.app(), "isradio", "3");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":5}");
        assertTrue(host.runUntil(() -> host.current() instanceof RadioActivity, 20000));
        assertEquals("0", PrefsHelper.getString(host.app(), "isradio"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":9,\"objectId\":\"1\",\"inviteStatus\":\"2\"}");
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity, 20000));
        // The notice's objectId reaches MyOrderDetActivity as the "id" extra.
        assertEquals("1", host.current().getIntent().getStringExtra("id"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msgType\":10,\"cstag\":0,\"senderId\":\"1002\",\"senderNickName\":\"Zhou Ming\"}");
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        // A msgType 10 notice with cstag 0 opens the chat with its senderId.
        assertEquals("1002", ((ChatActivity) host.current()).getChatUserId());

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msgType\":3}");
        assertTrue(host.runUntil(() -> host.current() instanceof HaveLoginActivity, 20000));
        // A received msgType 3 message starts HaveLoginActivity and passes the pushed text as the
        // "msg" extra.
        assertEquals("message text", host.current().getIntent().getStringExtra("msg"));
    }
}
