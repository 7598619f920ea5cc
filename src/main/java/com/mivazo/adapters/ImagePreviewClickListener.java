/*
 * Shows a DynamicReplyAdapter comment's original image in a popup centred on the screen.
 */
package com.mivazo.adapters;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.ImagePopup;

class ImagePreviewClickListener implements View.OnClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    ImagePreviewClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        // Each tap creates a new popup, stores it in the adapter's imagePopup field and anchors it
        // to the adapter's current holder root view with zero offsets.
        owner.imagePopup = new ImagePopup(owner.activity, owner.items.get(position).getImg().getOriginalImg());
        owner.imagePopup.showAtLocation(owner.holder.rootView, Gravity.CENTER, 0, 0);
    }
}
