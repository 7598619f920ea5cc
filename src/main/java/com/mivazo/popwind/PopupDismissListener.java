/*
 * Click listener that dismisses the HotScreenPopup passed to its constructor, whatever view it is
 * attached to.
 */
package com.mivazo.popwind;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final  HotScreenPopup popup;

    PopupDismissListener(HotScreenPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick( View  v) {
        popup.dismiss();
    }
}
