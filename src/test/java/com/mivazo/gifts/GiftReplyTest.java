/*
 * Hands MyJpushReceiver a gift message for five flowers from user 1002 while the app is reported
 * as the top task. The gift screen must then show the count. Its button opens the chat with the
 * sender, and the gift screen finishes.
 */
package com.mivazo.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.HaveGiftActivity;
import com.mivazo.receivers.MyJpushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class GiftReplyTest {

    @Test
    public void aPushedGiftThatAsksForAReplyOpensTheChatWithItsSender() {
        AppHost host = GiftTest.enter("13800000003");
        // giftNum "5" is the source of the "×5" text awaited below.
        JSONObject extra = new JSONObject().fluentPut("msgType", 10).fluentPut("objectId", "0").fluentPut("giftName", "Flower")
                .fluentPut("giftNum", "5").fluentPut("giftType", 2).fluentPut("senderId", "1002").fluentPut("senderNickName", "Zhou Ming")
                .fluentPut("cstag", 0).fluentPut("giftImg", server.Main.baseUrl() + "/files/gift/flower.png");
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = host.current().getComponentName(); // the app is in front, as JPush finds it
        // setTasks replaces the running-task list that the ActivityManager shadow returns.
        shadowOf((android.app.ActivityManager) host.app().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(top));
        // The receiver is called directly with the application context, the message text and the
        // extra as a JSON string.
        new MyJpushReceiver().onReceive(host.app(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "gift").putExtra(JPushInterface.EXTRA_EXTRA, extra.toJSONString()));
        assertTrue(host.runUntil(() -> host.current() instanceof HaveGiftActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("×5"), 20000));
        Activity gifts = host.current();
        gifts.findViewById(R.id.have_gift_itme_btn).performClick();
        // Checking for input_menu waits until the chat layout is in place, not just until the
        // activity is current.
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity && host.current().findViewById(R.id.input_menu) != null, 20000));
        assertEquals("1002", host.current().getIntent().getStringExtra("userId"));
        assertEquals("Zhou Ming", host.current().getIntent().getStringExtra("userNick"));
        // Read with no wait: the gift screen must already be finishing when the chat is up.
        assertTrue(gifts.isFinishing());
    }
}
