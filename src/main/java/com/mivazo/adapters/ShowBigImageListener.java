/*
 * When a CommentAdapter row's title image is tapped, shows its objectImgbig URL in an ImagePopup
 * and stores the popup in the adapter.
 */
package com.mivazo.adapters;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.ImagePopup;

class ShowBigImageListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ShowBigImageListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty objectImgbig makes the tap do nothing; a null one throws, so the key must be
        // present.
        if (!adapter.items.get(position).get("objectImgbig")
                .equals("")) {
            adapter.imagePopup = new ImagePopup(adapter.activity,
                    adapter.items.get(position).get("objectImgbig")
                            .toString());
            // Anchored on the title image of the holder that getView bound last, centred with zero
            // offsets.
            adapter.imagePopup
                    .showAtLocation(adapter.holder.titleImage,
                            Gravity.CENTER, 0, 0);
        }
    }
}
