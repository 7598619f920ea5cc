package com.mivazo.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the soft keyboard. Hide flag 2 is HIDE_NOT_ALWAYS, so a keyboard the user opened
 * explicitly is not hidden by this toggle.
 */
class SoftInputToggleClickListener implements View.OnClickListener {
    final OrderFragment orderFragment;

    SoftInputToggleClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.orderFragment.getActivity().getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
