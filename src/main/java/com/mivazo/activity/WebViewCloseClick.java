package com.mivazo.activity;

import android.view.View;

/**
 * Close button callback. Returns the user to the caller page.
 */
class WebViewCloseClick implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseClick(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns to the caller with RESULT_OK, whether or not a payment happened.
        activity.setResult(android.app.Activity.RESULT_OK, null);
        activity.finish();
    }
}
