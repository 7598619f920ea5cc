/*
 * Tests the actions of a campaign's details screen: collecting, reporting, sharing and opening
 * comments, plus joining a free campaign up to its limit. Screens are reached through
 * WishTest.enter and openCampaign. panel, which EventTopicTest also uses, opens a share popup and
 * taps one of its items. Share outcomes are set with UMServiceFactory.setShareStatus. The @After
 * restores the cancel status so later tests start with cancelled shares.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CommentsActivity;
import com.mivazo.activity.WishCusInfoActivity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishCampaignTest {

    @After
    public void sharesCancelAgain() {
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
    }

    /** Opens the share panel of the screen and taps one of its items. */
    static void panel(AppHost host, Activity screen, int item) {
        screen.findViewById(R.id.toolbar_share_iv).performClick();
        PopupWindow popup = shadowOf(host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void aCampaignIsCollectedReportedSharedAndCommented() {
        AppHost host = WishTest.enter("13800000003");
        WishTest.openCampaign(host, "Voice acting workshop");
        Activity info = host.current();
        panel(host, info, R.id.story_collect_layout);
        // Both the stored collect record and the toast are waited for, since the request completes
        // asynchronously.
        assertTrue(host.runUntil(() -> server.Main.store().has("collect", "1003", "8202"), 20000));
        assertTrue(host.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        panel(host, info, R.id.story_collect_report);
        assertTrue(host.runUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, server.Main.store().where("report", r -> "8202".equals(r.getString("objectId")) && "1003".equals(r.getString("userId"))).size());
        // With the status still at cancel, the first share toasts cancelled. Switching to success
        // makes the next share toast success.
        panel(host, info, R.id.wx_share);
        assertTrue(host.runUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()), 20000));
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_SUCCESSED);
        panel(host, info, R.id.wb_share);
        assertTrue(host.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        info.findViewById(R.id.toolbar_review_layout).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CommentsActivity, 20000));
        // The comments screen receives the campaign id under the extra key topicId.
        assertEquals("8202", host.current().getIntent().getStringExtra("topicId"));
    }

    @Test
    public void aFreeCampaignIsJoinedUpToItsLimit() {
        AppHost host = WishTest.enter("13800000002");
        WishTest.openCampaign(host, "Open rehearsal evening");
        Activity info = host.current();
        // A free campaign is joined directly with a toast, without going through an order screen.
        info.findViewById(R.id.wish_cus_join_btn).performClick();
        assertTrue(host.runUntil(() -> "参与成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, WishTest.joins("8203", "1002"));
        // The second join is refused with the limit toast. The join count stays at 1, and the
        // screen stays on the same details activity.
        info.findViewById(R.id.wish_cus_join_btn).performClick();
        assertTrue(host.runUntil(() -> "已达到参与上限".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, WishTest.joins("8203", "1002"));
        assertTrue(host.current() == info);
    }
}
