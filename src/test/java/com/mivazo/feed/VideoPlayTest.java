/*
 * Covers the video screens on one's own homepage: playing a listed video in the web player and
 * setting it as cover, and uploading a local clip after its size is checked and it has played.
 * ownHome signs in, opens the mine tab and reaches HotHeadActivity, and both tests start from
 * there. pick creates a file of a given length in the cache and clicks the pick button. It then
 * feeds the captured start-for-result intent back with that file's Uri, so VideoActivity handles
 * it as a picker answer. The same video_image_pic_back button starts the picker, the web player or
 * the local player, depending on the screen's state.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import android.widget.GridView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.MyMediaPlayer;
import com.mivazo.activity.VideoActivity;
import com.mivazo.activity.VideoListviewActivity;
import com.mivazo.activity.VideoMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /**
     * The tab and the mine button are pressed with AppHost.touch, not performClick.
     */
    private static HotHeadActivity ownHome(AppHost host, String phone) {
        Activity main = host.signedIn(phone);
        AppHost.touch(main.findViewById(R.id.tab_mine_layout));
        // This wait is not asserted; if the button never shows, the failure surfaces at the next
        // touch or at the assertion below it.
        host.runUntil(() -> main.findViewById(R.id.fragment_mine_go).isShown(), 20000);
        AppHost.touch(main.findViewById(R.id.fragment_mine_go));
        assertTrue(host.runUntil(() -> host.current() instanceof HotHeadActivity, 20000));
        return (HotHeadActivity) host.current();
    }

    /** Hands the system video picker's answer back to the screen. */
    private static void pick(AppHost host, Activity screen, String name, long bytes) throws Exception {
        File f = new File(host.app().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly this many bytes without writing data; 0 leaves it
            // empty.
            out.setLength(bytes);
        }
        screen.findViewById(R.id.video_image_pic_back).performClick();
        // Takes the intent that the pick click started for a result.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // receiveResult pairs the answer with that intent, so it reaches the screen as the answer
        // to its own request code.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** One's videos → a video: it plays in the web player, and is set as one's cover once confirmed. */
    @Test
    public void ownerPlaysAVideoAndSetsItAsCover() {
        AppHost host = new AppHost();
        HotHeadActivity home = ownHome(host, "13800000001");
        home.findViewById(R.id.hot_head_video_more).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof VideoListviewActivity, 20000));
        GridView grid = (GridView) host.current().findViewById(R.id.all_activity_gridview);
        assertTrue(host.runUntil(() -> VideoTest.videos(grid) > 0, 20000));
        // Clicks grid position 0 with no view and an id of 0.
        grid.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() instanceof VideoActivity, 20000));
        Activity video = host.current();
        // On a listed video this button opens the web player (VideoMenuActivity), not the picker.
        video.findViewById(R.id.video_image_pic_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof VideoMenuActivity, 20000));
        Activity player = host.current();
        String shown = shadowOf((WebView) player.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The URL itself is the failure message, so a mismatch prints what was loaded.
        assertTrue(shown, shown.endsWith("/files/vid1.mp4"));
        player.findViewById(R.id.bar_back).performClick();
        // bar_back must return to the same VideoActivity instance.
        assertTrue(host.runUntil(() -> host.current() == video, 20000));

        video.findViewById(R.id.other_hand_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        // The store is polled, because the cover update reaches user 1001's frontVideoId
        // asynchronously.
        assertTrue(host.runUntil(() -> "9401".equals(server.Main.store().get("user", "1001").getString("frontVideoId")), 20000));
    }

    /** One's homepage without a video → upload: a bad or too large file is turned down; the chosen clip plays through, then is uploaded and kept. */
    @Test
    public void ownerPlaysAndUploadsALocalVideo() throws Exception {
        AppHost host = new AppHost();
        HotHeadActivity home = ownHome(host, "13800000002");
        assertTrue(host.runUntil(() -> home.findViewById(R.id.hot_head_video_image).isShown(), 20000));
        home.findViewById(R.id.hot_head_video_image).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof VideoActivity, 20000));
        Activity upload = host.current();
        // Three picks are made on the same screen; only the last is expected to be accepted.
        pick(host, upload, "none.mp4", 0);
        assertEquals("视频文件出错", ShadowToast.getTextOfLatestToast());
        // 41 * 1024 * 1024 = 42,991,616 bytes.
        pick(host, upload, "big.mp4", 41L * 1024 * 1024);
        assertEquals("视频文件太大，目前只支持40M以内的视频上传", ShadowToast.getTextOfLatestToast());
        pick(host, upload, "casting.mp4", 4096);

        String clip = new File(host.app().getCacheDir(), "casting.mp4").getPath();
        // Registers a 2000 ms duration and no preparation delay for this path, so
        // ShadowMediaPlayer can play it; the path must equal the data source the player sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Once a clip has been picked, the same button opens the local player.
        upload.findViewById(R.id.video_image_pic_back).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyMediaPlayer, 20000));
        Activity player = host.current();
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(player.findViewById(R.id.my_surface_view))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : surface.getCallbacks()) c.surfaceCreated(surface); // the device shows the surface
        assertTrue(host.runUntil(player::isFinishing, 20000)); // it closes when the clip ends
        assertTrue(host.runUntil(() -> host.current() == upload, 20000));

        // The store record's videoPath must end with the picked file's name.
        upload.findViewById(R.id.other_hand_right_ok).performClick();
        assertTrue(host.runUntil(upload::isFinishing, 20000));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.Main.store().where("video", v -> "1002".equals(v.getString("userId"))).get(0)
                .getJSONObject("video").getString("videoPath").endsWith("casting.mp4"));
    }
}
