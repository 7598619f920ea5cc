/*
 * Writes a bitmap delivered by the image loader to a JPEG file in a fixed folder under external
 * storage. It then asks the media scanner to index the file and shows the saved path in a toast. A
 * failed load or a failed write shows a failure toast instead.
 */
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

class ImagePagerSaveImageListener extends SimpleImageLoadingListener {
    final ImagePagerImageClickListener owner;

    ImagePagerSaveImageListener(ImagePagerImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // If mkdirs cannot create the folder, opening the file below throws FileNotFoundException,
        // which is an IOException, and the failure toast is shown.
        String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
        File fileName11 = new File(path);
        if (!fileName11.exists()) {
            fileName11.mkdirs();
        }
        // The name holds the date and the time on a 24-hour clock, e.g.
        // cctv_show2024_03_07_13_05_09.jpg for 2024-03-07 13:05:09.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = format.format(new Date());
        // Names differ only down to the second, so two saves within the same second use the same
        // file name and the later one overwrites the earlier.
        String namePath = "cctv_show" + date + ".jpg";

        File fileName1 = new File(path + "/" + namePath);
        try {
            BufferedOutputStream dos = new BufferedOutputStream(new FileOutputStream(fileName1));
            // The inner finally closes the stream even when compress or flush throws. An
            // IOException from close itself reaches the outer handler.
            try {
                // Quality 100 is the highest JPEG setting. compress writes into the buffer, and
                // flush pushes the remaining bytes to the file.
                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, dos);
                dos.flush();
            } finally {
                dos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(owner.activity, "保存图片失败");
            return;
        }
        // The scan request and the success toast run only when the write did not throw.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path + "/" + namePath));
        intent.setData(uri);
        owner.activity.sendBroadcast(intent);
        ToastUtils.show(owner.activity, "保存成功" + path + "/" + namePath);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        ToastUtils.show(owner.activity, "保存图片失败");
    }
}
