/*
 * Passes the tapped share entry to shareHelper along with the fields filled by
 * ZxingQrCodeCallback: codeText, nameText, url and qrContent, in that order.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class ZxingShareListener implements View.OnClickListener {
    final ZxingActivity activity;

    ZxingShareListener(ZxingActivity zxingActivity) {
        activity = zxingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.share(activity, activity.findViewById(
                R.id.story_info_mainlayout), v, activity.codeText, activity.nameText, activity.url, activity.qrContent);

    }
}
