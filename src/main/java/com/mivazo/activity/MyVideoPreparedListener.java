package com.mivazo.activity;

import android.media.MediaPlayer;

class MyVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoViewActivtiy activity;

    MyVideoPreparedListener(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    /**
     * The duration is known only once the video is prepared, so the progress bar's range is set
     * and the position polling starts here.
     */
    @Override
    public void onPrepared(MediaPlayer m) {
        activity.duration = activity.videoView.getDuration();
        activity.progressBar.setMax(activity.duration);
        new Thread(new MyVideoProgressRunnable(activity)).start();
    }
}
