package com.mivazo.orders;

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

import java.util.List;

/** The reviews an artist received for orders (AppRaiseActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReviewsReceivedTest {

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
        // as the artist's page (HotHeadActivity) sends it
        Activity reviews = host.start(new Intent().setClassName(host.app(), AppRaiseActivity.class.getName()).putExtra("user_id", "1001"));
        ListView list = (ListView) reviews.findViewById(R.id.appraise_activity_list);
        assertTrue(host.runUntil(() -> texts(list).contains("Great host, on time."), 20000));
        List<String> shown = texts(list);
        assertTrue(shown.contains("Punctual and professional."));
        assertTrue(shown.contains("Zhou Ming"));
        assertFalse(shown.contains("Review of another artist"));
    }

    /** The texts of all the list's rows, drawn from its adapter. */
    static List<String> texts(ListView list) {
        List<String> all = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), all);
        }
        return all;
    }

    static void collect(android.view.View v, List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
