/*
 * Robolectric tests that drive the welfare and event screens by taps, then check both what the
 * screens show and what the backend store now holds. WelfareEventTest.enter supplies the signed-in
 * host. openEvent walks the events grid into the open event's topic screen. posts and first read
 * that screen's list through its header-wrapping adapter. Collect, report and share actions go
 * through WishCampaignTest.panel, and toast waits for the latest toast to read a given text.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.AllActActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.IssueTopicActivity;
import com.mivazo.activity.WelfareActivity;
import com.mivazo.activity.WelfareItemActivity;
import com.mivazo.bean.ActivityItmeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventTopicTest {

    /**
     * Returns true once the latest toast reads exactly this text within 20 seconds of host time. A
     * toast with the same text that is already showing satisfies it at once, so each call follows
     * the tap that should raise the toast.
     */
    static boolean toast(AppHost host, String text) {
        return host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    /**
     * Counts report records in the store that match both the reported object id and the reporting
     * user id. A second report by the same user would make this 2.
     */
    static int reports(String objectId, String userId) {
        return server.Main.store().where("report", r -> objectId.equals(r.getString("objectId")) && userId.equals(r.getString("userId"))).size();
    }

    @Test
    public void aWelfareIsCollectedReportedAndShared() {
        AppHost host = WelfareEventTest.enter("13800000002");
        Activity welfare = host.start(new Intent(host.app(), WelfareActivity.class));
        assertTrue(host.runUntil(() -> host.shows("Free headshot day"), 20000));
        ((ListView) welfare.findViewById(R.id.topic_listview)).getChildAt(0).findViewById(R.id.welare_circle_ing).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof WelfareItemActivity, 20000));
        Activity item = host.current();
        // Collect, report and share are items of the details screen's share popup, not buttons on
        // the screen itself.
        WishCampaignTest.panel(host, item, R.id.story_collect_layout);
        assertTrue(toast(host, "收藏成功"));
        assertTrue(server.Main.store().has("collect", "1002", "8301"));
        WishCampaignTest.panel(host, item, R.id.story_collect_report);
        assertTrue(toast(host, "举报成功"));
        assertEquals(1, reports("8301", "1002"));
        WishCampaignTest.panel(host, item, R.id.qzone_share);
        // The share is expected to end cancelled, which is the share status WishCampaignTest's
        // @After sets back after each of its tests.
        assertTrue(toast(host, "分享取消"));
    }

    static ActivityItmeBean.ShouldPlayItemInfo first(ActivityTopic topic) {
        // Position 1 skips the list's single header view, so this is the top post. It is cast to
        // the bean the event list binds.
        return (ActivityItmeBean.ShouldPlayItemInfo) ((ListView) topic.findViewById(R.id.activity_topic_list)).getAdapter().getItem(1);
    }

    /** The posts that an event's list holds, without its header and footer. */
    public static int posts(ListView list) {
        // Unwraps the header-view adapter so the header and footer rows are not counted. ListView
        // only wraps its adapter when header or footer views exist, so this cast needs at least
        // one of them.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The events screen, then its open event. */
    public static ActivityTopic openEvent(AppHost host) {
        Activity all = host.start(new Intent(host.app(), AllActActivity.class));
        GridView grid = (GridView) all.findViewById(R.id.all_activity_gridview);
        assertTrue(host.runUntil(() -> host.shows("Winter photo week"), 20000));
        // The test does not assume the grid's order, so it picks cell 0 if that cell shows the
        // open event and otherwise takes cell 1.
        int open = AppHost.visibleTexts(grid.getChildAt(0)).contains("Winter photo week") ? 0 : 1;
        grid.performItemClick(grid.getChildAt(open), open, open);
        assertTrue(host.runUntil(() -> host.current() instanceof ActivityTopic, 20000));
        return (ActivityTopic) host.current();
    }

    @Test
    public void joiningAnEventPostsIntoItsNewAndHotLists() {
        AppHost host = WelfareEventTest.enter("13800000002");
        ActivityTopic topic = openEvent(host);
        ListView list = (ListView) topic.findViewById(R.id.activity_topic_list);
        // Before joining, the event's list holds exactly one post.
        assertTrue(host.runUntil(() -> posts(list) == 1, 20000));
        topic.findViewById(R.id.activity_jion).performClick();
        // The join button opens a menu, and AppHost.menuEntry picks its add-image entry, which
        // leads to the issue screen.
        host.menuEntry(R.id.add_image);
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        Activity issue = host.current();
        ((TextView) issue.findViewById(R.id.topic_content_et)).setText("Snow on the set today.");
        issue.findViewById(R.id.share_wx).performClick(); // and share it to WeChat
        issue.findViewById(R.id.tv_topic_release).performClick();
        // Release also starts the chosen share, which ends cancelled and raises this toast.
        assertTrue(toast(host, "分享取消"));
        // Exactly one topic must now exist in the store with this content, tied to event 4101 and
        // user 1002.
        assertEquals(1, server.Main.store().where("topic", t -> "Snow on the set today.".equals(t.getString("content"))
                && "4101".equals(t.getString("topicActivityId")) && "1002".equals(t.getString("userId"))).size());

        // The newest tab reloads the list. The count goes from 1 to 2, and the new post sits at
        // the top.
        topic.findViewById(R.id.activtiy_hand_new).performClick();
        assertTrue(host.runUntil(() -> posts(list) == 2 && "Snow on the set today.".equals(first(topic).getOutline()), 20000));
        // The participant count line now reads 2.
        assertEquals("已经2人参与", ((TextView) topic.findViewById(R.id.activity_hand_jion_no)).getText().toString());
        // In the hot ordering, the seeded post 2001 comes first instead of the new one.
        topic.findViewById(R.id.activtiy_hand_hot).performClick();
        assertTrue(host.runUntil(() -> "2001".equals(first(topic).getId()), 20000));

        // found_images holds the event's participants: two after joining. Its first cell opens the
        // artist page for user 1001.
        GridView people = (GridView) topic.findViewById(R.id.found_images);
        assertEquals(2, people.getAdapter().getCount());
        people.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        assertEquals("1001", host.current().getIntent().getStringExtra("id"));
    }

    /**
     * An artist's post from an event carries the event's tag (the event information), which opens the event.
     * The artist's latest post is from the event and in no channel: a channel's tag would come first.
     */
    @Test
    public void aPostsEventTagOnTheArtistPageOpensTheEvent() {
        AppHost host = WelfareEventTest.enter("13800000003");
        // Seeds a post by user 1001 tied to activity 4101 before the event opens, so it is that
        // artist's latest post.
        server.Main.store().add("topic", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "1001").fluentPut("outline", "Snow again")
                .fluentPut("content", "Snow again").fluentPut("type", 1).fluentPut("module", 1).fluentPut("activityId", "4101"));
        ActivityTopic topic = openEvent(host);
        GridView people = (GridView) topic.findViewById(R.id.found_images);
        // Before anyone joins here, the participant grid holds only the seeded artist.
        assertTrue(host.runUntil(() -> people.getAdapter().getCount() == 1, 20000));
        people.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity && host.shows("#Winter photo week"), 20000));
        // Taps whatever view shows the event tag text on the artist page.
        AppHost.tap(host.current().getWindow().getDecorView(), "#Winter photo week");
        // The host must not simply be back on the first topic screen, so this checks that a new
        // ActivityTopic was started.
        assertTrue(host.runUntil(() -> host.current() instanceof ActivityTopic && host.current() != topic
                && host.shows("Post a winter photo from your set."), 20000));
        assertEquals("4101", host.current().getIntent().getStringExtra("activityId"));
    }
}
