/*
 * Drives the app's login, logout, password reset and password change screens through Robolectric
 * against the in-process test server, checking screens reached, toasts and saved preferences.
 * ownUser seeds the server store with a user per phone number, so each test logs in with its own
 * account. loginFromMineTab, type and showing are the shared steps: open the Mine tab to reach the
 * login screen, set a field's text, and wait for a text to appear on the current screen. Waits go
 * through host.runUntil with a millisecond budget, and each assertTrue fails the test when the
 * budget runs out.
 */
package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AccountSecurityActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.ChangePasswordActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.ResetPasswordActivity;
import com.mivazo.activity.SettingActivity;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new LoginTest for each test method, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    /** A user of this test's own, so that password changes touch no one else. */
    static String ownUser(String phone, String nick) {
        // A user is added only when the phone is unknown. An existing one keeps whatever password
        // an earlier test gave it, so each test uses its own phone number and changes only its own
        // account.
        if (server.Main.store().userByPhone(phone) == null) {
            JSONObject u = new JSONObject();
            u.put("mobile", phone);
            u.put("userName", phone);
            u.put("nickName", nick);
            u.put("password", AppUtils.md5Hex("secret1"));
            server.Main.store().add("user", u);
            // This reads u's id, so it has to come after the add. The value is the first 12 hex
            // characters of the MD5 of "im" followed by that id.
            u.put("easemobPwd", AppUtils.md5Hex("im" + u.getString("id")).substring(0, 12)); // as the server gives its users
        }
        // The phone is returned so that callers can seed and use it in one expression.
        return phone;
    }

    private Activity loginFromMineTab() {
        AppHost.touch(host.start(new Intent(host.app(), CctvMainActivity.class)).findViewById(R.id.tab_mine_layout));
        // No one is logged in yet, so the Mine tab is expected to lead to the login screen.
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        return host.current();
    }

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private boolean showing(String text) {
        // This scans the texts visible in the current screen's view tree and gives false if the
        // text has not appeared within 10000.
        return host.runUntil(() -> AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(text), 10000);
    }

    @Test
    public void logsInWithPasswordThenLogsOutFromSettings() {
        String phone = ownUser("13900000201", "Nick0201");
        Activity login = loginFromMineTab();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        AppHost.touch(host.current().findViewById(R.id.tab_mine_layout));
        assertTrue(showing("Nick0201"));

        AppHost.touch(host.current().findViewById(R.id.fragment_mine_set));
        assertTrue(host.runUntil(() -> host.current() instanceof SettingActivity, 10000));
        host.current().findViewById(R.id.fragment_mine_exit).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        // After logout the stored token is an empty string, and the Mine tab leads to the login
        // screen again.
        assertEquals("", PrefsHelper.getString(host.app(), "TOKEN"));
        AppHost.touch(host.current().findViewById(R.id.tab_mine_layout));
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
    }

    @Test
    public void logsInWithAnSmsCode() {
        String phone = ownUser("13900000202", "Nick0202");
        Activity login = loginFromMineTab();
        // The SMS-login switch is tapped before the phone is typed, and the code field is
        // et_login_sms_password.
        login.findViewById(R.id.tv_forget_sms_log).performClick();
        type(login, R.id.et_login_phone, phone);
        login.findViewById(R.id.tv_login_getcheckcode).performClick();
        // The server issues the code after the request, so the test waits until codeFor gives a
        // non-null value before reading it.
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        type(login, R.id.et_login_sms_password, server.Main.codeFor(phone));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertEquals(phone, PrefsHelper.getString(host.app(), "MOBILE"));
    }

    @Test
    public void wrongOrShortPasswordsAndBadPhonesAreRefused() {
        String phone = ownUser("13900000203", "Nick0203");
        Activity login = loginFromMineTab();
        type(login, R.id.et_login_phone, phone);
        // These two messages are asserted right after the click without waiting, so they must be
        // raised inside the click. "123" is 3 characters, below the 6 minimum, and "12345" is only
        // five digits long.
        type(login, R.id.et_login_password, "123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "12345");
        type(login, R.id.et_login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, phone);
        // "wrong12" passes the length check, so its refusal only comes back after the server
        // answers. That is why the test waits here, then checks that no token was stored and the
        // login screen stays open.
        type(login, R.id.et_login_password, "wrong12");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(host.runUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("", PrefsHelper.getString(host.app(), "TOKEN"));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        String phone = ownUser("13900000204", "Nick0204");
        Activity login = loginFromMineTab();
        login.findViewById(R.id.tv_forget_password).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ResetPasswordActivity, 10000));
        Activity reset = host.current();
        type(reset, R.id.et_resetpassword_phone, phone);
        reset.findViewById(R.id.tv_resetpassword_getcheckcode).performClick();
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        type(reset, R.id.et_resetpassword_checkcode, server.Main.codeFor(phone));
        type(reset, R.id.et_resetpassword_setpassword, "newsecret");
        reset.findViewById(R.id.btn_login).performClick();
        // The reset screen finishing is the sign that the reset succeeded, and host.login then
        // proves the new password works.
        assertTrue(host.runUntil(reset::isFinishing, 10000));
        assertTrue(host.login(phone, "newsecret"));
    }

    @Test
    public void changesThePasswordFromAccountSecurityCheckingTheOldOne() {
        String phone = ownUser("13900000205", "Nick0205");
        assertTrue(host.login(phone, "secret1"));
        host.start(new Intent(host.app(), SettingActivity.class)).findViewById(R.id.setting_activity_account).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AccountSecurityActivity, 10000));
        assertTrue(showing(phone));
        host.current().findViewById(R.id.account_security_activity_pass).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChangePasswordActivity, 10000));
        Activity change = host.current();
        // The old-password message is asserted at once, without waiting for a server reply.
        type(change, R.id.et_old_pw, "notmine1");
        type(change, R.id.et_update_pw, "changed1");
        type(change, R.id.et_confirm_pw, "changed1");
        change.findViewById(R.id.mideify_infio_ok).performClick();
        assertEquals("原密码输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pw, "secret1");
        // Only the confirmation is changed here, since et_update_pw still holds "changed1", so the
        // mismatch message is the one expected.
        type(change, R.id.et_confirm_pw, "changed2");
        change.findViewById(R.id.mideify_infio_ok).performClick();
        assertEquals("二次密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_confirm_pw, "changed1");
        change.findViewById(R.id.mideify_infio_ok).performClick();
        // A successful change sends the user to the login screen with the success toast, and the
        // new password then logs in.
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.login(phone, "changed1"));
    }

    @Test
    public void aPasswordChangeThatFailsSaysSo() {
        String phone = ownUser("13900000206", "Nick0206");
        assertTrue(host.login(phone, "secret1"));
        Activity change = host.start(new Intent(host.app(), ChangePasswordActivity.class));
        type(change, R.id.et_old_pw, "secret1");
        type(change, R.id.et_update_pw, "changed1");
        type(change, R.id.et_confirm_pw, "changed1");
        // The click and the wait both run inside whileServerIsDown so that the request fails. The
        // change screen must stay current afterwards.
        AppHost.whileServerIsDown(() -> {
            change.findViewById(R.id.mideify_infio_ok).performClick();
            assertTrue(host.runUntil(() -> "网络链接异常".equals(ShadowToast.getTextOfLatestToast()), 10000));
        });
        assertTrue(host.current() == change);
    }
}
