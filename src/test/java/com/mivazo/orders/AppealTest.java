/*
 * Tests appealing an order from the user's "My orders" page, end to end. The action label switches
 * the list into appeal mode, the chosen row opens the appeal form, and the form refuses to submit
 * without a reason and then without an explanation. A valid submission closes the form and sets
 * the invite's `inviteStatus` to 12. The order's appeal details, reached from the complaint tab,
 * then show the explanation and the order number.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ComplainActivity;
import com.mivazo.activity.ComplainDelActivity;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppealTest {

    @Test
    public void appealModeChoosesAnOrderAndTheFormAsksForAReasonAndAnExplanation() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1004", "1002", 4);
        // Opens "My orders" from the row on the Mine page for this phone, then switches to the
        // determined list.
        host.mineRow("13800000004", R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(R.id.my_order_determined).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(inv.getString("orderNo")), 20000));
        MyOrderListActivity list = (MyOrderListActivity) host.current();
        TextView action = (TextView) list.findViewById(R.id.tv_action);
        assertEquals("客服申诉", action.getText().toString());
        // Tapping the action label enters appeal mode, which flips the label to "取消申诉" (cancel
        // appeal).
        action.performClick();
        assertEquals("取消申诉", action.getText().toString());
        OrderLifeCycleTest.openRow((ListView) list.findViewById(R.id.appraise_activity_list), inv.getString("id"));
        list.findViewById(R.id.my_orderlist_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ComplainDelActivity, 20000));
        ComplainDelActivity appeal = (ComplainDelActivity) host.current();
        // Lets the form load for 1000 ms before the first submit.
        host.runUntil(() -> false, 1000);
        appeal.findViewById(R.id.complain_del_btn).performClick();
        assertEquals("申诉原因不能为空", ShadowToast.getTextOfLatestToast());
        appeal.findViewById(R.id.complain_del_xianz).performClick();
        // The reason list sits in the latest popup; tapping row 1 picks a reason.
        ListView reasons = (ListView) shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.invite_third_list);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 0);
        appeal.findViewById(R.id.complain_del_btn).performClick();
        assertEquals("补充说明不能为空", ShadowToast.getTextOfLatestToast());
        // The `nanoTime` suffix makes this run's explanation unique, so the later `contains` check
        // can only match this appeal.
        String why = "The artist left after an hour " + System.nanoTime();
        ((EditText) appeal.findViewById(R.id.complain_del_cont)).setText(why);
        appeal.findViewById(R.id.complain_del_btn).performClick();
        assertTrue(host.runUntil(appeal::isFinishing, 20000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(12, server.Main.store().get("invite", inv.getString("id")).getIntValue("inviteStatus"));

        // The appealed order's details, then its appeal details: the appeal is listed.
        MyOrderDetActivity det = OrderActionsTest.details(host, "13800000004", R.id.my_order_complaint, inv, R.id.my_orderlist_det_single_button, "查看申诉详情");
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ComplainActivity
                && AppHost.texts(host.current()).contains(why), 20000));
        assertTrue(AppHost.texts(host.current()).contains("订单编号：" + inv.getString("orderNo")));
    }
}
