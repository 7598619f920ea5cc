/*
 * Drives the app's third-party login flows under Robolectric against the in-process server. Each
 * test sets the platform's signed-in user, reaches the login screen through the mine tab of the
 * main screen, and taps a provider button. It then follows the app to the phone-binding guide, a
 * cancel toast, or the account security screen. The shared AppHost starts activities and runs the
 * app until a condition holds, and the @After hook clears the set user. Assertions read toasts,
 * dialogs, saved preferences and the server's store.
 */
package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AccountSecurityActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.util.PrefsHelper;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host and
     * none of the previous test's activities.
     */
    private final AppHost host = new AppHost();

    @After
    public void signOutOfThePlatform() {
        // Nulls leave no signed-in user. aCancelledAuthorizationLogsNobodyIn sets no user of its
        // own and expects a cancel, so a user left over from an earlier test could change its
        // outcome.
        UMServiceFactory.setSignedInUser(null, null, null);
    }

    /**
     * Starts the main screen, touches its mine tab and waits up to 10 s for the login screen. The
     * test fails if the login screen never shows; otherwise that screen is returned for the
     * provider tap.
     */
    private Activity loginFromMineTab() {
        AppHost.touch(host.start(new Intent(host.app(), CctvMainActivity.class)).findViewById(R.id.tab_mine_layout));
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        return host.current();
    }

    @Test
    public void qqLoginThenCompletesTheDetailsByBindingAPhone() {
        // The nickname given here is the one the binding guide must show prefilled below.
        UMServiceFactory.setSignedInUser("qq-301", "QqNick", "");
        Activity login = loginFromMineTab();
        login.findViewById(R.id.bt_QQ).performClick();
        // The wait needs the dialog's confirm button as well, so it does not stop at a dialog that
        // lacks it.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter) != null, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RegisterGuideActivity, 10000));
        Activity guide = host.current();
        assertEquals("QqNick", ((TextView) guide.findViewById(R.id.user_name)).getText().toString());
        String phone = "13900000301";
        ((TextView) guide.findViewById(R.id.et_reg_phone)).setText(phone);
        guide.findViewById(R.id.tv_register_getcheckcode).performClick();
        // The code is read back from the server after the tap requests one, so the test types
        // exactly the code the server will check.
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        ((TextView) guide.findViewById(R.id.et_reg_checkcode)).setText(server.Main.codeFor(phone));
        ((TextView) guide.findViewById(R.id.user_name)).setText("BoundNick");
        guide.findViewById(R.id.register_ok).performClick();
        // The guide finishing marks the bind as done. Only after that are the toast, the store's
        // user under this phone and the saved MOBILE preference checked.
        assertTrue(host.runUntil(guide::isFinishing, 10000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("BoundNick", server.Main.store().userByPhone(phone).getString("nickName"));
        assertEquals(phone, PrefsHelper.getString(host.app(), "MOBILE"));
    }

    @Test
    public void aCancelledAuthorizationLogsNobodyIn() {
        Activity login = loginFromMineTab();
        login.findViewById(R.id.bt_Weibo).performClick();
        // With no user set, the authorization ends in the cancel toast. The toast is waited for
        // because it does not show within the click itself.
        assertTrue(host.runUntil(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The TOKEN preference stays empty, so no session was saved.
        assertEquals("", PrefsHelper.getString(host.app(), "TOKEN"));
    }

    @Test
    public void aThirdPartyUserCannotChangeThePassword() {
        UMServiceFactory.setSignedInUser("wx-302", "WxNick", "");
        Activity login = loginFromMineTab();
        login.findViewById(R.id.bt_Wechat).performClick();
        // A non-empty TOKEN marks this login as done. This provider asks for no confirm dialog
        // here, unlike the QQ tests.
        assertTrue(host.runUntil(() -> !PrefsHelper.getString(host.app(), "TOKEN").isEmpty(), 20000));
        // The security screen is started directly, over the session the login just saved.
        Activity security = host.start(new Intent(host.app(), AccountSecurityActivity.class));
        security.findViewById(R.id.account_security_activity_pass).performClick();
        // Checked with no wait: the refusal toast is already shown when the click returns.
        assertEquals("第三方登录暂无修改密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAPhoneOfAnotherAccountIsRefused() {
        UMServiceFactory.setSignedInUser("qq-303", "QqOther", "");
        Activity login = loginFromMineTab();
        login.findViewById(R.id.bt_QQ).performClick();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter) != null, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RegisterGuideActivity, 10000));
        Activity guide = host.current();
        // Submitting with an empty phone is refused before any request, so the toast is checked at
        // once.
        guide.findViewById(R.id.register_ok).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // This phone already belongs to another account in the server's store, which is why the
        // bind below is refused.
        String phone = "13800000002";
        ((TextView) guide.findViewById(R.id.et_reg_phone)).setText(phone);
        guide.findViewById(R.id.tv_register_getcheckcode).performClick();
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        ((TextView) guide.findViewById(R.id.et_reg_checkcode)).setText(server.Main.codeFor(phone));
        guide.findViewById(R.id.register_ok).performClick();
        assertTrue(host.runUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused bind leaves the guide as the current screen, neither finishing it nor moving
        // on.
        assertTrue(host.current() == guide);
    }
}
