package com.mivazo.casting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyOneiromancyActivity;
import com.mivazo.activity.ShowOneiromancyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My recruitment → my published auditions, for a user who has published none. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishedAuditionsTest {

    /** With nothing published the list stays empty and the screen's own message shows. */
    @Test
    public void nonePublishedShowsTheEmptyMessage() {
        AppHost host = new AppHost();
        Activity hub = Casting.fromMain(host, "13800000003", MyOneiromancyActivity.class);
        AppHost.touch(hub.findViewById(R.id.business_cooperation));
        assertTrue(host.runUntil(() -> host.current() instanceof ShowOneiromancyActivity, 20000));
        Activity mine = host.current();
        assertTrue(host.runUntil(() -> !Casting.shows(mine, "加载中..."), 20000)); // the server has answered: the footer is blanked
        Casting.await(host, mine, "你还没有发布招募哦~");
        assertTrue(((android.widget.ListView) mine.findViewById(R.id.order_activity_list)).getAdapter().getCount() <= 1); // the footer alone
    }
}
