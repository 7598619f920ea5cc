/*
 * Payment result listener for the VIP screen. Both outcomes cancel the pay dialog when one exists.
 * On success, viptag is saved as 1 for a personal VIP or 2 otherwise, a success toast is shown and
 * the screen closes.
 */
package com.mivazo.activity;

import com.mivazo.networks.request.PaymentRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class VipOpenCallback implements PaymentRequest.PaymentListener {
    final BecomeVipActivity activity;

    VipOpenCallback(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String description) {
        if (activity.payDialog != null) {
            activity.payDialog.cancel();
        }
        // For code 2000 only the dialog is closed and no toast appears; every other code shows its
        // description.
        if (errorCode != 2000) {
            ToastUtils.show(activity.getApplicationContext(), description);
        }
    }

    @Override
    public void onSuccess() {
        if (activity.payDialog != null) {
            activity.payDialog.cancel();
        }
        if (activity.isPersonal) {
            PrefsHelper.saveString(activity.getApplicationContext(), "viptag", "1");
        } else {
            PrefsHelper.saveString(activity.getApplicationContext(), "viptag", "2");
        }
        ToastUtils.show(activity.getApplicationContext(), "开通VIP成功!");
        activity.finish();
    }
}
