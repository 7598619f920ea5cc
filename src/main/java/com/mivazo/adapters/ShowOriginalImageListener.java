/*
 * When a CommentAdapter row's reply thumbnail is tapped, shows its originalImg URL in an
 * ImagePopup and keeps the popup in the adapter's imagePopup field.
 */
package com.mivazo.adapters;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.ImagePopup;

class ShowOriginalImageListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ShowOriginalImageListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // There is no empty check here: the popup is built from whatever originalImg holds, and a
        // missing key throws.
        adapter.imagePopup = new ImagePopup(adapter.activity,
                adapter.items.get(position).get("originalImg")
                        .toString());
        // The anchor is the thumbnail of the holder that getView bound most recently.
        adapter.imagePopup.showAtLocation(adapter.holder.foundReplyImage,
                Gravity.CENTER, 0, 0);
    }
}
