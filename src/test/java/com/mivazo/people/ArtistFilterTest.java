/*
 * Drives artist search results through their type, sort and screen popups, and through the
 * separate filter form that hands back its choices in a result intent. Results are judged by
 * shows(), which merges the screen's visible texts with the nicknames held by the results grid's
 * adapter, so artists scrolled off screen still count. Popups are reached through the app's latest
 * popup window, read after each click that opens one.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotSearchHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Artist results with their filter popups (HotSearchHomeActivity) and the filter form (HotScreenActivity). */
@RunWith(RobolectricTestRunner.class)
public class ArtistFilterTest {

    private static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    private static View popup(AppHost host) {
        // Always the latest popup, so it must be called after the click that opens the one wanted.
        return shadowOf(host.app()).getLatestPopupWindow().getContentView();
    }

    /** The artists that the results grid holds (its adapter, not only what fits on screen), and the texts shown. */
    private static boolean shows(Activity a, String... names) {
        List<String> t = texts(a);
        View view = a.findViewById(R.id.all_activity_gridview);
        // A screen without the grid, such as the filter form, is judged on its visible texts
        // alone.
        android.widget.ListAdapter grid = view == null ? null : ((android.widget.GridView) view).getAdapter();
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            // Only items of the search-result bean type add names; other items are skipped.
            if (grid.getItem(i) instanceof com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo)
                t.add(((com.mivazo.bean.HotAndSouListBean.ShouldPlayItemInfo) grid.getItem(i)).getUser().getNickName());
        }
        // Every name must be present; with no names given the result is true.
        for (String n : names) if (!t.contains(n)) return false;
        return true;
    }

    @Test
    public void typeSortAndSexFiltersNarrowTheResults() {
        AppHost host = new AppHost();
        server.Main.store().user("1003").put("styleCode", "201");
        Activity sou = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.SouActivity")
                .putStringArrayListExtra("data", new ArrayList<>()));
        ((EditText) sou.findViewById(R.id.sou_top_title_edt)).setText("a");
        sou.findViewById(R.id.sou_top_title_sou).performClick();
        // All three seeded artists must be found for the keyword a before any filter applies.
        assertTrue(host.runUntil(() -> host.current() instanceof HotSearchHomeActivity
                && shows(host.current(), "Lin Xiao", "Zhou Ming", "Chen Yu"), 20000));
        Activity results = host.current();
        // the type popup: "Music video", then its "Dancer"
        results.findViewById(R.id.hot_list_distance).performClick();
        ListView first = (ListView) popup(host).findViewById(R.id.search_list_all);
        // The view argument is null, so the click goes by position alone: 1 in the first list,
        // then 0 in the second list, which is looked up again from the latest popup.
        first.performItemClick(null, 1, 0);
        ((ListView) popup(host).findViewById(R.id.search_list_search)).performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> shows(results, "Chen Yu") && !shows(results, "Lin Xiao"), 20000));
        // The type label shows the subtype that was picked.
        assertEquals("Dancer", ((TextView) results.findViewById(R.id.hot_list_hand_distance)).getText().toString());
        // the sort popup
        results.findViewById(R.id.hot_list_moods).performClick();
        popup(host).findViewById(R.id.sex_search_sort_woman_1).performClick();
        assertEquals("人气最高", ((TextView) results.findViewById(R.id.hot_list_hand_moods)).getText().toString());
        assertTrue(host.runUntil(() -> shows(results, "Chen Yu"), 20000));
        // the screen popup: men only; the type goes back to all types, as its label says
        results.findViewById(R.id.hot_list_screen).performClick();
        // Choosing men and confirming must reset the type label to all types, drop Chen Yu and
        // keep Zhou Ming.
        popup(host).findViewById(R.id.sex_search_sort_man).performClick();
        popup(host).findViewById(R.id.hot_screen_ensure).performClick();
        assertEquals("全部类型", ((TextView) results.findViewById(R.id.hot_list_hand_distance)).getText().toString());
        assertTrue(host.runUntil(() -> shows(results, "Zhou Ming") && !shows(results, "Chen Yu"), 20000));
    }

    @Test
    public void resultsSearchBoxWarnsWhenEmpty() {
        AppHost host = new AppHost();
        // Opened with the extra name, the results screen searches that keyword right away.
        Activity results = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotSearchHomeActivity").putExtra("name", "Zhou"));
        assertTrue(host.runUntil(() -> shows(results, "Zhou Ming"), 20000));
        ((EditText) results.findViewById(R.id.sou_top_title_edt)).setText("");
        results.findViewById(R.id.sou_top_title_sou).performClick();
        // An empty keyword is refused with a toast, and the earlier results stay.
        assertEquals("搜索内容不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shows(results, "Zhou Ming"));
    }

    @Test
    public void filterFormHandsBackStylesSexAndKeyword() {
        AppHost host = new AppHost();
        // One style group with two children: TV advert starts unchosen (choice 0) and Print advert
        // chosen (choice 1).
        String styles = "[{\"name\":\"Advert\",\"code\":\"100\",\"children\":["
                + "{\"name\":\"TV advert\",\"code\":\"101\",\"choice\":\"0\",\"choice_old\":\"0\"},"
                + "{\"name\":\"Print advert\",\"code\":\"102\",\"choice\":\"1\",\"choice_old\":\"1\"}]}]";
        Activity form = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotScreenActivity")
                .putExtra("data_key", "Lin").putExtra("data_sex", "0").putExtra("data_add", "110000").putExtra("data_style", styles));
        assertTrue(host.runUntil(() -> shows(form, "Advert", "TV advert", "Print advert"), 10000));
        // Tapping both flips them, so TV advert becomes chosen and Print advert unchosen, and only
        // 101 is handed back.
        AppHost.tap(form.getWindow().getDecorView(), "TV advert");
        AppHost.tap(form.getWindow().getDecorView(), "Print advert");
        // The form starts with data_sex 0; after this click the sex handed back is 1.
        form.findViewById(R.id.nem).performClick();
        form.findViewById(R.id.sou_top_title_del).performClick();
        // Clearing the keyword hides the clear button.
        assertEquals(View.GONE, form.findViewById(R.id.sou_top_title_del).getVisibility());
        ((EditText) form.findViewById(R.id.sou_top_title_edt)).setText(" Zhou ");
        form.findViewById(R.id.zxing_share).performClick();
        // This click finishes the form at once, with RESULT_OK and the result intent.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        JSONObject search = JSON.parseObject(result.getStringExtra("searchJson"));
        // style lists each chosen code followed by a comma, here only 101.
        assertEquals("101,", search.getString("style"));
        assertEquals("1", search.getString("sex"));
        // area is data_add handed back unchanged.
        assertEquals("110000", search.getString("area"));
        assertEquals("1", result.getStringExtra("data_sex"));
        assertEquals("Zhou", result.getStringExtra("data_key"));
        assertTrue(result.getStringExtra("data_style").contains("\"choice_old\":\"1\""));
    }
}
