/*
 * Shows the popup centred over the order detail window. On the first click it builds the popup
 * with actions handled by PopupActionClickListener and attaches a dismiss listener. While
 * loadingDialog is non-null, further clicks do nothing.
 */
package com.mivazo.activity;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.InterviewPopup;

class ShowPopupClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    ShowPopupClickListener(AgentOrderDetActivity act){activity=act;}

    @Override
    public void onClick(android.view.View v) {
        if (activity.loadingDialog == null) {
            // The popup is built with the application context and anchored to the activity's decor
            // view.
            activity.loadingDialog = new InterviewPopup(activity.getApplicationContext(), new PopupActionClickListener(this));
            activity.loadingDialog.hideImages();
            // 设置按钮的文字
            activity.loadingDialog.setCancelText("");
            activity.loadingDialog.setEnterText("");
            activity.loadingDialog.setOnDismissListener(new AgentOrderDetPopupDismissListener(this));
            // 设置layout在PopupWindow中显示的位置
            activity.loadingDialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
