/*
 * Sends a type 11 push to a signed-in client and checks the HaveOrderActivity it opens. The
 * screen's dialog speaks of a finished interview, and its dismiss button closes both the dialog
 * and the activity without starting another screen.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HaveOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order notice that the finished-interview push opens (HaveOrderActivity), put aside. */
@RunWith(RobolectricTestRunner.class)
public class HaveOrderTest {

    @Test
    public void theNoticeGreetsTheClientAndClosesOnGotIt() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000005", "123456"));
        // Sent as the push library's message-received broadcast and limited to the app's package;
        // the extra JSON carries msgType 11 and the artist's id as objectId.
        host.app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(host.app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "order").putExtra("cn.jpush.android.EXTRA", "{\"msgType\":11,\"objectId\":\"1001\"}"));
        assertTrue(host.runUntil(() -> host.current() instanceof HaveOrderActivity, 20000));
        HaveOrderActivity notice = (HaveOrderActivity) host.current();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString().startsWith("亲爱的Wang Dao，您已经完成面谈订单"));
        TextView gotIt = (TextView) dialog.findViewById(R.id.dialog_btn_cancel);
        assertEquals("知道了", gotIt.getText().toString());
        gotIt.performClick();
        assertTrue(notice.isFinishing());
        assertTrue(!dialog.isShowing());
        // No activity was queued, so dismissing the notice does not go on to ordering.
        assertNull(shadowOf(host.app()).getNextStartedActivity());
    }
}
