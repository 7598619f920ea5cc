/*
 * Click listener bound to one fixed adapter position. It reports a tapped ad item to the
 * onItemClickListener held by the adapter's outer view, if one is set.
 */
package com.mivazo.customviews;

import android.view.View;

class FlashItemClickListener implements View.OnClickListener {
    final FlashView.ImageAdapter holder;
    final int position;

    FlashItemClickListener(FlashView.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click is ignored instead of throwing.
        if (null != holder.outer.onItemClickListener)
            holder.outer.onItemClickListener.onAdItemClick(position);
    }

}
