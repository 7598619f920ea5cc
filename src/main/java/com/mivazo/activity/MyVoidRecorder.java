/*
 * Records a short clip with the legacy Camera and MediaRecorder APIs into an Image folder on
 * external storage, then either returns its path to the caller or opens IssueTopicActivity with
 * it. The camera is opened when the preview surface is created and released when the surface is
 * destroyed or the activity ends. startRecording, stopRecording, openCamera and resetRecording are
 * package-visible for the helper listeners built with this activity. Once a second a TimerTask
 * advances the recording progress against maxSeconds, and onClick and onBackPressed treat a
 * non-null timer and timerTask together as a recording in progress. Intent extras set the caller
 * mode, the publishing source and the time limit.
 */
package com.mivazo.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 快速录制视频界面
 */
public class MyVoidRecorder extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    Button recordButton; //录制/完成按钮
    private SurfaceView surfaceView; //surface视图
    private MediaRecorder recorder;
    private SurfaceHolder surfaceHolder;
    ProgressBar progressBar;
    Camera camera;
    private ImageView flashIcon;
    private TextView okText;
    MyNormalTopBar topBar;
    private Camera.Parameters cameraParameters;
    private String saveDir;
    TimerTask timerTask;
    Timer timer;
    private String topicName;
    private String activityId;
    /**
     * Recording limit in seconds, replaced by the "time" extra in onCreate.
     */
    int maxSeconds = 10; //最大录制时间
    int elapsedSeconds = 0; //当前时间
    boolean previewReady = true;
    /**
     * True opens camera index 0 and false index 1; it also chooses the preview setup branch in
     * openCamera and the orientation hint in startRecording.
     */
    boolean frontCamera = true;
    /**
     * An empty value means no clip. startRecording sets it to the output path, recordFailed clears
     * it, and resetRecording clears it after deleting an existing file.
     */
    String videoPath = "";
    private int scene = 0;
    private int source = 0;//来自发布话题界面
    /**
     * Set false when startRecording begins; the retake branch of onClick checks it.
     */
    boolean released = true;
    boolean flashOn = false;
    private int sourceHome = 0;
    Handler handler = new RecordProgressHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_void_recorder);
        // A scene of 1 means the caller wants the path back as a result; any other value forwards
        // the clip to IssueTopicActivity.
        scene = getIntent().getIntExtra("scane", 0);
        source = getIntent().getIntExtra("source",0);//来自话题
        sourceHome = getIntent().getIntExtra("sourcehome", 0);//来自话题home
        maxSeconds = getIntent().getIntExtra("time", 10);//获取可拍摄时间
        // Topic name and activity id are read only when a source is given; otherwise they stay
        // null and are forwarded as null extras.
        if (source!=0){
            topicName = getIntent().getStringExtra("name");//话题活动名字
            activityId = getIntent().getStringExtra("activity_id");//活动id
        }
        initTopBar();//初始化标题
        ensureSaveDir();//保证存储目录存在

        initViews();
    }

    private void ensureSaveDir(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            saveDir = Environment.getExternalStorageDirectory().getPath() + "/Image";
            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
        }
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar)findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("录制小视频");
        topBar.setOnBackListener(new  MyVoidRecorderDiscardClickListener(this));
        topBar.setShareVisibility(R.drawable.mivazo_video_camera);
        topBar.setOnShareIvListener(new MyVoidRecorderRecordClickListener(this));
        topBar.setflash(R.drawable.mivazo_video_flash);
        topBar.setflashL(new FlashToggleListener(this));
    }

    private void initViews() {
        okText = (TextView) findViewById(R.id.void_recorder_ok);
        okText.setOnClickListener(this);
        flashIcon = (ImageView) findViewById(R.id.void_recorder_pra);
        flashIcon.setOnClickListener(this);
        recordButton = (Button) findViewById(R.id.void_recorder_btn);
        progressBar = (ProgressBar) findViewById(R.id.project_activity_line);
        // Max is one more than the limit, e.g. 11 for the default 10 seconds.
        progressBar.setMax(maxSeconds + 1);
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        surfaceView = (SurfaceView) findViewById(R.id.void_recorder_surfaceview);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // PUSH_BUFFERS was required for camera preview surfaces on old Android versions; newer
        // ones set the type automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.void_recorder_pra:
                // A live timer and task mean a recording is running, so the retake tap is refused
                // with a toast.
                if (timerTask != null && timer != null) {
                    ToastUtils.show(this, "操作过快!请稍等片刻");
                    return;
                }
                // Retake: preview is stopped and the camera relocked; if a recording was started,
                // preview restarts and the camera is unlocked again for MediaRecorder before the
                // old file is deleted.
                if (videoPath != null && !videoPath.equals("")) { //重新录制
                    if (camera != null) {
                        camera.stopPreview();
                        camera.lock();
                    }
                    if (!released && camera != null) {
                        camera.startPreview();
                        camera.unlock();
                    }
                    resetRecording();
                }
                break;
            case R.id.void_recorder_ok:
                if (scene == 1) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("url", videoPath);
                    setResult(RESULT_OK, resultIntent);
                } else{
                    Intent publishIntent = new Intent(getApplicationContext(), IssueTopicActivity.class);
                    publishIntent.putExtra("imageOrVideo", 1);
                    publishIntent.putExtra("source",source);
                    publishIntent.putExtra("sourcehome",sourceHome);
                    publishIntent.putExtra("activity_id",activityId);
                    publishIntent.putExtra("name", topicName);
                    publishIntent.putExtra("url", videoPath);
                    // CLEAR_TOP reuses an IssueTopicActivity already in the task and closes the
                    // activities above it.
                    publishIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(publishIntent);
                }
                finish();
                break;
        }
    }

    /**
     * 重置录制状态
     */
    final void resetRecording() {
        // The path is cleared only if the file still existed; the button text, enabled state,
        // elapsed count and done label are reset in every case.
        if (videoPath != null && !videoPath.equals("")) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                videoFile.delete();
                videoPath = "";
            }
        }
        recordButton.setText("按住拍摄");
        recordButton.setEnabled(true);
        elapsedSeconds = 0;
        handler.sendEmptyMessage(3);
        okText.setVisibility(View.INVISIBLE);
    }

    /**
     * 释放摄像头
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final void openCamera() {
        // Any camera already open is fully released first, since Camera.open fails while another
        // client holds the device.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }

        try {
            if (frontCamera) {
                camera = Camera.open(0);
            } else {
                camera = Camera.open(1);
            }
        } catch (Exception e) {
            // If opening throws, a toast is shown and camera stays null, so all setup below is
            // skipped.
            ToastUtils.show(this, "请打开摄像头权限");
        }

        if (camera != null) {
            if (frontCamera) {
                try {
                    cameraParameters = camera.getParameters();

                    List<Camera.Size> mSupportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();
                    int previewWidth = 0;
                    int previewHeight = 0;
                    // Walks the supported sizes, keeping each one at least as large in both
                    // dimensions as the last kept, and stops once the kept size reaches 720 wide
                    // or 480 tall. For example, with 320x240, 640x480, 1280x720: 320x240 is kept,
                    // then 640x480, then 480 >= 480 breaks at 1280x720, giving 640x480. An empty
                    // list leaves 0x0.
                    if (mSupportedPreviewSizes.size() > 0) {
                        for (Camera.Size size: mSupportedPreviewSizes) {
                            if (size.width >= previewWidth && size.height >= previewHeight) {
                                if (previewWidth >= 720 || previewHeight >= 480) {
                                    break;
                                }
                                previewWidth = size.width;
                                previewHeight = size.height;
                            }
                        }
                    }

                    // Torch mode keeps the flash lit continuously, as video needs, rather than
                    // firing once.
                    if(flashOn){
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    }else{
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                    cameraParameters.setPreviewSize(previewWidth, previewHeight);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }

                    // setRotation only affects the orientation of captured pictures; the on-screen
                    // preview is turned by setDisplayOrientation below.
                    cameraParameters.setRotation(90);
                    camera.setParameters(cameraParameters);
                    camera.setPreviewDisplay(surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    camera.setPreviewDisplay(surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The preview starts and the camera is then unlocked, which MediaRecorder.setCamera in
            // startRecording requires.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.unlock();
        }
    }

    final void startRecording() {
        try {
            released = false;
            recorder = new MediaRecorder();
            recorder.reset();

            // Camera 0 gets a 90 degree hint and camera 1 a 270 degree hint, so players show the
            // clip upright for each sensor.
            if (frontCamera) {
                recorder.setOrientationHint(90);
            } else {
                recorder.setOrientationHint(270);
            }
            // MediaRecorder setters must follow this order: camera and sources, then output
            // format, then encoders, size and rates, then output file, prepare and start. Out of
            // order they throw IllegalStateException, handled below.
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); //录制声音
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); //录制画面
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Frame size comes from the 480p camcorder profile, but the bit rate is fixed at
            // 1,728,000 bits per second and the frame rate at 30.
            CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            recorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
            recorder.setVideoEncodingBitRate(1728000);
            recorder.setVideoFrameRate(30);
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            // The file name is the current time in milliseconds, so each take gets a new file in
            // saveDir.
            videoPath = saveDir + "/" + System.currentTimeMillis() + ".mp4";
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();

            // The timer starts only after a successful start, first firing after 1 s and then
            // every 1 s.
            timerTask = new RecordProgressTask(this);
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            recordFailed();
        } catch (IOException e) {
            e.printStackTrace();
            recordFailed();
        } catch (Exception e){
            e.printStackTrace();
            recordFailed();
        }
    }

    /**
     * Releases a partly configured recorder and clears the path; the camera is left in its current
     * state.
     */
    private void recordFailed() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        videoPath = "";
        ToastUtils.show(this, "录制失败");
    }


    final void stopRecording() {
        // The button stays disabled until resetRecording re-enables it.
        recordButton.setEnabled(false);
        if (recorder != null) {
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);

            recorder.stop();
            recorder.release();
            recorder = null;
        }

        // Relocking gives this process back control of the camera after MediaRecorder used it.
        if (camera != null) {
            camera.stopPreview();
            camera.lock();
        }
        // Clearing both timer and timerTask marks recording as over for onClick and onBackPressed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        previewReady = true;
        okText.setVisibility(View.VISIBLE);
        recordButton.setText("录制完成");
        recordButton.setBackgroundResource(R.drawable.mivazo_video_btn);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is stored here; the camera is opened in surfaceCreated.
        this.surfaceHolder = holder;
        if (holder.getSurface() == null){
            return;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        // Opens the camera only if none is open, so a repeated callback does not reopen it.
        if (holder.getSurface() == null || camera != null) {
            return;
        }
        openCamera();
    }

    @Override
    public void onBackPressed() {
        // While recording, back is refused with a toast; otherwise a confirm dialog asks first,
        // its text depending on whether a clip exists, and DeleteFileCallback handles the answer.
        if (timerTask != null && timer != null) {
            ToastUtils.show(this, "录制中,请稍候");
        } else {
            ConfirmDialogs.showConfirmDialog(this, "温馨提示", videoPath.equals("")?"放弃发布视频真的好么?":"放弃这个视频真的好么?", new DeleteFileCallback(this));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released here and opened again in surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The content view is swapped for an empty layout before teardown; the timer, the recorder
        // and then the camera are released after super.onDestroy.
        setContentView(R.layout.view_null);
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        releaseCamera();
        System.gc();
    }

}
