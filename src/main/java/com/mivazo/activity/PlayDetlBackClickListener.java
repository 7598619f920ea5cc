/*
 * Back handler for the play detail screen that picks how to exit by entryType.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class PlayDetlBackClickListener implements View.OnClickListener {

    final PlayDetlOneActivity activity;

    PlayDetlBackClickListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // entryType 1 opens the main screen before finishing. Any other value finishes with result
        // code 1 and the current reviewNum as an extra.
        if (activity.entryType == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent data = new Intent();
            data.putExtra("reviewNum", activity.reviewNum);
            activity.setResult(1, data);
            activity.finish();
        }
    }
}
