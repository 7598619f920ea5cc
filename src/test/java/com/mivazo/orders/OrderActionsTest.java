/*
 * Exercises each button of MyOrderDetActivity from the order state that offers it. Every test
 * seeds an invite straight into the server store with OrderLifeCycleTest.newInvite and signs in as
 * the side that acts. details() then opens the hub tile, finds the row by its order number and
 * waits for the expected button label. After the click, status() reads the stored status back, and
 * where the action ends the screen, the test waits for the details to finish. Other order tests
 * reuse the search helpers, details() and status().
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddInviteActivity;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderFinishActivity;
import com.mivazo.activity.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The actions of an order's details, each from the state that offers it. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    /** Signed in, the order hub, a state's tile, the order's row: its details once the button shows this label. */
    static MyOrderDetActivity details(AppHost host, String phone, int tile, JSONObject inv, int button, String label) {
        host.mineRow(phone, R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(tile).performClick();
        // Accepts either list screen: the done and closed tiles open MyOrderFinishActivity, while
        // the waiting and sign tiles open MyOrderListActivity.
        assertTrue(host.runUntil(() -> (host.current() instanceof MyOrderListActivity || host.current() instanceof MyOrderFinishActivity)
                && row(host, inv.getString("orderNo")) >= 0, 20000));
        ListView list = (ListView) host.current().findViewById(R.id.appraise_activity_list);
        int i = row(host, inv.getString("orderNo"));
        // Passes a fresh view from the adapter at position i with id 0, which is what the
        // item-click listener needs to open the details.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        // Checks the label as well as visibility, because one button id carries different actions
        // per state and side; for example, the first bottom button reads 取消邀约 for a waiting client
        // and 我已到达 for the artist at sign-in.
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity
                && label.equals(((TextView) host.current().findViewById(button)).getText().toString())
                && host.current().findViewById(button).isShown(), 20000));
        return (MyOrderDetActivity) host.current();
    }

    /** The list row that shows this text, drawn from the list's adapter; -1 if none. */
    static int row(AppHost host, String text) {
        ListView list = (ListView) host.current().findViewById(R.id.appraise_activity_list);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) return i;
        }
        return -1;
    }

    static boolean shows(android.view.View v, String text) {
        // Searches depth-first: a TextView matches only on its whole text, each child of a
        // ViewGroup is then searched in order, and any other view returns false.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static int status(JSONObject inv) {
        // Reads the server's current copy rather than the seeded object, so it shows what the
        // action wrote.
        return server.Main.store().get("invite", inv.getString("id")).getIntValue("inviteStatus");
    }

    @Test
    public void theArtistRefusesAWaitingOrder() {
        AppHost host = new AppHost();
        // Seeded in status 1 with 1004 as the artist; the account signed in below acts as that
        // artist.
        JSONObject refused = OrderLifeCycleTest.newInvite("1005", "1004", 1);
        MyOrderDetActivity det = details(host, "13800000004", R.id.my_order_waitinglist, refused, R.id.my_orderlist_bottom_btn_two, "残忍拒绝");
        det.findViewById(R.id.my_orderlist_bottom_btn_two).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("每一个邀约都是一次机会，您确定要拒绝此邀约吗？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the refusal sets status 19, the same status the closed-list tests seed, and
        // the waiting list must then drop the order.
        ask.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(det::isFinishing, 20000));
        assertEquals(19, status(refused));
        assertTrue("the waiting list drops it", host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && !OrderLifeCycleTest.listed((ListView) host.current().findViewById(R.id.appraise_activity_list), refused.getString("id")), 20000));
    }

    @Test
    public void theClientCancelsAWaitingOrder() {
        AppHost client = new AppHost();
        JSONObject cancelled = OrderLifeCycleTest.newInvite("1002", "1001", 1);
        MyOrderDetActivity det = details(client, "13800000002", R.id.my_order_waitinglist, cancelled, R.id.my_orderlist_bottom_btn_one, "取消邀约");
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        // Unlike refusing, cancelling shows no confirm dialog; the click alone finishes the
        // details.
        assertTrue(client.runUntil(det::isFinishing, 20000));
        assertEquals(19, status(cancelled));
    }

    @Test
    public void theArtistRefusesARefund() {
        AppHost host = new AppHost();
        JSONObject inv = refunding();
        MyOrderDetActivity det = details(host, "13800000001", R.id.my_order_refund, inv, R.id.my_orderlist_bottom_btn_two, "拒绝退款");
        det.findViewById(R.id.my_orderlist_bottom_btn_two).performClick();
        assertTrue(host.runUntil(det::isFinishing, 20000));
        // Refusing the refund returns the order to 3, the prevStatus that refunding() stored.
        assertEquals(3, status(inv));
    }

    @Test
    public void theArtistAgreesToARefund() {
        AppHost again = new AppHost();
        JSONObject agreed = refunding();
        MyOrderDetActivity det = details(again, "13800000001", R.id.my_order_refund, agreed, R.id.my_orderlist_bottom_btn_one, "同意退款");
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        assertTrue(again.runUntil(det::isFinishing, 20000));
        // Agreeing to the refund moves the order to 19.
        assertEquals(19, status(agreed));
    }

    /** An order the client 1002 asked a refund of: the artist 1001 answers. */
    private static JSONObject refunding() {
        // Seeded in status 11, the status that RefundTest's request stores; prevStatus 3 is where
        // a refused refund goes back to, as theArtistRefusesARefund checks.
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 11);
        inv.put("prevStatus", 3);
        inv.put("otherSideAgree", 0);
        inv.put("refundType", 2);
        return inv;
    }

    @Test
    public void theArtistArrivesOnce() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 3);
        MyOrderDetActivity det = details(host, "13800000001", R.id.my_order_sign, inv, R.id.my_orderlist_bottom_btn_one, "我已到达");
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        // Arrival moves the order from 3 to 4 on the server, followed by a success toast.
        assertTrue(host.runUntil(() -> status(inv) == 4, 20000));
        assertTrue(host.runUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // A second tap on the same, still open screen does not move the status again; it only
        // brings a toast about the order awaiting confirmation.
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        assertTrue(host.runUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("订单状态为待确认"), 20000));
    }

    @Test
    public void theClientConfirmsThePayment() {
        AppHost client = new AppHost();
        JSONObject paid = OrderLifeCycleTest.newInvite("1002", "1001", 3);
        // The same status 3 order seen by the buyer offers check-in confirmation instead, which
        // moves it to 5 once the dialog is confirmed.
        MyOrderDetActivity det = details(client, "13800000002", R.id.my_order_sign, paid, R.id.my_orderlist_bottom_btn_one, "确认签到");
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认签到？", ((TextView) ask.findViewById(R.id.dialog_titile)).getText().toString());
        ask.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(client.runUntil(det::isFinishing, 20000));
        assertEquals(5, status(paid));
    }

    @Test
    public void theArtistRemindsTheClientToPay() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 2);
        MyOrderDetActivity det = details(host, "13800000001", R.id.my_order_obligation, inv, R.id.my_orderlist_det_single_button, "提醒付款");
        // In this state the artist gets only the single button, and both bottom buttons stay
        // hidden.
        assertTrue(!det.findViewById(R.id.my_orderlist_bottom_btn_one).isShown() && !det.findViewById(R.id.my_orderlist_bottom_btn_two).isShown());
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(det::isFinishing, 20000));
        // Reminding writes one record, keyed by inviteId, into the server's remind table and
        // leaves the status at 2.
        assertEquals(1, server.Main.store().where("remind", r -> inv.getString("id").equals(r.getString("inviteId"))).size());
        assertEquals(2, status(inv));
    }

    @Test
    public void theClientOrdersADoneOrderAgain() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 10);
        MyOrderDetActivity det = details(host, "13800000002", R.id.my_order_completed, inv, R.id.my_orderlist_bottom_btn_one, "再来一单");
        det.findViewById(R.id.my_orderlist_bottom_btn_one).performClick();
        // Ordering again opens AddInviteActivity for the same artist, passed as user_id, and the
        // details close behind it.
        assertTrue(host.runUntil(() -> host.current() instanceof AddInviteActivity, 20000));
        assertEquals("1001", host.current().getIntent().getStringExtra("user_id"));
        assertTrue(det.isFinishing());
    }
}
