/*
 * Exercises the post details screen against the server store: image comments, replies and their
 * deletion, reply expansion across a list rebind and a row recycle, comment deletion, guards while
 * signed out, follow, collect and report from the share panel, share status toasts, and deleting
 * one's own post. open starts the screen directly with a topic and author id and waits until the
 * topic's stored content shows. listed scrolls the comment list to position 1 before looking for
 * text, and popup reads the latest popup window's content. Most tests pair a visible change with
 * the matching record in the store.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.DynamicDetailsActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** A post's details: an image comment, replies, follow, collect, report, share and deletes. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

    /**
     * The objectId extra names the topic and id names its author. The topic's content is read from
     * the store before the wait, so a topic id missing from the store fails here.
     */
    static DynamicDetailsActivtiy open(AppHost host, String topic, String author) {
        DynamicDetailsActivtiy details = (DynamicDetailsActivtiy) host.start(new Intent()
                .setClassName(host.app(), DynamicDetailsActivtiy.class.getName()).putExtra("objectId", topic).putExtra("id", author));
        String content = server.Main.store().get("topic", topic).getString("content");
        assertTrue(host.runUntil(() -> FeedTest.shows(host, content), 20000));
        return details;
    }

    static boolean listed(AppHost host, DynamicDetailsActivtiy details, String text) {
        ((ListView) details.findViewById(R.id.dynamic_details_list)).setSelection(1);
        return host.runUntil(() -> FeedTest.shows(host, text), 3000);
    }

    static View popup() {
        // Only the latest popup is reachable, so each share action below reopens the panel before
        // it picks a slot.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The comment bar's picture button → the image selector → one picture sent with the comment; the server keeps both. */
    @Test
    public void commentWithAnImage() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // One JPEG in the pictures directory gives the selector a file to pick.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "set.jpg"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppHost host = FeedTest.signedIn("13800000003");
        DynamicDetailsActivtiy details = open(host, "2002", "1002");
        // The comment title control is clicked before the bar's picture button.
        details.findViewById(R.id.comment_title_hand).performClick();
        details.findViewById(R.id.dyn_det_add_image).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 20000));
        Activity picker = host.current();
        GridView grid = AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 0);
        // The done button is found by its label, which must read 完成(1/1) after one pick.
        AppHost.tap(picker.getWindow().getDecorView(), "完成(1/1)");
        assertTrue(host.runUntil(() -> host.current() == details, 20000));
        ((TextView) details.findViewById(R.id.etComment)).setText("Look at this rig");
        details.findViewById(R.id.btnSendComment).performClick();
        // An emptied input shows that the send completed.
        assertTrue(host.runUntil(() -> ((TextView) details.findViewById(R.id.etComment)).length() == 0, 20000));
        assertTrue(listed(host, details, "Look at this rig"));
        // get(0) throws if no such comment was stored. The stored review must point at topic 2002
        // and carry an img field.
        com.alibaba.fastjson.JSONObject kept = server.Main.store().where("review", r -> "Look at this rig".equals(r.getString("content"))).get(0);
        assertEquals("2002", kept.getString("objectId"));
        assertNotNull(kept.get("img"));
        assertEquals("1", ((TextView) details.findViewById(R.id.comment_re_no)).getText().toString());
    }

    /** Tapping another's comment replies to it; tapping one's own reply deletes it after a yes; both reach the server. */
    @Test
    public void replyToACommentThenDeleteTheReply() {
        AppHost host = FeedTest.signedIn("13800000001");
        DynamicDetailsActivtiy details = open(host, "2001", "1001");
        assertTrue(listed(host, details, "Congratulations!"));
        AppHost.tap(details.getWindow().getDecorView(), "Congratulations!");
        // Tapping another user's comment turns the input into a reply, shown by the @name hint.
        assertEquals("@Zhou Ming（140个字以内）", ((TextView) details.findViewById(R.id.etComment)).getHint().toString());
        ((TextView) details.findViewById(R.id.etComment)).setText("Thanks a lot");
        details.findViewById(R.id.btnSendComment).performClick();
        assertTrue(host.runUntil(() -> ((TextView) details.findViewById(R.id.etComment)).length() == 0, 20000));
        assertTrue(listed(host, details, "Lin Xiao 回复 Zhou Ming: Thanks a lot"));
        // The reply is stored with reviewId 2101, the comment it answers.
        assertEquals(1, server.Main.store().where("review", r -> "Thanks a lot".equals(r.getString("content")) && "2101".equals(r.getString("reviewId"))).size());
        ListView replies = (ListView) details.findViewById(R.id.dynamic_details_itme_reply);
        // The first row of the nested replies list is this user's reply, and clicking it opens the
        // delete confirmation.
        replies.performItemClick(replies.getChildAt(0), 0, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(dialog).contains("删除后无法恢复, 请确认"));
        AppHost.tap(dialog, "是");
        assertTrue(host.runUntil(() -> server.Main.store().where("review", r -> "Thanks a lot".equals(r.getString("content"))).isEmpty()
                && !FeedTest.shows(host, "Lin Xiao 回复 Zhou Ming: Thanks a lot"), 20000));
        // Deleting the reply must leave the parent comment on screen.
        assertTrue(FeedTest.shows(host, "Congratulations!"));
    }

    /** A comment with 8 replies shows 5 until its footer is tapped, then all 8; a rebind of the list keeps either. */
    @Test
    public void longRepliesKeepTheirExpansionOnARebind() {
        AppHost host = FeedTest.signedIn("13800000003");
        // Eight replies to comment 2101 are added directly to the store before the screen opens,
        // so they arrive with its first load.
        for (int i = 1; i <= 8; i++) {
            server.Main.store().add("review", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "1001").fluentPut("toUserId", "1002")
                    .fluentPut("replyUserId", "1002").fluentPut("module", 1).fluentPut("scene", 2).fluentPut("objectId", "2001")
                    .fluentPut("reviewId", "2101").fluentPut("content", "Reply " + i).fluentPut("praiseNum", 0));
        }
        DynamicDetailsActivtiy details = open(host, "2001", "1001");
        assertTrue(listed(host, details, "Congratulations!"));
        ListView list = (ListView) details.findViewById(R.id.dynamic_details_list);
        // The list wraps its adapter in a HeaderViewListAdapter; the inner BaseAdapter is needed
        // to force a rebind.
        android.widget.BaseAdapter comments = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // With 8 replies, the collapsed nested list has 6 rows.
        assertEquals(6, ((ListView) details.findViewById(R.id.dynamic_details_itme_reply)).getCount()); // 5 replies and the footer
        // notifyDataSetChanged rebinds every row. Each short wait lets the list lay out again
        // before the nested list is looked up afresh.
        comments.notifyDataSetChanged();
        host.runUntil(() -> false, 300);
        ListView replies = (ListView) details.findViewById(R.id.dynamic_details_itme_reply);
        assertEquals(6, replies.getCount());
        // Position 5 is the footer. Tapping it expands the list to all 8 replies plus the footer,
        // 9 rows.
        replies.performItemClick(replies.getChildAt(5), 5, 0);
        host.runUntil(() -> false, 300);
        assertEquals(9, ((ListView) details.findViewById(R.id.dynamic_details_itme_reply)).getCount());
        comments.notifyDataSetChanged();
        host.runUntil(() -> false, 300);
        // After a second rebind the count is still 9, so the expanded state survives it.
        assertEquals(9, ((ListView) details.findViewById(R.id.dynamic_details_itme_reply)).getCount());
    }

    /** A row made for a comment of 8 replies, recycled by the list for a comment of one reply, shows that reply and no arrow. */
    @Test
    public void aRecycledRowDropsTheArrowOfLongReplies() {
        AppHost host = FeedTest.signedIn("13800000003");
        // Adds a second top-level comment on topic 2001 by user 1004; its generated id is read
        // from the returned record.
        String other = server.Main.store().add("review", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "1004").fluentPut("toUserId", "1001")
                .fluentPut("module", 1).fluentPut("scene", 1).fluentPut("objectId", "2001").fluentPut("content", "Well done").fluentPut("praiseNum", 0)).getString("id");
        // The reply for i == 0 answers the new comment, and those for i from 1 to 8 give comment
        // 2101 eight replies.
        for (int i = 0; i <= 8; i++) {
            server.Main.store().add("review", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "1001").fluentPut("toUserId", "1002")
                    .fluentPut("replyUserId", "1002").fluentPut("module", 1).fluentPut("scene", 2).fluentPut("objectId", "2001")
                    .fluentPut("reviewId", i == 0 ? other : "2101").fluentPut("content", "Reply " + i).fluentPut("praiseNum", 0));
        }
        DynamicDetailsActivtiy details = open(host, "2001", "1001");
        ListView list = (ListView) details.findViewById(R.id.dynamic_details_list);
        android.widget.BaseAdapter comments = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(host.runUntil(() -> comments.getCount() == 2, 20000));
        // The two comments may come in either order, so longAt is the index of 2101 and 1 - longAt
        // is the other.
        int longAt = "2101".equals(((com.mivazo.bean.DynamicDetailsListBean.ShouldPlayItemInfo) comments.getItem(0)).getId()) ? 0 : 1;
        // getView with no convert view builds a fresh row for the long comment.
        View row = comments.getView(longAt, null, list);
        assertEquals(6, ((ListView) row.findViewById(R.id.dynamic_details_itme_reply)).getCount()); // 5 replies and the arrow
        // Passing row as the convert view reuses it for the other comment. Its nested list must
        // shrink to the one reply, with no arrow row.
        comments.getView(1 - longAt, row, list);
        assertEquals(1, ((ListView) row.findViewById(R.id.dynamic_details_itme_reply)).getCount());
    }

    /** Tapping one's own comment offers to delete it: "是" removes it from the list and the server and lowers the count. */
    @Test
    public void deleteOwnComment() {
        AppHost host = FeedTest.signedIn("13800000002");
        DynamicDetailsActivtiy details = open(host, "2001", "1001");
        assertTrue(listed(host, details, "Congratulations!"));
        // The counter shows 1 before the delete.
        assertEquals("1", ((TextView) details.findViewById(R.id.comment_re_no)).getText().toString());
        AppHost.tap(details.getWindow().getDecorView(), "Congratulations!");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // Review 2101 must disappear from the store and its text from the screen. After that, the
        // counter must read 0 and the topic's reviewNum must be 0.
        assertTrue(host.runUntil(() -> server.Main.store().get("review", "2101") == null && !FeedTest.shows(host, "Congratulations!"), 20000));
        assertEquals("0", ((TextView) details.findViewById(R.id.comment_re_no)).getText().toString());
        assertEquals(0, server.Main.store().get("topic", "2001").getIntValue("reviewNum"));
    }

    /** Signed out, following, liking and commenting each open the login screen and change nothing. */
    @Test
    public void signedOutActionsAskForALogin() {
        AppHost host = new AppHost();
        host.launch();
        // The launched app reaches its main activity with no sign-in.
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.CctvMainActivity, 20000));
        DynamicDetailsActivtiy details = open(host, "2002", "1002");
        // Each control in turn must open the login screen. Finishing the login screen returns to
        // the same details instance for the next control.
        int[] buttons = {R.id.dynamic_details_activity_thumb, R.id.btnSendComment, R.id.comment_title_hand};
        for (int id : buttons) {
            details.findViewById(id).performClick();
            assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.LoginActivity, 20000));
            host.current().finish();
            assertTrue(host.runUntil(() -> host.current() == details, 20000));
        }
        // Follow is found by its 关注TA label instead of by an id.
        AppHost.tap(details.getWindow().getDecorView(), "关注TA");
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.LoginActivity, 20000));
        // praiseNum must still be 1 and no review may exist for topic 2002, so none of the guarded
        // actions reached the store.
        assertEquals(1, server.Main.store().get("topic", "2002").getIntValue("praiseNum"));
        assertTrue(server.Main.store().where("review", r -> "2002".equals(r.getString("objectId"))).isEmpty());
    }

    /** "关注TA" follows the author and a second tap unfollows; the share panel collects and reports; each is kept. */
    @Test
    public void followCollectAndReport() {
        AppHost host = FeedTest.signedIn("13800000003");
        DynamicDetailsActivtiy details = open(host, "2002", "1002");
        View root = details.getWindow().getDecorView();
        AppHost.tap(root, "关注TA");
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "取消关注"), 20000));
        // has checks for a follow record from user 1003 to user 1002.
        assertTrue(server.Main.store().has("follow", "1003", "1002"));
        AppHost.tap(root, "取消关注");
        assertTrue(host.runUntil(() -> FeedTest.shows(host, "关注TA"), 20000));
        assertFalse(server.Main.store().has("follow", "1003", "1002"));
        details.findViewById(R.id.dynamic_details_activity_share).performClick();
        popup().findViewById(R.id.story_collect_layout).performClick();
        assertTrue(host.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(server.Main.store().has("collect", "1003", "2002"));
        details.findViewById(R.id.dynamic_details_activity_share).performClick();
        popup().findViewById(R.id.story_collect_report).performClick();
        assertTrue(host.runUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(1, server.Main.store().where("report", r -> "2002".equals(r.getString("objectId"))).size());
    }

    /** Sharing to WeChat tells how it went: cancelled by default, done when the platform says so. */
    @Test
    public void shareToWeChat() {
        AppHost host = FeedTest.signedIn("13800000003");
        DynamicDetailsActivtiy details = open(host, "2002", "1002");
        // setShareStatus sets the status that later share calls report. The finally block restores
        // the cancelled status, so other tests get the default even if an assertion fails.
        try {
            details.findViewById(R.id.dynamic_details_activity_share).performClick();
            popup().findViewById(R.id.wx_share).performClick();
            // Under the default status, sharing ends with the 分享取消 toast.
            assertTrue(host.runUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
            com.umeng.socialize.controller.UMServiceFactory.setShareStatus(com.umeng.socialize.bean.StatusCode.ST_CODE_SUCCESSED);
            details.findViewById(R.id.dynamic_details_activity_share).performClick();
            popup().findViewById(R.id.wx_share).performClick();
            assertTrue(host.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            com.umeng.socialize.controller.UMServiceFactory.setShareStatus(com.umeng.socialize.bean.StatusCode.ST_CODE_ERROR_CANCEL);
        }
    }

    /** One's own post offers "删除": "否" keeps it, "是" deletes it on the server and closes the screen. */
    @Test
    public void deleteOwnPost() {
        AppHost host = FeedTest.signedIn("13800000003");
        DynamicDetailsActivtiy details = open(host, "2003", "1003");
        View root = details.getWindow().getDecorView();
        // On one's own post the follow label is absent, and 删除 is offered instead.
        assertFalse(FeedTest.shows(host, "关注TA"));
        AppHost.tap(root, "删除");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        // With 否 chosen, the 500 wait gives any request time to arrive before the store is
        // checked.
        host.runUntil(() -> false, 500);
        assertNotNull(server.Main.store().get("topic", "2003"));
        AppHost.tap(root, "删除");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The screen finishing is the wait condition; after it, the topic must be gone from the
        // store.
        assertTrue(host.runUntil(details::isFinishing, 20000));
        assertNull(server.Main.store().get("topic", "2003"));
    }
}
