/*
 * Button listener for the VIP payment result dialog. Each click closes the dialog. Only when
 * paySuccess is set on the activity does it save viptag (1 for a personal VIP, 2 otherwise), show
 * the success toast and finish the screen.
 */
package com.mivazo.activity;

import android.content.DialogInterface;

import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class VipSuccessDialogListener implements DialogInterface.OnClickListener {
    final BecomeVipActivity activity;

    VipSuccessDialogListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();

        if (activity.paySuccess) {
            if (activity.isPersonal) {
                PrefsHelper.saveString(activity.getApplicationContext(), "viptag", "1");
            } else {
                PrefsHelper.saveString(activity.getApplicationContext(), "viptag", "2");
            }
            ToastUtils.show(activity.getApplicationContext(), "开通VIP成功!");
            activity.finish();
        }
    }
}
