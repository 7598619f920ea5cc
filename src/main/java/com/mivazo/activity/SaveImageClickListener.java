/*
 * Saves the shown image as a JPEG in a folder on external storage when the save panel is tapped.
 * The image is read from the activity's uri through MediaStore if a uri is set, or else taken from
 * its decoded bitmap. Each save gets a file name built from the current time.
 */
package com.mivazo.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.mivazo.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageClickListener implements View.OnClickListener {
   final  EaseShowBigImageActivity activity;

    SaveImageClickListener(EaseShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden first, whether or not the save then succeeds.
        activity.saveView.setVisibility(View.GONE);
        // With neither a uri nor a bitmap, nothing is written.
        if (activity.uri != null && !activity.uri.equals("")) {
            try {
                // Reading through the content resolver can throw IOException, which the outer
                // catch logs.
                Bitmap bm = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.uri);
                String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
                File destDir = new File(path);
                // mkdirs creates the folder and any missing parents when it is absent.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String file1 = "cctv_show";
                // The name holds the date and the time on a 24-hour clock; for example,
                // 2024-03-07 3:07:09 PM gives cctv_show2024_03_07_15_07_09.jpg.
                String bb = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                String file = file1 + bb + ".jpg";
                String pathImage = "/sdcard/YingShiJie/";
                String fileName = pathImage + file;
                File saveFile = new File(fileName);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                    try {
                        // Quality 100 is the highest JPEG setting; the finally closes the stream
                        // even if compress or flush throws.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    // The toast shows the full saved path and is skipped when writing throws.
                    ToastUtils.show(activity, "保存成功" + fileName);
                } catch (IOException e) {
                    // Write errors are only logged, and the user sees no message.
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (activity.bitmap != null) {
            //通过Bitmap对象提供的compress方法将图片转化为file
            String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String file1 = "cctv_show";
            // Uses the same folder and time-based naming as the uri branch.
            String bb = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            String file = file1 + bb + ".jpg";
            String pathImage = "/sdcard/YingShiJie/";
            String fileName = pathImage + file;
            File saveFile = new File(fileName);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                try {
                    // Compresses the activity's bitmap directly, so no MediaStore read is needed.
                    activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                ToastUtils.show(activity, "保存成功" + fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
