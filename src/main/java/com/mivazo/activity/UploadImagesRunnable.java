/*
 * Prepares the three certification images of EnterpriseCertificationActivity and starts one
 * upload. It appends exactly three entries to imageBytes in the fixed order portrait, card front,
 * card back. Each slot holds null when that image already has an uploaded URL or has no local
 * path. The uploader gets the screen width for both size arguments, along with the activity's
 * params and content resolver.
 */
package com.mivazo.activity;

import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 上传图片的Runnable实现类
 * 负责压缩图片并将其添加到待上传列表中
 */
class UploadImagesRunnable implements Runnable {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    UploadImagesRunnable(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行图片上传任务
     * 主要操作：
     * 1. 检查并压缩人物头像
     * 2. 检查并压缩身份证正面
     * 3. 检查并压缩身份证反面
     * 4. 创建图片上传器并执行上传
     */
    @Override
    public void run() {
        // 处理人物头像（尚无已上传地址且有本地路径时压缩，否则占位为null）
        if (activity.personImageUrl.equals("") && activity.personPaths.size() > 0) {
            // Only the first chosen path is used, and it is compressed with the arguments 800 and
            // 480.
            activity.imageBytes.add(UploadBytesUtils.compressImage(activity.personPaths.get(0), 800, 480));
        } else {
            // The null keeps the slot, so the front and back images stay at indexes 1 and 2 of the
            // entries added here.
            activity.imageBytes.add(null);
        }

        // 处理身份证正面（尚无已上传地址且有本地路径时压缩）
        if (activity.cardFrontImageUrl.equals("") && activity.cardFrontPaths.size() > 0) {
            activity.imageBytes.add(UploadBytesUtils.compressImage(activity.cardFrontPaths.get(0), 800, 480));
        } else {
            activity.imageBytes.add(null);
        }

        // 处理身份证反面（尚无已上传地址且有本地路径时压缩）
        if (activity.cardBackImageUrl.equals("") && activity.cardBackPaths.size() > 0) {
            activity.imageBytes.add(UploadBytesUtils.compressImage(activity.cardBackPaths.get(0), 800, 480));
        } else {
            activity.imageBytes.add(null);
        }

        // 创建图片上传器并执行上传（列表中可含空项）
        new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, 
                activity.buildParams(), 
                activity.contentResolver, 
                activity, 
                ImageLoader.getInstance())
                .uploadNullableImagesOnce(activity.imageBytes);
    }
}
