/*
 * Checks that a type 11 push opens HaveOrderActivity with an order prompt. The prompt's confirm
 * button starts HotHeadActivity with the push's objectId passed as id, and the notice screen does
 * not stay current.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HaveOrderActivity;
import com.mivazo.activity.HotHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderNoticeTest {

    @Test
    public void theFinishedInterviewPushOffersToOrderTheArtist() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000005", "123456"));
        host.app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(host.app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "order").putExtra("cn.jpush.android.EXTRA", "{\"msgType\":11,\"objectId\":\"1001\"}"));
        assertTrue(host.runUntil(() -> host.current() instanceof HaveOrderActivity, 20000));
        // The notice's dialog must already be showing by the time the activity is current.
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("订单提示", ((TextView) dialog.findViewById(R.id.dialog_titile)).getText().toString());
        Button order = (Button) dialog.findViewById(R.id.dialog_btn_enter);
        assertEquals("立即下单（推荐）", order.getText().toString());
        order.performClick();
        // Reads the started intent from Robolectric's queue instead of waiting for the next
        // screen.
        Intent next = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(HotHeadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
        // Accepts no current activity as well as any other one, as long as the notice is no longer
        // current.
        assertTrue(host.current() == null || !(host.current() instanceof HaveOrderActivity));
    }
}
