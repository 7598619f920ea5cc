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

/**
 * Saves the shown image as a JPEG; a content URI takes priority over the in-memory bitmap.
 */
class SaveImageClickListener implements View.OnClickListener {
   final  EaseShowBigImageActivity activity;

    SaveImageClickListener(EaseShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveView.setVisibility(View.GONE);
        if (activity.uri != null && !activity.uri.equals("")) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.uri);
                // Creates the target folder under external storage if it does not exist.
                String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String file1 = "cctv_show";
                // hh_mm_ss uses the 12-hour clock; for example, 3:07:09 PM gives
                // cctv_show03_07_09.jpg. A file with the same name is overwritten.
                String bb = new SimpleDateFormat("hh_mm_ss").format(new Date());
                String file = file1 + bb + ".jpg";
                String pathImage = "/sdcard/YingShiJie/";
                String fileName = pathImage + file;
                File saveFile = new File(fileName);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                    // 100 is the highest JPEG quality.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.show(activity, "保存成功" + fileName);
            } catch (IOException e) {
                // Reached only if the bitmap cannot be read from the URI; nothing is saved and no
                // toast is shown.
                e.printStackTrace();
            }
        } else if (activity.bitmap != null) {
            //通过Bitmap对象提供的compress方法将图片转化为file
            String path = Environment.getExternalStorageDirectory().getPath() + "/YingShiJie";
            // Uses the same folder, name pattern and quality as the URI branch.
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String file1 = "cctv_show";
            String bb = new SimpleDateFormat("hh_mm_ss").format(new Date());
            String file = file1 + bb + ".jpg";
            String pathImage = "/sdcard/YingShiJie/";
            String fileName = pathImage + file;
            File saveFile = new File(fileName);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ToastUtils.show(activity, "保存成功" + fileName);
        }
    }
}
