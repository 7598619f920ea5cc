/*
 * Opens AboutMeActivity from the register screen with type 1. RegisterPrivacyClickListener opens
 * the same activity, and the two differ only in the type value.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {

    final RegisterActivity registerActivity;

    RegisterAgreementClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(registerActivity, AboutMeActivity.class);
        intent.putExtra("type", 1);
        registerActivity.startActivity(intent);
    }
}
