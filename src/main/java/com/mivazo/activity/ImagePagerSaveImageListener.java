package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the loaded bitmap as a JPEG under external storage and asks the media scanner to index
 * the file.
 */
class ImagePagerSaveImageListener extends SimpleImageLoadingListener {
    final ImagePagerImageClickListener owner;

    ImagePagerSaveImageListener(ImagePagerImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
        File fileName11 = new File(path);
        if (!fileName11.exists()) {
            // mkdirs also creates missing parent folders. Its result is not checked.
            fileName11.mkdirs();
        }
        // The name holds only hour, minute and second on a 12-hour clock, e.g.
        // cctv_show01_05_09.jpg for 01:05:09.
        SimpleDateFormat format = new SimpleDateFormat("hh_mm_ss");
        String date = format.format(new Date());
        String namePath = "cctv_show" + date + ".jpg";

        File fileName1 = new File(path + "/" + namePath);
        try {
            BufferedOutputStream dos = new BufferedOutputStream(new FileOutputStream(fileName1));
            // 100 is the highest JPEG quality setting.
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, dos);
            dos.flush();
            dos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan request and the success toast come after the try block, so they run whether or
        // not the write threw.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path + "/" + namePath));
        intent.setData(uri);
        owner.activity.sendBroadcast(intent);
        ToastUtils.show(owner.activity, "保存成功" + path + "/" + namePath);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Keeps the default failure handling, then tells the user.
        super.onLoadingFailed(imageUri, view, failReason);
        ToastUtils.show(owner.activity, "保存图片失败");
    }
}
