/*
 * Tests buying coins from the wallet: a coin package is picked on JGoldListActivity,
 * PayOrderActivity opens with its channel list, and payWith chooses a channel by its visible name
 * and confirms. One test pays through a channel that ends in failure and checks the failure toast,
 * the unchanged coin balance and an unpaid coin payOrder; the other confirms with no channel and
 * checks that no payOrder is made. hasText and payWith are also used by the other payment tests.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.JGoldListActivity;
import com.mivazo.activity.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Depth-first search for a TextView whose whole text equals text; the first match returns true
     * at once, so the rest of the tree is not visited.
     */
    static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks the channel whose row shows this name and confirms. */
    static void payWith(PayOrderActivity pay, String channel) {
        ListView channels = (ListView) pay.findViewById(R.id.pay_channel_list);
        // Rows are searched from index 1, so row 0 is never picked; callers first wait for more
        // than one row.
        for (int i = 1; i < channels.getAdapter().getCount(); i++) {
            if (hasText(channels.getAdapter().getView(i, null, channels), channel)) {
                // getView builds a fresh row for the match and again for the click; every matching
                // row is clicked, and confirm is pressed even when none matched.
                channels.performItemClick(channels.getAdapter().getView(i, null, channels), i, 0);
            }
        }
        pay.findViewById(R.id.con_pay_btn).performClick();
    }

    @Test
    public void buyingCoinsWithAlipayThatPaysNothingShowsTheFailureAndKeepsTheCoins() {
        AppHost host = new AppHost();
        WalletTest.wallet(host, "13800000003").findViewById(R.id.my_wallet_welfare).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JGoldListActivity
                && ((ListView) host.current().findViewById(R.id.jgold_list)).getAdapter().getCount() > 0, 20000));
        // The balance is read before buying so the end can check it was left as it was.
        int coins = server.Main.store().get("user", "1003").getIntValue("coin");
        ListView list = host.current().findViewById(R.id.jgold_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        boolean reached = host.runUntil(() -> host.current() instanceof PayOrderActivity
                && ((ListView) host.current().findViewById(R.id.pay_channel_list)).getAdapter().getCount() > 1, 20000);
        // On a timeout the message carries the current activity, its visible texts and the latest
        // toast.
        assertTrue(host.current() + " " + AppHost.visibleTexts(host.current().getWindow().getDecorView()) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), reached);
        PayOrderActivity pay = (PayOrderActivity) host.current();
        payWith(pay, "Alipay");
        assertTrue(ShadowToast.getTextOfLatestToast(), host.runUntil(() -> ShadowToast.showedToast("支付失败"), 20000));
        // The failed payment must leave the payment page open.
        assertTrue(!pay.isFinishing());
        assertEquals(coins, server.Main.store().get("user", "1003").getIntValue("coin"));
        List<JSONObject> orders = server.Main.store().all("payOrder");
        assertEquals("coin", orders.get(0).getString("objectKind")); // the store keeps the newest first
        assertEquals(0, orders.get(0).getIntValue("payStatus"));
    }

    @Test
    public void confirmingWithoutAChannelAsksForOne() {
        AppHost host = new AppHost();
        WalletTest.wallet(host, "13800000004").findViewById(R.id.my_wallet_welfare).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof JGoldListActivity
                && ((ListView) host.current().findViewById(R.id.jgold_list)).getAdapter().getCount() > 0, 20000));
        ListView list = host.current().findViewById(R.id.jgold_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity, 20000));
        int made = server.Main.store().all("payOrder").size();
        host.current().findViewById(R.id.con_pay_btn).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this only lets 500 pass for any late request before the
        // payOrder count is compared.
        host.runUntil(() -> false, 500);
        assertEquals(made, server.Main.store().all("payOrder").size());
    }
}
