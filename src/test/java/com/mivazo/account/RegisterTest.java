/*
 * Drives the registration screen under Robolectric, reaching it from the Mine tab through the
 * login screen's register link. It requests an SMS code from the test server and reads it back. It
 * then checks a successful sign-up, the client-side refusals, the server-side refusals, and the
 * links to the agreement pages. openRegister, fill and requestCode are the steps shared by the
 * tests, and fill sets all five inputs each time, so a later fill overwrites an earlier one.
 */
package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final AppHost host = new AppHost();

    /** Main screen, Mine tab (not logged in), the login screen's register link. */
    private Activity openRegister() {
        // No one is logged in, so the Mine tab leads to the login screen.
        AppHost.touch(host.start(new Intent(host.app(), CctvMainActivity.class)).findViewById(R.id.tab_mine_layout));
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        host.current().findViewById(R.id.tv_forget_re).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RegisterActivity, 10000));
        return host.current();
    }

    private void fill(Activity reg, String phone, String code, String pwd, String again, boolean agree) {
        ((TextView) reg.findViewById(R.id.et_reg_phone)).setText(phone);
        ((TextView) reg.findViewById(R.id.et_reg_checkcode)).setText(code);
        ((TextView) reg.findViewById(R.id.et_reg_setpassword)).setText(pwd);
        ((TextView) reg.findViewById(R.id.et_reg_setpassword_1)).setText(again);
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(agree);
    }

    private String requestCode(Activity reg, String phone) {
        ((TextView) reg.findViewById(R.id.et_reg_phone)).setText(phone);
        reg.findViewById(R.id.tv_register_getcheckcode).performClick();
        // The code is only read once the server has issued it for this phone.
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        return server.Main.codeFor(phone);
    }

    @Test
    public void registersWithSmsCodeAndReturnsLoggedInToTheMineTab() {
        Activity reg = openRegister();
        String phone = "13900000101";
        fill(reg, phone, requestCode(reg, phone), "secret1", "secret1", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertTrue(server.Main.store().userByPhone(phone) != null);
        AppHost.touch(host.current().findViewById(R.id.tab_mine_layout));
        // The expected name is "User" plus the phone's last four digits, "0101" here.
        assertTrue(host.runUntil(() -> AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("User0101"), 5000));
    }

    @Test
    public void checkedMistakesShowTheirMessageAndRegisterNobody() {
        Activity reg = openRegister();
        String phone = "13900000102";
        String code = requestCode(reg, phone);
        // Each fill changes one input from a valid set, and the messages are asserted at once, so
        // these checks happen inside the click. Their order is password mismatch, agreement,
        // length, then empty fields.
        fill(reg, phone, code, "secret1", "secret2", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        fill(reg, phone, code, "secret1", "secret1", false);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertEquals("您没有同意协议", ShadowToast.getTextOfLatestToast());
        fill(reg, phone, code, "abc", "abc", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        fill(reg, phone, "", "secret1", "secret1", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertEquals("手机号、验证码、密码不能为空", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so pending work runs for the full 1000 ms before checking
        // that no user was created.
        host.runUntil(() -> false, 1000);
        assertNull(server.Main.store().userByPhone(phone));
    }

    @Test
    public void serverRefusesAWrongCodeAndATakenPhone() {
        Activity reg = openRegister();
        // The test expects this phone to be refused as already registered.
        String code = requestCode(reg, "13800000001");
        fill(reg, "13800000001", code, "secret1", "secret1", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertTrue(host.runUntil(() -> "用户已存在，不能重复注册".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String phone = "13900000103";
        String right = requestCode(reg, phone);
        // The wrong code always differs from the right one: "1111" when the issued code is "0000",
        // otherwise "0000".
        fill(reg, phone, right.equals("0000") ? "1111" : "0000", "secret1", "secret1", true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertTrue(host.runUntil(() -> "验证码无效".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(server.Main.store().userByPhone(phone));
        // After a refusal the register button must still be clickable, so the user can try again.
        assertTrue(reg.findViewById(R.id.btn_reg_finish).isClickable());
    }

    @Test
    public void termsLinksOpenTheAgreementAndPrivacyPages() {
        Activity reg = openRegister();
        reg.findViewById(R.id.tv_xyi).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AboutMeActivity, 10000));
        assertEquals(1, host.current().getIntent().getIntExtra("type", 0));
        // The first page is finished so that the next wait sees the second AboutMeActivity and
        // reads its type of 3.
        host.current().finish();
        reg.findViewById(R.id.tv_tiaokuan).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AboutMeActivity, 10000));
        assertEquals(3, host.current().getIntent().getIntExtra("type", 0));
    }
}
