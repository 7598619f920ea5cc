/*
 * Removes the image path at one grid position from ImageGridAdapter's list and refreshes the grid.
 */
package com.mivazo.adapters;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    /**
     * Fixed when the cell is bound.
     */
    final int position;

    ImageDeleteClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.imagePaths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
