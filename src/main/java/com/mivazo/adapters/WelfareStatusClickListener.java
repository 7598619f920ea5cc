/*
 * Handles a tap on a welfare row's status strip. A logged-out user goes to LoginActivity, and a
 * logged-in user with an empty stored MOBILE value goes to RegisterGuideActivity. Otherwise only
 * rows with status 1 or 3 open WelfareItemActivity, with the row's id, share extras and the
 * clear-top flag; other statuses do nothing. The row is fetched from the adapter's current items
 * by position at tap time.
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

class WelfareStatusClickListener implements View.OnClickListener {
    final WelfareListAdapter adapter;
    final int position;

    WelfareStatusClickListener(WelfareListAdapter welfareListAdapter, int i) {
        this.adapter = welfareListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn(this.adapter.context)) {
            // Users without a bound mobile number are sent to registration first
            if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {
                Intent i = new Intent(this.adapter.context, RegisterGuideActivity.class);
                this.adapter.context.startActivity(i);
            } else if (this.adapter.items.get(this.position).getStatus() == 1 || this.adapter.items.get(this.position).getStatus() == 3) {
                Intent i = new Intent(this.adapter.context, WelfareItemActivity.class);
                i.putExtra("activityid", this.adapter.items.get(this.position).getId());
                i.putExtra("shareTitle", this.adapter.items.get(this.position).getTitle());
                i.putExtra("shareContent", this.adapter.items.get(this.position).getAppendTitle());
                // The share image is null when the row has no faceImg; otherwise it is
                // getThumBig's value, unchecked.
                i.putExtra("shareImg", this.adapter.items.get(this.position).getFaceImg() != null ? this.adapter.items.get(this.position).getFaceImg().getThumBig() : null);
                // If WelfareItemActivity is already in the task, the activities above it are
                // finished instead of another copy being stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.adapter.context.startActivity(i);
            }
        } else {
            Intent loginIntent = new Intent(this.adapter.context, LoginActivity.class);
            this.adapter.context.startActivity(loginIntent);
        }
    }
}
