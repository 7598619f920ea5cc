/*
 * Covers two actions on an audition: liking one of its applicants, and collecting then reporting
 * the audition from its share panel. Both tests reach the audition's detail screen through
 * openSpringStory, which logs in, opens the audition list and taps the web series row. Results are
 * checked on screen and in the server's store, comparing a count read before the action with the
 * count after.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.PlayDetlOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuditionActionsTest {

    /** Applicants → one applicant → like; the button says so, stays off, and the applicant's votes go up on the server. */
    @Test
    public void likingAnApplicantIsKept() {
        AppHost host = new AppHost();
        Activity detail = openSpringStory(host, "13800000003");
        detail.findViewById(R.id.play_detl_one_xrank).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.XRankListActivity, 20000));
        Activity applicants = host.current();
        Casting.await(host, applicants, "Lin Xiao");
        android.widget.GridView rows = applicants.findViewById(R.id.all_activity_gridview);
        // Taps each laid-out row that holds the name. getFirstVisiblePosition() + i turns a child
        // index into an adapter position, so the tap still lands on the right item if the grid has
        // scrolled.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.withText(rows.getChildAt(i), "Lin Xiao") != null) rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
        }
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.XRankDetailsActivity, 20000));
        Activity one = host.current();
        Casting.await(host, one, "Lead, daughter");
        // The votes are read before the like, so the check below holds whatever count the fixture
        // starts with.
        int votes = server.Main.store().get("join", "6201").getIntValue("voteNum");
        android.widget.TextView like = one.findViewById(R.id.x_rank_zhan);
        assertTrue(like.isClickable() && !"已赞".equals(like.getText().toString()));
        like.performClick();
        assertTrue(host.runUntil(() -> "已赞".equals(like.getText().toString()), 20000));
        assertEquals(votes + 1, server.Main.store().get("join", "6201").getIntValue("voteNum"));
        // Once liked, the button is no longer clickable, so the applicant cannot be liked again by
        // a tap here.
        assertTrue(!like.isClickable());
    }

    /** An audition's details → the share panel → collect, then report; both are kept. */
    @Test
    public void auditionIsCollectedAndReportedFromItsSharePanel() {
        AppHost host = new AppHost();
        Activity detail = openSpringStory(host, "13800000003");
        // Reports are counted first, so exactly one new report is expected however many the store
        // already holds.
        int reports = server.Main.store().all("report").size();
        detail.findViewById(R.id.bookinfo_share_iv).performClick();
        // The share icon opens a popup window. The shadow of the application hands back the latest
        // popup, whose content view holds the collect and report entries.
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.story_collect_layout).performClick();
        Casting.awaitToast(host, "收藏成功");
        assertTrue(server.Main.store().has("collect", "1003", "6001"));
        // The panel is opened again so that the latest popup is a fresh one for the report tap.
        detail.findViewById(R.id.bookinfo_share_iv).performClick();
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.story_collect_report).performClick();
        Casting.awaitToast(host, "举报成功");
        assertEquals(reports + 1, server.Main.store().all("report").size());
    }

    /**
     * Returns the detail screen only once its sign-up text shows, so callers can tap its buttons
     * straight away.
     */
    static Activity openSpringStory(AppHost host, String phone) {
        Activity list = Casting.fromMain(host, phone, AuditionActivity.class);
        Casting.await(host, list, "Spring Story");
        ListView lv = list.findViewById(R.id.all_activity_gridview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // The wait above matched the shorter "Spring Story", but the row is chosen on the full
            // title. Only rows among the laid-out children can be tapped.
            if (AppHost.withText(lv.getChildAt(i), "Spring Story (web series)") != null) lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
        }
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));
        Activity detail = host.current();
        Casting.await(host, detail, "我要报名");
        return detail;
    }
}
