/*
 * Checks the Mine tab of the main screen for a signed-in account; the main activity is started
 * with the tab extra 5. One test touches each row in turn, waits for the matching screen by simple
 * class name, finishes it and waits to be back on the main screen before the next row. The other
 * checks that tapping the visitors row gives a toast and then the VIP web screen.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void eachRowOpensItsScreen() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000002", "123456"));
        Activity main = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.CctvMainActivity").putExtra("tab", 5));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.business_pay_xg) != null && main.findViewById(R.id.business_pay_xg).isShown(), 20000));
        // rows and screens are parallel arrays: rows[i] must open screens[i], so both need the
        // same length and order.
        int[] rows = {R.id.fragment_mine_set, R.id.fragment_mine_go, R.id.my_order_waitinglist, R.id.business_pay_xg, R.id.mine_talent,
                R.id.fragment_mine_vip, R.id.business_pay, R.id.business_pay_gift, R.id.fragment_mine_mx, R.id.business_pay_home};
        String[] screens = {"SettingActivity", "HotHeadActivity", "MyOrderActivity", "MineActivity", "InviteFieldActivity",
                "VipWebActivity", "MyWalletActivity", "MyGiftActivity", "MyOneiromancyActivity", "OtherHeadActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The row is reached through AppHost's touch helpers rather than performClick.
            AppHost.touch(AppHost.onScreen(main.findViewById(rows[i])));
            String screen = screens[i];
            assertTrue(screen, host.runUntil(() -> host.current().getClass().getSimpleName().equals(screen), 20000));
            // Waiting until main is current again keeps the next row's wait from matching the
            // screen just closed.
            host.current().finish();
            assertTrue(host.runUntil(() -> host.current() == main, 5000));
        }
    }

    @Test
    public void whoViewedMeIsForVipsOnly() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000002", "123456"));
        Activity main = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.CctvMainActivity").putExtra("tab", 5));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.fragment_mine_look) != null && main.findViewById(R.id.fragment_mine_look).isShown(), 20000));
        // A condition that never holds just lets three seconds of queued work run, so the tab
        // settles before the touch.
        host.runUntil(() -> false, 3000);
        AppHost.touch(AppHost.onScreen(main.findViewById(R.id.fragment_mine_look)));
        // The toast has to appear first; the redirect is checked after it.
        assertTrue(host.runUntil(() -> "此功能目前只对VIP会员开放哦~".equals(AppHost.toast()), 5000));
        assertTrue(host.runUntil(() -> host.current().getClass().getSimpleName().equals("VipWebActivity"), 10000));
    }
}
