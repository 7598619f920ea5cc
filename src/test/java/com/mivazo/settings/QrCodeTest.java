package com.mivazo.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.MipcaActivityCapture;
import com.mivazo.activity.VipCashBackActivity;
import com.mivazo.activity.ZxingActivity;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.widget.ImagePopup;
import com.mivazo.zx.camera.CameraManager;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @After
    public void shareCancelsAgain() {
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
    }

    private static ZxingActivity openMyCode(AppHost host) {
        host.signedIn("13800000001");
        Activity cashBack = host.start(new Intent().setClassName(host.app(), VipCashBackActivity.class.getName()));
        cashBack.findViewById(R.id.vip_cash_back_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ZxingActivity, 10000));
        return (ZxingActivity) host.current();
    }

    /** A camera frame in the NV21 layout the preview gives: the code's modules as luminance. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] yuv = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) if (m.get(x, y)) yuv[y * width + x] = 0;
        return yuv;
    }

    /** My QR code: enlarge it, share it (the stand-in's cancel, then success), scan a code from a camera frame. */
    @Test
    public void myCodeEnlargesSharesAndScans() throws Exception {
        AppHost host = new AppHost();
        ZxingActivity code = openMyCode(host);
        host.runUntil(() -> false, 1500);
        code.findViewById(R.id.zxing_image).performClick();
        assertTrue(shadowOf(host.app()).getLatestPopupWindow() instanceof ImagePopup);
        shadowOf(host.app()).getLatestPopupWindow().dismiss();

        code.findViewById(R.id.zxing_share).performClick();
        PopupWindow panel = shadowOf(host.app()).getLatestPopupWindow();
        assertTrue(panel instanceof SharePopupWindow && panel.isShowing());
        panel.getContentView().findViewById(R.id.wx_share).performClick();
        assertTrue(host.runUntil(() -> "分享取消".equals(AppHost.toast()), 10000));
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_SUCCESSED);
        panel.getContentView().findViewById(R.id.wb_share).performClick();
        assertTrue(host.runUntil(() -> "分享成功".equals(AppHost.toast()), 10000));

        ((android.media.AudioManager) host.app().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT); // a phone on silent: no beep
        code.findViewById(R.id.zxing).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MipcaActivityCapture, 10000));
        Activity capture = host.current();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        java.lang.reflect.Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameShowing("mivazo:user:1002", size.width, size.height));
        assertTrue(host.runUntil(capture::isFinishing, 10000));
        assertTrue(host.runUntil(() -> "mivazo:user:1002".equals(AppHost.toast()), 10000));
    }
}
