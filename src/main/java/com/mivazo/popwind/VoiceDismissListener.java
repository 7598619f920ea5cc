/*
 * Click listener that dismisses the VoiceScreenPopup it was built with; the popup uses it for its
 * clear button.
 */
package com.mivazo.popwind;

import android.view.View;

class VoiceDismissListener implements View.OnClickListener{

    final VoiceScreenPopup popup;

    VoiceDismissListener(VoiceScreenPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v){
        popup.dismiss();
    }
}
