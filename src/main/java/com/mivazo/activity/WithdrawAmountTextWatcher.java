package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivazo.util.ToastUtils;

/**
 * Amount box of WithdrawActivity (written for it; no split-out class existed): keeps the whole-yuan
 * amount within the hint's limit, "最大金额不能超过N元" with N = (int) availableMoney. A larger number
 * is replaced by N with a toast; text that is not a whole number is left for the submit check.
 */
class WithdrawAmountTextWatcher implements TextWatcher {
    final WithdrawActivity activity;

    WithdrawAmountTextWatcher(WithdrawActivity activity) {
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
        String text = s.toString().trim();
        if (text.equals("")) {
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return;
        }
        long max = (long) activity.availableMoney;
        if (amount > max) {
            ToastUtils.show(activity.getApplicationContext(), "最大金额不能超过" + max + "元");
            // Replacing the text calls this watcher again, now with an amount in range.
            s.replace(0, s.length(), String.valueOf(max));
        }
    }
}
