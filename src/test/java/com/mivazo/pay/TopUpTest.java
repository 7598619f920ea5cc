/*
 * Walks the top-up form's checks in order and then a failed UnionPay payment. An empty amount,
 * then 0, then 10001 each get their own toast; 100 passes the range of 1 to 10000 but still needs
 * a channel, and none of these makes a payOrder. Once a channel is picked the payment ends in a
 * cancelled-payment dialog, leaving an unpaid recharge payOrder of 100.00 and the user's money
 * unchanged.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    @Test
    public void aTopUpWithinLimitsThroughUnionPayThatPaysNothingLeavesTheBalance() {
        AppHost host = new AppHost();
        // The balance is read before anything is paid so the last assert can compare it, with a
        // 0.001 tolerance for the double.
        double money = server.Main.store().get("user", "1005").getDoubleValue("money");
        WalletTest.wallet(host, "13800000005").findViewById(R.id.my_wallet_integral).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof WebViewActivity
                && ((ListView) host.current().findViewById(R.id.become_vip_payinfo)).getAdapter().getCount() > 0, 20000));
        WebViewActivity topUp = (WebViewActivity) host.current();
        EditText amount = (EditText) topUp.findViewById(R.id.webview_activity_pir);
        int made = server.Main.store().all("payOrder").size();
        // Pressing pay with the field untouched hits the empty check first.
        topUp.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        topUp.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("充值金额不能小于1元", ShadowToast.getTextOfLatestToast());
        amount.setText("10001");
        topUp.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("充值金额不能大于10000元", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        topUp.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Nothing makes the condition true; this only lets 500 pass so that a late order would
        // show up in the count.
        host.runUntil(() -> false, 500);
        assertEquals(made, server.Main.store().all("payOrder").size());
        ListView channels = (ListView) topUp.findViewById(R.id.become_vip_payinfo);
        // Unlike CoinsTest.payWith this scans from row 0, and it clicks every row showing the
        // name.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if (CoinsTest.hasText(channels.getAdapter().getView(i, null, channels), "UnionPay")) {
                channels.performItemClick(channels.getAdapter().getView(i, null, channels), i, 0);
            }
        }
        topUp.findViewById(R.id.become_vip_pay).performClick();
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000));
        assertEquals("用户取消了支付", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<JSONObject> orders = server.Main.store().all("payOrder");
        JSONObject last = orders.get(0); // the store keeps the newest first
        assertEquals("recharge", last.getString("objectKind"));
        // The typed 100 is stored as the string 100.00, with two decimals.
        assertEquals("100.00", last.getString("amount"));
        assertEquals(0, last.getIntValue("payStatus"));
        assertEquals(money, server.Main.store().get("user", "1005").getDoubleValue("money"), 0.001);
    }
}
