/*
 * Tests what follows a payment or a gift: an envelope's share screen, and the chat prompt shown
 * after a gift. `sendForm` walks from the wallet through the about page to the send form.
 * `paidEnvelope` fills that form, picks the Alipay channel and pays it with a stubbed result.
 * `shareOnceLoaded` taps WeChat until the share link is ready. The Alipay result and the share
 * status are static stub settings; tests set them before acting, and `answersAsBefore` puts them
 * back after each test.
 */
package com.mivazo.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.GiftChatActivity;
import com.mivazo.activity.MyWalletActivity;
import com.mivazo.activity.PayOrderActivity;
import com.mivazo.activity.RebEnvelopAbout;
import com.mivazo.activity.RebEnvelopsSend;
import com.mivazo.activity.RebEnvelopsShare;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What follows a sent gift or a paid red envelope: the chat prompt and the envelope's share screen. */
@RunWith(RobolectricTestRunner.class)
public class SentGiftFollowUpTest {

    /**
     * Both stub answers are static, so without this reset a success set by one test would carry
     * into the next.
     */
    @After
    public void answersAsBefore() {
        com.alipay.sdk.app.PayTask.setResultStatus("6001");
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
    }

    /** The wallet's red-envelope button, past its about page: the form that sends one. */
    static Activity sendForm(AppHost host) {
        Activity wallet = host.start(new Intent(host.app(), MyWalletActivity.class));
        wallet.findViewById(R.id.my_wallet_send_reb).performClick();
        // Waits for the about page and its "Red envelope" title before tapping its button.
        assertTrue(host.runUntil(() -> host.current() instanceof RebEnvelopAbout && host.shows("Red envelope"), 20000));
        host.current().findViewById(R.id.rebenvelope_about_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RebEnvelopsSend, 20000));
        return host.current();
    }

    /** A friend envelope of 20 created from the wallet and paid (the test's own billing answer); the share screen. */
    private static RebEnvelopsShare paidEnvelope(AppHost host) {
        Activity send = sendForm(host);
        ((EditText) send.findViewById(R.id.rebenvelope_send_money)).setText("20");
        ((EditText) send.findViewById(R.id.rebenvelope_send_cont)).setText("For you");
        send.findViewById(R.id.rebenvelope_send_btn).performClick();
        // Requires more than one channel row, because the selection loop below starts at index 1.
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity
                && ((ListView) host.current().findViewById(R.id.pay_channel_list)).getAdapter().getCount() > 1, 20000));
        // Set just before paying so this one payment gets the answer that leads on to the share
        // screen.
        com.alipay.sdk.app.PayTask.setResultStatus("9000");
        PayOrderActivity pay = (PayOrderActivity) host.current();
        ListView channels = (ListView) pay.findViewById(R.id.pay_channel_list);
        for (int i = 1; i < channels.getAdapter().getCount(); i++) {
            if (names(channels.getAdapter().getView(i, null, channels)).contains("Alipay")) {
                channels.performItemClick(channels.getAdapter().getView(i, null, channels), i, 0);
            }
        }
        pay.findViewById(R.id.con_pay_btn).performClick();
        // On failure the message gives the current activity and the last toast.
        assertTrue(host.current() + " " + ShadowToast.getTextOfLatestToast(), host.runUntil(() -> host.current() instanceof RebEnvelopsShare, 20000));
        return (RebEnvelopsShare) host.current();
    }

    /**
     * Walks the tree depth-first and appends each `TextView`'s text followed by "|". A `TextView`
     * ends the descent, and any other non-group view gives "". A row with texts A and B, for
     * example, gives "A|B|".
     */
    private static String names(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(names(((android.view.ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Taps WeChat until the share link has come ("分享链接为空或已分享" before). */
    private static void shareOnceLoaded(AppHost host, RebEnvelopsShare share) {
        // Each round clears the toasts and taps WeChat. It stops at the first tap that shows no
        // toast, since the empty-link toast appears until the link has loaded.
        assertTrue(host.runUntil(() -> {
            ShadowToast.reset();
            share.findViewById(R.id.wx_share).performClick();
            return ShadowToast.shownToastCount() == 0;
        }, 20000));
    }

    @Test
    public void aCancelledShareKeepsNothingAndLeavingAsksFirst() {
        AppHost host = RebTest.enter("13800000004");
        RebEnvelopsShare share = paidEnvelope(host);
        int before = server.Main.store().all("share").size();
        shareOnceLoaded(host, share);
        // Going back asks for confirmation first. Answering "是" (yes) finishes the screen, and no
        // share record is added because this test sets no success status.
        share.onBackPressed();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(ask.getWindow().getDecorView()).contains("您确定要取消?取消后可以在我发出的红包重新发哦~"));
        AppHost.tap(ask.getWindow().getDecorView(), "是");
        assertTrue(host.runUntil(share::isFinishing, 20000));
        assertEquals(before, server.Main.store().all("share").size());
    }

    @Test
    public void aPaidEnvelopeIsSharedAndTheShareIsKept() {
        AppHost host = RebTest.enter("13800000004");
        RebEnvelopsShare share = paidEnvelope(host);
        String id = share.getIntent().getStringExtra("rebenvelopeId");
        assertEquals("For you", server.Main.store().get("coupon", id).getString("content"));
        int before = server.Main.store().all("share").size();
        // Success must be set before the tap so that the completed share is recorded and the
        // screen closes.
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_SUCCESSED);
        shareOnceLoaded(host, share);
        assertTrue(host.runUntil(share::isFinishing, 20000));
        assertEquals(before + 1, server.Main.store().all("share").size());
        // Expects the new record first in the list returned by `all("share")`, linked to this
        // envelope's coupon id.
        assertEquals(id, server.Main.store().all("share").get(0).getString("couponId"));
    }

    @Test
    public void theChatPromptAfterAGiftOpensTheChatWithTheAgentOfAnAgentedArtist() {
        AppHost host = RebTest.enter("13800000001");
        JSONObject artist = server.Main.store().user("1005"); // represented by the agent 1004
        // Builds `userData` from the stored artist, including `cstag` and `csUserId`, which the
        // prompt uses to pick whom to chat with.
        JSONObject user = new JSONObject().fluentPut("userId", "1005").fluentPut("nickName", artist.getString("nickName"))
                .fluentPut("cstag", artist.getIntValue("cstag")).fluentPut("csUserId", artist.getString("csUserId"));
        Activity prompt = host.start(new Intent(host.app(), GiftChatActivity.class) // as GiftMenuActivity starts it for type 2
                .putExtra("userId", "1005").putExtra("type", 2).putExtra("userData", user.toJSONString()));
        prompt.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity && host.current().findViewById(R.id.input_menu) != null, 20000));
        Intent chat = host.current().getIntent();
        // The chat opens with the agent as `userId`, the artist as `userTypeId` and `userType` 1,
        // and the prompt finishes itself.
        assertEquals("1004", chat.getStringExtra("userId"));
        assertEquals("1005", chat.getStringExtra("userTypeId"));
        assertEquals(1, chat.getIntExtra("userType", 0));
        assertTrue(prompt.isFinishing());
    }
}
