/*
 * Consumes Back and Search key events on the payment result dialog, so neither one can close it;
 * any other key is passed on by returning false.
 */
package com.mivazo.wxapi;

import android.content.DialogInterface;
import android.view.KeyEvent;

class WXPayKeyListener implements DialogInterface.OnKeyListener {
    final WXPayEntryActivity payActivity;
    WXPayKeyListener(WXPayEntryActivity activity) {
        payActivity = activity;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK);
    }
}
