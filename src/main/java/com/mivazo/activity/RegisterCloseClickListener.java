/*
 * Close button of the register screen. It finishes RegisterActivity without setting a result,
 * unlike ImLoginCallback, which sets RESULT_OK.
 */
package com.mivazo.activity;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {

    final RegisterActivity registerActivity;

    RegisterCloseClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.finish();
    }
}
