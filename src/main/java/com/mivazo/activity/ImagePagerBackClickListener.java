/*
 * Click handler held by the image pager adapter; it finishes the pager activity, reaching it
 * through the adapter's activity field.
 */
package com.mivazo.activity;

import android.view.View;

class ImagePagerBackClickListener implements View.OnClickListener {
    final ImagePagerActivity.ImagePageAdapter owner;

    ImagePagerBackClickListener(ImagePagerActivity.ImagePageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
