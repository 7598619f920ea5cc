/*
 * Starts the full-screen player activity by class name and drives its one play button against a
 * shadowed VideoView. The clip path is fixed: the test first confirms that nothing plays while the
 * file is missing, then creates the file and its parent directories and checks play, pause and
 * replay through the button text and the shadow state. The finally block deletes the file and each
 * parent up to /storage, so later runs again start with no clip.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mivazo.AppHost;
import com.mivazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    /** The full-screen player, started by its intent: with no clip at its path it plays nothing; with one, its button plays, pauses and plays again. */
    @Test
    public void playsTheCameraClipAndPausesIt() throws Exception {
        AppHost host = new AppHost();
        Activity player = host.start(new Intent().setClassName(host.app(), "com.mivazo.activity.MyVideoViewActivtiy"));
        // The player window must carry FLAG_FULLSCREEN.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        VideoView video = (VideoView) player.findViewById(R.id.my_videoview_btn);
        ShadowVideoView shadow = shadowOf(video);
        shadow.setDuration(-1); // as a device reports it before the clip is prepared
        TextView button = (TextView) player.findViewById(R.id.video_start);

        File clip = new File("/storage/emulated/0/DCIM/Camera/VID_20160324_141307.mp4");
        // Precondition: the clip is absent, so the click must leave no video path set.
        assertFalse(clip.exists());
        button.performClick();
        assertNull(shadow.getVideoPath());

        File top = new File("/storage");
        // mkdirs returns false when the directories already exist, so this assertion also needs no
        // leftover tree from an earlier run.
        assertTrue(clip.getParentFile().mkdirs() && clip.createNewFile());
        try {
            button.performClick();
            assertEquals(clip.getPath(), shadow.getVideoPath());
            assertTrue(video.isPlaying());
            assertEquals("暂停", button.getText().toString());
            // once prepared, the progress bar spans the clip; a position past its end stops the polling
            shadow.setDuration(5000);
            // The duration is set to 5000 before the prepared listener is fired by hand, so the
            // progress bar's max is taken from it.
            shadow.getOnPreparedListener().onPrepared(null);
            assertEquals(5000, ((ProgressBar) player.findViewById(R.id.progress_bar)).getMax());
            video.seekTo(5001);
            // With the position past the end, the button still pauses playback and switches the
            // label to 播放.
            button.performClick();
            assertFalse(video.isPlaying());
            assertEquals("播放", button.getText().toString());
            button.performClick();
            assertTrue(video.isPlaying());
            assertEquals("暂停", button.getText().toString());
            button.performClick();
            assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
            assertEquals("播放", button.getText().toString());
        } finally {
            // Walks from the clip up through each parent and stops before the root, so /storage is
            // the last path deleted. delete on a directory that is not empty just returns false.
            for (File f = clip; f != null && !f.equals(top.getParentFile()); f = f.getParentFile()) f.delete();
        }
    }
}
