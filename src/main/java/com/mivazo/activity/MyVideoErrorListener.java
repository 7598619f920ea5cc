/*
 * Playback error handler that returns false, so MediaPlayer treats the error as unhandled and then
 * calls the completion listener.
 */
package com.mivazo.activity;

import android.media.MediaPlayer;

class MyVideoErrorListener implements MediaPlayer.OnErrorListener {
    final MyVideoViewActivtiy activity;

    MyVideoErrorListener(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
