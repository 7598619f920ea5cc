package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keyword box of HotScreenActivity (written for it; no split-out class existed): the clear button
 * follows the text, shown while there is any, as bindHeader does for a preset keyword.
 */
class HotScreenTextWatcher implements TextWatcher {
    final HotScreenActivity activity;

    HotScreenTextWatcher(HotScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.clearButton != null) {
            activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
