/*
 * Handles the back button of the detail screen; how the screen is left depends on the activity's
 * sourceType.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

class DynamicBackClickListener implements View.OnClickListener {
   final  DynamicDetailsActivtiy activity;

    DynamicBackClickListener(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // sourceType 1 opens the main activity directly instead of just returning to the caller.
        if (activity.sourceType == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {

            // Other sources read the current like and comment counts as text and post them on the
            // EventBus as a DetailsEventPayload before this screen finishes.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("praiseNum", activity.praiseCountView.getText().toString());
            map.put("reviewNum", activity.reviewCountView.getText().toString());
            EventBus.getDefault().post(new com.mivazo.event.DetailsEventPayload(map));
            activity.finish();
        }
    }
}
