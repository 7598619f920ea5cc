/*
 * Handles a tap on a welfare row's avatar. A logged-out user goes to LoginActivity, and a
 * logged-in user gets a result only when the row's status is 1. In that case, an empty stored
 * MOBILE value sends the user to RegisterGuideActivity. Otherwise WelfareItemActivity opens with
 * the row's id and its share title, content and image. The row is read from the adapter's items by
 * position at tap time.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.activity.WelfareItemActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

class WelfareAvatarClickListener implements View.OnClickListener {
    final WelfareListAdapter adapter;
    final int position;

    WelfareAvatarClickListener(WelfareListAdapter welfareListAdapter, int i) {
        this.adapter = welfareListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn(this.adapter.context)) {
            // Unlike the status button, any status other than 1, including 3, does nothing on an
            // avatar tap.
            if (this.adapter.items.get(this.position).getStatus() == 1) {
                if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {
                    Intent i = new Intent(this.adapter.context, RegisterGuideActivity.class);
                    this.adapter.context.startActivity(i);
                } else if (this.adapter.items.get(this.position).getStatus() == 1 || this.adapter.items.get(this.position).getStatus() == 3) {
                    Intent i = new Intent(this.adapter.context, WelfareItemActivity.class);
                    i.putExtra("activityid", this.adapter.items.get(this.position).getId());
                    i.putExtra("shareTitle", this.adapter.items.get(this.position).getTitle());
                    i.putExtra("shareContent", this.adapter.items.get(this.position).getAppendTitle());
                    // Passes null when the row has no faceImg; otherwise it passes whatever
                    // getThumBig returns, which is not checked for null or empty here.
                    i.putExtra("shareImg", this.adapter.items.get(this.position).getFaceImg() != null ? this.adapter.items.get(this.position).getFaceImg().getThumBig() : null);
                    // Uses the same FLAG_ACTIVITY_CLEAR_TOP and row share extras as the status
                    // button.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.adapter.context.startActivity(i);
                }
            }
        } else {
            Intent loginIntent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(loginIntent);
        }
    }
}
