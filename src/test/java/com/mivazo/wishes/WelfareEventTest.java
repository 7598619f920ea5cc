/*
 * Tests the welfare list and the events grid with a signed-in host. One test praises an open
 * welfare from its details screen and checks the stored praise and the shown count. The other taps
 * an ended event, which only raises a toast, then taps the open event. Through that event's join
 * menu, the issue screen opens carrying the event's id. enter only signs in, and EventTopicTest
 * reuses it.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.AllActActivity;
import com.mivazo.activity.IssueTopicActivity;
import com.mivazo.activity.WelfareActivity;
import com.mivazo.activity.WelfareItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelfareEventTest {

    /**
     * Starts no screen, unlike WishTest.enter, so each test starts the screen it needs.
     */
    static AppHost enter(String phone) {
        AppHost host = new AppHost();
        host.signedIn(phone);
        return host;
    }

    @Test
    public void anOpenWelfareIsPraisedOnItsDetails() {
        AppHost host = enter("13800000002");
        Activity welfare = host.start(new Intent(host.app(), WelfareActivity.class));
        assertTrue(host.runUntil(() -> host.shows("Free headshot day"), 20000));
        ListView list = (ListView) welfare.findViewById(R.id.topic_listview);
        list.getChildAt(0).findViewById(R.id.welare_circle_ing).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof WelfareItemActivity, 20000));
        // the tapped row's share title, not the row bound last
        assertEquals("Free headshot day", host.current().getIntent().getStringExtra("shareTitle"));
        // No praise record exists before the tap, so the later wait proves the tap writes it.
        assertFalse(server.Main.store().has("praise", "1002", "8301"));
        // The condition never holds, so this only lets the details screen run for 1.5 seconds
        // before the like is tapped.
        host.runUntil(() -> false, 1500);
        host.current().findViewById(R.id.toolbar_like_layout).performClick();
        assertTrue(host.runUntil(() -> server.Main.store().has("praise", "1002", "8301"), 20000));
        // The praise count shown on the details screen becomes 1.
        assertTrue(host.runUntil(() -> host.shows("1"), 20000));
    }

    @Test
    public void anOpenEventOpensItsTopicAndAnEndedOneOnlySaysSo() {
        AppHost host = enter("13800000002");
        Activity all = host.start(new Intent(host.app(), AllActActivity.class));
        assertTrue(host.runUntil(() -> host.shows("Autumn reading week"), 20000));
        GridView grid = (GridView) all.findViewById(R.id.all_activity_gridview);
        // Cells are found by their visible texts because the grid order is not assumed. Both
        // events must be laid out as grid children.
        int open = -1, ended = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            java.util.List<String> t = AppHost.visibleTexts(grid.getChildAt(i));
            if (t.contains("Winter photo week")) open = i;
            if (t.contains("Autumn reading week")) ended = i;
        }
        // This is checked at once, without runUntil: the ended event's toast is raised within the
        // click itself, and no screen opens.
        grid.performItemClick(grid.getChildAt(ended), ended, ended);
        assertEquals("活动已结束哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AllActActivity);
        grid.performItemClick(grid.getChildAt(open), open, open);
        assertTrue(host.runUntil(() -> host.current() instanceof ActivityTopic && host.shows("Post a winter photo from your set."), 20000));
        host.current().findViewById(R.id.activity_jion).performClick();
        host.menuEntry(R.id.add_image);
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        // The issue screen gets the event id under the extra key activity_id.
        assertEquals("4101", host.current().getIntent().getStringExtra("activity_id"));
    }
}
