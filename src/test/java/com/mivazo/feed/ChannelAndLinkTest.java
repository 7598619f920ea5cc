package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.ChannelDetlActivity;
import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.bean.TopicListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post's "网页链接" opens the link page (AboutMeActivity, type 5) on the post's URL. A post's channel
 * tag on the author's page opens the channel's page; the feed lists' link text only styles it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAndLinkTest {

    static final String URL = "http://localhost/reel";

    /** Signed in, a link post by 1002 on the server, the discover tab's circle with that post on top. */
    static EveryoneFoundFragmentActivity circleWithALinkPost(AppHost host) {
        server.Main.store().add("topic", new JSONObject().fluentPut("userId", "1002").fluentPut("outline", "Our stunt reel")
                .fluentPut("content", "Our stunt reel is up").fluentPut("httpUrl", URL).fluentPut("type", 1).fluentPut("module", 1));
        EveryoneFoundFragmentActivity circle = FeedTest.circle(host);
        assertTrue(host.runUntil(() -> circle.topicListView.getAdapter().getCount() > 0 && circle.topicListView.getAdapter().getItem(0) instanceof TopicListBean.TopicItemBean, 20000));
        assertEquals(URL, ((TopicListBean.TopicItemBean) circle.topicListView.getAdapter().getItem(0)).getHttpUrl());
        circle.topicListView.setSelection(0);
        assertTrue(AppHost.texts(host.current()), host.runUntil(() -> FeedTest.shows(host, "Our stunt reel 网页链接"), 20000));
        return circle;
    }

    /** Taps the link span of a post's text, as a finger on "网页链接" would. */
    static void tapLink(TextView text) {
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(text);
    }

    static void assertLinkPageLoads(AppHost host) {
        assertTrue(host.runUntil(() -> host.current() instanceof AboutMeActivity, 20000));
        Activity page = host.current();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertTrue(FeedTest.shows(host, "网页链接"));
    }

    /** Feed → the post's details → its "网页链接" → the link page on the post's URL. */
    @Test
    public void aPostsLinkOnItsDetailsOpensTheLinkPage() {
        AppHost host = FeedTest.signedIn("13800000003");
        EveryoneFoundFragmentActivity circle = circleWithALinkPost(host);
        circle.topicListView.performItemClick(circle.topicListView.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof DynamicDetailsActivtiy && FeedTest.shows(host, "Our stunt reel is up 网页链接"), 20000));
        tapLink((TextView) host.current().findViewById(R.id.found_con));
        assertLinkPageLoads(host);
    }

    /** Feed → the author's avatar → the author's page, whose latest post's "网页链接" opens the link page. */
    @Test
    public void theLatestPostsLinkOnTheAuthorsPageOpensTheLinkPage() {
        AppHost host = FeedTest.signedIn("13800000003");
        EveryoneFoundFragmentActivity circle = circleWithALinkPost(host);
        circle.topicListView.getChildAt(0).findViewById(R.id.found_icon).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity && FeedTest.shows(host, "Our stunt reel 网页链接"), 20000));
        View post = AppHost.withText(host.current().getWindow().getDecorView(), "Our stunt reel 网页链接");
        tapLink((TextView) post);
        assertLinkPageLoads(host);
    }

    /** The author's page → its latest post's channel tag → the channel: its name and its posts, whose row opens a post's details. */
    @Test
    public void aPostsChannelTagOnTheAuthorsPageOpensTheChannel() {
        AppHost host = FeedTest.signedIn("13800000003");
        JSONObject post = server.Main.store().add("topic", new JSONObject().fluentPut("userId", "1002").fluentPut("outline", "Lights on set")
                .fluentPut("content", "Lights on set").fluentPut("type", 1).fluentPut("module", 1).fluentPut("channelId", "5001")
                .fluentPut("channel", new JSONObject().fluentPut("channelId", "5001").fluentPut("channelName", "Behind the scenes")));
        host.start(new Intent(host.app(), HotHeadActivity.class).putExtra("id", "1002"));
        assertTrue(host.runUntil(() -> host.shows("#Behind the scenes"), 20000));
        AppHost.tap(host.current().getWindow().getDecorView(), "#Behind the scenes");
        assertTrue(host.runUntil(() -> host.current() instanceof ChannelDetlActivity && host.shows("Behind the scenes") && FeedTest.shows(host, "Lights on set"), 20000));
        ListView rows = host.current().findViewById(R.id.topic_listview);
        assertEquals(2, rows.getAdapter().getCount()); // the new post and the seed's post 2001
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof DynamicDetailsActivtiy, 20000));
        assertEquals(post.getString("id"), host.current().getIntent().getStringExtra("objectId"));
    }
}
