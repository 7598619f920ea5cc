package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of InviteAddActivity (written for it; no split-out class existed): the clear/search
 * icon shows only while there is text. Searching itself runs on Enter (InviteAddKeyListener).
 */
class SearchTextWatcher implements TextWatcher {
    final InviteAddActivity activity;

    SearchTextWatcher(InviteAddActivity activity) {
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
        if (activity.clearImage != null) {
            activity.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
