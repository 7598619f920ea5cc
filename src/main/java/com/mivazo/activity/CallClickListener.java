package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mivazo.util.ToastUtils;

/**
 * The service phone row of the "about" page in AboutMeActivity (written for it; no split-out class
 * existed): opens the dialer with the number shown in the tapped view. ACTION_DIAL needs no call
 * permission; the user still presses call.
 */
class CallClickListener implements View.OnClickListener {
    final AboutMeActivity activity;

    CallClickListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (phone.equals("")) {
            ToastUtils.show(activity.getApplicationContext(), "电话有误，请稍候尝试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
