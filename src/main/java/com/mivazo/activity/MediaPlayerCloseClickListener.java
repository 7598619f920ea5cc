/*
 * Calls finish() on the MyMediaPlayer it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class MediaPlayerCloseClickListener implements View.OnClickListener {

    final MyMediaPlayer player;

    MediaPlayerCloseClickListener(MyMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.finish();
    }

}
