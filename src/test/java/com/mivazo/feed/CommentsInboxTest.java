/*
 * Opens the messages tab's comments inbox, where a comment by Zhou Ming on the signed-in user's
 * post is listed. It then sends a reply from that row. An empty reply must be refused. A typed one
 * must show the success toast, hide the reply bar and land in the store as a reply to comment 2101
 * addressed to user 1002.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.CommentsInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comments inbox of the messages tab: comments on my content, and my reply to one. */
@RunWith(RobolectricTestRunner.class)
public class CommentsInboxTest {

    /** Messages tab → "评论": the comment on my post is listed; an empty reply is refused, a typed one is sent and kept. */
    @Test
    public void replyFromTheInbox() {
        AppHost host = FeedTest.signedIn("13800000001");
        CctvMainActivity main = (CctvMainActivity) host.current();
        AppHost.touch(main.findViewById(R.id.tab_order_layout));
        // The inbox header view exists and is shown only after the messages tab's content is in
        // place, so the wait checks both.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.information_header_pj) != null && main.findViewById(R.id.information_header_pj).isShown(), 20000));
        AppHost.touch(main.findViewById(R.id.information_header_pj));
        assertTrue(host.runUntil(() -> host.current() instanceof CommentsInformationActivity, 20000));
        Activity inbox = host.current();
        // DiscoverTest.top always returns true; it is called on each poll to keep the list
        // scrolled to its first row.
        assertTrue(host.runUntil(() -> DiscoverTest.top(inbox) && FeedTest.shows(host, "Congratulations!") && FeedTest.shows(host, "Zhou Ming"), 20000));
        // The reply bar stays hidden until a row's reply button picks a target.
        assertEquals(View.GONE, inbox.findViewById(R.id.addComment).getVisibility());
        ListView list = (ListView) inbox.findViewById(R.id.star_raise_list);
        list.getChildAt(0).findViewById(R.id.review_reply_tv).performClick();
        assertTrue(inbox.findViewById(R.id.addComment).isShown());
        TextView input = (TextView) inbox.findViewById(R.id.etComment);
        assertEquals("@Zhou Ming", input.getHint().toString());
        inbox.findViewById(R.id.btnSendComment).performClick();
        // An empty reply is refused with this toast and nothing is sent.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        input.setText("Thank you, see you on set");
        inbox.findViewById(R.id.btnSendComment).performClick();
        // The toast is polled because the send completes asynchronously.
        assertTrue(host.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(View.GONE, inbox.findViewById(R.id.addComment).getVisibility());
        assertEquals(1, server.Main.store().where("review", r -> "Thank you, see you on set".equals(r.getString("content"))
                && "2101".equals(r.getString("reviewId")) && "1002".equals(r.getString("toUserId"))).size());
    }
}
