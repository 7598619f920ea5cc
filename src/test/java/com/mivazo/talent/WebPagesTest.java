/*
 * Robolectric tests for in-app web pages and the calls those pages make back to the app. Instead
 * of running page script, pageCalls hands a crafted callOC link to the page's WebViewClient, the
 * same path a link clicked in the page would take. Each test then waits for the activity that the
 * call's JSON "type" should open, or for a popup. The test-level comments name the screens each
 * type is expected to reach.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.GridView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AboutAgencyActivity;
import com.mivazo.activity.CooperationActivity;
import com.mivazo.activity.CooperationWebActivity;
import com.mivazo.activity.EnterpriseCertificationActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.MyWalletActivity;
import com.mivazo.customviews.SharePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** What a page asks of the app: a link to .../callOC?data={json}. */
    private static boolean pageCalls(Activity page, String json) {
        WebView web = (WebView) page.findViewById(R.id.wv_content);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                server.Main.baseUrl() + "/callOC?data=" + Uri.encode(json));
    }

    /** Cooperation services (no code starts it: its manifest entry): the partners from the server; one opens its page, whose calls open the wallet and the share panel. */
    @Test
    public void cooperationServiceOpensItsPageAndThePageReachesTheApp() {
        AppHost host = new AppHost();
        host.signedIn("13800000001");
        Activity services = host.start(new Intent().setClassName(host.app(), CooperationActivity.class.getName()));
        assertTrue(host.runUntil(() -> AppHost.texts(services).contains("Acting coach"), 10000));
        GridView grid = (GridView) services.findViewById(R.id.cooperation_grid);
        int cols = grid.getNumColumns();
        // Position cols + 1 is the second item of the second row; with 3 columns, that is position
        // 4.
        grid.performItemClick(null, cols + 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof CooperationWebActivity, 10000));
        Activity page = host.current();
        // The last URL handed to the web view shows which page was opened and that a token was
        // sent with it.
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/page/cooperation/9952") && loaded.contains("token="));

        assertTrue(pageCalls(page, "{\"type\":3}"));
        assertTrue(host.runUntil(() -> host.current() instanceof MyWalletActivity, 10000));
        // The wallet is closed so the page is on top again before its next call.
        host.current().finish();
        host.runUntil(() -> host.current() == page, 5000);
        // A share call carries the text and URL to share, and is expected to open the share popup
        // rather than a new activity.
        assertTrue(pageCalls(page, "{\"type\":7,\"shareCont\":\"Acting coach\",\"shareUrl\":\"" + loaded + "\"}"));
        assertTrue(shadowOf(host.app()).getLatestPopupWindow() instanceof SharePopupWindow);
    }

    /** Mine → star performer (not yet one): the apply page; its calls open real-name certification and my home page. */
    @Test
    public void starPerformerPageCallsOpenCertificationAndMyPage() {
        AppHost host = new AppHost();
        // The star performer row of the mine screen opens the apply page for a user who is not yet
        // one.
        Activity star = host.mineRow("13800000003", R.id.fragment_mine_yr, AboutAgencyActivity.class);
        assertTrue(pageCalls(star, "{\"type\":10}"));
        assertTrue(host.runUntil(() -> host.current() instanceof EnterpriseCertificationActivity, 10000));
        host.current().finish();
        // Returns to the apply page before the second call, so both calls are made from it.
        host.runUntil(() -> host.current() == star, 5000);
        assertTrue(pageCalls(star, "{\"type\":11}"));
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 10000));
    }
}
