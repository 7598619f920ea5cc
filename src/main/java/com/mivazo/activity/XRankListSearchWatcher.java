package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of XRankListActivity (written for it; no split-out class existed): the clear button
 * shows only while there is text. The search itself runs on Enter (XRankListSearchKeyListener).
 */
class XRankListSearchWatcher implements TextWatcher {
    final XRankListActivity activity;

    XRankListSearchWatcher(XRankListActivity activity) {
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
        // searchClearButton is looked up after this watcher is added.
        if (activity.searchClearButton != null) {
            activity.searchClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
