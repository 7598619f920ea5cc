/*
 * Tests the local video composer by walking its release checks in order: empty text, no video, a
 * zero-length file and a file over 40M, each answered by a toast and none adding a topic to the
 * store. Video files are made in the cache directory by RandomAccessFile.setLength, and pick
 * returns one through the shadowed ACTION_GET_CONTENT result. A valid clip registered with
 * ShadowMediaPlayer is then previewed, published and found at the head of the feed through
 * ImagePostTest.heads.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.LocalVideoActivity;
import com.mivazo.activity.MyMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPostTest {

    /** Hands the system video picker's answer back to the screen. */
    private static void pick(LocalVideoActivity screen, File video) {
        // The click must start a content request for a result. The shadow captures that request,
        // and receiveResult returns the file URI as if the system picker answered.
        screen.findViewById(R.id.image_void).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    private static File video(AppHost host, String name, long bytes) throws Exception {
        File f = new File(host.app().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength sizes the file without writing content: 0 gives the empty case, and 41 ×
            // 1024 × 1024 gives the oversized one.
            out.setLength(bytes);
        }
        return f;
    }

    /** Main "+" → everyone → local video: empty text and no video are refused, a too large file is turned down; the chosen clip plays, is published and heads the feed. */
    @Test
    public void localVideoPostIsKeptAndHeadsTheFeed() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.signedIn("13800000003");
        host.plusMenu(main, R.id.add_everyone, R.id.add_localvideo);
        assertTrue(host.runUntil(() -> host.current() instanceof LocalVideoActivity, 20000));
        LocalVideoActivity screen = (LocalVideoActivity) host.current();
        // The topic count is taken now; none of the refused attempts below may change it.
        int before = server.Main.store().where("topic", t -> true).size();
        screen.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.topic_content_et)).setText("Stunt reel, take two");
        screen.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        pick(screen, video(host, "empty.mp4", 0));
        assertEquals("视频文件出错", ShadowToast.getTextOfLatestToast());
        // 41 × 1024 × 1024 bytes is just over the 40M limit named in the toast.
        pick(screen, video(host, "huge.mp4", 41L * 1024 * 1024));
        assertEquals("视频文件太大，目前只支持40M以内的视频上传", ShadowToast.getTextOfLatestToast());
        // A refused file leaves no video selected, so releasing still asks for one.
        screen.findViewById(R.id.tv_topic_release).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.Main.store().where("topic", t -> true).size());

        File reel = video(host, "reel.mp4", 2048);
        // ShadowMediaPlayer needs media info registered for this path before playback; MediaInfo
        // takes a duration of 2000 and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(reel.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        pick(screen, reel);
        // Once a clip is chosen, clicking the video area opens the player instead of the picker.
        screen.findViewById(R.id.image_void).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MyMediaPlayer, 20000));
        host.current().finish();
        assertTrue(host.runUntil(() -> host.current() == screen, 20000));
        screen.findViewById(R.id.tv_topic_release).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof EveryoneFoundFragmentActivity, 20000));
        assertTrue(screen.isFinishing());
        List<JSONObject> mine = server.Main.store().where("topic", t -> "Stunt reel, take two".equals(t.getString("content")));
        // The stored post must carry userId 1003 and a video path ending with the picked file's
        // name.
        assertEquals("1003", mine.get(0).getString("userId"));
        assertTrue(mine.get(0).getJSONObject("video").getString("videoPath").endsWith("reel.mp4"));
        EveryoneFoundFragmentActivity feed = (EveryoneFoundFragmentActivity) host.current();
        assertTrue(host.runUntil(() -> ImagePostTest.heads(feed, "Stunt reel, take two"), 20000));
    }
}
