/*
 * Opens AboutMeActivity from the register screen with type 3. It matches
 * RegisterAgreementClickListener except for that value and does not finish the register screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RegisterPrivacyClickListener implements View.OnClickListener {

    final RegisterActivity registerActivity;

    RegisterPrivacyClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(registerActivity, AboutMeActivity.class);
        intent.putExtra("type", 3);
        registerActivity.startActivity(intent);
    }
}
