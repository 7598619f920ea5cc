/*
 * Covers the completed and closed order lists reached from the order hub's tiles. list() opens a
 * tile and waits until the seeded order's row is in the list. rowOf() finds that row by its order
 * number through OrderActionsTest.shows and brings it into view with AppHost.row, and open() taps
 * it to reach the details. Orders are seeded with OrderLifeCycleTest.newInvite; the tests check
 * swipe-to-delete with its cancel and confirm dialogs, and what a closed order's details show for
 * each side.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lists of done and closed orders (MyOrderFinishActivity). */
@RunWith(RobolectricTestRunner.class)
public class FinishedOrdersTest {

    /** The hub's tile opens the list; returns it once the order's row is laid out. */
    static MyOrderFinishActivity list(AppHost host, int tile, JSONObject inv) {
        // Signs in as the 1002 account and lands on the order hub, whose tiles lead to each list.
        host.mineRow("13800000002", R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(tile).performClick();
        // Waits for both the list screen and the row, because the list fills from the server after
        // the screen starts.
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderFinishActivity && rowOf(host.current(), inv) != null, 20000));
        return (MyOrderFinishActivity) host.current();
    }

    /** The order's row, scrolled into view; null once the list no longer holds it. */
    static View rowOf(android.app.Activity screen, JSONObject inv) {
        ListView list = (ListView) screen.findViewById(R.id.appraise_activity_list);
        // Reads each row from the adapter rather than from the visible children, so an order that
        // is off screen is still found; the null check covers a list before its first load.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Matches on orderNo, which newInvite builds from the stored id, so each seeded order
            // has its own row.
            if (OrderActionsTest.shows(list.getAdapter().getView(i, null, list), inv.getString("orderNo"))) return AppHost.row(list, i);
        }
        return null;
    }

    @Test
    public void theClientDeletesADoneOrderBySwipingItsRow() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 10);
        MyOrderFinishActivity done = list(host, R.id.my_order_completed, inv);
        // Tapping the delete action only opens a tip on how to delete; the order itself stays.
        AppHost.tap(done.getWindow().getDecorView(), "删除订单");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.dialog_content)).getText().toString().startsWith("要删除订单，请选中按住要删除的订单"));
        tip.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(!tip.isShowing());

        // Opens the row's swipe layout from code to reveal the trash button that the tip
        // describes.
        SwipeLayout swipe = (SwipeLayout) rowOf(done, inv).findViewById(R.id.swipe1);
        swipe.open(false, true);
        // Fetches the row again instead of keeping an earlier view, so the click lands on the view
        // the list holds now.
        rowOf(done, inv).findViewById(R.id.trash).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除订单吗？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_btn_cancel).performClick();
        // Cancel must close the row again. SwipeLayout slides through a scroller, so each pass
        // calls computeScroll to move it on until it reports Close.
        assertTrue("the row slides back", host.runUntil(() -> {
            swipe.computeScroll(); // a frame drawn: the slide goes on
            return swipe.getOpenStatus() == SwipeLayout.Status.Close;
        }, 5000));
        // After cancel, the order must still be on the server.
        assertNotNull(server.Main.store().get("invite", inv.getString("id")));

        ((SwipeLayout) rowOf(done, inv).findViewById(R.id.swipe1)).open(false, true);
        rowOf(done, inv).findViewById(R.id.trash).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        // Confirming deletes the order on the server, and the list must then drop the row; both
        // are polled because both happen asynchronously.
        assertTrue(host.runUntil(() -> server.Main.store().get("invite", inv.getString("id")) == null && rowOf(done, inv) == null, 20000));
        assertNull(rowOf(done, inv));
    }

    /** The details of a closed order, tapped in the closed list. */
    static void open(AppHost host, JSONObject inv) {
        MyOrderFinishActivity closed = list(host, R.id.my_order_closed, inv);
        View row = rowOf(closed, inv);
        ListView lv = (ListView) closed.findViewById(R.id.appraise_activity_list);
        // Clicks through the ListView with the row's own position, so the list's item-click
        // listener runs just as for a real tap.
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    /** The booked artist's closed order opens with its number and no buttons. */
    @Test
    public void aClosedOrderOpensWithoutButtonsForTheArtist() {
        // Here 1001 is the buyer and 1002 the artist, in status 19, so the signed-in 1002 account
        // views the order as the booked artist.
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1001", "1002", 19);
        open(host, inv);
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity && host.shows(inv.getString("orderNo")), 20000));
        // isShown also checks every parent, so the bottom bar or any view holding it must be
        // hidden.
        assertFalse(host.current().findViewById(R.id.my_orderlist_bottom_btn).isShown());
    }

    /**
     * One's own closed order: its details stop at the first commit's blank colour, Color.parseColor("")
     * (README, hidden strings), so the order-again button it would set never shows.
     */
    @Test
    public void anOwnClosedOrderStopsAtItsBlankColour() {
        AppHost host = new AppHost();
        // The same account, now as the buyer of the closed order.
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 19);
        open(host, inv);
        // The host's loop lets the exception thrown while the details load escape, so the test
        // expects that exception instead of a finished screen.
        assertThrows(StringIndexOutOfBoundsException.class, () -> host.runUntil(() -> false, 20000));
    }
}
