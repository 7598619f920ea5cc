/*
 * Image-loader callback used to send a gift as an image message. Once the picture has loaded, it
 * is saved as a JPEG to the given file. Then an image message built from imagePath is sent to
 * chatUserId with the gift details attached.
 */
package com.mivazo.ease.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSendListener extends SimpleImageLoadingListener {
    final EaseChatFragment fragment;
    final File file;
    final String imagePath;
    final String giftImage;

    ImageSendListener(EaseChatFragment fragment, File file, String imagePath, String giftImage) {
        this.fragment = fragment;
        this.file = file;
        this.imagePath = imagePath;
        this.giftImage = giftImage;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            // The stream is closed in the finally block even when compress or flush throws; any
            // IOException skips the send and is only printed.
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // The false argument asks the SDK to send a compressed image rather than the original
            // size.
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, fragment.chatUserId);
            if (message != null) {
                message.setAttribute("extraType", 3);
                // Gift id, count and name are read from the fragment only when loading completes,
                // so they must still hold this gift's values then; the gift image comes from the
                // constructor.
                message.setAttribute("extraGiftId", fragment.giftId);
                message.setAttribute("extraGiftNub", fragment.giftNum);
                message.setAttribute("extraGiftName", fragment.giftName);
                message.setAttribute("extraGiftImg", giftImage);
                fragment.sendMessage2(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load only defers to the parent class, so nothing is written or sent.
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
