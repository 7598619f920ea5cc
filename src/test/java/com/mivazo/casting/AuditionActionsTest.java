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

    /** An audition's details → the share panel → collect, then report; both are kept. */
    @Test
    public void auditionIsCollectedAndReportedFromItsSharePanel() {
        AppHost host = new AppHost();
        Activity list = Casting.fromMain(host, "13800000003", AuditionActivity.class);
        Casting.await(host, list, "Spring Story");
        ListView lv = list.findViewById(R.id.all_activity_gridview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Casting.withText(lv.getChildAt(i), "Spring Story (web series)") != null) lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
        }
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));
        Activity detail = host.current();
        Casting.await(host, detail, "我要报名");
        int reports = server.Main.store().all("report").size();
        detail.findViewById(R.id.bookinfo_share_iv).performClick();
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.story_collect_layout).performClick();
        Casting.awaitToast(host, "收藏成功");
        assertTrue(server.Main.store().has("collect", "1003", "6001"));
        detail.findViewById(R.id.bookinfo_share_iv).performClick();
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.story_collect_report).performClick();
        Casting.awaitToast(host, "举报成功");
        assertEquals(reports + 1, server.Main.store().all("report").size());
    }
}
