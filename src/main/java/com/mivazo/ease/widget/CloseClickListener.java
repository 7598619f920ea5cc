/*
 * Click handler that closes the chat by finishing the fragment's host activity, ending the whole
 * screen rather than just the fragment.
 */
package com.mivazo.ease.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    CloseClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
