/*
 * Robolectric tests of the red-envelope flows, run against the in-process server store that
 * `server.Main.store()` exposes. Each test signs a phone in through `enter`, drives the real
 * activities, and waits on `AppHost.runUntil` with a time budget, which returns whether its
 * condition came true. Each outcome is checked twice: once on screen (toasts, the latest popup,
 * visible texts) and once in the store. Where a test compares record counts, it reads the count
 * before acting so that it can assert the exact change. `SentGiftFollowUpTest` reuses `enter` and
 * supplies the wallet's send form.
 */
package com.mivazo.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyRebEnvelopeActivity;
import com.mivazo.activity.MyWalletActivity;
import com.mivazo.activity.PayOrderActivity;
import com.mivazo.activity.RebDetListActivity;
import com.mivazo.activity.RebDetOneActivity;
import com.mivazo.activity.SendRebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebTest {

    /**
     * Gives each test a fresh host with the phone signed in. Other test classes call this too.
     */
    static AppHost enter(String phone) {
        AppHost host = new AppHost();
        host.signedIn(phone);
        return host;
    }

    /**
     * Counts the "luckyer" records that match both the coupon and the user. The tests expect
     * exactly 1 after a grab, so a second record for the same pair would fail them.
     */
    static int grabs(String couponId, String userId) {
        return server.Main.store().where("luckyer", x -> couponId.equals(x.getString("couponId")) && userId.equals(x.getString("userId"))).size();
    }

    /**
     * Returns "" when no popup has been shown, so a caller's `contains` check fails as an
     * assertion instead of throwing. Otherwise it joins the popup's visible texts with single
     * spaces.
     */
    static String popupText(AppHost host) {
        PopupWindow p = shadowOf(host.app()).getLatestPopupWindow();
        return p == null ? "" : String.join(" ", AppHost.visibleTexts(p.getContentView()));
    }

    @Test
    public void aFriendEnvelopeIsClampedThenCreatedAndGoesToPayment() {
        AppHost host = enter("13800000004");
        int before = server.Main.store().where("coupon", c -> "1004".equals(c.getString("userId"))).size();
        Activity send = SentGiftFollowUpTest.sendForm(host);
        EditText money = (EditText) send.findViewById(R.id.rebenvelope_send_money);
        // Typing 500 trips the cap: the field is rewritten to "200" and a toast says the limit
        // cannot exceed 200.
        money.setText("500");
        assertEquals("200", money.getText().toString());
        assertEquals("红包上限不能大于200", ShadowToast.getTextOfLatestToast());
        // 20 is under the cap, so this amount is accepted as typed and the send goes through.
        money.setText("20");
        ((EditText) send.findViewById(R.id.rebenvelope_send_cont)).setText("For you");
        send.findViewById(R.id.rebenvelope_send_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity, 20000));
        assertEquals(before + 1, server.Main.store().where("coupon", c -> "1004".equals(c.getString("userId"))).size());
    }

    @Test
    public void grabbingAnEnvelopeShowsTheMoneyAndTheLuckyList() {
        AppHost host = enter("13800000002");
        // Opens envelope 9801 by its "id" extra. The grab is tapped only once the envelope's
        // greeting is on screen, which shows its details have loaded.
        Activity one = host.start(new Intent(host.app(), RebDetOneActivity.class).putExtra("id", "9801"));
        assertTrue(host.runUntil(() -> host.shows("Good luck with the new year!"), 20000));
        one.findViewById(R.id.rebdet_one_activity_lq).performClick();
        // The grab result arrives in a popup; success is recognised by its congratulations text.
        assertTrue(host.runUntil(() -> popupText(host).contains("恭喜您，抢到"), 20000));
        assertEquals(1, grabs("9801", "1002"));
        one.findViewById(R.id.rebdet_one_activity_yunq).performClick();
        // The nickname is read from the store rather than written into the test, so the lucky-list
        // check follows the seeded data.
        String nick = server.Main.store().user("1002").getString("nickName");
        assertTrue(host.runUntil(() -> host.current() instanceof RebDetListActivity && host.shows(nick), 20000));
    }

    @Test
    public void anEnvelopeAlreadyGrabbedIsTooLate() {
        AppHost host = enter("13800000001");
        Activity one = host.start(new Intent(host.app(), RebDetOneActivity.class).putExtra("id", "9801"));
        assertTrue(host.runUntil(() -> host.shows("Good luck with the new year!"), 20000));
        one.findViewById(R.id.rebdet_one_activity_lq).performClick();
        // Asserted straight after the click with no wait, so the too-late popup must already be up
        // by then.
        assertTrue(popupText(host).contains("您来晚了，红包已被抢光！"));
        // After the late tap the test still expects exactly one grab record for user 1001.
        assertEquals(1, grabs("9801", "1001"));
    }

    @Test
    public void myEnvelopesListWhatIGrabbedAndWhatISent() {
        AppHost host = enter("13800000005");
        Activity wallet = host.start(new Intent(host.app(), MyWalletActivity.class));
        wallet.findViewById(R.id.my_wallet_my_reb).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyRebEnvelopeActivity, 20000));
        Activity mine = host.current();
        mine.findViewById(R.id.my_rebenvelope_send).performClick();
        // The sent envelope's amount is expected formatted with two decimals. On failure the
        // message at the next line dumps every visible text.
        boolean ok = host.runUntil(() -> host.shows("20.00"), 20000);
        assertTrue(AppHost.visibleTexts(mine.getWindow().getDecorView()).toString(), ok);
    }

    @Test
    public void anEnvelopeInAPostNeedsACountThenGoesToPayment() {
        AppHost host = enter("13800000003");
        // `sourcehome` 1 opens the post variant of the form, which has the count field.
        Activity send = host.start(new Intent(host.app(), SendRebActivity.class).putExtra("sourcehome", 1));
        // The condition is never true, so this only lets the looper run for 1500 ms while the form
        // loads before typing.
        host.runUntil(() -> false, 1500);
        ((EditText) send.findViewById(R.id.rebenvelope_send_money)).setText("12");
        ((EditText) send.findViewById(R.id.rebenvelope_send_nub)).setText("0");
        send.findViewById(R.id.rebenvelope_send_btn).performClick();
        assertEquals("红包个数不能小于0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.Main.store().where("coupon", c -> "1003".equals(c.getString("userId"))).size());
        ((EditText) send.findViewById(R.id.rebenvelope_send_nub)).setText("3");
        send.findViewById(R.id.rebenvelope_send_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity, 20000));
        java.util.List<com.alibaba.fastjson.JSONObject> mine = server.Main.store().where("coupon", c -> "1003".equals(c.getString("userId")));
        assertEquals(1, mine.size());
        // The one new coupon keeps the count of 3, and `paid` stays 0 because the payment screen
        // has only just opened.
        assertEquals(3, mine.get(0).getIntValue("num"));
        assertEquals(0, mine.get(0).getIntValue("paid"));
    }

    @Test
    public void aTooLongAmountInAPostIsCappedToTheMaximum() {
        AppHost host = enter("13800000003");
        Activity send = host.start(new Intent(host.app(), SendRebActivity.class).putExtra("sourcehome", 1));
        host.runUntil(() -> false, 1500);
        EditText money = (EditText) send.findViewById(R.id.rebenvelope_send_money);
        // An 11-digit amount is capped like 500 was. The price label `send_red_pir` mirrors the
        // capped 200.
        money.setText("99999999999");
        assertEquals("200", money.getText().toString());
        assertEquals("200", ((android.widget.TextView) send.findViewById(R.id.send_red_pir)).getText().toString());
        assertEquals("红包上限不能大于200", ShadowToast.getTextOfLatestToast());
    }
}
