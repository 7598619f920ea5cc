/*
 * Recomputes the invite total as the price field changes, and only afterTextChanged acts. It
 * parses the text into the activity's priceLimit, then writes priceLimit times budget into
 * totalPriceText with a fixed suffix, or minPrice times budget when the entry is below minPrice.
 */
package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivazo.util.ToastUtils;

class PriceTextWatcher implements TextWatcher {
    final InviteFirstActivity activity;

    PriceTextWatcher(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text leaves priceLimit and the shown total as they were.
        if (editable.length() > 0) {
            // A non-numeric entry or one beyond long range makes parseLong throw, so the toast
            // shows and the total and priceLimit keep their old values.
            try {
                activity.priceLimit = Long.parseLong(editable.toString());
                // With minPrice 150, an entry of 200 is used for the total, while 100 is kept in
                // priceLimit but the total uses 150.
                if (activity.priceLimit >= activity.minPrice) {
                    activity.totalPriceText.setText((new StringBuilder()).append(activity.priceLimit * activity.budget).append("\u5143").toString());
                    return;
                } else {
                    activity.totalPriceText.setText((new StringBuilder()).append(activity.minPrice * activity.budget).append("\u5143").toString());
                    return;
                }
            } catch (Exception exception) {
                ToastUtils.show(activity.getApplicationContext(), "\u91d1\u989d\u592a\u5927");
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
