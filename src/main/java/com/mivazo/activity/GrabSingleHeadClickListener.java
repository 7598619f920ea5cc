/*
 * Opens HotHeadActivity for the user id that GrabSingleDetailCallback stored in extraText.
 * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HotHeadActivity in the task.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class GrabSingleHeadClickListener implements View.OnClickListener {
    final GrabSingleActivity activity;

    GrabSingleHeadClickListener(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", activity.extraText);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
