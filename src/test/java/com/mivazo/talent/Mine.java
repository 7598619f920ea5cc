package com.mivazo.talent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;

/** The way in of these jobs: launch, log in, main screen, the "mine" tab, then one of its rows. */
public final class Mine {
    private Mine() { }

    public static Activity open(AppHost host, String phone, int rowId, Class<? extends Activity> expected) {
        host.launch();
        assertTrue("main", host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertTrue("login", host.login(phone, "123456"));
        Activity main = null;
        for (int i = host.started.size() - 1; i >= 0 && main == null; i--) {
            if (host.started.get(i).get() instanceof CctvMainActivity) main = host.started.get(i).get();
        }
        final Activity m = main;
        m.findViewById(R.id.tab_mine_layout).performClick();
        assertTrue("mine tab", host.runUntil(() -> m.findViewById(rowId) != null && m.findViewById(rowId).isShown(), 10000));
        m.findViewById(rowId).performClick();
        assertTrue(expected.getSimpleName(), host.runUntil(() -> expected.isInstance(host.current()), 10000));
        return host.current();
    }

    public static String texts(Activity a) {
        return String.join("|", AppHost.visibleTexts(a.getWindow().getDecorView()));
    }

    /** Taps the shown view whose text this is (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + AppHost.visibleTexts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findType(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
