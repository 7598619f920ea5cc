/*
 * Tests two search flows against the in-process server. User search is reached from the messages
 * tab (tab extra 39) through the header search button. Its tests check result rows, the history
 * file "soudata", the toasts for an empty box and for no match, and that a search made after a
 * second page replaces the rows. Demand search is reached from the demand board through the search
 * screen. Its tests narrow the results by type and area through a two-list popup and open a
 * demand.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.activity.NoticeDetailsActivity;
import com.mivazo.activity.SearchNoticeActivity;
import com.mivazo.activity.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** User search (UserListActivity, from the messages tab) and demand search (SearchNoticeActivity, from the demand board's search page). */
@RunWith(RobolectricTestRunner.class)
public class PeopleSearchTest {

    private static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * Both the user search screen and the demand search screens use these box and button ids, so
     * the helper works on either.
     */
    private static void search(Activity a, String word) {
        ((EditText) a.findViewById(R.id.sou_top_title_edt)).setText(word);
        a.findViewById(R.id.sou_top_title_sou).performClick();
    }

    /**
     * Signs in, opens the messages tab, waits until its header search button is shown, then
     * touches it and returns the user search screen.
     */
    private static Activity userSearch(AppHost host) {
        assertTrue(host.login("13800000002", "123456"));
        Activity main = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.CctvMainActivity").putExtra("tab", 39));
        assertTrue(host.runUntil(() -> main.findViewById(R.id.information_header_ss) != null && main.findViewById(R.id.information_header_ss).isShown(), 20000));
        AppHost.touch(main.findViewById(R.id.information_header_ss));
        assertTrue(host.runUntil(() -> host.current() instanceof UserListActivity, 10000));
        return host.current();
    }

