package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AuditionActivity;
import com.mivazo.activity.MyRaceActivity;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.XRankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuditionTest {

    /** Auditions → details with roles → sign up (intro + picture) → the role shows signed and the applicants list names me. */
    @Test
    public void signingUpForARoleIsKeptAndListed() throws Exception {
        AppHost host = new AppHost();
        Activity list = Casting.fromMain(host, "13800000002", AuditionActivity.class);
        Casting.await(host, list, "City Lights");
        ListView lv = list.findViewById(R.id.all_activity_gridview);
        int pos = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getChildAt(pos), pos, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));
        Activity detail = host.current();
        Casting.await(host, detail, "我要报名");

        Casting.withText(detail.getWindow().getDecorView(), "我要报名").performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyRaceActivity, 20000));
        Activity form = host.current();
        host.runUntil(() -> false, 2000);
        ((TextView) form.findViewById(R.id.my_race_activity_introduction)).setText("Two years of stage work.");
        GridView grid = form.findViewById(R.id.image_grid_view);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Casting.pickImage(host, form);
        Casting.withText(form.getWindow().getDecorView(), "提交").performClick();
        assertTrue("submitted", host.runUntil(() -> form.isFinishing(), 30000));
        assertEquals("提交成功，请等待系统审核", ShadowToast.getTextOfLatestToast());
        Casting.await(host, detail, "已报名");

        detail.findViewById(R.id.play_detl_one_xrank).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof XRankListActivity, 20000));
        Activity applicants = host.current();
        Casting.await(host, applicants, "Zhou Ming");
    }
}
