/*
 * Records a clip on the recorder screen under Robolectric, then posts it and checks the store and
 * the feed. A first press is made before any camera exists, to check the camera-error toast. After
 * that, a back camera and a camcorder profile are registered, and the recorder's surface callbacks
 * receive a proxy holder that can hand out a real Surface. A short press then drives recording to
 * completion, and "ok" opens the issue screen. The test writes bytes to the clip path from the
 * issue screen's url extra, then releases the post and waits for the feed.
 */
package com.mivazo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.EveryoneFoundFragmentActivity;
import com.mivazo.activity.IssueTopicActivity;
import com.mivazo.activity.MyVoidRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordedVideoPostTest {

    /**
     * Builds a MotionEvent at (10, 10) with down and event time 0 and dispatches it as a touch,
     * not a click, because the recorder reacts to the press and to the release separately.
     */
    private static void touch(Button b, int action) {
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** Main "+" → everyone → record: a press released before 3 s records on to 3 s; "ok" opens the post, which is kept and heads the feed. */
    @Test
    public void recordedClipIsPublished() throws Exception {
        AppHost host = new AppHost();
        // Storage is reported as mounted from before the recorder screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = host.signedIn("13800000004");
        // Chooses add_everyone, then add_video, in that order, from the main "+" menu.
        host.plusMenu(main, R.id.add_everyone, R.id.add_video);
        assertTrue(host.runUntil(() -> host.current() instanceof MyVoidRecorder, 20000));
        MyVoidRecorder recorder = (MyVoidRecorder) host.current();
        Button hold = (Button) recorder.findViewById(R.id.void_recorder_btn);
        assertEquals("按住拍摄", hold.getText().toString());
        // No camera is registered yet, so this press yields the camera-error toast instead of
        // recording.
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals("摄像头错误！", ShadowToast.getTextOfLatestToast());

        // the device: a back camera with a 480p camcorder profile, and the preview surface comes up
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 matches the id the profile below is registered under.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                10, CamcorderProfile.QUALITY_480P, 2, 2, 1728000, 30, 720, 480, 3, 96000, 44100, 2));
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) recorder.findViewById(R.id.void_recorder_surfaceview)).getFakeSurfaceHolder();
        Surface shown = new Surface(new SurfaceTexture(false));
        // getSurface answers with a Surface built on a SurfaceTexture, and every other
        // SurfaceHolder method is forwarded to the fake holder by reflection.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (p, m, args) -> m.getName().equals("getSurface") ? shown : m.invoke(surface, args));
        // Callbacks get the proxy, not the fake holder, so the Surface they read is the real one.
        for (SurfaceHolder.Callback c : surface.getCallbacks()) c.surfaceCreated(holder);
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals("录制中...", hold.getText().toString());
        // The release comes at once, well before 3 s, so recording must carry on by itself until
        // it finishes.
        touch(hold, MotionEvent.ACTION_UP);
        // Back pressed mid-recording gives the wait toast and does not leave the screen.
        recorder.onBackPressed();
        assertEquals("录制中,请稍候", ShadowToast.getTextOfLatestToast());
        assertTrue(host.runUntil(() -> "录制完成".equals(hold.getText().toString()), 20000));
        assertEquals(4, ((android.widget.ProgressBar) recorder.findViewById(R.id.project_activity_line)).getProgress());
        // The ok button is expected to be visible only once recording has finished.
        assertTrue(recorder.findViewById(R.id.void_recorder_ok).isShown());

        recorder.findViewById(R.id.void_recorder_ok).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof IssueTopicActivity, 20000));
        IssueTopicActivity issue = (IssueTopicActivity) host.current();
        // The issue screen gets the recorded clip's path in its url extra; 4096 zero bytes are
        // written there before release.
        String clip = issue.getIntent().getStringExtra("url");
        try (FileOutputStream out = new FileOutputStream(clip)) { // what the camera recorded
            out.write(new byte[4096]);
        }
        ((TextView) issue.findViewById(R.id.topic_content_et)).setText("Fight scene warm-up");
        issue.findViewById(R.id.tv_topic_release).performClick();
        // Unlike the link post, success here lands on the circle feed, which is then used
        // directly.
        assertTrue(host.runUntil(() -> host.current() instanceof EveryoneFoundFragmentActivity, 20000));
        List<JSONObject> mine = server.Main.store().where("topic", t -> "Fight scene warm-up".equals(t.getString("content")));
        // The post is stored under the signed-in account's user id.
        assertEquals("1004", mine.get(0).getString("userId"));
        assertTrue(mine.get(0).getJSONObject("video").getString("videoPath").endsWith(".mp4"));
        EveryoneFoundFragmentActivity feed = (EveryoneFoundFragmentActivity) host.current();
        // ImagePostTest.heads checks that the feed's first item carries this content.
        assertTrue(host.runUntil(() -> ImagePostTest.heads(feed, "Fight scene warm-up"), 20000));
    }
}
