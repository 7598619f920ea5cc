/*
 * Checks that the introduction text is not blank, then sends the join request for groupId only
 * while isSaving is true.
 */
package com.mivazo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class AddWishSubmitClickListener implements View.OnClickListener {

    final AddWishInfo activity;

    AddWishSubmitClickListener(AddWishInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.phoneEditText.getText().toString().trim())) {
            Toast.makeText(activity.getApplicationContext(), "介绍不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (activity.isSaving) {
                // Cleared before the request, so a second tap does nothing until
                // AddWishJoinCallback sets it back.
                activity.isSaving = false;
                activity.requester.joinWish(activity.groupId, activity.phoneEditText.getText().toString());
            }
        }
    }

}
