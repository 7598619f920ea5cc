/*
 * Follows links out of a demand's details: to the publisher's other demands and on to one of their
 * details, and to the publisher's page and a chat with them. openDemand logs in, opens the board
 * and taps the item whose require equals the given text. position finds that item by scanning the
 * adapter's items, not the laid-out rows, so items off screen are found too.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.MyNoticeDetailsActivity;
import com.mivazo.activity.NoticeDetailsActivity;
import com.mivazo.activity.OneiromancyFragmentActivity;
import com.mivazo.bean.NoticeListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemandDetailsTest {

    /** A demand's details → its publisher's other demands → all of them (related demands) → one opens its own details. */
    @Test
    public void relatedDemandsOfThePublisherOpenTheirDetails() {
        AppHost host = new AppHost();
        // Three more demands by user 1005 give the publisher several others to list; each has "One
        // day." as its detail.
        for (String require : new String[] {"Hand model", "Voice over", "Stand-in"}) {
            server.Main.store().add("notice", JSONObject.parseObject("{\"userId\":\"1005\",\"require\":\"" + require
                    + "\",\"requireDetail\":\"One day.\",\"noticeTypeName\":\"Advert\",\"noticeTypeCode\":\"101\",\"priceStr\":\"300/day\",\"areaStr\":\"Beijing\",\"areaCode\":\"110100\",\"periodStatus\":1}"));
        }
        Activity details = openDemand(host, "13800000003", "Two actresses");
        // The title tap must bring up the more link and the publisher's other demands before the
        // link is used.
        details.findViewById(R.id.my_order_xx_title).performClick();
        Casting.await(host, details, "查看更多需求");
        Casting.await(host, details, "Voice over");
        details.findViewById(R.id.notice_activity_more).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyNoticeDetailsActivity, 20000));
        Activity related = host.current();
        ListView list = related.findViewById(R.id.activity_topic_list);
        // Waits for both a just-added demand and "One dancer", which the store held before, so the
        // list shows old and new demands of the publisher.
        assertTrue(host.runUntil(() -> position(list, "Stand-in") >= 0 && position(list, "One dancer") >= 0, 20000));
        int row = position(list, "Stand-in");
        // No view is passed; the position and the id are both the item's index.
        list.performItemClick(null, row, row);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity && host.current() != details, 20000));
        Casting.await(host, host.current(), "One day.");
    }

    /** A demand's details → the publisher's page, and chat with the publisher (through the agent who answers for them). */
    @Test
    public void publisherPageAndChatFromADemand() {
        AppHost host = new AppHost();
        Activity details = openDemand(host, "13800000003", "Two actresses");
        details.findViewById(R.id.found_icon).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        // The chat button is tapped on the details, which still exist under the publisher page
        // that is now current.
        details.findViewById(R.id.notice_cont_yp_phone).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertEquals("1005", host.current().getIntent().getStringExtra("userTypeId")); // the publisher's agent answers for them
        assertEquals("1004", host.current().getIntent().getStringExtra("userId"));
    }

    static Activity openDemand(AppHost host, String phone, String require) {
        Activity board = Casting.fromMain(host, phone, OneiromancyFragmentActivity.class);
        ListView list = board.findViewById(R.id.all_activity_listview);
        assertTrue(host.runUntil(() -> position(list, require) >= 0, 20000));
        int row = position(list, require);
        list.performItemClick(null, row, row);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity, 20000));
        Activity details = host.current();
        Casting.await(host, details, require);
        return details;
    }

    static int position(ListView list, String require) {
        // Returns the first index whose item is a demand entry with an equal require, or -1. Items
        // of any other type are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof NoticeListBean.ShouldPlayItemInfo && require.equals(((NoticeListBean.ShouldPlayItemInfo) o).getRequire())) return i;
        }
        return -1;
    }
}
