/*
 * Forwards a tap on an album row's more area to the adapter's OnMoreClickListener with that row's
 * position, or does nothing if no listener is set.
 */
package com.mivazo.adapters;

import android.view.View;

class AtlasMoreClickListener implements View.OnClickListener {
    final AtlasListAdapter owner;
    final int position;

    AtlasMoreClickListener(AtlasListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onMoreClickListener != null) {
            owner.onMoreClickListener.onMoreClick(position);
        }
    }
}
