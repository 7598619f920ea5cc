/*
 * Drives one Robolectric scenario through the app host: leave a timeline screen to reach one's
 * homepage, open the header photo full screen and tap back, then open an album from the all-photos
 * list, page to its second photo and set it as cover. Each step waits on host.runUntil, with a
 * 20000 limit, for the expected activity or view state before it touches the next view, so the
 * calls must follow the screen flow in this order. The last check reads the server store, which
 * shows the cover choice was kept and not only announced by a toast.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AllPicActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.OtherHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest {

    /** One's homepage: the album header opens full screen (view only); from all albums the owner pages to a photo and sets it as cover. */
    @Test
    public void ownerViewsAlbumPhotosAndSetsACover() {
        AppHost host = new AppHost();
        // mineRow hands back the timeline activity. Finishing it and waiting for any other
        // activity lands on the screen that holds the go-to-homepage control, which is touched
        // next.
        Activity timeline = host.mineRow("13800000001", R.id.business_pay_home, OtherHeadActivity.class);
        timeline.finish();
        assertTrue(host.runUntil(() -> !(host.current() instanceof OtherHeadActivity), 20000));
        AppHost.touch(host.current().findViewById(R.id.fragment_mine_go));
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        HotHeadActivity home = (HotHeadActivity) host.current();
        ViewPager header = (ViewPager) home.findViewById(R.id.hot_head_pic);
        assertTrue(host.runUntil(() -> header.getChildCount() > 0, 20000));
        header.getChildAt(0).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ImagePagerActivity, 20000));
        Activity big = host.current();
        // Opened from the header, the viewer shows photo 1 of 2 with the cover control hidden. A
        // tap on the page closes it back to the very same home instance.
        assertEquals("1/2", ((TextView) big.findViewById(R.id.indicator)).getText().toString());
        assertFalse(big.findViewById(R.id.rq_image).isShown());
        ((ViewPager) big.findViewById(R.id.pager)).getChildAt(0).performClick();
        assertTrue(host.runUntil(() -> host.current() == home, 20000));

        home.findViewById(R.id.hot_head_all_pic).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AllPicActivity, 20000));
        ListView albums = (ListView) host.current().findViewById(R.id.atlas_page_list);
        assertTrue(host.runUntil(() -> albums.getChildCount() > 0 && albums.getChildAt(0).findViewById(R.id.base_imageview) != null, 20000));
        albums.getChildAt(0).findViewById(R.id.base_imageview).performClick();
        // The wait requires a viewer other than big, so the earlier, finishing instance cannot
        // satisfy it.
        assertTrue(host.runUntil(() -> host.current() instanceof ImagePagerActivity && host.current() != big, 20000));
        ImagePagerActivity pager = (ImagePagerActivity) host.current();
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // Paging to item 1 changes the indicator to 2/2 at once, and on this entry path the cover
        // control is shown.
        pages.setCurrentItem(1);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        View cover = pager.findViewById(R.id.rq_image);
        assertTrue(cover.isShown());
        cover.performClick();
        assertTrue(host.runUntil(() -> "封面图片修改成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The cover is checked on the server: user 1001's showImg must now end with the second
        // album image's name.
        assertTrue(server.Main.store().get("user", "1001").getString("showImg").endsWith("alb2.png"));
    }
}
