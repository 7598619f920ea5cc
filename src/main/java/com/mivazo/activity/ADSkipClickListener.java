/*
 * On skip, marks the activity done, opens CctvMainActivity and finishes the current screen so it
 * is removed from the back stack.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ADSkipClickListener implements View.OnClickListener {

    final ADActivity activity;

    ADSkipClickListener(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isDone = true;
        Intent it = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
        activity.startActivity(it);
        activity.finish();
    }
}
