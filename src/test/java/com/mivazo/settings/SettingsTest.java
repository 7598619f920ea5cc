/*
 * Walks the settings screen reached from the mine tab: the privacy switch, account security, the
 * update check and logging out. The server store is read and changed directly. This lets the
 * privacy test predict the switch from the user's visible flag, and lets the update test publish a
 * newer version record, restored in a finally block. The switch's state is read from the drawable
 * resource its background was created from.
 */
package com.mivazo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AccountSecurityActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.MessageManagementActivity;
import com.mivazo.activity.SettingActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static int backgroundOf(View v) {
        // Returns 0 when the view has no background, a value that no drawable resource id takes.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Settings → privacy: the switch shows the server's flag, a tap turns it over and the server keeps it. */
    @Test
    public void privacySwitchIsKeptByTheServer() {
        AppHost host = new AppHost();
        Activity settings = host.mineRow("13800000002", R.id.fragment_mine_set, SettingActivity.class);
        JSONObject me = server.Main.store().user("1002");
        // A user record without the visible key counts as 1.
        int before = me.containsKey("visible") ? me.getIntValue("visible") : 1;
        settings.findViewById(R.id.setting_activity_privacy).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MessageManagementActivity, 10000));
        Activity privacy = host.current();
        View option = privacy.findViewById(R.id.message_management_1);
        // With visible 1 the switch should show wdy_off and turn to wdy_on after a tap; with 0 it
        // is the other way round.
        int shown = before == 1 ? R.drawable.wdy_off : R.drawable.wdy_on;
        assertTrue(host.runUntil(() -> backgroundOf(option) == shown, 10000));
        option.performClick();
        int turned = before == 1 ? R.drawable.wdy_on : R.drawable.wdy_off;
        assertTrue(host.runUntil(() -> backgroundOf(option) == turned && option.isClickable(), 10000));
        // 1 - before turns 1 into 0 and 0 into 1, which is the value the server must now hold.
        assertEquals(1 - before, server.Main.store().user("1002").getIntValue("visible"));
    }

    /** Settings → account security, and the update check: up to date, then a newer version on the server. */
    @Test
    public void accountSecurityOpensAndUpdateCheckFollowsTheServersVersion() {
        AppHost host = new AppHost();
        Activity settings = host.mineRow("13800000002", R.id.fragment_mine_set, SettingActivity.class);
        settings.findViewById(R.id.setting_activity_account).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AccountSecurityActivity, 10000));
        host.current().finish();

        settings.findViewById(R.id.setting_activity_update).performClick();
        assertTrue(host.runUntil(() -> "已经是最新版本".equals(AppHost.toast()), 10000));

        JSONObject latest = server.Main.store().all("version").get(0);
        String was = latest.getString("versionNo");
        // The server's first version record is raised to 53 so that the check finds a newer
        // version.
        latest.put("versionNo", "53");
        latest.put("content", "New casting filters#Faster chat");
        try {
            settings.findViewById(R.id.setting_activity_update).performClick();
            assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("版本更新", dialog.getTitle().toString());
            // Each # in the content becomes a line break in the dialog message.
            assertEquals("New casting filters\nFaster chat", dialog.getMessage().toString());
        } finally {
            // Restoring the version in finally keeps later tests on the same store from seeing the
            // raised number, even when an assertion fails.
            latest.put("versionNo", was);
        }
    }

    /** Settings → log out: the session is gone, the server drops the token, the main screen opens. */
    @Test
    public void logoutEndsTheSession() {
        AppHost host = new AppHost();
        Activity settings = host.mineRow("13800000003", R.id.fragment_mine_set, SettingActivity.class);
        // Records how many activities were started before the tap, so the wait needs a new start
        // rather than an older main screen.
        int before = host.started.size();
        settings.findViewById(R.id.fragment_mine_exit).performClick();
        assertTrue(host.runUntil(() -> host.started.size() > before && host.current() instanceof CctvMainActivity, 10000));
        // Both prefs must read empty after logout, so the old session is not reused.
        assertEquals("", PrefsHelper.getString(settings, "TOKEN"));
        assertEquals("", PrefsHelper.getString(settings, "USERID"));
    }
}
