package com.mivazo.activity;

import com.mivazo.networks.request.PaymentRequest;
import com.mivazo.util.ToastUtils;

/**
 * Payment request callback.
 * In case an error occurred, the error message is shown to the user unless its code is 2000.
 */
class WebViewRequestCallback implements PaymentRequest.PaymentListener {
    final WebViewActivity activity;

    WebViewRequestCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // loadingDialog may be null; it is cancelled only when present.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
        // Code 2000 closes the dialog without a message.
        if (errorCode != 2000) {
            ToastUtils.show(activity.getApplicationContext(), errorMessage);
        }
    }

    @Override
    public void onSuccess() {
        // On success the page finishes with no message from here.
        activity.finish();
    }
}
