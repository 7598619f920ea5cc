/*
 * Follows an unpaid order into payment: as the client of a new invite, the test opens the tab
 * holding it in my orders, finds it by orderNo, opens its detail and presses the pay-now button to
 * reach PayOrderActivity. It then pays through UnionPay with CoinsTest.payWith, waits for the
 * alert saying the user cancelled, and checks that the invite in the store still has status 2, the
 * value passed to newInvite.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderListActivity;
import com.mivazo.activity.PayOrderActivity;
import com.mivazo.orders.OrderLifeCycleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Test
    public void payingAnOrderThatTheBankDoesNotPayLeavesItUnpaid() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1003", "1001", 2);
        host.mineRow("13800000003", R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(R.id.my_order_obligation).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(inv.getString("orderNo")), 20000));
        OrderLifeCycleTest.openRow((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id"));
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity
                && "立即付款".equals(((TextView) host.current().findViewById(R.id.my_orderlist_det_single_button)).getText().toString()), 20000));
        host.current().findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity
                && ((ListView) host.current().findViewById(R.id.pay_channel_list)).getAdapter().getCount() > 1, 20000));
        PayOrderActivity pay = (PayOrderActivity) host.current();
        CoinsTest.payWith(pay, "UnionPay");
        // The result comes as a dialog, not a toast, so the latest AlertDialog is polled until it
        // shows.
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000));
        assertEquals("用户取消了支付", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, server.Main.store().get("invite", inv.getString("id")).getIntValue("inviteStatus"));
    }
}
