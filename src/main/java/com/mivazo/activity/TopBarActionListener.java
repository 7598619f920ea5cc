package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The "更改封面" action of ModifyCoverActivity's top bar (written for it; no split-out class
 * existed): picks one image. The screen's onActivityResult (PICK_IMAGE_REQUEST 200,
 * "select_result") crops and uploads it.
 */
class TopBarActionListener implements View.OnClickListener {
    /** ModifyCoverActivity.PICK_IMAGE_REQUEST. */
    static final int PICK_IMAGE_REQUEST = 200;

    final ModifyCoverActivity activity;

    TopBarActionListener(ModifyCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }
}
