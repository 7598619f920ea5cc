/*
 * Drives the search page through AppHost: each test starts it by class name, types a keyword into
 * its box and taps the search button, then checks where the app goes. A filled box leads to the
 * results screen, and the keyword is written to the app's private history file, which a newly
 * started search page shows again. An empty box only raises a toast and leaves the same page in
 * front.
 */
package com.mivazo.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotSearchHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The search page (SouActivity): typed search into artist results, history, empty box. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Activity sou(AppHost host) {
        // Started by class name with an empty string list under "data", so the page opens with no
        // entries passed in.
        return host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.SouActivity")
                .putStringArrayListExtra("data", new ArrayList<>()));
    }

    @Test
    public void typedKeywordShowsMatchingArtistsAndIsKeptInHistory() {
        AppHost host = new AppHost();
        Activity sou = sou(host);
        EditText box = (EditText) sou.findViewById(R.id.sou_top_title_edt);
        box.setText("Zhou");
        sou.findViewById(R.id.sou_top_title_sou).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotSearchHomeActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("Zhou Ming"), 20000));
        // This is checked right after the wait, so the non-matching artist must already be absent
        // from the same rendered results.
        assertTrue(!AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("Lin Xiao"));
        // A fresh page reads the history back, so the keyword typed above must appear on it.
        Activity again = sou(host);
        assertTrue(AppHost.visibleTexts(again.getWindow().getDecorView()).contains("Zhou"));
    }

    /** A keyword with a space, searched twice, is kept in the history once. */
    @Test
    public void aKeywordWithASpaceIsKeptOnce() throws Exception {
        AppHost host = new AppHost();
        for (int n = 0; n < 2; n++) {
            Activity sou = sou(host);
            ((EditText) sou.findViewById(R.id.sou_top_title_edt)).setText("Zhou Ming");
            sou.findViewById(R.id.sou_top_title_sou).performClick();
        }
        try (java.io.FileInputStream in = host.app().openFileInput("soudata")) {
            // The file's whole content is compared, so a second copy of the entry or a different
            // separator fails this check.
            assertEquals("Zhou Ming ", new String(in.readAllBytes()));
        }
    }

    @Test
    public void emptyBoxOnlyWarns() {
        AppHost host = new AppHost();
        Activity sou = sou(host);
        sou.findViewById(R.id.sou_top_title_sou).performClick();
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() == sou);
    }

}
