/*
 * Plays a video file from a fixed path full screen, using a single button that cycles through
 * three states: 0 not started, 1 playing, 2 paused. The first tap calls playVideo, which starts
 * playback only if the file exists; later taps pause or resume the VideoView and swap the button
 * label. The completion, error and prepared listeners, the progress Handler and the progress
 * Runnable are each built with a reference to this activity.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mivazo.R;

import java.io.File;

public class MyVideoViewActivtiy extends Activity implements View.OnClickListener {

    VideoView videoView;
    ProgressBar progressBar;
    int duration;
    private TextView startButton;
    int position = 0;
    int state = 0;
    Handler handler =new  MyVideoProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进入全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         // requestWindowFeature must run before setContentView or Android throws; the fullscreen
         // flag then hides the status bar.
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_videoview_activtiy);
        videoView = (VideoView) findViewById(R.id.my_videoview_btn);
        videoView.setOnCompletionListener(new MyVideoCompletionListener(this));
        videoView.setOnErrorListener(new  MyVideoErrorListener(this));
        videoView.setOnPreparedListener(new  MyVideoPreparedListener(this));
        startButton = (TextView) findViewById(R.id.video_start);
        startButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.video_start:
                if(state == 0){
                    playVideo();
                    // state is checked again because playVideo leaves it at 0 when the file is
                    // missing, so the label changes only if playback actually started.
                    if (state == 1) {
                        startButton.setText("暂停");
                    }
                } else if(state == 1){
                    state = 2;
                    videoView.pause();
                    startButton.setText("播放");
                } else if(state == 2){
                    state = 1;
                    videoView.start();
                    startButton.setText("暂停");
                }
                break;
        }
    }

    private void playVideo() {
        File file = new File("/storage/emulated/0/DCIM/Camera/VID_20160324_141307.mp4");
        // With no file nothing happens: state stays 0 and the next tap tries again.
        if (file.exists()) {
            state = 1;
            videoView.setVideoPath(file.getAbsolutePath());
            videoView.start();
            duration = videoView.getDuration();
            position = 0;
            // VideoView reports -1 until the video is prepared; MyVideoPreparedListener then sets
            // the progress bar's range to the duration in milliseconds and polls again.
            progressBar.setMax(duration);
            // Progress polling runs on its own thread so the click handler returns at once.
            new Thread(new MyVideoProgressRunnable(this)).start();
        }
    }

}
