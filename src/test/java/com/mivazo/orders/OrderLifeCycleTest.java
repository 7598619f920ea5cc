/*
 * Provides the seeding and list helpers the order tests share, and checks the artist's accept
 * path. newInvite writes an invite with fixed money fields straight into the server store and
 * derives orderNo from the id the store assigns. listed and openRow find a row by that id through
 * the adapter's MyOrderListBean items. The test reads the hub's waiting count, opens the waiting
 * list, accepts the order in its details, then checks the stored status and the list.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.bean.MyOrderListBean;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderLifeCycleTest {

    /**
     * System.nanoTime makes each seeded order's title unique, and that title also fills name and
     * typeStr in the shared store.
     */
    public static JSONObject newInvite(String buyer, String artist, int status) {
        JSONObject inv = new JSONObject();
        inv.put("userId", buyer);
        inv.put("conUserId", artist);
        inv.put("title", "Test booking " + System.nanoTime());
        inv.put("name", inv.getString("title"));
        // The two money fields are set separately, not derived from each other, so a change to one
        // must be made to the other too.
        inv.put("totalMoney", 50000);
        inv.put("totalMoneyStr", "500.00");
        inv.put("inviteStatus", status);
        inv.put("type", 1);
        inv.put("typeStr", inv.getString("title"));
        inv.put("hasRead", 0);
        // orderNo is set only after add, which must have put the id on inv; for example, id 7
        // gives NO7.
        server.Main.store().add("invite", inv);
        inv.put("orderNo", "NO" + inv.getString("id"));
        return inv;
    }

    static boolean listed(ListView list, String id) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Items of any other type never match.
            if (item instanceof MyOrderListBean.ShouldPlayItemInfo && id.equals(((MyOrderListBean.ShouldPlayItemInfo) item).getId())) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row of the order with this id. */
    public static void openRow(ListView list, String id) {
        // Expects a loaded adapter whose every item is a ShouldPlayItemInfo, so callers wait for
        // the row before calling it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((MyOrderListBean.ShouldPlayItemInfo) list.getAdapter().getItem(i)).getId())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
                return;
            }
        }
        throw new AssertionError("no row for order " + id);
    }

    @Test
    public void theArtistAcceptsAnOrderFromTheHubAndItAwaitsPayment() {
        AppHost host = new AppHost();
        JSONObject inv = newInvite("1005", "1004", 1);
        host.mineRow("13800000004", R.id.my_order_waitinglist, MyOrderActivity.class);
        // Waits until the hub's waiting count is filled in, since it comes from the server after
        // the screen shows.
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderActivity
                && !((TextView) host.current().findViewById(R.id.my_order_waitinglist_nub)).getText().toString().isEmpty(), 20000));
        MyOrderActivity hub = (MyOrderActivity) host.current();
        // The count is at least 1, because an order was just seeded in status 1 for this artist.
        int waiting = Integer.parseInt(((TextView) hub.findViewById(R.id.my_order_waitinglist_nub)).getText().toString());
        assertTrue(waiting >= 1);
        hub.findViewById(R.id.my_order_waitinglist).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && listed((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id")), 20000));
        openRow((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id"));
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity
                && host.current().findViewById(R.id.my_orderlist_bottom_btn_one).isShown()
                && "我要接单".equals(((TextView) host.current().findViewById(R.id.my_orderlist_bottom_btn_one)).getText().toString()), 20000));
        MyOrderDetActivity det = (MyOrderDetActivity) host.current();
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        // Accepting finishes the details and stores status 2.
        assertTrue(host.runUntil(det::isFinishing, 20000));
        assertEquals(2, server.Main.store().get("invite", inv.getString("id")).getIntValue("inviteStatus"));
        assertTrue("the waiting list drops it", host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && !listed((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id")), 20000));
    }
}
