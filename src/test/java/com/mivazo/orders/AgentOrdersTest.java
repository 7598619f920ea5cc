/*
 * Tests the agent's order list and order details for the account 13800000004, reached through a
 * tab and the agent entry. `agentOrders` walks there and waits until a given invite's row shows.
 * `agentDetails` then opens that row and waits for the details to load. Invites are created with
 * `OrderLifeCycleTest.newInvite`, and rows are found with `OrderActionsTest.row` and
 * `FinishedOrdersTest.rowOf`. Each test checks the screen and then the stored invite fields.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.swipe.SwipeLayout;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AgentCustomerActivity;
import com.mivazo.activity.AgentOrderDetActivity;
import com.mivazo.activity.AgentOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's orders: the orders of the customers an agent (13800000004) answers for. */
@RunWith(RobolectricTestRunner.class)
public class AgentOrdersTest {

    /** The messages tab, its agent entry, then the agent's order list once it shows the order. */
    static AgentOrderListActivity agentOrders(AppHost host, JSONObject inv) {
        // Signs in here, so callers pass a host that is not yet signed in.
        Activity main = host.signedIn("13800000004");
        AppHost.touch(main.findViewById(R.id.tab_order_layout));
        // The agent entry is touched only once it exists and is shown.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.information_header_agent) != null
                && main.findViewById(R.id.information_header_agent).isShown(), 20000));
        AppHost.touch(main.findViewById(R.id.information_header_agent));
        assertTrue(host.runUntil(() -> host.current() instanceof AgentCustomerActivity, 20000));
        host.current().findViewById(R.id.agnet_message).performClick();
        // The list is returned only once the invite's row is present, so callers can index it at
        // once.
        assertTrue(host.runUntil(() -> host.current() instanceof AgentOrderListActivity
                && OrderActionsTest.row(host, inv.getString("orderNo")) >= 0, 20000));
        return (AgentOrderListActivity) host.current();
    }

    /** The agent's list, then the order's details once loaded. */
    static AgentOrderDetActivity agentDetails(AppHost host, JSONObject inv) {
        agentOrders(host, inv);
        ListView list = (ListView) host.current().findViewById(R.id.appraise_activity_list);
        int i = OrderActionsTest.row(host, inv.getString("orderNo"));
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
        // The details count as loaded once the first bottom button's label starts with "标记为"
        // ("mark as").
        assertTrue(host.runUntil(() -> host.current() instanceof AgentOrderDetActivity
                && ((TextView) host.current().findViewById(R.id.my_orderlist_bottom_btn_one)).getText().toString().startsWith("标记为"), 20000));
        return (AgentOrderDetActivity) host.current();
    }

    @Test
    public void theAgentSearchesTheOrdersAndDeletesADoneOne() {
        AppHost host = new AppHost();
        JSONObject done = OrderLifeCycleTest.newInvite("1005", "1001", 10);
        AgentOrderListActivity list = agentOrders(host, done);
        // NO9101 is another order on the list, used to check that a search by number filters it
        // out.
        assertTrue(OrderActionsTest.row(host, "NO9101") >= 0);
        EditText box = (EditText) list.findViewById(R.id.sou_top_title_edt);
        box.setText("no such order");
        list.findViewById(R.id.sou_top_title_sou).performClick();
        TextView empty = (TextView) list.findViewById(R.id.ll_null_data_name);
        // A search with no match shows the empty-data label with its no-results text.
        assertTrue(host.runUntil(() -> empty.isShown() && "无相关订单，请换个关键字试试".equals(empty.getText().toString()), 20000));

        box.setText(done.getString("orderNo"));
        list.findViewById(R.id.sou_top_title_sou).performClick();
        assertTrue(host.runUntil(() -> OrderActionsTest.row(host, done.getString("orderNo")) >= 0 && OrderActionsTest.row(host, "NO9101") < 0, 20000));

        ((SwipeLayout) FinishedOrdersTest.rowOf(list, done).findViewById(R.id.swipe1)).open(false, true);
        FinishedOrdersTest.rowOf(list, done).findViewById(R.id.trash).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除订单吗？", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_btn_enter).performClick();
        // Waits until both the store record and the row are gone.
        assertTrue(host.runUntil(() -> server.Main.store().get("invite", done.getString("id")) == null
                && OrderActionsTest.row(host, done.getString("orderNo")) < 0, 20000));
    }

    @Test
    public void theAgentMarksAnOrderProcessedAndRemarksOnIt() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1005", "1001", 2);
        AgentOrderDetActivity det = agentDetails(host, inv);
        TextView process = (TextView) det.findViewById(R.id.my_orderlist_bottom_btn_one);
        // The label toggles on each tap: "已处理" (processed) stores `dealStatus` 2, and tapping back
        // to "未处理" (unprocessed) stores 1.
        assertEquals("标记为已处理", process.getText().toString());
        process.performClick();
        assertTrue(host.runUntil(() -> "标记为未处理".equals(process.getText().toString()), 20000));
        assertEquals(2, server.Main.store().get("invite", inv.getString("id")).getIntValue("dealStatus"));
        process.performClick();
        assertTrue(host.runUntil(() -> "标记为已处理".equals(process.getText().toString()), 20000));
        assertEquals(1, server.Main.store().get("invite", inv.getString("id")).getIntValue("dealStatus"));

        det.findViewById(R.id.my_orderlist_bottom_btn_two).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.dialog_btn_enter).performClick();
        // An empty remark is refused with a toast and the dialog stays open for typing.
        assertEquals("备注内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.dialog_content)).setText("Call the client on Friday");
        remark.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> "Call the client on Friday".equals(server.Main.store().get("invite", inv.getString("id")).getString("csMark")), 20000));
        // Lets the looper run 300 ms before reopening the remark dialog, which is expected to be
        // prefilled with the saved remark.
        host.runUntil(() -> false, 300);
        det.findViewById(R.id.my_orderlist_bottom_btn_two).performClick();
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        assertEquals("Call the client on Friday", ((EditText) again).getText().toString());
    }
}
