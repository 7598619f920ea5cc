/*
 * Drives one review of a done order end to end: a new invite is made, the client signs in, finds
 * the order in the evaluate tab, opens its detail and rates it on the review screen. Each step
 * waits through host.runUntil for the next activity or text, and the last asserts read the server
 * store to check the invite's status and its review record.
 */
package com.mivazo.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AppraiseActyivity;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyOrderDetActivity;
import com.mivazo.activity.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void theClientReviewsADoneOrderAndItIsCompleted() {
        AppHost host = new AppHost();
        JSONObject inv = OrderLifeCycleTest.newInvite("1002", "1003", 5);
        host.mineRow("13800000002", R.id.my_order_waitinglist, MyOrderActivity.class);
        host.current().findViewById(R.id.my_order_evaluate).performClick();
        // The list must show this invite's orderNo before openRow can find its row.
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderListActivity
                && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains(inv.getString("orderNo")), 20000));
        OrderLifeCycleTest.openRow((ListView) host.current().findViewById(R.id.appraise_activity_list), inv.getString("id"));
        assertTrue(host.runUntil(() -> host.current() instanceof MyOrderDetActivity
                && "去评价".equals(((TextView) host.current().findViewById(R.id.my_orderlist_det_single_button)).getText().toString()), 20000));
        MyOrderDetActivity det = (MyOrderDetActivity) host.current();
        // At this stage the detail offers only the single button; both bottom buttons stay hidden.
        assertTrue(!det.findViewById(R.id.my_orderlist_bottom_btn_one).isShown() && !det.findViewById(R.id.my_orderlist_bottom_btn_two).isShown());
        det.findViewById(R.id.my_orderlist_det_single_button).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AppraiseActyivity, 20000));
        AppraiseActyivity review = (AppraiseActyivity) host.current();
        review.findViewById(R.id.tv_topic_release).performClick();
        // An empty form is refused with the service-rating toast first; setting bar1 alone moves
        // the refusal to the professional rating, so the two checks run in that order.
        assertEquals("服务评价不能为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.appraise_bar1)).setRating(4);
        review.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("专业评价不能为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.appraise_bar2)).setRating(5);
        review.findViewById(R.id.tv_topic_release).performClick();
        // A successful submit closes the review screen and also the detail behind it.
        assertTrue(host.runUntil(() -> review.isFinishing() && det.isFinishing(), 20000));
        // The invite must reach status 10 and have exactly one inviteReview row keyed by its id.
        assertEquals(10, server.Main.store().get("invite", inv.getString("id")).getIntValue("inviteStatus"));
        assertEquals(1, server.Main.store().where("inviteReview", r -> inv.getString("id").equals(r.getString("inviteId"))).size());
    }
}
