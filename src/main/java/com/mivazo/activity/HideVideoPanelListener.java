/*
 * Hides the emoji panel of the local video screen only when it is VISIBLE. Any other state is left
 * unchanged.
 */
package com.mivazo.activity;

import android.view.View;

class HideVideoPanelListener implements android.view.View.OnClickListener {
    final LocalVideoActivity activity;

    HideVideoPanelListener(LocalVideoActivity localvideoactivity) {
        activity = localvideoactivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.emojiLayout.getVisibility() == View.VISIBLE)
            activity.emojiLayout.setVisibility(View.GONE);
    }
}
