/*
 * Tests the wish screens and holds helpers the other wish tests use. enter signs in and starts
 * WishMineActivity, so current() is that screen. openCampaign finds a campaign row by title and
 * opens its details. joins counts join records. listOf searches a view tree for a list by adapter
 * type. The tests cover a paid join that leads to an order and payment, the campaign list opening
 * an event page, a not-started campaign refusing to be joined, praise toggling, replying to a
 * wish, and publishing that requires content.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AddWishInfo;
import com.mivazo.activity.MyWishRelease;
import com.mivazo.activity.PayOrderActivity;
import com.mivazo.activity.WishCusInfoActivity;
import com.mivazo.activity.WishCusOrderActivity;
import com.mivazo.activity.WishListInfoActivity;
import com.mivazo.activity.WishMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishTest {

    static AppHost enter(String phone) {
        AppHost host = new AppHost();
        host.signedIn(phone);
        // The screen is started by class name, and its test host becomes the current activity that
        // callers read.
        host.start(new Intent().setClassName(host.app(), WishMineActivity.class.getName()));
        return host;
    }

    /**
     * Counts wishCusJoin records for one campaign and one user.
     */
    static int joins(String wishCusId, String userId) {
        return server.Main.store().where("wishCusJoin", j -> wishCusId.equals(j.getString("wishCusId")) && userId.equals(j.getString("userId"))).size();
    }

    static void openCampaign(AppHost host, String title) {
        ListView list = (ListView) host.current().findViewById(R.id.wish_cus_listView);
        // Waits for more than one item before scanning, so the list has loaded past a single row.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > 1, 20000));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Null items are skipped. If titles repeat, the last matching row is used.
            if (item != null && title.equals(((com.mivazo.bean.WishCusBean.WishCusResult) item).getTitle())) row = i;
        }
        list.performItemClick(null, row, row);
        // Waits until the details screen is current and shows the campaign's title.
        assertTrue(host.runUntil(() -> host.current() instanceof WishCusInfoActivity && host.shows(title), 20000));
    }

    @Test
    public void joiningAnOpenPaidCampaignMakesAnOrderToPay() {
        AppHost host = enter("13800000002");
        // The count is taken first, so the check below is relative to any seeded joins.
        int before = joins("8201", "1002");
        openCampaign(host, "Visit the Spring Story set");
        host.current().findViewById(R.id.wish_cus_join_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof WishCusOrderActivity, 20000));
        Activity order = host.current();
        order.findViewById(R.id.wish_order_add).performClick();
        order.findViewById(R.id.wish_order_add).performClick();
        // Two taps on add raise the quantity to 2.
        assertEquals("2", ((android.widget.TextView) order.findViewById(R.id.wish_order_buynum)).getText().toString());
        order.findViewById(R.id.wish_order_generate).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof PayOrderActivity, 20000));
        // Generating the order records exactly one join and opens payment.
        assertEquals(before + 1, joins("8201", "1002"));
    }

    @Test
    public void theCampaignListOpensTheEventPageOfACampaign() {
        AppHost host = enter("13800000001");
        // The campaign list screen is started on top of the wish screen, and its own list is used.
        host.start(new Intent().setClassName(host.app(), com.mivazo.activity.WishActivity.class.getName()));
        ListView list = (ListView) host.current().findViewById(R.id.wish_cus_listView);
        // A child must be laid out because the click passes the row view.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > 1 && list.getChildCount() > 0, 20000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.WelfareItemActivity, 20000));
        android.webkit.WebView web = (android.webkit.WebView) host.current().findViewById(R.id.welfare_web);
        // The last loaded URL can be null. String.valueOf turns it into "null", so the wait sees
        // false instead of throwing.
        assertTrue(host.runUntil(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("/page/activity/4101"), 20000));
    }

    @Test
    public void aCampaignNotStartedRefusesToJoin() {
        AppHost host = enter("13800000003");
        openCampaign(host, "Voice acting workshop");
        host.current().findViewById(R.id.wish_cus_join_btn).performClick();
        // The condition never holds, so this lets the app run for 1 second before the latest toast
        // is read.
        host.runUntil(() -> false, 1000);
        assertEquals("定制未开启", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof WishCusInfoActivity);
        // The refused join leaves no join record for this campaign and user.
        assertEquals(0, joins("8202", "1003"));
    }

    @Test
    public void praisingACampaignCountsOnceAndAgainTakesItBack() {
        AppHost host = enter("13800000005");
        openCampaign(host, "Voice acting workshop");
        // The praise count is read from the store first, so the test works with any seeded count.
        int before = server.Main.store().get("wishCus", "8202").getIntValue("praiseNum");
        android.widget.TextView likes = (android.widget.TextView) host.current().findViewById(R.id.toolbar_like_tv);
        host.current().findViewById(R.id.toolbar_like_layout).performClick();
        assertTrue(host.runUntil(() -> server.Main.store().has("praise", "1005", "8202"), 20000));
        // The shown count rises by one: for example, 3 becomes 4.
        assertTrue(host.runUntil(() -> likes.getText().toString().equals("" + (before + 1)), 20000));
        host.current().findViewById(R.id.toolbar_like_layout).performClick();
        assertTrue(host.runUntil(() -> !server.Main.store().has("praise", "1005", "8202"), 20000));
        // Tapping again takes the praise back. If the starting count was 0, the count view is
        // hidden instead of showing 0; otherwise it shows the starting count again, as in 4 back
        // to 3.
        assertTrue(host.runUntil(() -> before == 0 ? !likes.isShown() : likes.getText().toString().equals("" + before), 20000));
    }

    @Test
    public void replyingToAWishShowsInItsDetails() {
        AppHost host = enter("13800000004");
        host.current().findViewById(R.id.wish_tab_myList_layout).performClick();
        // The list is found by its adapter type within the whole window after the tab switch.
        ListView list = listOf(host.current().getWindow().getDecorView(), com.mivazo.adapters.WishListAdapter.class);
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > 1, 20000));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && "Learn stage makeup".equals(((com.mivazo.bean.WishListBean.WishCusResult) item).getTitle())) row = i;
        }
        list.performItemClick(null, row, row);
        // The result is kept so the failure message can list the screen's visible texts.
        boolean ok = host.runUntil(() -> host.current() instanceof WishListInfoActivity && host.shows("Looking for a makeup artist to teach me stage makeup."), 20000);
        assertTrue(AppHost.visibleTexts(host.current().getWindow().getDecorView()).toString(), ok);
        Activity info = host.current();
        info.findViewById(R.id.toolbar_review_layout).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddWishInfo, 20000));
        Activity add = host.current();
        add.findViewById(R.id.tv_topic_release).performClick();
        // Releasing with an empty introduction is refused at once with a toast.
        assertEquals("介绍不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_login_phone)).setText("I do stage makeup, happy to teach.");
        add.findViewById(R.id.tv_topic_release).performClick();
        assertTrue(host.runUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // After a successful reply, the host returns to the same details screen.
        assertTrue(host.runUntil(() -> host.current() == info, 20000));
        // Exactly one wishJoin record holds this user's reply text.
        assertEquals(1, server.Main.store().where("wishJoin", j -> "1004".equals(j.getString("userId"))
                && "I do stage makeup, happy to teach.".equals(j.getString("content"))).size());
    }

    /**
     * Depth-first search in child order that returns the first ListView whose adapter, unwrapped
     * from any HeaderViewListAdapter, is an instance of adapter. It returns null if none is found.
     * A ListView whose adapter does not match still has its own children searched.
     */
    static ListView listOf(android.view.View v, Class<?> adapter) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            android.widget.ListAdapter a = ((ListView) v).getAdapter();
            if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
            if (adapter.isInstance(a)) return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = listOf(((android.view.ViewGroup) v).getChildAt(i), adapter);
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void publishingAWishNeedsContent() {
        AppHost host = enter("13800000004");
        host.current().findViewById(R.id.right_two_btn).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyWishRelease, 20000));
        Activity release = host.current();
        release.findViewById(R.id.send_Topic).performClick();
        // The empty form is refused with a toast before anything is stored. The count taken next
        // is the baseline.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        int before = server.Main.store().all("wish").size();
        ((EditText) release.findViewById(R.id.topic_title_et)).setText("Ride a film horse");
        ((EditText) release.findViewById(R.id.topic_content_et)).setText("I would like to learn to ride for a western.");
        release.findViewById(R.id.send_Topic).performClick();
        assertTrue(host.runUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The filled form adds exactly one wish.
        assertEquals(before + 1, server.Main.store().all("wish").size());
    }
}
