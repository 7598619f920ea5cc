package com.mivazo.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;

/** Reaches the "Mine" tab of the main screen as a logged-in user and taps one of its rows. */
public final class Mine {
    private Mine() {
    }

    public static void open(AppHost host, String phone, int rowId) {
        // the splash starts the main screen late: it comes first, then the login on top of it
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        Activity main = host.current();
        assertTrue(host.login(phone, "123456"));
        assertTrue(host.runUntil(() -> host.current() == main, 20000));
        main.findViewById(R.id.tab_mine_layout).performClick();
        assertTrue(host.runUntil(() -> main.findViewById(rowId) != null && main.findViewById(rowId).isShown(), 20000));
        main.findViewById(rowId).performClick();
    }
}
