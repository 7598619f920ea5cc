/*
 * Takes a buyer's status 3 order through a refund request: from the sign-in tile's list to the
 * details, then to RefunActivity through the second bottom button. Submitting without a reason is
 * refused by a toast. Once the first reason is picked from the popup list, submitting closes both
 * screens, and the store holds status 11 with the chosen reason.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderListActivity;
import com.mivazo.activity.RefunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void theClientAsksForARefundWithAReasonAndTheOrderIsRefunding() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1005", 3);
        host.mineRow("13800000002", R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(R.id.my_order_sign).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(inv.getString("orderNo")), 20000));
        OrderLifeCycleTest.openRow((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id"));
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity
                && "申请退款".equals(((TextView) host.current().findViewById(R.id.my_orderlist_bottom_btn_two)).getText().toString()), 20000));
        MyOrderDetActivity det = (MyOrderDetActivity) host.current();
        det.findViewById(R.id.my_orderlist_bottom_btn_two).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RefunActivity, 20000));
        RefunActivity refund = (RefunActivity) host.current();
        // Gives the refund screen one second of the loop to finish loading before its buttons are
        // pressed.
        host.runUntil(() -> false, 1000);
        refund.findViewById(R.id.dialog_btn_enter).performClick();
        assertEquals("选择退款原因", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.complain_del_xianz).performClick();
        // The reasons list lives in the popup window the reason field opened, not in the
        // activity's own views.
        ListView reasons = (ListView) shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.invite_third_list);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        // Reads the reason back from the field the pick filled in, so the stored value is compared
        // with what the screen showed.
        String reason = ((TextView) refund.findViewById(R.id.complain_del_xianz)).getText().toString();
        refund.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> refund.isFinishing() && det.isFinishing(), 20000));
        JSONObject stored = server.Main.store().get("invite", inv.getString("id"));
        assertEquals(11, stored.getIntValue("inviteStatus"));
        assertEquals(reason, stored.getString("refundReason"));
    }
}
