/*
 * Tests a user's timeline and the level screen against the in-process server. User 1001's timeline
 * is opened for a signed-in viewer. Its fans button opens the follow list showing two users; after
 * that screen is finished, the following button opens the same screen with source 1, showing only
 * one of them. The level test waits for lines with two fixed label prefixes.
 */
package com.mivazo.people;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.FocusFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A user's timeline (OtherHeadActivity) with its following and fans lists, and my level. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    @Test
    public void timelineOpensFansAndFollowingLists() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000005", "123456"));
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.OtherHeadActivity").putExtra("id", "1001"));
        assertTrue(host.runUntil(() -> texts(page).contains("Lin Xiao"), 20000));
        page.findViewById(R.id.other_head_fans).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof FocusFansActivity
                && texts(host.current()).contains("Zhou Ming") && texts(host.current()).contains("Chen Yu"), 20000));
        // Finishing the list returns to the timeline so that its following button can be clicked
        // next.
        host.current().finish();
        page.findViewById(R.id.other_head_focus).performClick();
        // The "source" extra of 1 marks the following list; the fans list's extra is not checked.
        assertTrue(host.runUntil(() -> host.current() instanceof FocusFansActivity && host.current().getIntent().getIntExtra("source", 0) == 1
                && texts(host.current()).contains("Zhou Ming"), 20000));
        assertTrue(!texts(host.current()).contains("Chen Yu"));
    }

    @Test
    public void myLevelShowsTheGradeFromTheServer() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000004", "123456"));
        Activity level = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.MyLevelActivity"));
        // Only the label prefixes are checked, since the numbers after them come from the server.
        assertTrue(host.runUntil(() -> texts(level).stream().anyMatch(t -> t.startsWith("当前积分"))
                && texts(level).stream().anyMatch(t -> t.startsWith("离下级还需要")), 20000));
    }
}
