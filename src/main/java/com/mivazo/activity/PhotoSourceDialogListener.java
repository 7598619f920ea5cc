/*
 * Handles the choice made in the photo source list for the wish release screen. Item 0 opens the
 * image picker from the crop library, item 1 launches the camera, and any other position does
 * nothing.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.util.FilePaths;
import com.soundcloud.android.crop.Crop;

import java.io.File;

class PhotoSourceDialogListener implements MaterialDialog.ListCallback {
    final MyWishRelease release;

    PhotoSourceDialogListener(MyWishRelease myWishRelease) {
        release = myWishRelease;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        switch (i) {
            case 0:
                Crop.pickImage(release);
                return;
            case 1:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The "output" key matches MediaStore.EXTRA_OUTPUT. The camera writes the full
                // image to faceImage.jpeg in the image directory, replacing any earlier capture.
                intent.putExtra("output", Uri.fromFile(new File(FilePaths.imageDir, "faceImage.jpeg")));
                // The camera result comes back to the release activity under request code 10.
                release.startActivityForResult(intent, 10);
                return;
            default:
                return;
        }
    }
}
