/*
 * Opens an artist's page by class name and works its follow label, like icon and avatar chat
 * dialog against the in-process server store, signed in as one user or as a visitor. Follow is
 * judged by the label text, like by the visited user's stored praiseNum, and chat by the user id
 * the chat screen receives.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An artist's page (HotHeadActivity): follow, like, chat through the avatar dialog. */
@RunWith(RobolectricTestRunner.class)
public class ArtistPageTest {

    private static Activity open(AppHost host, String userId) {
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotHeadActivity").putExtra("id", userId));
        // On timeout, the latest toast becomes the failure message.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                host.runUntil(() -> !((TextView) page.findViewById(R.id.other_head_name)).getText().toString().isEmpty(), 20000));
        return page;
    }

    private static String follow(Activity page) {
        // The follow label reads either +关注 or 已关注.
        return ((TextView) page.findViewById(R.id.home_page_messages)).getText().toString();
    }

    @Test
    public void followIsKeptAndShownWhenThePageOpensAgain() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        Activity page = open(host, "1002");
        String before = follow(page);
        page.findViewById(R.id.home_page_messages).performClick();
        // Follow toggles from whatever the starting label was, and reopening the page must show
        // the new label, so the server kept it.
        assertTrue(host.runUntil(() -> !follow(page).equals(before), 20000));
        String after = follow(page);
        assertEquals(before.equals("已关注") ? "+关注" : "已关注", after);
        assertEquals(after, follow(open(host, "1002")));
    }

    @Test
    public void likeCountsOnTheServerAndTogglesBack() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000002", "123456"));
        Activity page = open(host, "1003");
        int before = server.Main.store().user("1003").getIntValue("praiseNum");
        page.findViewById(R.id.home_page_dz_image).performClick();
        // Like toggles: the first click changes praiseNum by exactly one in either direction, and
        // the second click puts it back to before.
        assertTrue(host.runUntil(() -> server.Main.store().user("1003").getIntValue("praiseNum") != before, 20000));
        int after = server.Main.store().user("1003").getIntValue("praiseNum");
        assertEquals(1, Math.abs(after - before));
        page.findViewById(R.id.home_page_dz_image).performClick();
        assertTrue(host.runUntil(() -> server.Main.store().user("1003").getIntValue("praiseNum") == before, 20000));
    }

    @Test
    public void chatDialogOpensTheChatWithThatUser() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000001", "123456"));
        Activity page = open(host, "1002");
        // Touched as a finger would; the dialog is recognized by its name view.
        AppHost.touch(page.findViewById(R.id.hot_head_invite_sl));
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_name) != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Zhou Ming", ((TextView) dialog.findViewById(R.id.dialog_btn_name)).getText().toString());
        // This dialog button opens the chat, which must receive userId 1002.
        dialog.findViewById(R.id.dialog_btn_del).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 10000));
        assertEquals("1002", host.current().getIntent().getStringExtra("userId"));
    }

    @Test
    public void aVisitorIsSentToLoginForFollowAndOrder() {
        AppHost host = new AppHost();
        // An empty token makes this host a visitor.
        com.mivazo.util.PrefsHelper.putString(host.app(), "TOKEN", "");
        Activity page = open(host, "1001");
        page.findViewById(R.id.home_page_messages).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        // Login is closed, so the second check sees a fresh login screen opened by the order
        // button.
        host.current().finish();
        AppHost.touch(page.findViewById(R.id.hot_head_invite_yh));
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
    }
}
