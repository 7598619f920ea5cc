/*
 * Covers posting with images from the composer. One test fills in text, an emoji, two photos from
 * the multi-image selector and a chosen place, publishes, and then finds the post in the server
 * store, at the head of the circle feed and on one's timeline. The other test checks that leaving
 * a draft asks for confirmation and stores nothing. The location comes from a system property set
 * inside the test and cleared after each test, and the photos are JPEG files written to the public
 * pictures directory so the selector has files to list. The heads helper is shared with the local
 * video test.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.InviteAddActivity;
import com.mivazo.activity.InviteAddDelActivity;
import com.mivazo.activity.IssueTopicActivity;
import com.mivazo.activity.OtherHeadActivity;
import com.mivazo.bean.TopicListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePostTest {

    /** The feed's first post (its list has a load-more footer, so it counts one row before any post). */
    static boolean heads(EveryoneFoundFragmentActivity feed, String outline) {
        // Indexing by getHeaderViewsCount skips every header row, so the item read is the first
        // post whatever the header count. A non-topic item there gives false instead of a cast
        // error.
        Object first = feed.topicListView.getAdapter().getItem(feed.topicListView.getHeaderViewsCount());
        return first instanceof TopicListBean.TopicItemBean && outline.equals(((TopicListBean.TopicItemBean) first).getOutline());
    }

    @After
    public void noFix() {
        // Clears the location property after each test so later tests do not inherit it.
        System.clearProperty("amap.location");
    }

    /** Main "+" → everyone → image post: text, an emoji, two chosen photos and a place; it heads the feed and one's timeline. */
    @Test
    public void imagePostWithEmojiAndPlaceHeadsFeedAndTimeline() throws Exception {
        // Sets a fixed device location for the place picker; later checks only compare against
        // whatever text the composer shows.
        System.setProperty("amap.location", "39.9087,116.3975,Beijing,Beijing,110101,Dongcheng,8 Studio Lane,Studio");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Two small 60x40 JPEGs give the selector real files; the picker items at positions 1 and
        // 2 are tapped later.
        for (String name : new String[] {"set1.jpg", "set2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        AppHost host = new AppHost();
        Activity main = host.signedIn("13800000002");
        host.plusMenu(main, R.id.add_everyone, R.id.add_image);
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        IssueTopicActivity issue = (IssueTopicActivity) host.current();
        ((TextView) issue.findViewById(R.id.topic_content_et)).setText("Day one on set ");
        issue.findViewById(R.id.local_enbrow).performClick();
        assertTrue(host.runUntil(() -> AppHost.find(issue.findViewById(R.id.pager_view), GridView.class) != null, 5000));
        GridView emoji = AppHost.find(issue.findViewById(R.id.pager_view), GridView.class);
        // With a null view, the first emoji cell is clicked. The only check is that the text grew
        // beyond what was typed, because the appended form is not fixed here.
        emoji.performItemClick(null, 0, 0);
        String text = ((TextView) issue.findViewById(R.id.topic_content_et)).getText().toString();
        assertTrue(text, text.length() > "Day one on set ".length());

        GridView pics = (GridView) issue.findViewById(R.id.image_grid_view);
        // The last grid cell opens the selector. After two photos are picked the count must be 3:
        // two images plus that cell.
        pics.performItemClick(null, pics.getAdapter().getCount() - 1, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 20000));
        Activity picker = host.current();
        GridView grid = AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, 2, 0);
        // The Button found in the picker confirms the selection and returns to the same composer
        // instance.
        AppHost.find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(host.runUntil(() -> host.current() == issue && pics.getAdapter().getCount() == 3, 20000));

        issue.findViewById(R.id.add_layout).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof InviteAddActivity, 20000));
        ListView places = (ListView) host.current().findViewById(R.id.invite_add_choose_list);
        assertTrue(host.runUntil(() -> places.getAdapter().getCount() > 0, 20000));
        // Choosing the first place opens a detail editor. The detail typed there is appended to
        // the composer's place label, which is read back as place.
        places.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof InviteAddDelActivity, 20000));
        ((TextView) host.current().findViewById(R.id.add_del_cont)).setText("Gate 3");
        host.current().findViewById(R.id.add_del_btn).performClick();
        assertTrue(host.runUntil(() -> ((TextView) issue.findViewById(R.id.add_layout_cont)).getText().toString().endsWith("Gate 3"), 20000));
        String place = ((TextView) issue.findViewById(R.id.add_layout_cont)).getText().toString();

        issue.findViewById(R.id.tv_topic_release).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof EveryoneFoundFragmentActivity, 20000));
        // The match uses the full text, emoji included, and must find exactly one stored topic,
        // with the shown place as address and two images.
        List<JSONObject> mine = server.Main.store().where("topic", t -> text.equals(t.getString("content")));
        assertEquals(1, mine.size());
        assertEquals(place, mine.get(0).getString("address"));
        assertEquals(2, mine.get(0).getJSONArray("imgs").size());
        EveryoneFoundFragmentActivity feed = (EveryoneFoundFragmentActivity) host.current();
        // The feed only counts once its first post carries this exact text.
        assertTrue(host.runUntil(() -> heads(feed, text), 20000));

        feed.finish();
        assertTrue(host.runUntil(() -> host.current() == main, 20000));
        AppHost.touch(main.findViewById(R.id.tab_mine_layout));
        // This wait is not asserted; the touch below and the wait for OtherHeadActivity after it
        // are what must succeed.
        host.runUntil(() -> main.findViewById(R.id.business_pay_home).isShown(), 20000);
        AppHost.touch(AppHost.onScreen(main.findViewById(R.id.business_pay_home)));
        assertTrue(host.runUntil(() -> host.current() instanceof OtherHeadActivity, 20000));
        // Only the typed prefix is searched, because the emoji appended at the end makes the full
        // text an unreliable match on screen.
        assertTrue(host.runUntil(() -> AppHost.visibleTexts(host.current().getWindow().getDecorView()).toString().contains("Day one on set"), 20000));
    }

    /** The circle's "+" → image post: leaving asks first ("否" stays), and a confirmed discard keeps nothing. */
    @Test
    public void discardingADraftAsksFirstAndKeepsNothing() {
        AppHost host = new AppHost();
        host.signedIn("13800000003");
        // The circle screen is started directly, so its floating button, not the main tab bar,
        // opens the post menu.
        EveryoneFoundFragmentActivity circle = (EveryoneFoundFragmentActivity) host.start(new android.content.Intent()
                .setClassName(host.app(), EveryoneFoundFragmentActivity.class.getName()));
        circle.findViewById(R.id.btn_float).performClick();
        host.menuEntry(R.id.add_image);
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        IssueTopicActivity issue = (IssueTopicActivity) host.current();
        // A fresh composer shows the placeholder place label 所在位置.
        assertEquals("所在位置", ((TextView) issue.findViewById(R.id.add_layout_cont)).getText().toString());
        ((TextView) issue.findViewById(R.id.topic_content_et)).setText("Half-written draft");
        // Back with unsaved text raises a dialog. Its cancel button leaves the composer open;
        // after a second back, the enter button finishes it.
        issue.onBackPressed();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否放弃操作", ((TextView) ask.findViewById(R.id.dialog_content)).getText().toString());
        ask.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(!issue.isFinishing());
        issue.onBackPressed();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(issue.isFinishing());
        // A discarded draft must leave no stored topic with its text.
        assertEquals(0, server.Main.store().where("topic", t -> "Half-written draft".equals(t.getString("content"))).size());
    }
}
