/*
 * Signs in, opens the discover tab and picks the hub's second entry to reach the headlines screen,
 * then checks that both the banner and the list lead to a headline page. The banner path also
 * checks side effects: the headline's readNum on the server rises by exactly one, and the share
 * panel's copy action puts the page link on the clipboard. After a back press to the same
 * HotActivity instance, the list's second row opens another headline, and its author control opens
 * that author's homepage.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.HotActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.customviews.FlashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Film headlines from the discover tab: the banner and the list, each opening a headline's page. */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    /** Discover → "影视头条": the first three headlines fill the banner, the rest the list; each opens its page (read on the server, its link copied, its author's homepage). */
    @Test
    public void bannerAndListOpenTheHeadlinesPage() {
        AppHost host = FeedTest.signedIn("13800000003");
        host.current().findViewById(R.id.tab_plan_layout).performClick();
        // A condition that never holds makes runUntil simply run the host for 1000, so the
        // discover list can fill before it is read.
        host.runUntil(() -> false, 1000);
        ListView hub = FeedTest.findList(host.current());
        assertEquals("影视头条", hub.getAdapter().getItem(1));
        hub.performItemClick(hub.getChildAt(1), 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotActivity, 20000));
        HotActivity hot = (HotActivity) host.current();
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "A stunt team looks back"), 20000));
        assertTrue(FeedTest.shows(host, "Festival opens its short film section"));
        // readNum is sampled before the page opens, so the later check can expect exactly one more
        // read.
        int read = server.Main.store().get("hot", "3001").getIntValue("readNum");
        FlashView banner = (FlashView) hot.findViewById(R.id.flash_view_page);
        // FlashView wraps a ViewPager, and its first page child is the first banner headline.
        AppHost.find(banner, ViewPager.class).getChildAt(0).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AboutMeActivity, 20000));
        Activity page = host.current();
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "头条") && FeedTest.shows(host, "Festival opens its short film section"), 20000));
        assertEquals(read + 1, server.Main.store().get("hot", "3001").getIntValue("readNum"));
        page.findViewById(R.id.bookinfo_share_iv).performClick();
        // The share button opens a popup window; on this screen its story_collect_layout slot
        // copies the link, as the 复制成功 toast and the clipboard check confirm.
        org.robolectric.Shadows.shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.story_collect_layout).performClick();
        assertEquals("复制成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String link = ((android.content.ClipboardManager) host.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString();
        // The link must end with the page path of headline 3001; the message argument prints the
        // actual link on failure.
        assertTrue(link, link.endsWith("/page/hot/3001"));
        page.onBackPressed();
        assertTrue(host.runUntil(() -> host.current() == hot, 20000));
        ListView list = (ListView) hot.findViewById(R.id.wish_cus_listView);
        // Row 1 of the list is clicked and must open the stunt-team headline.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof AboutMeActivity && FeedTest.shows(host, "A stunt team looks back"), 20000));
        host.current().findViewById(R.id.user_about).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        // The author's homepage receives the author id 1002 as the id extra.
        assertEquals("1002", host.current().getIntent().getStringExtra("id"));
    }
}
