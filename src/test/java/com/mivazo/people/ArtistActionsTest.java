/*
 * Opens the artist page by class name with the user id as an extra, waits until the name is
 * filled, then works its popup menu and links against the in-process server store. Reports are
 * checked by counting report records before and after. Share outcomes come from a share status set
 * on UMServiceFactory, which the @After method resets to cancel, so a success set in one test does
 * not carry into the next.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An artist's page (HotHeadActivity): report and share from its menu, and its links to albums, videos, talents, resume; reviews. */
@RunWith(RobolectricTestRunner.class)
public class ArtistActionsTest {

    @After
    public void shareAnswersCancelAgain() {
        com.umeng.socialize.controller.UMServiceFactory.setShareStatus(com.umeng.socialize.bean.StatusCode.ST_CODE_ERROR_CANCEL);
    }

    private static Activity open(AppHost host, String userId) {
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotHeadActivity").putExtra("id", userId));
        // The name view being filled marks the page as loaded.
        assertTrue(host.runUntil(() -> !((TextView) page.findViewById(R.id.other_head_name)).getText().toString().isEmpty(), 20000));
        return page;
    }

    private static View menu(AppHost host, Activity page) {
        page.findViewById(R.id.iv_topic_image).performClick();
        // Reads the app's latest popup window, so this must run after the click that opens the
        // menu.
        return shadowOf(host.app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void reportIsKeptAndShareAnswersFromThePlatform() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        Activity page = open(host, "1002");
        // Reports already stored; the report added must land at index before.
        int before = server.Main.store().all("report").size();
        menu(host, page).findViewById(R.id.story_collect_report).performClick();
        assertTrue(host.runUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(before + 1, server.Main.store().all("report").size());
        assertEquals("1002", server.Main.store().all("report").get(before).getString("objectId"));

        // Makes the share platform answer success, so the share toast must read success.
        com.umeng.socialize.controller.UMServiceFactory.setShareStatus(com.umeng.socialize.bean.StatusCode.ST_CODE_SUCCESSED);
        menu(host, page).findViewById(R.id.wx_share).performClick();
        assertTrue(host.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aVisitorIsSentToLoginToReport() {
        AppHost host = new AppHost();
        Activity page = open(host, "1002");
        int before = server.Main.store().all("report").size();
        menu(host, page).findViewById(R.id.story_collect_report).performClick();
        // Without sign-in, the report opens login and stores nothing.
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        assertEquals(before, server.Main.store().all("report").size());
    }

    @Test
    public void linksOpenAlbumsVideosTalentsAndResume() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        Activity page = open(host, "1001");
        // Parallel arrays: the link at index i must open the screen whose simple class name is
        // screens[i].
        int[] links = {R.id.hot_head_all_pic, R.id.hot_head_video_more, R.id.hot_yr_gzfw_btn, R.id.hot_yr_gzjl_btn};
        String[] screens = {"AllPicActivity", "VideoListviewActivity", "InviteFieldActivity", "JobResumeActivity"};
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            String screen = screens[i];
            assertTrue(screen, host.runUntil(() -> host.current().getClass().getSimpleName().equals(screen), 20000));
            // Each opened screen is finished, and the loop waits for the artist page to be current
            // again before the next link.
            host.current().finish();
            assertTrue(host.runUntil(() -> host.current() == page, 5000));
        }
    }

    /** The page lists no reviews (nothing fills its review rows), so the reviews link only says so. */
    @Test
    public void anArtistWithoutReviewsOrAlbumsSaysSo() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        Activity page = open(host, "1002");
        page.findViewById(R.id.hot_pj_more).performClick();
        // Both toasts come right after their clicks, and no new screen opens.
        assertEquals("暂无评价", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.hot_head_all_pic).performClick();
        assertEquals("暂无相册", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == page);
    }
}
