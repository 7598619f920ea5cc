/*
 * Checks the visitor list and profile shortcuts with more than one account sharing one AppHost. A
 * helper first logs in as another account and opens the first account's page so the server records
 * a visit, then blanks the stored token. The first account then reaches the visitor list either
 * from the mine tab or from the older hub screen. The visitor list is read from its ListView
 * adapter rather than from rendered text, and the third test follows the profile page's message
 * and head-image buttons to the chat and home screens, checking the user id that is passed along.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.FocusFansActivity;
import com.mivazo.activity.HomePageActivity;
import com.mivazo.activity.InviteAboutActivity;
import com.mivazo.activity.UserListActivity;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Who viewed me (InviteAboutActivity) and the old "me" hub (AboutMineActivity), for a VIP; a timeline's private message and basic info. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    private static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    /** The visitors that the list holds (its adapter), by name; none while another screen is on top. */
    private static List<String> visitors(Activity a) {
        List<String> names = new java.util.ArrayList<>();
        // Returns an empty list when the current screen is not the visitor list, so a runUntil
        // condition keeps polling instead of failing on a missing view.
        if (!(a instanceof InviteAboutActivity)) return names;
        android.widget.ListAdapter list = ((android.widget.ListView) a.findViewById(R.id.focus_fans_list)).getAdapter();
        // The null check covers a list whose adapter is not set yet, and adapter items of any
        // other type are skipped.
        for (int i = 0; list != null && i < list.getCount(); i++)
            if (list.getItem(i) instanceof com.mivazo.bean.InviteAboutListBean.ShouldPlayItemInfo)
                names.add(((com.mivazo.bean.InviteAboutListBean.ShouldPlayItemInfo) list.getItem(i)).getUser().getNickName());
        return names;
    }

    /** Chen Yu opens Lin Xiao's page, which counts as a visit; then her session is gone, as on another phone. */
    private static void chenVisitsLin(AppHost host) {
        assertTrue(host.login("13800000003", "123456"));
        // Opening the page for id 1001 is what the test relies on as the visit; the wait on the
        // name view makes sure the page has loaded its data.
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotHeadActivity").putExtra("id", "1001"));
        assertTrue(host.runUntil(() -> "Lin Xiao".equals(((TextView) page.findViewById(R.id.other_head_name)).getText().toString()), 20000));
        page.finish();
        // Blanking TOKEN in the shared prefs keeps this account's session from carrying into the
        // next sign-in.
        PrefsHelper.putString(host.app(), "TOKEN", "");
    }

    @Test
    public void aVipSeesWhoViewedHerAndSearchesUsersFromThere() {
        AppHost host = new AppHost();
        chenVisitsLin(host);
        Activity main = host.signedIn("13800000001");
        AppHost.touch(main.findViewById(R.id.tab_mine_layout));
        // Waits for the mine tab's visitor entry and for the prefs to hold the signed-in id and a
        // viptag of "1", the state in which the visitor list is opened.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.fragment_mine_look).isShown()
                && "1001".equals(PrefsHelper.getString(host.app(), "USERID")) && "1".equals(PrefsHelper.getString(host.app(), "viptag")), 20000));
        AppHost.touch(AppHost.onScreen(main.findViewById(R.id.fragment_mine_look)));
        assertTrue(host.runUntil(() -> visitors(host.current()).contains("Chen Yu"), 20000));
        // On the visitor screen, this icon id is expected to open the user list.
        host.current().findViewById(R.id.bookinfo_share_iv).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof UserListActivity, 10000));
    }

    @Test
    public void oldMeHubOpensFollowingAndVisitors() {
        AppHost host = new AppHost();
        chenVisitsLin(host);
        assertTrue(host.login("13800000001", "123456"));
        assertTrue(host.runUntil(() -> "1001".equals(PrefsHelper.getString(host.app(), "USERID")), 10000));
        Activity hub = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.AboutMineActivity"));
        hub.findViewById(R.id.about_mine_gz).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof FocusFansActivity, 10000));
        // The following screen gets its mode through the "source" extra; 1 is what this entry
        // sends, and 0 is only the default read when the extra is missing.
        assertEquals(1, host.current().getIntent().getIntExtra("source", 0));
        host.current().finish();
        // The following screen must be closed and the hub back in front before the hub's fans
        // entry can be tapped.
        assertTrue(host.runUntil(() -> host.current() == hub, 5000));
        hub.findViewById(R.id.about_mine_fs).performClick();
        // The hub's fans entry leads to the visitor list, where the earlier visit must appear.
        assertTrue(host.runUntil(() -> visitors(host.current()).contains("Chen Yu"), 20000));
    }

    @Test
    public void timelineOpensPrivateMessageAndBasicInfo() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000005", "123456"));
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.OtherHeadActivity").putExtra("id", "1001"));
        assertTrue(host.runUntil(() -> texts(page).contains("Lin Xiao"), 20000));
        page.findViewById(R.id.home_page_messages).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 10000));
        // The chat screen receives the viewed user's id as its "userId" extra.
        assertEquals("1001", host.current().getIntent().getStringExtra("userId"));
        host.current().finish();
        assertTrue(host.runUntil(() -> host.current() == page, 5000));
        page.findViewById(R.id.mine_head_image).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HomePageActivity && texts(host.current()).contains("Lin Xiao"), 20000));
    }
}
