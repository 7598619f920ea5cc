/*
 * Checks the reviews shown for an artist: the artist page lists a few in hot_pj, its more button
 * opens AppRaiseActivity with the full list, and an artist with none gets a toast and stays on the
 * page. Reviews are seeded straight into the server store, and texts with collect gather every
 * TextView string, from adapters as well as laid-out views, so rows off screen can still be
 * matched.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AppRaiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The reviews an artist received for orders (AppRaiseActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReviewsReceivedTest {

    /**
     * Adds a review written by user by about user of, putting of in both conUserId and
     * objectUserId, with both scores as strings; tests call it before any screen is opened.
     */
    static JSONObject review(String by, String of, String content) {
        JSONObject r = new JSONObject();
        r.put("userId", by);
        r.put("conUserId", of);
        r.put("objectUserId", of);
        r.put("content", content);
        r.put("serveScore", "4");
        r.put("fieldScore", "5");
        server.Main.store().add("inviteReview", r);
        return r;
    }

    @Test
    public void anArtistsReviewsListOnlyTheReviewsOfThatArtist() {
        AppHost host = new AppHost();
        review("1002", "1001", "Great host, on time.");
        review("1001", "1002", "Review of another artist");
        assertTrue(host.login("13800000003", "123456"));
        Activity page = artistPage(host, "1001");
        // hot_pj fills after the page loads, so a child is awaited before its text is read.
        assertTrue(host.runUntil(() -> ((android.view.ViewGroup) page.findViewById(R.id.hot_pj)).getChildCount() > 0, 20000));
        assertTrue(texts(page.findViewById(R.id.hot_pj)).contains("Punctual and professional."));
        page.findViewById(R.id.hot_pj_more).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AppRaiseActivity, 20000));
        Activity reviews = host.current();
        ListView list = (ListView) reviews.findViewById(R.id.appraise_activity_list);
        assertTrue(host.runUntil(() -> texts(list).contains("Great host, on time."), 20000));
        List<String> shown = texts(list);
        assertTrue(shown.contains("Punctual and professional."));
        assertTrue(shown.contains("Zhou Ming"));
        // The review written about 1002 must be absent, showing the list is filtered by the
        // reviewed user.
        assertFalse(shown.contains("Review of another artist"));
    }

    @Test
    public void anArtistWithoutReviewsHasNoneToShow() {
        AppHost host = new AppHost();
        assertTrue(host.login("13800000001", "123456"));
        Activity page = artistPage(host, "1003");
        page.findViewById(R.id.hot_pj_more).performClick();
        assertEquals("暂无评价", ShadowToast.getTextOfLatestToast());
        // With no reviews the more button only toasts; no new activity becomes current.
        assertTrue(host.current() == page);
    }

    /** An artist's page, as the artist list opens it, once loaded. */
    static Activity artistPage(AppHost host, String userId) {
        Activity page = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.HotHeadActivity").putExtra("id", userId));
        // The page counts as loaded once other_head_name has text.
        assertTrue(host.runUntil(() -> !((android.widget.TextView) page.findViewById(R.id.other_head_name)).getText().toString().isEmpty(), 20000));
        return page;
    }

    /** The texts under a view; of a list, those of all its rows, drawn from its adapter. */
    static List<String> texts(android.view.View v) {
        List<String> all = new java.util.ArrayList<>();
        // A ListView's own children are only the rows it has laid out, so they are skipped and
        // every row is built from the adapter instead.
        if (!(v instanceof ListView)) collect(v, all);
        ListView list = v instanceof ListView ? (ListView) v : null;
        // Each row is built fresh with getView(i, null, list); a list with no adapter, or any
        // non-list view, adds nothing here.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), all);
        }
        return all;
    }

    static void collect(android.view.View v, List<String> out) {
        // Depth first, a view's own text before its children's, so the strings follow the layout
        // tree.
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
