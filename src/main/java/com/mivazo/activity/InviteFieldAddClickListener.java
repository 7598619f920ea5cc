/*
 * Opens InviteFieldAddActivity for request code 1000 without the type and data extras that
 * InviteFieldEditItemClickListener sends under the same code.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class InviteFieldAddClickListener implements View.OnClickListener {
    final InviteFieldActivity activity;
    InviteFieldAddClickListener(InviteFieldActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), InviteFieldAddActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
