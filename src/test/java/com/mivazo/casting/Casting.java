package com.mivazo.casting;

import android.app.Activity;

import android.content.Intent;

import com.mivazo.AppHost;

import java.util.List;

/** Shared steps of the casting tests. */
final class Casting {

    private Casting() {
    }

    /**
     * Logs in, launches the app to its main screen, then opens a screen with the intent that its
     * banner-ad handlers send (the home banner is not filled from the server in this build).
     */
    static Activity fromMain(AppHost host, String phone, Class<? extends Activity> screen) {
        host.signedIn(phone);
        return host.start(new Intent(host.app(), screen));
    }



    /** Waits until the screen shows this text (as part of some text); fails with what it shows. */
    static void await(AppHost host, Activity a, String part) {
        if (!host.runUntil(() -> shows(a, part), 20000)) {
            throw new AssertionError(part + " not in " + texts(a) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the latest toast is this text; fails with the toast shown. */
    static void awaitToast(AppHost host, String text) {
        if (!host.runUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20000)) {
            throw new AssertionError(text + " not toasted: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " on " + texts(host.current()));
        }
    }

    /** True once some visible text of the screen contains this part. */
    static boolean shows(Activity a, String part) {
        for (String t : texts(a)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }
}
