/*
 * Background job that gathers four image slots from the certification screen and hands them to the
 * uploader. A slot is compressed from its first picked path only when its url field is empty and a
 * path exists. Otherwise a null keeps the slot's place. The slot order is fixed: person photo, ID
 * card front, ID card back, job certificate.
 */
package com.mivazo.activity;

import com.mivazo.util.ImageUploader;
import com.mivazo.util.UploadBytesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class CertImageUploadTask implements Runnable {

    final PersonalCertificationActivity activity;

    CertImageUploadTask(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only newly picked images are compressed; slots with an existing url stay null
        if (activity.personPicUrl.equals("") && activity.personPicPaths.size() > 0) {
            activity.imageData.add(UploadBytesUtils.compressImage(activity.personPicPaths.get(0), 800, 480));
        } else {
            activity.imageData.add(null);
        }
        if (activity.idCardFrontUrl.equals("") && activity.idCardFrontPaths.size() > 0) {
            activity.imageData.add(UploadBytesUtils.compressImage(activity.idCardFrontPaths.get(0), 800, 480));
        } else {
            activity.imageData.add(null);
        }
        if (activity.idCardBackUrl.equals("") && activity.idCardBackPaths.size() > 0) {
            activity.imageData.add(UploadBytesUtils.compressImage(activity.idCardBackPaths.get(0), 800, 480));
        } else {
            activity.imageData.add(null);
        }
        if (activity.jobCertUrl.equals("") && activity.jobPicPaths.size() > 0) {
            activity.imageData.add(UploadBytesUtils.compressImage(activity.jobPicPaths.get(0), 800, 480));
        } else {
            activity.imageData.add(null);
        }
        // The uploader's width and height limits both come from the screen width in pixels. The
        // activity itself, its built request params and its resolver are passed through.
        ImageUploader uploader = new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, activity.buildParams(), activity.resolver, activity, ImageLoader.getInstance());
        // Each run appends exactly four entries to the shared imageData list, which this job does
        // not clear first.
        uploader.uploadNullableImages(activity.imageData);
    }
}
