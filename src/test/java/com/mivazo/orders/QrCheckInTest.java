package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AgentOrderDetActivity;
import com.mivazo.activity.MipcaActivityCapture;
import com.mivazo.activity.ZxingOrderActivity;
import com.mivazo.widget.ImagePopup;
import com.mivazo.zx.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order's QR check-in: the client shows the order's code (ZxingOrderActivity), the other side scans it. */
@RunWith(RobolectricTestRunner.class)
public class QrCheckInTest {

    /** The scanner opens from the order's button; its camera gives one frame that shows this text. */
    static void scan(AppHost host, Activity det, String text) throws Exception {
        ((android.media.AudioManager) host.app().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT); // a phone on silent: no beep
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MipcaActivityCapture, 10000));
        Activity capture = host.current();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        java.lang.reflect.Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] yuv = new byte[size.width * size.height * 3 / 2]; // NV21: the code's modules as luminance
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) if (m.get(x, y)) yuv[y * size.width + x] = 0;
        shadowOf(camera).invokePreviewCallback(yuv);
        assertTrue(host.runUntil(capture::isFinishing, 10000));
    }

    static String code(String inviteId) {
        return "{\"inviteId\":\"" + inviteId + "\",\"type\":\"1\",\"randomStr\":\"A" + inviteId + "\"}";
    }

    @Test
    public void theArtistsSideScansTheOrdersCodeAndItIsCheckedIn() throws Exception {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1005", "1001", 3);
        AgentOrderDetActivity det = AgentOrdersTest.agentDetails(host, inv);
        scan(host, det, code("9101"));
        assertTrue(host.runUntil(() -> "订单核对出错，请核对订单号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(3, OrderActionsTest.status(inv));

        scan(host, det, code(inv.getString("id")));
        assertTrue(host.runUntil(det::isFinishing, 20000));
        assertEquals(4, OrderActionsTest.status(inv));
    }

    @Test
    public void theClientShowsTheOrdersCodeToConfirm() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1001", 4);
        Activity det = OrderActionsTest.details(host, "13800000002", R.id.my_order_determined, inv, R.id.my_orderlist_det_single_button, "打开二维码");
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ZxingOrderActivity, 10000));
        Activity qr = host.current();
        assertEquals("艺人扫码以上二维码，即可提前收款", ((TextView) qr.findViewById(R.id.zxing_cont)).getText().toString());
        assertEquals("请艺人打开扫码确认", ((TextView) qr.findViewById(R.id.zxing_cont_1)).getText().toString());
        qr.findViewById(R.id.zxing_image).performClick();
        assertTrue(shadowOf(host.app()).getLatestPopupWindow() instanceof ImagePopup);
    }
}
