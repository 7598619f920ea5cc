package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

class CertSkipClickListener implements View.OnClickListener {

    final PersonalCertificationActivity activity;

    CertSkipClickListener(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // sance 2 offers to skip certification and go on to the main screen. Every other
        // source asks whether to abandon and just close.
        if (activity.sance == 2) {
            ConfirmDialogs.showStyledDialog(activity,
                    "您确定要跳过认证吗？",
                    "认证通过后才可以出售才艺赚取酬劳哦",
                    0,
                    new CertSkipDialogCallback(this));
        } else {
            ConfirmDialogs.showConfirmDialog(activity, "温馨提示", "是否放弃操作", new CertAbandonCallback(this));
        }
    }
}
