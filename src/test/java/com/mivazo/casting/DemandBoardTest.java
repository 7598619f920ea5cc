/*
 * Tests the demand board: applying to a demand from its details, the refusal of a second
 * application, and paging the board within a chosen city. Tests log in by phone and start the
 * board screen directly, then read rows from the list's laid-out children or their texts. The
 * paging test seeds the server's store with twenty extra notices so the city's demands span two
 * pages.
 */
package com.mivazo.casting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.NoticeDetailsActivity;
import com.mivazo.activity.OneiromancyFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemandBoardTest {

    /** Main banner → demand board → a demand's details → apply; the details then list the applicant. */
    @Test
    public void applyingToADemandFromTheBoardIsKept() throws Exception {
        AppHost host = new AppHost();
        Activity board = Casting.fromMain(host, "13800000003", OneiromancyFragmentActivity.class);
        assertTrue(board instanceof OneiromancyFragmentActivity);
        ListView list = board.findViewById(R.id.all_activity_listview);
        // Waits for a laid-out row with a name view, since the list fills only after the server
        // answers.
        assertTrue("demands", host.runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.should_play_item_name) != null, 20000));
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.should_play_item_name)).getText().toString();
        // Keeps the text after "] " as the title the details must show. If the row has no "] ",
        // indexOf gives -1 and substring(1) drops only the first character.
        String first = row.substring(row.indexOf("] ") + 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity, 20000));
        Activity details = host.current();
        Casting.await(host, details, first);
        details.findViewById(R.id.notice_cont_yp_sliao).performClick();
        Casting.awaitToast(host, "发送申请成功，请等待需求方邀约");

        // Taps the same board row again to open a fresh details screen. The wait requires a
        // different activity, because the earlier details may still be current.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity && host.current() != details, 20000));
        Activity again = host.current();
        // The applicant now appears on the fresh details.
        Casting.await(host, again, "Chen Yu");
    }

    /** Applying twice: the refusal's message shows and the apply button is live again. */
    @Test
    public void secondApplicationShowsTheRefusalAndReenablesApply() {
        AppHost host = new AppHost();
        Activity board = Casting.fromMain(host, "13800000004", OneiromancyFragmentActivity.class);
        ListView list = board.findViewById(R.id.all_activity_listview);
        assertTrue("demands", host.runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.should_play_item_name) != null, 20000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity, 20000));
        Activity details = host.current();
        // A fixed two-second run before the first apply.
        host.runUntil(() -> false, 2000);
        View apply = details.findViewById(R.id.notice_cont_yp_sliao);
        apply.performClick();
        Casting.awaitToast(host, "发送申请成功，请等待需求方邀约");
        // The first apply leaves the button unclickable; making it clickable again lets the second
        // tap reach the app.
        apply.setClickable(true);
        apply.performClick();
        // The second tap disables the button at once, before any reply arrives.
        assertFalse(apply.isClickable());
        Casting.awaitToast(host, "已经报名了");
        // Once the refusal toast shows, the button is live again.
        assertTrue(apply.isClickable());
    }

    /** With a city chosen, the board's next page is that city's demands too, not the whole country's. */
    @Test
    public void theNextPageOfTheBoardKeepsTheChosenCity() {
        AppHost host = new AppHost();
        for (int i = 1; i <= 20; i++) { // ten in Shanghai, then ten newer in Beijing; Beijing has 11 with 7001, a page is 10
            // Each notice clones seeded notice 7001 so all its other fields stay valid. It then
            // gets its own id, "791" for i = 1 up to "7920" for i = 20, plus its own title and
            // city.
            com.alibaba.fastjson.JSONObject n = (com.alibaba.fastjson.JSONObject) server.Main.store().get("notice", "7001").clone();
            n.put("id", "79" + i); n.put("require", (i <= 10 ? "Shanghai ad " : "Beijing ad ") + i);
            n.put("areaCode", i <= 10 ? "310100" : "110100"); n.put("areaStr", i <= 10 ? "Shanghai" : "Beijing");
            server.Main.store().add("notice", n);
        }
        host.signedIn("13800000003");
        // The city code is saved before the board starts, so even the first load is filtered to
        // Beijing.
        com.mivazo.util.PrefsHelper.saveString(host.app(), "citycode", "110100");
        Activity board = host.start(new android.content.Intent(host.app(), OneiromancyFragmentActivity.class));
        ListView list = board.findViewById(R.id.all_activity_listview);
        java.util.function.Supplier<String> rows = () -> RecruitmentListsTest.rowTexts(list).toString();
        // With 11 Beijing demands and pages of 10, the first page holds the ten new ones, and "Two
        // actresses" can only come on the next page.
        assertTrue(rows.get(), host.runUntil(() -> rows.get().contains("Beijing ad 11"), 20000));
        // Dragging stops at whichever shows first: the awaited Beijing row or any Shanghai row. A
        // country-wide next page would therefore be caught by the assertions below.
        host.dragUntil(list, () -> rows.get().contains("Two actresses") || rows.get().contains("Shanghai"));
        assertTrue(rows.get(), rows.get().contains("Two actresses"));
        assertFalse(rows.get(), rows.get().contains("Shanghai"));
    }
}
