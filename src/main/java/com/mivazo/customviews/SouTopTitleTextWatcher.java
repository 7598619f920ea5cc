package com.mivazo.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of SouTopTitle (written for it; no split-out class existed): the delete button shows
 * only while there is text. SouTopTitleClearListener empties the box, which hides it again.
 */
class SouTopTitleTextWatcher implements TextWatcher {
    final SouTopTitle title;

    SouTopTitleTextWatcher(SouTopTitle title) {
        this.title = title;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // deleteButton is looked up after this watcher is added.
        if (title.deleteButton != null) {
            title.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
