/*
 * Next button of the register guide. With a non-empty token, or with scanMode 1, it opens
 * CctvMainActivity; otherwise it just finishes the guide.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RegisterGuideNextClickListener implements View.OnClickListener {

    final RegisterGuideActivity guideActivity;

    RegisterGuideNextClickListener(RegisterGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        if ((guideActivity.token != null && !guideActivity.token.equals("")) || guideActivity.scanMode == 1) {
            Intent mainIntent = new Intent(guideActivity.getApplicationContext(), CctvMainActivity.class);
            // The guide is not finished on this path, so it stays on the back stack under the main
            // screen.
            guideActivity.startActivity(mainIntent);
        } else {
            guideActivity.finish();
        }
    }
}