    @Test
    public void userSearchListsMatchesKeepsHistoryAndOpensTheUser() throws Exception {
        AppHost host = new AppHost();
        Activity users = userSearch(host);
        search(users, "Chen");
        assertTrue(host.runUntil(() -> texts(users).contains("Chen Yu"), 20000));
        assertTrue(!texts(users).contains("Lin Xiao"));
        // The history file keeps each word followed by a space, so one search for "Chen" leaves
        // exactly "Chen ".
        try (java.io.FileInputStream in = users.openFileInput("soudata")) {
            assertEquals("Chen ", new String(in.readAllBytes()));
        }
        ((ListView) users.findViewById(R.id.wish_cus_listView)).performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 10000));
        assertEquals("1003", host.current().getIntent().getStringExtra("id"));
        // The same word is searched twice, yet the file grows only from "Chen " to "Chen Chen Yu
        // ", so a repeated word is kept once.
        search(users, "Chen Yu");
        search(users, "Chen Yu");
        try (java.io.FileInputStream in = users.openFileInput("soudata")) {
            assertEquals("Chen Chen Yu ", new String(in.readAllBytes()));
        }
    }

    @Test
    public void userSearchWarnsOnAnEmptyBoxAndOnNoMatch() {
        AppHost host = new AppHost();
        Activity users = userSearch(host);
        // Text of only spaces counts as empty, and the toast is read at once without waiting on
        // the server.
        search(users, "  ");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        search(users, "Nobody");
        assertTrue(host.runUntil(() -> "没有找到信息，请换个关键字试试".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // Footer views count in the adapter, so subtracting them leaves only result rows; zero is
        // expected after no match.
        assertEquals(0, ((ListView) users.findViewById(R.id.wish_cus_listView)).getAdapter().getCount() - ((ListView) users.findViewById(R.id.wish_cus_listView)).getFooterViewsCount());
    }

    /** A new search, made after the next page of the last one was loaded, lists only the new matches. */
    @Test
    public void aNewSearchAfterTheNextPageListsOnlyItsMatches() {
        AppHost host = new AppHost();
        // Eleven users named "Zed 1" to "Zed 11" give one full page of ten and a second page of
        // one.
        for (int i = 1; i <= 11; i++) // 11 matches: a page of 10, then 1
            server.Main.store().add("user", com.alibaba.fastjson.JSONObject.parseObject("{\"nickName\":\"Zed " + i + "\",\"headIcon\":\"@url:head1.png\"}"));
        Activity users = userSearch(host);
        ListView list = users.findViewById(R.id.wish_cus_listView);
        // Counts result rows without footers, read fresh on each call.
        java.util.function.IntSupplier rows = () -> list.getAdapter().getCount() - list.getFooterViewsCount();
        search(users, "Zed");
        assertTrue(host.runUntil(() -> rows.getAsInt() == 10, 20000));
        // Keeps dragging the pull frame until the second page's single row arrives.
        host.dragUntil(users.findViewById(R.id.wish_cus_ptr), () -> rows.getAsInt() == 11);
        assertEquals(11, rows.getAsInt());
        search(users, "Chen");
        // Exactly one row after the new search shows that the "Zed" rows from both pages were
        // dropped.
        assertTrue(host.runUntil(() -> rows.getAsInt() == 1 && texts(users).contains("Chen Yu"), 20000));
    }

    /** A row of the popup's first list, then a row of its second list. */
    private static void pick(AppHost host, int group, int child) {
        // Reads the latest popup opened in the app, so it must run right after the click that
        // opens the popup.
        View popup = shadowOf(host.app()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.search_list_all)).performItemClick(null, group, 0);
        ((ListView) popup.findViewById(R.id.search_list_search)).performItemClick(null, child, 0);
    }

    /** Signed in, the demand board, its search box, then a typed word. */
    private static Activity demandSearch(AppHost host, String word) {
        // After signing in, the board is started directly; its search button leads to the search
        // screen, where the typed word opens the results screen.
        host.signedIn("13800000003");
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.CctvMainActivity, 20000));
        Activity board = host.start(new Intent(host.app(), com.mivazo.activity.OneiromancyFragmentActivity.class));
        board.findViewById(R.id.tv_topic_list_sou).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.SouActivity, 10000));
        search(host.current(), word);
        assertTrue(host.runUntil(() -> host.current() instanceof SearchNoticeActivity, 10000));
        return host.current();
    }

    /** The demands the results list holds (its adapter), by their "require" line. */
    private static List<String> demands(Activity found) {
        // Only notice items are collected, so header or footer rows the list may hold are skipped.
        List<String> l = new ArrayList<>();
        android.widget.ListAdapter a = ((ListView) found.findViewById(R.id.activity_topic_list)).getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            if (a.getItem(i) instanceof NoticeListBean.ShouldPlayItemInfo) l.add(((NoticeListBean.ShouldPlayItemInfo) a.getItem(i)).getRequire());
        return l;
    }

    @Test
    public void demandSearchFiltersByTypeAndAreaAndOpensTheDemand() {
        AppHost host = new AppHost();
        // Demand 7002's type code is changed in the store before the search, so the type filter
        // below applies to the changed value.
        server.Main.store().get("notice", "7002").put("noticeTypeCode", "201");
        Activity found = demandSearch(host, "o");
        // The word "o" must match both seeded demands, in this order.
        assertTrue(host.runUntil(() -> demands(found).equals(List.of("Two actresses", "One dancer")), 20000));
        // type: "Music video", then "Dancer"
        found.findViewById(R.id.search_notice_mold).performClick();
        // Group 1, child 0 of the popup lists are the type and subtype named above; only one
        // demand is left.
        pick(host, 1, 0);
        assertTrue(host.runUntil(() -> demands(found).equals(List.of("One dancer")), 20000));
        assertEquals("Dancer", ((TextView) found.findViewById(R.id.search_notice_mold_name)).getText().toString());
        // area: "Zhejiang", then "Hangzhou": nothing there; then "Shanghai"
        found.findViewById(R.id.search_notice_add).performClick();
        pick(host, 2, 0);
        // An empty result must also make the empty-data view visible.
        assertTrue(host.runUntil(() -> demands(found).isEmpty() && found.findViewById(R.id.ll_null_data_1).getVisibility() == View.VISIBLE, 20000));
        assertEquals("Hangzhou", ((TextView) found.findViewById(R.id.search_notice_add_name)).getText().toString());
        found.findViewById(R.id.search_notice_add).performClick();
        // The area popup is opened again, and group 1, child 0 picks the second area, which brings
        // the dancer demand back.
        pick(host, 1, 0);
        assertTrue(host.runUntil(() -> demands(found).equals(List.of("One dancer")), 20000));
        ((ListView) found.findViewById(R.id.activity_topic_list)).performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof NoticeDetailsActivity, 10000));
        // Opening the remaining row passes that demand's id, "7002", to the detail screen.
        assertEquals("7002", host.current().getIntent().getStringExtra("id"));
    }

    @Test
    public void demandSearchWarnsOnAnEmptyBoxAndShowsNothingForAnUnknownWord() {
        AppHost host = new AppHost();
        Activity found = demandSearch(host, "Nothing like it");
        // the answer came: the empty list takes its light background
        View list = found.findViewById(R.id.activity_topic_list);
        // An empty list looks the same before and after the answer, so this background colour is
        // the sign that the answer arrived.
        assertTrue(host.runUntil(() -> list.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) list.getBackground()).getColor() == 0xfffefefe, 20000));
        assertTrue(demands(found).isEmpty());
        assertEquals(View.VISIBLE, found.findViewById(R.id.ll_null_data_1).getVisibility());
        // An empty string also gives the empty-box toast, read at once.
        search(found, "");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
    }
}
