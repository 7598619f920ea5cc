package com.mivazo.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CertificationAboutActivity;
import com.mivazo.activity.VipSucceedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP success page (no code starts it, so by its intent) after the certification status the server gives. */
@RunWith(RobolectricTestRunner.class)
public class VipSucceedStatusTest {

    static Activity open(AppHost host, int status) {
        server.Main.store().add("cert", new JSONObject().fluentPut("userId", "1002").fluentPut("status", status).fluentPut("type", 1)
                .fluentPut("failReason", "ID card photo unreadable"));
        host.signedIn("13800000002");
        return host.start(new Intent(host.app(), VipSucceedActivity.class));
    }

    /** Certified (status 1): the page thanks the member, and its button only closes it. */
    @Test
    public void aCertifiedMemberIsThankedAndClosesThePage() {
        AppHost host = new AppHost();
        Activity done = open(host, 1);
        assertTrue(host.runUntil(() -> host.shows("我知道了"), 20000));
        assertTrue(host.shows("尊敬的会员，您已成功成为影视街VIP会员，这边将会有VIP专员与您联系，以便更好的使用我们的服务，感谢您的支持！"));
        done.findViewById(R.id.vip_succeed_cer).performClick();
        assertTrue(host.runUntil(done::isFinishing, 20000));
        assertFalse(host.current() instanceof CertificationAboutActivity);
    }

    /** Not yet certified (status 10): the button leads to the certification form. */
    @Test
    public void anUncertifiedMemberIsLedToTheCertificationForm() {
        AppHost host = new AppHost();
        host.signedIn("13800000002");
        Activity done = host.start(new Intent(host.app(), VipSucceedActivity.class));
        assertTrue(host.runUntil(() -> host.shows("立即认证"), 20000));
        done.findViewById(R.id.vip_succeed_cer).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.EnterpriseCertificationActivity, 20000));
    }

    /** Refused (status 2): the button leads to the refusal with the server's reason. */
    @Test
    public void aRefusedMemberIsShownTheReason() {
        AppHost host = new AppHost();
        Activity done = open(host, 2);
        assertTrue(host.runUntil(() -> host.shows("立即认证"), 20000));
        done.findViewById(R.id.vip_succeed_cer).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CertificationAboutActivity, 20000));
        assertTrue(host.shows("认证未通过"));
        assertTrue(host.shows("ID card photo unreadable"));
    }
}
