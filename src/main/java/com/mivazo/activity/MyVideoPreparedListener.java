package com.mivazo.activity;

import android.media.MediaPlayer;

class MyVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoViewActivtiy activity;

    MyVideoPreparedListener(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done once the video is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer m) {
    }
}
