/*
 * Shows a PraiseCommentAdapter row's originalImg URL in an ImagePopup, centred with zero offsets,
 * and stores the popup in the adapter.
 */
package com.mivazo.adapters;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.ImagePopup;

class OriginalImageListener implements View.OnClickListener {
    final PraiseCommentAdapter adapter;
    final int position;

    OriginalImageListener(PraiseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.imagePopup = new ImagePopup(adapter.activity,
                adapter.items.get(position).get("originalImg")
                        .toString());
        // The anchor is the reply image of the holder that getView bound last.
        adapter.imagePopup.showAtLocation(adapter.holder.replyImage,
                Gravity.CENTER, 0, 0);
    }
}
