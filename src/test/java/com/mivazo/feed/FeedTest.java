/*
 * Tests the discover tab's film-people circle, a post's details (commenting and liking) and a
 * wish's comment thread. It also holds helpers that other tests in the package call: signedIn,
 * circle, shows and findList. Every test starts signed in through signedIn, then either navigates
 * from the main screen or starts a details or thread activity with ids from the store. Results are
 * checked on screen through shows and in the store, polling with runUntil because server calls
 * complete asynchronously.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CommentsActivity;
import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.bean.TopicListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * This is a substring test on the visible texts' string form, so a partial phrase counts as
     * shown.
     */
    static boolean shows(AppHost host, String text) {
        return AppHost.visibleTexts(host.current().getWindow().getDecorView()).toString().contains(text);
    }

    /** The discover tab, then its first entry: the film-people circle. */
    static EveryoneFoundFragmentActivity circle(AppHost host) {
        // This must be called while the main screen is current, since it taps that screen's
        // discover tab.
        host.current().findViewById(R.id.tab_plan_layout).performClick();
        assertTrue(host.runUntil(() -> findList(host.current()) != null && findList(host.current()).getChildCount() > 0, 20000));
        ListView hub = findList(host.current());
        hub.performItemClick(hub.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof EveryoneFoundFragmentActivity, 20000));
        EveryoneFoundFragmentActivity circle = (EveryoneFoundFragmentActivity) host.current();
        return circle;
    }

    /** Discover tab → film-people circle → a post's details. */
    @Test
    public void discoverTabOpensTheCircleAndAPostsDetails() {
        AppHost host = signedIn("13800000003");
        EveryoneFoundFragmentActivity circle = circle(host);
        // The adapter can hold rows that are not posts, so the wait requires the first visible
        // item to be a TopicItemBean before reading it.
        assertTrue("posts", host.runUntil(() -> circle.topicListView.getChildCount() > 0 && circle.topicListView.getAdapter()
                .getItem(circle.topicListView.getFirstVisiblePosition()) instanceof TopicListBean.TopicItemBean, 20000));
        int row = circle.topicListView.getFirstVisiblePosition();
        String outline = ((TopicListBean.TopicItemBean) circle.topicListView.getAdapter().getItem(row)).getOutline();
        assertTrue(outline + AppHost.visibleTexts(host.current().getWindow().getDecorView()), host.runUntil(() -> shows(host, outline), 5000));
        // Child 0 is the row at the first visible position, so it is passed with that adapter
        // position.
        circle.topicListView.performItemClick(circle.topicListView.getChildAt(0), row, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof DynamicDetailsActivtiy, 20000));
        // The expected text is the post's full content, read from the store by the clicked item's
        // id.
        String content = server.Main.store().get("topic", ((TopicListBean.TopicItemBean) circle.topicListView.getAdapter().getItem(row)).getId()).getString("content");
        assertTrue(host.runUntil(() -> shows(host, content), 20000));
    }

    /** Pulling the circle's post list down loads it again: a post published since shows. */
    @Test
    public void pullingTheCircleDownShowsNewPosts() {
        AppHost host = signedIn("13800000003");
        EveryoneFoundFragmentActivity circle = circle(host);
        assertTrue(host.runUntil(() -> circle.topicListView.getChildCount() > 0, 20000));
        server.Main.store().add("topic", com.alibaba.fastjson.JSONObject.parseObject("{\"userId\":\"1004\",\"outline\":\"Wrap party tonight\","
                + "\"content\":\"Wrap party tonight at the studio.\",\"praiseNum\":0,\"reviewNum\":0,\"type\":1,\"module\":1,\"showTime\":\"2026-12-16 09:00\"}"));
        // The post was added after the list loaded, so it must not show until the pull reloads.
        assertFalse(shows(host, "Wrap party tonight"));
        AppHost.pull(circle.findViewById(R.id.topic_ptr_frame));
        assertTrue(AppHost.texts(circle), host.runUntil(() -> shows(host, "Wrap party tonight"), 20000));
    }

    /**
     * Prints the view tree, one line per view, giving its class, isShown and width. Indentation
     * grows by one space per depth.
     */
    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " " + v.isShown() + " " + v.getWidth());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** A comment typed on a post's details shows at once and stays on the server; an empty one is refused. */
    @Test
    public void commentOnAPostIsShownAndKept() {
        AppHost host = signedIn("13800000004");
        DynamicDetailsActivtiy details = (DynamicDetailsActivtiy) host.start(new Intent()
                .setClassName(host.app(), DynamicDetailsActivtiy.class.getName()).putExtra("objectId", "2002").putExtra("id", "1002"));
        assertTrue(host.runUntil(() -> shows(host, "Stunt rehearsal"), 20000));
        // The comment count is taken first, so the check below does not depend on how many
        // comments the seed holds.
        int before = server.Main.store().where("review", r -> "2002".equals(r.getString("objectId"))).size();
        details.findViewById(R.id.btnSendComment).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) details.findViewById(R.id.etComment)).setText("Mind the wires");
        details.findViewById(R.id.btnSendComment).performClick();
        // The input clearing is the sign that the send finished.
        assertTrue(host.runUntil(() -> ((TextView) details.findViewById(R.id.etComment)).length() == 0, 20000));
        ((ListView) details.findViewById(R.id.dynamic_details_list)).setSelection(1);
        assertTrue(AppHost.visibleTexts(details.getWindow().getDecorView()).toString(), host.runUntil(() -> shows(host, "Mind the wires"), 5000));
        assertEquals(before + 1, server.Main.store().where("review", r -> "2002".equals(r.getString("objectId"))).size());
    }

    /** Like on a post's details counts up, and a second tap takes it back; the server keeps each. */
    @Test
    public void likeAndUnlikeAPost() {
        AppHost host = signedIn("13800000005");
        DynamicDetailsActivtiy details = (DynamicDetailsActivtiy) host.start(new Intent()
                .setClassName(host.app(), DynamicDetailsActivtiy.class.getName()).putExtra("objectId", "2003").putExtra("id", "1003"));
        TextView count = (TextView) details.findViewById(R.id.dynamic_details_thumb_no);
        assertTrue(host.runUntil(() -> count.length() > 0, 20000));
        int before = Integer.parseInt(count.getText().toString());
        // The direction follows the store's current state, so the test holds either way. For
        // example, 5 unliked goes to 6 and back to 5; 5 liked goes to 4 and back.
        boolean liked = server.Main.store().has("praise", "1005", "2003");
        int step = liked ? -1 : 1;
        details.findViewById(R.id.dynamic_details_activity_thumb).performClick();
        assertTrue(host.runUntil(() -> count.getText().toString().equals("" + (before + step)), 20000));
        assertEquals(!liked, server.Main.store().has("praise", "1005", "2003"));
        details.findViewById(R.id.dynamic_details_activity_thumb).performClick();
        assertTrue(host.runUntil(() -> count.getText().toString().equals("" + before), 20000));
        assertEquals(liked, server.Main.store().has("praise", "1005", "2003"));
    }

    /** A wish's comment thread: an empty comment is refused; a posted one is listed and kept. */
    @Test
    public void wishCommentThreadTakesAComment() {
        AppHost host = signedIn("13800000003");
        Activity thread = host.start(new Intent().setClassName(host.app(), CommentsActivity.class.getName())
                .putExtra("type", 6).putExtra("topicId", "8202"));
        // This only lets the thread load for a second; the condition is never true.
        host.runUntil(() -> false, 1000);
        thread.findViewById(R.id.btnSendComment).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) thread.findViewById(R.id.etComment)).setText("Count me in");
        thread.findViewById(R.id.btnSendComment).performClick();
        // The wait requires both the cleared input and the listed comment, since the list
        // refreshes after the send.
        assertTrue(host.runUntil(() -> ((TextView) thread.findViewById(R.id.etComment)).length() == 0 && shows(host, "Count me in"), 20000));
        assertEquals(1, server.Main.store().where("review", r -> "8202".equals(r.getString("objectId")) && "Count me in".equals(r.getString("content"))).size());
    }

    /** Signed in, with the app started from its launcher as on a device. */
    static AppHost signedIn(String phone) {
        // signedIn is run on a fresh AppHost, so each test starts its own host.
        AppHost host = new AppHost();
        host.signedIn(phone);
        return host;
    }

    static ListView findList(Activity activity) {
        // This returns whatever ListView AppHost.find yields for the activity's view tree. Callers
        // treat null as not yet built.
        return AppHost.find(activity.getWindow().getDecorView(), ListView.class);
    }

}
