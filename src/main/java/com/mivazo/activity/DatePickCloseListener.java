/*
 * Close button of the date picker popup. Like the cancel button, it only dismisses the popup and
 * leaves the birth date and constellation as they were.
 */
package com.mivazo.activity;

import android.view.View;

class DatePickCloseListener implements View.OnClickListener {

    final RegisterPersonalActivity personalActivity;

    DatePickCloseListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        personalActivity.popupWindow.dismiss();
    }
}
