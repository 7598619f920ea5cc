/*
 * Toggles the requirement text between minText and maxText. The clicked view plays an up or down
 * rotation animation to match.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivazo.R;

class GrabSingleToggleClickListener implements View.OnClickListener {
    final GrabSingleActivity activity;

    GrabSingleToggleClickListener(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Expands only when minText is visible and maxText is gone. Any other combination
        // collapses back to minText.
        if(activity.minText.getVisibility() == View.VISIBLE && activity.maxText.getVisibility() == View.GONE)
        {
            activity.minText.setVisibility(View.GONE);
            activity.maxText.setVisibility(View.VISIBLE);

            view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.xuanzhuan_anim_up ));
        }
        else
        {

            activity.minText.setVisibility(View.VISIBLE);
            activity.maxText.setVisibility(View.GONE);

            view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.xuanzhuan_anim_down ));
        }
    }
}
