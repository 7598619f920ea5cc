/*
 * Opens OtherHeadActivity for the id stored as the clicked view's tag, in a new task.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class OtherHeadClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    OtherHeadClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), OtherHeadActivity.class);
        // The tag must be a String; a tag of any other type fails the cast.
        intent.putExtra("id", (String) view.getTag());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
