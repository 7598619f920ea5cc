/*
 * Routes taps in the personal-info photo grid. The last cell opens the multi-image selector to add
 * photos; any other cell opens a full-screen pager over the photos already chosen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class ImagePickItemClickListener implements AdapterView.OnItemClickListener {

    final RegisterPersonalActivity personalActivity;

    ImagePickItemClickListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid cell is the "add photo" button
        if (position == personalActivity.photoAdapter.getCount() - 1) {
            // Passes the current photoPaths as the default list and maxPhotos as the cap, so the
            // selector opens with the existing picks. The result comes back to the activity under
            // request code 10002.
            Intent intent = new Intent(personalActivity.getApplicationContext(), MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", personalActivity.maxPhotos);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("default_list", personalActivity.photoPaths);
            personalActivity.startActivityForResult(intent, 10002);
        } else {
            // Because the add cell is last, a photo cell's position is also its index in
            // photoPaths, and the pager starts there. For example, position 2 opens the third
            // photo.
            Intent intent = new Intent(personalActivity.getApplicationContext(), ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", personalActivity.photoPaths);
            intent.putExtra("image_index", position);
            intent.putExtra("sdcard", 1);
            personalActivity.startActivity(intent);
        }
    }
}
