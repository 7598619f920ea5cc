/*
 * Exercises the QR-code screen reached from the VIP cash-back page: enlarging the image, sharing
 * it through the UMServiceFactory share controller, and decoding a camera frame. The share outcome
 * is a static setting on UMServiceFactory. The test switches it to success partway through, and it
 * is set back to cancel afterwards so later tests start from the cancel outcome.
 */
package com.mivazo.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.VipCashBackActivity;
import com.mivazo.activity.ZxingActivity;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.widget.ImagePopup;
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
        // Restores the cancel result, so a later test that expects a cancelled share is not
        // affected by the success set here.
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_ERROR_CANCEL);
    }

    private static ZxingActivity openMyCode(AppHost host) {
        host.signedIn("13800000001");
        Activity cashBack = host.start(new Intent().setClassName(host.app(), VipCashBackActivity.class.getName()));
        cashBack.findViewById(R.id.vip_cash_back_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ZxingActivity, 10000));
        return (ZxingActivity) host.current();
    }


    /** My QR code: enlarge it, share it (the stand-in's cancel, then success), scan a code from a camera frame. */
    @Test
    public void myCodeEnlargesSharesAndScans() throws Exception {
        AppHost host = new AppHost();
        ZxingActivity code = openMyCode(host);
        // Runs the app for about 1500 before the image is tapped; the result is ignored because
        // the condition never holds.
        host.runUntil(() -> false, 1500);
        code.findViewById(R.id.zxing_image).performClick();
        assertTrue(shadowOf(host.app()).getLatestPopupWindow() instanceof ImagePopup);
        // The enlarged view is dismissed so that the next latest popup is the share panel.
        shadowOf(host.app()).getLatestPopupWindow().dismiss();

        code.findViewById(R.id.zxing_share).performClick();
        PopupWindow panel = shadowOf(host.app()).getLatestPopupWindow();
        assertTrue(panel instanceof SharePopupWindow && panel.isShowing());
        panel.getContentView().findViewById(R.id.wx_share).performClick();
        assertTrue(host.runUntil(() -> "分享取消".equals(AppHost.toast()), 10000));
        UMServiceFactory.setShareStatus(StatusCode.ST_CODE_SUCCESSED);
        panel.getContentView().findViewById(R.id.wb_share).performClick();
        assertTrue(host.runUntil(() -> "分享成功".equals(AppHost.toast()), 10000));

        // scan is given the scanner view and a payload and must report true; the app is then
        // expected to show the decoded text as a toast.
        assertTrue(host.scan(code.findViewById(R.id.zxing), "mivazo:user:1002"));
        assertTrue(host.runUntil(() -> "mivazo:user:1002".equals(AppHost.toast()), 10000));
    }
}
