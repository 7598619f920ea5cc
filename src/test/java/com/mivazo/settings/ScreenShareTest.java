/*
 * Checks the share panels of the event screen, a post's detail screen and an artist page, all with
 * one signed-in account. The panel helper taps a screen's share button, takes the newest popup and
 * taps one of its items, asserting that the popup shows and then closes. Share results come from a
 * static status on UMServiceFactory, and collect and report actions are checked in the in-process
 * server store. The event screen itself is opened through a helper of EventTopicTest.
 */
package com.mivazo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.HotHeadActivity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each screen's share panel: its targets answer through the Umeng stand-in, collect and report reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareTest {

    @After
    public void sharesAndPaymentsCancelAgain() {
        // Both the share status and the payment result are static, so they are reset after each
        // test to the values the tests start from.
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
        com.alipay.sdk.app.PayTask.setResultStatus("6001");
    }

    static boolean toast(AppHost host, String text) {
        // Waits until the newest toast equals the text, so an older toast with other text does not
        // end the wait.
        return host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    /** Taps a share button, then one item of the panel that opens. */
    static void panel(AppHost host, Activity screen, int button, int item) {
        screen.findViewById(button).performClick();
        PopupWindow popup = shadowOf(host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
        // Tapping an item must dismiss the panel, so the next call finds a fresh popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void anEventIsCollectedReportedAndSharedAndSoIsOneOfItsPosts() {
        AppHost host = new AppHost();
        host.signedIn("13800000003");
        ActivityTopic topic = com.mivazo.wishes.EventTopicTest.openEvent(host);
        ListView list = (ListView) topic.findViewById(R.id.activity_topic_list);
        assertTrue(host.runUntil(() -> com.mivazo.wishes.EventTopicTest.posts(list) == 1, 20000));
        panel(host, topic, R.id.bookinfo_share_iv, R.id.story_collect_layout);
        assertTrue(toast(host, "收藏成功"));
        // The store is asked for a collect record with 1003 and 4101, the account and the event
        // used in this test.
        assertTrue(server.Main.store().has("collect", "1003", "4101"));
        panel(host, topic, R.id.bookinfo_share_iv, R.id.story_collect_report);
        assertTrue(toast(host, "举报成功"));
        assertEquals(1, server.Main.store().where("report", r -> "4101".equals(r.getString("objectId"))).size());
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_SUCCESSED);
        panel(host, topic, R.id.bookinfo_share_iv, R.id.wxPy_share);
        assertTrue(toast(host, "分享成功"));

        list.performItemClick(null, 1, 1);
        assertTrue(host.runUntil(() -> host.current() instanceof DynamicDetailsActivtiy
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("First day on the new set, the crew is great."), 20000));
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
        panel(host, host.current(), R.id.dynamic_details_activity_share, R.id.wx_share);
        assertTrue(toast(host, "分享取消"));
        panel(host, host.current(), R.id.dynamic_details_activity_share, R.id.story_collect_layout);
        // Collecting from the detail panel stores a record for post 2001; the test waits on the
        // store here because no toast is checked.
        assertTrue(host.runUntil(() -> server.Main.store().has("collect", "1003", "2001"), 20000));
    }

    @Test
    public void anArtistPageIsSharedAndReported() {
        AppHost host = new AppHost();
        host.signedIn("13800000003");
        ActivityTopic topic = com.mivazo.wishes.EventTopicTest.openEvent(host);
        android.widget.GridView people = (android.widget.GridView) topic.findViewById(R.id.found_images);
        assertTrue(host.runUntil(() -> people.getAdapter().getCount() == 1, 20000));
        people.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("Lin Xiao"), 20000));
        Activity head = host.current();
        // A status of 500, which is neither success nor cancel, makes the share report failure.
        UMServiceFactory.setShareStatus(500);
        panel(host, head, R.id.iv_topic_image, R.id.qzone_share);
        assertTrue(toast(host, "分享失败"));
        panel(host, head, R.id.iv_topic_image, R.id.story_collect_report);
        // The report must be stored exactly once, for the artist 1001 and by the account 1003.
        assertTrue(host.runUntil(() -> server.Main.store().where("report", r -> "1001".equals(r.getString("objectId"))
                && "1003".equals(r.getString("userId"))).size() == 1, 20000));
    }
}
