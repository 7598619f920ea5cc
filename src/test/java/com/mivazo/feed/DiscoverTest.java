/*
 * Opens each of the four entries below the first two on the discover tab's six-row hub. Each must
 * open its activity and show a known item from the server. Every screen is finished before the
 * next entry is tapped. top() is the shared helper other tests chain into their wait conditions.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AllActActivity;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.CooperationActivity;
import com.mivazo.activity.WishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab's other entries: each opens its screen, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /** Scrolls the screen's list back to its top, where a list may have drifted a row down. */
    static boolean top(Activity screen) {
        // It always returns true so it can sit inside a runUntil condition joined with &&. A
        // screen without an AbsListView is left alone.
        android.widget.AbsListView list = AppHost.find(screen.getWindow().getDecorView(), android.widget.AbsListView.class);
        if (list != null) list.setSelection(0);
        return true;
    }

    @Test
    public void discoverEntriesOpenTheirScreens() {
        AppHost host = FeedTest.signedIn("13800000003");
        CctvMainActivity main = (CctvMainActivity) host.current();
        main.findViewById(R.id.tab_plan_layout).performClick();
        // The hub is filled asynchronously, so the test waits until all six rows exist before
        // indexing them.
        assertTrue(host.runUntil(() -> FeedTest.findList(main) != null && FeedTest.findList(main).getChildCount() == 6, 20000));
        String[] titles = {"活动", "演员招募", "星愿活动", "合作服务"};
        Class<?>[] screens = {AllActActivity.class, AuditionActivity.class, WishActivity.class, CooperationActivity.class};
        String[] shown = {"Winter photo week", "Spring Story (web series)", "Visit the Spring Story set", "Headshot studio"};
        // Entries sit at rows 2 to 5. For example, i = 0 checks row 2 is "活动", opens
        // AllActActivity and expects "Winter photo week".
        for (int i = 0; i < titles.length; i++) {
            ListView hub = FeedTest.findList(main);
            assertEquals(titles[i], hub.getAdapter().getItem(i + 2));
            hub.performItemClick(hub.getChildAt(i + 2), i + 2, 0);
            Class<?> screen = screens[i];
            assertTrue(titles[i], host.runUntil(() -> screen.isInstance(host.current()), 20000));
            Activity opened = host.current();
            String text = shown[i];
            assertTrue(text + AppHost.visibleTexts(opened.getWindow().getDecorView()), host.runUntil(() -> top(opened) && FeedTest.shows(host, text), 20000));
            // Finishing returns to the main screen. The next pass looks up the hub there again,
            // because its rows may have been rebuilt.
            opened.finish();
            assertTrue(host.runUntil(() -> host.current() == main, 20000));
        }
    }
}
