/*
 * Drives a signed-in user through posting a link from the circle screen, then checks the post both
 * in server.Main's store and at the top of the circle feed. The circle activity is started
 * directly, and the test waits for its list to hold a topic before it opens the float button's
 * popup. The release button is pressed three times, and each press waits on the state the step
 * before it left. A second circle instance must show the new post's content as its first item's
 * outline.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.IssueTopicActivity;
import com.mivazo.bean.TopicListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** The circle's "+" → link post: empty text and empty link are refused; the post is kept and heads the feed after a pull. */
    @Test
    public void linkPostFromTheCircleHeadsTheFeed() {
        AppHost host = FeedTest.signedIn("13800000005");
        EveryoneFoundFragmentActivity circle = (EveryoneFoundFragmentActivity) host.start(new Intent()
                .setClassName(host.app(), EveryoneFoundFragmentActivity.class.getName()));
        // The instanceof check means a first item that is not a topic does not count as a loaded
        // feed.
        assertTrue(host.runUntil(() -> circle.topicListView.getAdapter().getCount() > 0 && circle.topicListView.getAdapter().getItem(0) instanceof TopicListBean.TopicItemBean, 20000));
        circle.findViewById(R.id.btn_float).performClick();
        // The add-link choice lives in the popup the float button opens, so it is found through
        // the latest popup's content view, not through the activity.
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.add_link).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        IssueTopicActivity issue = (IssueTopicActivity) host.current();
        // With both fields empty, the toast is the content one, so content is validated before the
        // link.
        issue.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) issue.findViewById(R.id.topic_content_et)).setText("Behind the scenes reel");
        issue.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) issue.findViewById(R.id.issue_link_title)).setText("http://localhost/reel");
        issue.findViewById(R.id.tv_topic_release).performClick();
        // A successful release finishes the issue screen; the toast is read only after that.
        assertTrue(host.runUntil(issue::isFinishing, 20000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The post is found in the store by its content, and the link is expected under httpUrl.
        List<JSONObject> mine = server.Main.store().where("topic", t -> "Behind the scenes reel".equals(t.getString("content")));
        assertEquals("http://localhost/reel", mine.get(0).getString("httpUrl"));
        // A second circle instance is started so the list is fetched again after the post exists.
        EveryoneFoundFragmentActivity again = (EveryoneFoundFragmentActivity) host.start(new Intent()
                .setClassName(host.app(), EveryoneFoundFragmentActivity.class.getName()));
        assertTrue(host.runUntil(() -> again.topicListView.getAdapter().getCount() > 0 && again.topicListView.getAdapter().getItem(0) instanceof TopicListBean.TopicItemBean && "Behind the scenes reel".equals(
                ((TopicListBean.TopicItemBean) again.topicListView.getAdapter().getItem(0)).getOutline()), 20000));
    }
}
