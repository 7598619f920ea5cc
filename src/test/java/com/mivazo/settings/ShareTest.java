/*
 * Starts the Weibo share screen directly by intent with a title and a text, then checks the toast
 * it shows after the Weibo SDK's answer. The answer is a static setting on WeiboShareSDK, so the
 * test sets it to success partway through and it is set back to cancel afterwards.
 */
package com.mivazo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.AppHost;
import com.mivazo.wxapi.WBShareActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void weiboCancelsAgain() {
        WeiboShareSDK.setAnswer(WBConstants.ErrorCode.ERR_CANCEL);
    }

    private static Intent weibo(AppHost host) {
        return new Intent().setClassName(host.app(), WBShareActivity.class.getName())
                .putExtra("title", "Lin Xiao").putExtra("cont", "Actress, musicals and short films.");
    }

    /** The Weibo share screen (exported, started by intent) posts the text; the client's cancel and success reach its handling. */
    @Test
    public void weiboShareReportsCancelThenSuccess() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity cancelled = host.start(weibo(host));
        // The screen finishes on its own once the answer is handled, so the toast is read only
        // after that.
        assertTrue(host.runUntil(cancelled::isFinishing, 10000));
        assertEquals("分享取消", AppHost.toast());

        WeiboShareSDK.setAnswer(WBConstants.ErrorCode.ERR_OK);
        Activity shared = host.start(weibo(host));
        assertTrue(host.runUntil(shared::isFinishing, 10000));
        assertEquals("分享成功", AppHost.toast());
    }
}
