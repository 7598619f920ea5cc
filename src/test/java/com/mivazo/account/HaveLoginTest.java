/*
 * Each test logs in a seeded account, starts the main screen and sends the push broadcast that the
 * app treats as a login on another device. runUntil must then reach HaveLoginActivity with its
 * dialog showing the pushed message. One test confirms the dialog and expects a new stored token
 * for the same phone; the other cancels and expects an empty token and the main screen's
 * logged-out label.
 */
package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.HaveLoginActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class HaveLoginTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own AppHost and a server
     * store reset to its seed.
     */
    private final AppHost host = new AppHost();

    /** Logged in, on the main screen, when the push says the account logged in on another device. */
    private Dialog kickedOut(String phone) {
        // The nickname comes from the phone's last four digits, e.g. 13900000401 gives Nick0401.
        // Each test uses its own phone, so the two accounts never collide.
        assertTrue(host.login(LoginTest.ownUser(phone, "Nick" + phone.substring(7)), "secret1"));
        host.start(new Intent(host.app(), CctvMainActivity.class));
        // setPackage limits delivery to this app's receivers. The msgType 3 field in the extra
        // JSON is what selects the kicked-out handling.
        host.app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(host.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的账号已在其他设备登录")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":3}"));
        assertTrue(host.runUntil(() -> host.current() instanceof HaveLoginActivity, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        return dialog;
    }

    @Test
    public void logsInAgainWithTheStoredPassword() {
        Dialog dialog = kickedOut("13900000401");
        // Kept so the test can show that the dialog's confirm really fetched a new session rather
        // than keeping the old one.
        String before = PrefsHelper.getString(host.app(), "TOKEN");
        HaveLoginActivity screen = (HaveLoginActivity) host.current();
        dialog.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(screen::isFinishing, 20000));
        assertNotEquals(before, PrefsHelper.getString(host.app(), "TOKEN"));
        assertEquals("13900000401", PrefsHelper.getString(host.app(), "MOBILE"));
    }

    @Test
    public void logsOutToTheMainScreen() {
        Dialog dialog = kickedOut("13900000402");
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        // After the logout the stored token is the empty string, which the shown code treats as
        // logged out.
        assertEquals("", PrefsHelper.getString(host.app(), "TOKEN"));
        assertTrue(AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("未登录"));
    }
}
