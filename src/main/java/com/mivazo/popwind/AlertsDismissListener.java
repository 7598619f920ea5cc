/*
 * Click listener that dismisses the AlertsPopup it was built with; AlertsPopup attaches it to its
 * null-area frame.
 */
package com.mivazo.popwind;

import android.view.View;

class AlertsDismissListener implements View.OnClickListener{

    final AlertsPopup popup;

    AlertsDismissListener(AlertsPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v){
        popup.dismiss();
    }
}
