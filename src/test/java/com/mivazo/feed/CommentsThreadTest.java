/*
 * Tests a post's comment thread opened directly as CommentsActivity for topic 2001. thread() is
 * the shared entry: it starts the screen and waits for the first comment, "Congratulations!", to
 * render. The tests cover replying to another's comment, pull-to-refresh with new data and with
 * the server down, and liking a comment. Each test signs in as a different account, which decides
 * whether the first comment is someone else's or the user's own.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CommentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A post's comment thread, as the feed's comment button opens it: replies and likes. */
@RunWith(RobolectricTestRunner.class)
public class CommentsThreadTest {

    static Activity thread(AppHost host) {
        // Type 1 with topicId 2001 selects a post's thread. Every test needs the first comment
        // rendered before it touches list rows.
        Activity thread = host.start(new Intent().setClassName(host.app(), CommentsActivity.class.getName())
                .putExtra("type", 1).putExtra("topicId", "2001"));
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "Congratulations!"), 20000));
        return thread;
    }

    /** Tapping another's comment answers it: the reply shows under it and the server keeps it as a reply. */
    @Test
    public void replyToAComment() {
        AppHost host = FeedTest.signedIn("13800000003");
        Activity thread = thread(host);
        ListView list = (ListView) thread.findViewById(R.id.star_raise_list);
        // Tapping another user's row makes that comment the reply target, which shows in the
        // input's hint.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextView input = (TextView) thread.findViewById(R.id.etComment);
        assertEquals("@Zhou Ming", input.getHint().toString());
        input.setText("Well said");
        thread.findViewById(R.id.btnSendComment).performClick();
        // The message argument dumps the visible texts, so a failure shows what the thread
        // rendered.
        assertTrue(AppHost.visibleTexts(thread.getWindow().getDecorView()).toString(), host.runUntil(() -> FeedTest.shows(host, "Chen Yu@Zhou Ming: Well said"), 20000));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The reply is stored with reviewId 2101, the comment answered, and the replier's userId.
        assertEquals(1, server.Main.store().where("review", r -> "Well said".equals(r.getString("content"))
                && "2101".equals(r.getString("reviewId")) && "1003".equals(r.getString("userId"))).size());
    }

    /** Pulling the thread down loads it again: a comment that someone left since shows. */
    @Test
    public void pullingTheThreadDownShowsNewComments() {
        AppHost host = FeedTest.signedIn("13800000003");
        Activity thread = thread(host);
        // The comment is added to the store after the thread has loaded. The next line shows it is
        // not visible until the pull reloads.
        server.Main.store().add("review", com.alibaba.fastjson.JSONObject.parseObject(
                "{\"userId\":\"1004\",\"module\":1,\"scene\":1,\"objectId\":\"2001\",\"content\":\"Fresh take\",\"praiseNum\":0}"));
        assertFalse(FeedTest.shows(host, "Fresh take"));
        AppHost.pull(thread.findViewById(R.id.booklist_ptr_frame));
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "Fresh take"), 20000));
    }

    /** A reload that fails ends the pull and says why, and the comments stay. */
    @Test
    public void aFailedReloadEndsThePullAndSaysSo() {
        AppHost host = FeedTest.signedIn("13800000003");
        Activity thread = thread(host);
        in.srain.cube.views.ptr.PtrFrameLayout frame = thread.findViewById(R.id.booklist_ptr_frame);
        // The block runs while the server is unreachable. The pull must end (isRefreshing false)
        // and show the network toast.
        AppHost.whileServerIsDown(() -> {
            AppHost.pull(frame);
            assertTrue(host.runUntil(() -> "网络链接异常".equals(ShadowToast.getTextOfLatestToast()) && !frame.isRefreshing(), 20000));
        });
        // After the failed reload, the comments loaded earlier are still shown.
        assertTrue(FeedTest.shows(host, "Congratulations!"));
    }

    /** The heart on a comment likes it and a second tap takes it back; one's own comment is no reply target. */
    @Test
    public void likeACommentAndOwnCommentIsNoReplyTarget() {
        AppHost host = FeedTest.signedIn("13800000002");
        Activity thread = thread(host);
        ListView list = (ListView) thread.findViewById(R.id.star_raise_list);
        TextView input = (TextView) thread.findViewById(R.id.etComment);
        // The hint is saved so the tap on one's own comment can be shown to leave it unchanged.
        CharSequence hint = input.getHint();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(hint, input.getHint());
        TextView count = (TextView) list.getChildAt(0).findViewById(R.id.review_praiseNum_tv);
        list.getChildAt(0).findViewById(R.id.review_praise_iv_title).performClick();
        // The row is looked up again on each poll because the list may rebuild its child views
        // after the count changes.
        assertTrue(host.runUntil(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.review_praiseNum_tv)).getText().toString()), 20000));
        // A like is stored as a praise keyed by the user (1002) and the comment (2101). The second
        // tap removes it.
        assertTrue(server.Main.store().has("praise", "1002", "2101"));
        list.getChildAt(0).findViewById(R.id.review_praise_iv_title).performClick();
        assertTrue(host.runUntil(() -> "0".equals(((TextView) list.getChildAt(0).findViewById(R.id.review_praiseNum_tv)).getText().toString()), 20000));
        assertFalse(server.Main.store().has("praise", "1002", "2101"));
    }
}
