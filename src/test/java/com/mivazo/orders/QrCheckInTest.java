/*
 * Checks an order's QR check-in from both sides, with host.scan feeding a scan's text to the
 * button that starts scanning. code() builds the JSON payload of a scan: the invite id, type 1 and
 * a random string made from the id. On the agent side, a wrong code leaves status 3 with an error
 * toast and the right code moves it to 4. The artist's type 2 scan moves 4 to 5, and the client's
 * side only opens ZxingOrderActivity showing the code.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AgentOrderDetActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.ZxingOrderActivity;
import com.mivazo.widget.ImagePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order's QR check-in: the client shows the order's code (ZxingOrderActivity), the other side scans it. */
@RunWith(RobolectricTestRunner.class)
public class QrCheckInTest {

    static String code(String inviteId) {
        // For example, code("42") gives {"inviteId":"42","type":"1","randomStr":"A42"}.
        return "{\"inviteId\":\"" + inviteId + "\",\"type\":\"1\",\"randomStr\":\"A" + inviteId + "\"}";
    }

    @Test
    public void theArtistsSideScansTheOrdersCodeAndItIsCheckedIn() throws Exception {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1005", "1001", 3);
        AgentOrderDetActivity det = AgentOrdersTest.agentDetails(host, inv);
        // 9101 is just an id other than the seeded order's, so the check fails and the status
        // stays.
        assertTrue(host.scan(det.findViewById(R.id.my_orderlist_det_single_button), code("9101")));
        assertTrue(host.runUntil(() -> "订单核对出错，请核对订单号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(3, OrderActionsTest.status(inv));

        assertTrue(host.scan(det.findViewById(R.id.my_orderlist_det_single_button), code(inv.getString("id"))));
        assertTrue(host.runUntil(det::isFinishing, 20000));
        assertEquals(4, OrderActionsTest.status(inv));
    }

    /** The artist's 扫码确认 on an order waiting for payment scans the client's code, and the order is done (to review). */
    @Test
    public void theArtistScansTheClientsCodeToConfirm() throws Exception {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 4);
        MyOrderDetActivity det = OrderActionsTest.details(host, "13800000001", R.id.my_order_determined, inv, R.id.my_orderlist_det_single_button, "扫码确认");
        String id = inv.getString("id");
        // Built inline with type 2 and an F prefix, unlike the payload that code() builds.
        assertTrue(host.scan(det.findViewById(R.id.my_orderlist_det_single_button), "{\"inviteId\":\"" + id + "\",\"type\":\"2\",\"randomStr\":\"F" + id + "\"}"));
        assertTrue(host.runUntil(det::isFinishing, 20000));
        assertEquals(5, OrderActionsTest.status(inv));
    }

    @Test
    public void theClientShowsTheOrdersCodeToConfirm() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 4);
        Activity det = OrderActionsTest.details(host, "13800000002", R.id.my_order_determined, inv, R.id.my_orderlist_det_single_button, "打开二维码");
        assertTrue(!det.findViewById(R.id.my_orderlist_bottom_btn_one).isShown() && !det.findViewById(R.id.my_orderlist_bottom_btn_two).isShown());
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ZxingOrderActivity, 10000));
        Activity qr = host.current();
        assertEquals("艺人扫码以上二维码，即可提前收款", ((TextView) qr.findViewById(R.id.zxing_cont)).getText().toString());
        assertEquals("请艺人打开扫码确认", ((TextView) qr.findViewById(R.id.zxing_cont_1)).getText().toString());
        qr.findViewById(R.id.zxing_image).performClick();
        // Tapping the code image shows it in an ImagePopup.
        assertTrue(shadowOf(host.app()).getLatestPopupWindow() instanceof ImagePopup);
    }
}
