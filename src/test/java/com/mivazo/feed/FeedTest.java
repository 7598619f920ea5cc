package com.mivazo.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.bean.TopicListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    static boolean shows(AppHost host, String text) {
        return AppHost.visibleTexts(host.current().getWindow().getDecorView()).toString().contains(text);
    }

    /** Discover tab → film-people circle → a post's details. */
    @Test
    public void discoverTabOpensTheCircleAndAPostsDetails() {
        long T = System.currentTimeMillis();
        AppHost host = new AppHost();
        assertTrue(host.login("13800000003", "123456"));
        System.out.println("T0 " + (System.currentTimeMillis() - T));
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        System.out.println("Ta " + (System.currentTimeMillis() - T));
        host.current().findViewById(R.id.tab_plan_layout).performClick();
        host.runUntil(() -> false, 1000);
        ListView hub = findList(host.current());
        hub.performItemClick(hub.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof EveryoneFoundFragmentActivity, 20000));
        System.out.println("Tb " + (System.currentTimeMillis() - T));
        EveryoneFoundFragmentActivity circle = (EveryoneFoundFragmentActivity) host.current();
        assertTrue("posts", host.runUntil(() -> circle.topicListView.getAdapter().getCount() > 0, 20000));
        int row = circle.topicListView.getFirstVisiblePosition();
        String outline = ((TopicListBean.TopicItemBean) circle.topicListView.getAdapter().getItem(row)).getOutline();
        assertTrue(outline + AppHost.visibleTexts(host.current().getWindow().getDecorView()), host.runUntil(() -> shows(host, outline), 5000));
        System.out.println("T1 " + (System.currentTimeMillis() - T));
        circle.topicListView.performItemClick(circle.topicListView.getChildAt(0), row, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof DynamicDetailsActivtiy, 20000));
        assertTrue(host.runUntil(() -> shows(host, outline), 20000));
        System.out.println("T2 " + (System.currentTimeMillis() - T));
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " " + v.isShown() + " " + v.getWidth());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    static ListView findList(Activity activity) {
        return find(activity.getWindow().getDecorView(), ListView.class);
    }

    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
