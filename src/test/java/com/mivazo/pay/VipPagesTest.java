/*
 * Covers the membership screens, one test each: the VIP page and its customer-service chat, the
 * VIP zone and its events, membership checkout, the success page, the cash-back page and the
 * profile prompt after a third-party sign-in. Each test builds its own AppHost, signs in or starts
 * an activity by intent, and waits through runUntil for the next screen or text. Server state is
 * set or read through server.Main.store() and the local viptag preference through PrefsHelper, so
 * several tests check the two apart.
 */
package com.mivazo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.VIPActivity;
import com.mivazo.activity.VIPItemActivity;
import com.mivazo.activity.VipWebActivity;
import com.mivazo.activity.VipSucceedActivity;
import com.mivazo.activity.VipCashBackActivity;
import com.mivazo.activity.CertificationAboutActivity;
import com.mivazo.activity.ZxingActivity;
import com.mivazo.activity.VipWebActibity;
import com.mivazo.activity.BecomeVipActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {

    @Test
    public void vipPageShowsTheServersVipFlagsAndChatsWithCustomerService() {
        AppHost host = new AppHost();
        Activity main = host.signedIn("13800000002");
        AppHost.touch(main.findViewById(R.id.tab_mine_layout));
        // Waiting for viptag to read 0 and the VIP entry to show settles the mine tab before the
        // server's flag is changed below.
        assertTrue(host.runUntil(() -> "0".equals(PrefsHelper.getString(host.app(), "viptag")) && main.findViewById(R.id.fragment_mine_vip).isShown(), 20000));
        server.Main.store().user("1002").put("vipTag", 1); // bought elsewhere: the stored flag is behind
        AppHost.touch(AppHost.onScreen(main.findViewById(R.id.fragment_mine_vip)));
        assertTrue(host.runUntil(() -> host.current() instanceof VipWebActivity, 20000));
        VipWebActivity vip = (VipWebActivity) host.current();
        // The renew label means the page follows the server's flag, now 1, and not the preference
        // still at 0.
        assertTrue(host.runUntil(() -> ((TextView) vip.findViewById(R.id.wv_content_btn)).getText().toString().equals("续费钻石VIP"), 20000));
        assertEquals("续费钻石VIP", ((TextView) vip.findViewById(R.id.other_head_vip)).getText().toString());
        assertEquals(R.drawable.cctv_show_vip_2, shadowOf(vip.findViewById(R.id.mine_head_image_v).getBackground()).getCreatedFromResId());
        // The preference stays 0, so opening this page does not write the flag back.
        assertEquals("0", PrefsHelper.getString(host.app(), "viptag"));
        vip.findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        // The chat opens with user 1004 in its userId extra.
        assertEquals("1004", host.current().getIntent().getStringExtra("userId"));
    }

    @Test
    public void vipZoneListsItsEventsAndTheirArtists() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity zone = host.start(new Intent(host.app(), VIPActivity.class));
        assertTrue(host.runUntil(() -> host.shows("VIP screening night"), 20000));
        assertTrue(host.shows("续费VIP"));
        ListView list = (ListView) zone.findViewById(R.id.vip_activity_listview);
        int row = list.getHeaderViewsCount(); // the banner stays above the events only when there are ads
        // Clicking the first event row, whatever the header count, opens that event's
        // VIPItemActivity.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof VIPItemActivity, 20000));
        AdapterView<?> grid = (AdapterView<?>) host.current().findViewById(R.id.all_activity_gridview);
        // The grid must hold more than one item before its first is clicked; the event title shown
        // there matches the one in the zone list.
        assertTrue(host.runUntil(() -> grid.getAdapter().getCount() > 1, 20000));
        assertTrue(host.shows("VIP screening night"));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
    }

    @Test
    public void membershipCheckoutAsksForTheAgreementAndAChannelThenStaysUnpaid() {
        AppHost host = new AppHost();
        host.signedIn("13800000002");
        Activity page = host.start(new Intent(host.app(), VipWebActibity.class));
        // Either privilege heading is accepted, as is any of the three prices below.
        assertTrue(host.runUntil(() -> host.shows("独享9大特权") || host.shows("独享6大特权"), 20000));
        page.findViewById(R.id.become_vip_pay).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof BecomeVipActivity, 20000));
        BecomeVipActivity checkout = (BecomeVipActivity) host.current();
        ListView channels = (ListView) checkout.findViewById(R.id.become_vip_payinfo);
        // Exactly three channel rows are expected before the form is used.
        assertTrue(host.runUntil(() -> channels.getAdapter().getCount() == 3, 20000));
        assertTrue(host.shows("30.00") || host.shows("298.00") || host.shows("998.00"));
        // The agreement is checked before the channel: without it the agreement toast comes first,
        // though no channel is picked either.
        checkout.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("同意会员服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) checkout.findViewById(R.id.cb_agreement)).setChecked(true);
        checkout.findViewById(R.id.become_vip_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        checkout.findViewById(R.id.become_vip_pay).performClick();
        assertTrue(host.runUntil(() -> ShadowToast.showedToast("支付失败"), 20000));
        // After the failed payment neither the local viptag nor the server's vipTag may change.
        assertEquals("0", PrefsHelper.getString(host.app(), "viptag"));
        assertEquals(0, server.Main.store().user("1002").getIntValue("vipTag"));
    }

    @Test
    public void successPageLeadsAMemberToTheCertificationUnderReview() {
        AppHost host = new AppHost();
        // A cert row for user 1002 with status 0 and type 1 is what the certification page must
        // report as under review below.
        server.Main.store().add("cert", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "1002").fluentPut("status", 0).fluentPut("type", 1));
        host.signedIn("13800000002");
        Activity done = host.start(new Intent(host.app(), VipSucceedActivity.class));
        assertTrue(host.runUntil(() -> host.shows("立即认证"), 20000));
        done.findViewById(R.id.vip_succeed_cer).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CertificationAboutActivity, 20000));
        assertTrue(host.shows("认证资料已提交，正在审核中"));
    }

    @Test
    public void cashBackShowsTheAmountAndOffersTheInviteCode() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity cash = host.start(new Intent(host.app(), VipCashBackActivity.class).putExtra("money", "12.00"));
        // Checked right after start without waiting; 12.00 is the value passed in the money extra.
        assertTrue(host.shows("会员返现") && host.shows("12.00"));
        cash.findViewById(R.id.vip_cash_back_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ZxingActivity, 20000));
    }

    @Test
    public void aThirdPartyUserIsAskedToCompleteTheProfileFirst() {
        AppHost host = new AppHost();
        // setSignedInUser sets static state, so finally resets it to nulls even when an assertion
        // fails, keeping it from later tests.
        com.umeng.socialize.controller.UMServiceFactory.setSignedInUser("wx-311", "WxVip", "");
        try {
            Activity main = host.start(new Intent(host.app(), com.mivazo.activity.CctvMainActivity.class));
            AppHost.touch(main.findViewById(R.id.tab_mine_layout));
            // Not yet signed in, the mine tab leads to LoginActivity first.
            assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.LoginActivity, 20000));
            host.current().findViewById(R.id.bt_Wechat).performClick();
            // A non-empty TOKEN preference marks the WeChat sign-in as done; the login screen is
            // then finished by hand to get back to main.
            assertTrue(host.runUntil(() -> !PrefsHelper.getString(host.app(), "TOKEN").isEmpty(), 20000));
            host.current().finish();
            assertTrue(host.runUntil(() -> host.current() == main, 20000));
            AppHost.touch(main.findViewById(R.id.tab_mine_layout));
            assertTrue(host.runUntil(() -> main.findViewById(R.id.fragment_mine_vip) != null && main.findViewById(R.id.fragment_mine_vip).isShown(), 20000));
            AppHost.touch(AppHost.onScreen(main.findViewById(R.id.fragment_mine_vip)));
            assertTrue(host.runUntil(() -> host.current() instanceof VipWebActivity, 20000));
            android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The prompt is a dialog over VipWebActivity, taken as the latest dialog, and must
            // show the complete-your-profile message.
            assertTrue(ask.isShowing() && AppHost.visibleTexts(ask.getWindow().getDecorView()).contains("系统检测到您还未完善资料，完善后享受聚星汇更多服务"));
            // Tapping its confirm text must lead to RegisterGuideActivity.
            AppHost.tap(ask.getWindow().getDecorView(), "去完善");
            assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.RegisterGuideActivity, 20000));
        } finally {
            com.umeng.socialize.controller.UMServiceFactory.setSignedInUser(null, null, null);
        }
    }
}
