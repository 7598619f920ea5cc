package com.mivazo.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Toggles the soft keyboard. With HIDE_NOT_ALWAYS, a keyboard the user opened
 * explicitly is not hidden by this toggle.
 */
class SoftInputToggleClickListener implements View.OnClickListener {
    final OrderFragment orderFragment;

    SoftInputToggleClickListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.orderFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
