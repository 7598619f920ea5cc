/*
 * Prepares and starts the race entry upload. Remote image paths become image beans built from the
 * activity's parallel URL lists at the same index, and local ones are compressed to bytes. A local
 * video is read into bytes, and both byte sets are handed to an image uploader built from the
 * activity's parameters.
 */
package com.mivazo.activity;

import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class MyRaceImageUploadTask implements Runnable {
    final MyRaceActivity activity;
    final ArrayList paths;

    MyRaceImageUploadTask(MyRaceActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {

        // 处理图片数据
        for (int i = 0; i < paths.size(); i++) {
            if (((String) paths.get(i)).contains("http://") || ((String) paths.get(i)).contains("https://")) {
                ShouldPlayListBean.ShouldPlayItemImgs imgs = new ShouldPlayListBean.ShouldPlayItemImgs();
                imgs.setOriginalImg(activity.imagePaths.get(i));
                imgs.setThumBig(activity.previewUrls.get(i));
                imgs.setThumMedium(activity.labels.get(i));
                imgs.setThumSmall(activity.tags.get(i));
                activity.imageItems.add(imgs);
            } else {
                // Local files are compressed through UploadBytesUtils with the arguments 800 and
                // 480 and queued as byte arrays.
                activity.imageBytes.add(UploadBytesUtils.compressImage((String) paths.get(i), 800, 480));
            }
        }

        // 处理本地视频数据
        if (!activity.videoUrl.equals("") && !activity.videoUrl.contains("http://") && !activity.videoUrl.contains("https://")) {
            activity.videoBytes = UploadBytesUtils.readFileBytes(activity.videoUrl);
        }

        // 初始化上传工具类
        ImageUploader imageUploader = new ImageUploader(activity.screenWidth2, activity.screenWidth2, activity.buildParams(), activity.contentResolver, activity, ImageLoader.getInstance());

        // 上传
        imageUploader.uploadVideo(activity.imageBytes, activity.videoBytes);

    }
}
