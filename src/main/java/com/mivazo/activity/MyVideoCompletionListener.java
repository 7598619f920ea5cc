/*
 * Resets the video activity's state to 0 when playback completes.
 */
package com.mivazo.activity;

import android.media.MediaPlayer;

class MyVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyVideoViewActivtiy activity;

    MyVideoCompletionListener(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.state = 0;
    }
}
