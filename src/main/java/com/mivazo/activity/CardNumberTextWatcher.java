/*
 * Watches the card number text and fills cardMoldEdit with BankCardUtils.formatCardNumber of it
 * once the trimmed length is six; below six it clears cardMoldEdit. isReady records that the fill
 * happened at eight characters instead, when cardMoldEdit was still empty, for example after text
 * jumps straight to eight. Dropping back to seven then clears cardMoldEdit. Lengths above eight
 * change nothing.
 */
package com.mivazo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivazo.util.BankCardUtils;

/**
 * Edittext文本变化检测
 */
class CardNumberTextWatcher implements TextWatcher {

    final BankCardAddActivtiy activity;

    CardNumberTextWatcher(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 文字发生变化后的监听
        if (s.toString().trim().length() == 6) {
            activity.isReady = false;
            activity.cardMoldEdit.setText(BankCardUtils.formatCardNumber(s.toString()));
            activity.cardMoldEdit.setSelection(activity.cardMoldEdit.getText().toString().length());
        } else if (s.toString().trim().length() < 6) {
            activity.cardMoldEdit.setText("");
        } else if (s.toString().trim().length() == 8) {
            if (activity.cardMoldEdit.getText().toString().trim().equals("")) {
                activity.isReady = true;
                activity.cardMoldEdit.setText(BankCardUtils.formatCardNumber(s.toString()));
                activity.cardMoldEdit.setSelection(activity.cardMoldEdit.getText().toString().length());
            }
        } else if (s.toString().trim().length() == 7) {
            if (activity.isReady) {
                activity.cardMoldEdit.setText("");
            }
        }
    }
}
