/*
 * TextWatcher for ModifyInformationActivity whose three callbacks all have empty bodies, so edits
 * to the watched text trigger nothing from it.
 */
package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InfoTextWatcher implements TextWatcher {

    final ModifyInformationActivity activity;

    InfoTextWatcher(ModifyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

}
