/*
 * Runnable that shows its fixed text as a short toast in the fragment's activity when run.
 */
package com.mivazo.ease.widget;

import android.widget.Toast;

class ToastTask implements Runnable {
    final EaseChatFragment fragment;
    final String text;

    ToastTask(EaseChatFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
