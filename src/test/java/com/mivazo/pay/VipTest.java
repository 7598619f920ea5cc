/*
 * Drives a VIP package purchase from the profile screen through the VIP web page, the package list
 * and the order screen to WeChat Pay, with the platform answering cancel. It checks the cancel
 * message in the dialog on the WeChat result screen, and that the server store gained exactly one
 * order, for a vipCombo, still at payStatus 0.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.PayOrderActivity;
import com.mivazo.activity.VipListActivity;
import com.mivazo.activity.VipWebActivity;
import com.mivazo.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void buyingAVipPackageWithWeChatThatPaysNothingLeavesItUnpaid() {
        AppHost host = new AppHost();
        host.mineRow("13800000004", R.id.fragment_mine_vip, VipWebActivity.class);
        host.current().findViewById(R.id.wv_content_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof VipListActivity
                && ((ListView) host.current().findViewById(R.id.jgold_list)).getAdapter().getCount() > 0, 20000));
        // Orders already in the store; removing them from the later list at the end leaves only
        // the order this purchase created.
        List<JSONObject> before = new java.util.ArrayList<>(server.Main.store().all("payOrder"));
        ListView list = host.current().findViewById(R.id.jgold_list);
        // The row view is built from the adapter rather than read from the laid-out list, so the
        // click does not depend on rows having been drawn.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity
                && ((ListView) host.current().findViewById(R.id.pay_channel_list)).getAdapter().getCount() > 1, 20000));
        CoinsTest.payWith((PayOrderActivity) host.current(), "WeChat Pay");
        boolean shown = host.runUntil(() -> host.current() instanceof WXPayEntryActivity
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
        // On failure the message reports the current screen, how many activities were started, the
        // latest dialog and the latest toast.
        assertTrue(host.current() + " " + host.started.size() + " " + ShadowAlertDialog.getLatestAlertDialog() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), shown);
        assertEquals("微信支付结果：取消支付", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<JSONObject> orders = new java.util.ArrayList<>(server.Main.store().all("payOrder"));
        orders.removeAll(before);
        assertEquals(1, orders.size());
        JSONObject last = orders.get(0);
        assertEquals("vipCombo", last.getString("objectKind"));
        assertEquals(0, last.getIntValue("payStatus"));
    }
}
