/*
 * Checks that a demand's joined artists can be listed and opened from its details. signUp adds two
 * sign-up relations to the server store before any screen loads, so together with the one already
 * present the details report three. The test then walks from the details to the joined tab and on
 * to the full list. For each artist, row scrolls the artist into view before the avatar or invite
 * icon is tapped. Each tap is checked by the screen it starts and the id extra that screen
 * receives.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddInviteActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.NoticeDetInvite;
import com.mivazo.bean.HomeListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A demand's joined artists: with three sign-ups its details offer all of them (NoticeDetInvite). */
@RunWith(RobolectricTestRunner.class)
public class NoticeJoinedArtistsTest {

    /** Signs a user up for a demand in the server stand-in's store, as its join request keeps it. */
    static void signUp(String userId, String noticeId) throws Exception {
        // rel is looked up by its exact parameter list and invoked reflectively with the relation
        // name, the user id, the notice id, true and a null payload.
        java.lang.reflect.Method rel = server.Main.store().getClass().getDeclaredMethod("rel",
                String.class, String.class, String.class, Boolean.class, com.alibaba.fastjson.JSONObject.class);
        // setAccessible lets the reflective call go through whatever access modifier rel is
        // declared with.
        rel.setAccessible(true);
        rel.invoke(server.Main.store(), "noticeJoin", userId, noticeId, true, null);
        com.alibaba.fastjson.JSONObject notice = server.Main.store().get("notice", noticeId);
        // The notice's joinNum is raised in step with each relation added, because the details
        // later assert a count of 3 separately from the listed artists.
        notice.put("joinNum", notice.getIntValue("joinNum") + 1);
    }

    /** Details → the joined artists tab → "more artists" lists all three; an avatar opens that artist's page, the invite icon the invite form. */
    @Test
    public void joinedArtistsShowAndOpenTheirPages() throws Exception {
        AppHost host = new AppHost();
        // The one existing sign-up (1002) plus 1001 and 1004 gives the three joined artists
        // asserted below.
        signUp("1001", "7001"); // Zhou Ming (1002) has signed up in the seed
        signUp("1004", "7001");
        Activity details = DemandDetailsTest.openDemand(host, "13800000003", "Two actresses");
        Casting.await(host, details, "Studio Helper");
        assertEquals("3", ((android.widget.TextView) details.findViewById(R.id.activity_hand_jion_no)).getText().toString());
        details.findViewById(R.id.my_order_gz_title).performClick();
        Casting.await(host, details, "查看更多艺人");
        details.findViewById(R.id.notice_activity_more).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetInvite, 20000));
        Activity invite = host.current();
        ListView list = invite.findViewById(R.id.notice_del_gridview);
        assertTrue(host.runUntil(() -> RecruitmentListsTest.rowTexts(list).containsAll(java.util.Arrays.asList("Lin Xiao", "Zhou Ming", "Studio Helper")), 20000));
        // Zhou Ming's avatar is expected to open that artist's page, carrying id 1002 in the "id"
        // extra.
        row(host, list, "Zhou Ming").findViewById(R.id.my_notice_image).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        assertEquals("1002", host.current().getIntent().getStringExtra("id"));
        Casting.await(host, host.current(), "Zhou Ming");
        host.current().finish();
        // The test waits until the list screen is current again, so that the next row lookup works
        // on the same list view.
        assertTrue(host.runUntil(() -> host.current() == invite, 20000));
        row(host, list, "Lin Xiao").findViewById(R.id.my_notice_yy).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddInviteActivity, 20000));
        assertEquals("1001", host.current().getIntent().getStringExtra("user_id"));
    }

    /** The list's row for this artist, scrolled into view. */
    static View row(AppHost host, ListView list, String name) {
        // ListView builds child views only for rows in its visible window, so the matching item is
        // first brought into view with setSelection; with duplicate names, the last match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof HomeListBean.User && name.equals(((HomeListBean.User) item).getNickName())) list.setSelection(i);
        }
        View[] row = new View[1];
        host.runUntil(() -> {
            // The laid-out children are rescanned on each pass until one contains the name,
            // because the scroll only shows up once the host lets the list lay out again.
            for (int i = 0; i < list.getChildCount(); i++) if (AppHost.withText(list.getChildAt(i), name) != null) row[0] = list.getChildAt(i);
            return row[0] != null;
        }, 20000);
        // On timeout, the message lists the texts the list shows, so a missing artist can be told
        // apart from one that never scrolled into view.
        if (row[0] == null) throw new AssertionError(name + " not in " + AppHost.visibleTexts(list));
        return row[0];
    }
}
