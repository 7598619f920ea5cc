package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.NoticeDetailsActivity;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.activity.OneiromancyFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemandBoardTest {

    /** Main banner → demand board → a demand's details → apply; the details then list the applicant. */
    @Test
    public void applyingToADemandFromTheBoardIsKept() throws Exception {
        AppHost host = new AppHost();
        Activity board = Casting.fromMain(host, "13800000003", OneiromancyFragmentActivity.class);
        assertTrue(board instanceof OneiromancyFragmentActivity);
        ListView list = board.findViewById(R.id.all_activity_listview);
        assertTrue("demands", host.runUntil(() -> list.getAdapter().getCount() > 1, 20000));
        host.runUntil(() -> false, 3000);
        String first = ((NoticeListBean.ShouldPlayItemInfo) list.getAdapter().getItem(0)).getRequire();
        Casting.await(host, board, first);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity, 20000));
        Activity details = host.current();
        Casting.await(host, details, first);
        details.findViewById(R.id.notice_cont_yp_sliao).performClick();
        Casting.awaitToast(host, "发送申请成功，请等待需求方邀约");

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity && host.current() != details, 20000));
        Activity again = host.current();
        Casting.await(host, again, "Chen Yu");
    }
}
