/*
 * Handles the join-wish reply. Code 800 either logs in again in place when isReady is set, or sets
 * isSaving and opens LoginActivity. Code 0 shows a toast and closes the screen. Any other code
 * sets isSaving back to true, the flag AddWishSubmitClickListener clears to block duplicate
 * submits, so the user can send again.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.WishReplyRequest;

class AddWishJoinCallback implements WishReplyRequest.WishReplyListener {

    final AddWishInfo activity;

    AddWishJoinCallback(AddWishInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean events) {
        // The return code is checked on success too, so an 800 inside a successful reply takes the
        // same login path as onError.
        if (events.getRetCode() == 800) {
            if (activity.isReady) {
                activity.loginWithPassword();
            } else {
                activity.isSaving = true;
                Intent it = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(it);
            }
        } else if (events.getRetCode() == 0) {
            Toast.makeText(activity.getApplicationContext(), "加入成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            activity.isSaving = true;
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 800) {
            if (activity.isReady) {
                activity.loginWithPassword();
            } else {
                activity.isSaving = true;
                Intent it = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(it);
            }
        } else {
            activity.isSaving = true;
        }
    }
}
