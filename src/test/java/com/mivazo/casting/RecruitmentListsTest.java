/*
 * Walks the artist-side recruitment screens in four tests: grabbing a demand from a broadcast, the
 * auditions a user has signed up for, a role's players and a project's cast, and the pushed-demand
 * screen. Screens are reached through Casting.fromMain or started directly from an intent through
 * the host. Lists are checked either through adapter items or through rowTexts, which builds every
 * row's view and gathers its visible texts. rowTexts is also used by another test in this package.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CastListActivity;
import com.mivazo.activity.GrabSingleActivity;
import com.mivazo.activity.MyOneiromancyActivity;
import com.mivazo.activity.OrderActivity;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.RadioActivity;
import com.mivazo.activity.RolePlayersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentListsTest {

    /** Broadcasts → the "new demand" broadcast opens the grab screen → grabbing it is kept; a second grab is refused. */
    @Test
    public void grabbingANoticeFromABroadcastIsKept() {
        AppHost host = new AppHost();
        Activity radio = Casting.fromMain(host, "13800000003", RadioActivity.class);
        ListView list = radio.findViewById(R.id.chat_user_list);
        // At least four broadcasts must be loaded before the scan, so that the New demand item is
        // present.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() >= 4, 20000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Every item titled New demand is clicked; the loop does not stop at the first match.
            if (item instanceof com.mivazo.bean.RadioListBean.ShouldPlayItemInfo && "New demand".equals(((com.mivazo.bean.RadioListBean.ShouldPlayItemInfo) item).getTitle())) list.performItemClick(null, i, i);
        }
        assertTrue(host.runUntil(() -> host.current() instanceof GrabSingleActivity, 20000));
        Activity grab = host.current();
        Casting.await(host, grab, "Age 20-30, natural look, one day shoot.");
        Casting.await(host, grab, "800/day");
        grab.findViewById(R.id.grad_single_oreader).performClick();
        Casting.awaitToast(host, "发送申请成功，请等待需求方邀约");
        // The user signed in as 13800000003 is expected to be kept as joined to notice 7001 under
        // id 1003.
        assertTrue(server.Main.store().has("noticeJoin", "1003", "7001"));
        // Clickability is restored before the second tap, so performClick reaches the listener
        // whatever state the first grab left the button in.
        grab.findViewById(R.id.grad_single_oreader).setClickable(true);
        grab.findViewById(R.id.grad_single_oreader).performClick();
        Casting.awaitToast(host, "已经报名了");
    }

    /** My recruitment → the auditions I signed up for → one opens its audition's details. */
    @Test
    public void mySignedUpAuditionsOpenTheirDetails() {
        AppHost host = new AppHost();
        Activity hub = Casting.fromMain(host, "13800000001", MyOneiromancyActivity.class);
        AppHost.touch(hub.findViewById(R.id.fragment_mine_will));
        assertTrue(host.runUntil(() -> host.current() instanceof OrderActivity, 20000));
        Activity mine = host.current();
        Casting.await(host, mine, "Spring Story (web series)");
        // Once a row is shown, the screen's empty-list message must not be showing as well.
        assertTrue(!Casting.shows(mine, "你还没有参与的招募哦~"));
        ListView list = mine.findViewById(R.id.order_activity_list);
        // The first laid-out row is passed as the clicked view, at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));
        Casting.await(host, host.current(), "Spring Story");
    }

    /** A role's players and a project's cast, each by the intent its manifest entry takes (no screen starts them). */
    @Test
    public void rolePlayersAndCastList() {
        AppHost host = new AppHost();
        Activity players = Casting.fromMain(host, "13800000003", RolePlayersActivity.class);
        // The players screen is started with role id 6101 under an empty extra name.
        players = host.start(new Intent(host.app(), RolePlayersActivity.class).putExtra("", "6101"));
        Casting.await(host, players, "Lin Xiao");
        Casting.await(host, players, "NO.001");
        // The cast screen gets project id 6501 and actor id 6602 as extras.
        Activity cast = host.start(new Intent(host.app(), CastListActivity.class).putExtra("id", "6501").putExtra("actor_id", "6602"));
        ListView rows = cast.findViewById(R.id.cast_list_activity);
        assertTrue(host.runUntil(() -> rowTexts(rows).containsAll(java.util.Arrays.asList("导演", "Wang Dao/Wang", "Lin Xiao/Lin")), 20000));
    }

    static java.util.List<String> rowTexts(ListView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row fresh, so rows outside the visible
            // window are included too.
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    static void collect(android.view.View v, java.util.List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden labels
        // are never gathered.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // Any TextView subclass adds its text, buttons and edit fields included; the walk then
        // continues into the view's children, if any.
        if (v instanceof android.widget.TextView) texts.add(((android.widget.TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), texts);
    }

    /** The "demand pushed" screen shows how many artists got it; an avatar opens the artist's page; with none it goes back to the board. */
    @Test
    public void pushedDemandShowsItsArtists() {
        AppHost host = new AppHost();
        Activity send = Casting.fromMain(host, "13800000005", com.mivazo.activity.SendAlertsActivity.class);
        // With source 1 and no artist data, the screen is expected to hand over to the demand
        // board.
        host.start(new Intent(host.app(), com.mivazo.activity.SendAlertsActivity.class).putExtra("source", 1));
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.OneiromancyFragmentActivity, 20000));
        send = host.start(new Intent(host.app(), com.mivazo.activity.SendAlertsActivity.class)
                .putExtra("data", "[{\"userId\":\"1001\",\"nickName\":\"Lin Xiao\",\"headIcon\":\"\"},{\"userId\":\"1002\",\"nickName\":\"Zhao Lei\",\"headIcon\":\"\"}]"));
        // The shown count of 2 matches the two users in the data extra.
        Casting.await(host, send, "2");
        assertTrue(send.findViewById(R.id.image_head_2).isShown());
        send.findViewById(R.id.image_head_2).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.HotHeadActivity, 20000));
        // The second avatar opens the artist page for user 1002, whose id is passed under an empty
        // extra name.
        org.junit.Assert.assertEquals("1002", host.current().getIntent().getStringExtra(""));
    }
}
