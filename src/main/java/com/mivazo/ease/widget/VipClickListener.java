/*
 * Click handler that first dismisses the fragment's alertDialog and then opens VipWebActivity, so
 * the dialog is gone before the new screen starts.
 */
package com.mivazo.ease.widget;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.VipWebActivity;

class VipClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    VipClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.alertDialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), VipWebActivity.class);
        fragment.startActivity(intent);
    }
}
