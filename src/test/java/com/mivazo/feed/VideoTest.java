/*
 * Seeds a video owned by user 1003 in server.Main's store and opens that user's list through the
 * user_id extra. The test then deletes the first video through its confirm dialog. It checks that
 * the grid shrinks by one and that the seeded record is gone. videos() is shared with
 * VideoPlayTest.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.VideoActivity;
import com.mivazo.activity.VideoListviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** One's videos → a video → delete, confirmed: gone from the server and from the list. */
    @Test
    public void ownerDeletesAVideoFromTheList() {
        AppHost host = FeedTest.signedIn("13800000003");
        // add returns the stored object with an id, which the last assertion reads; the paths are
        // left empty.
        JSONObject mine = server.Main.store().add("video", JSON.parseObject(
                "{\"userId\":\"1003\",\"name\":\"Audition tape\",\"video\":{\"imagePath\":\"\",\"videoPath\":\"\",\"imgStorePath\":\"\"}}"));
        VideoListviewActivity list = (VideoListviewActivity) host.start(new Intent()
                .setClassName(host.app(), VideoListviewActivity.class.getName()).putExtra("user_id", "1003"));
        GridView grid = (GridView) list.findViewById(R.id.all_activity_gridview);
        assertTrue(host.runUntil(() -> videos(grid) > 0, 20000));
        // The count is taken after loading, so the later check is relative to what was actually
        // shown.
        int before = videos(grid);
        // The final assertion requires position 0 to be the seeded record.
        grid.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof VideoActivity, 20000));
        Activity video = host.current();
        video.findViewById(R.id.other_hand_right_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> videos(grid) == before - 1, 20000));
        assertNull(server.Main.store().get("video", mine.getString("id")));
    }

    static int videos(GridView grid) {
        // The grid's adapter is a WrapperListAdapter, so the count comes from the adapter it
        // wraps, leaving out wrapper rows; any other adapter type throws ClassCastException.
        return ((android.widget.WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount();
    }
}
