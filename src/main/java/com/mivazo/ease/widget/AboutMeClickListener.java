/*
 * Click handler that starts AboutMeActivity through the chat fragment, with the integer extra
 * "type" set to 14, so the new screen opens over the chat.
 */
package com.mivazo.ease.widget;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.AboutMeActivity;

class AboutMeClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    AboutMeClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AboutMeActivity.class);
        intent.putExtra("type", 14);
        fragment.startActivity(intent);
    }
}
