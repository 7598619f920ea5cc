/*
 * Sets the current pager image as the cover. It shows the dialog, builds a parameter map of the
 * stored token plus the current image's original URL and three thumbnail URLs, and runs an upload
 * task against the star edit URL.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.upload.AvatarUploadTask;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ImagePagerCoverClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerCoverClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.show(activity, true);
        Map params = new HashMap();
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        // The page-change listener stores the page position plus one, so selecting page 2 gives
        // index 3 and sends entry 2. An index of 0 is also read as entry 0.
        if (activity.index == 0) {
            params.put("originalImg", activity.urls.get(activity.index));
            params.put("thumBig", activity.dataD.get(activity.index));
            params.put("thumMedium", activity.dataZ.get(activity.index));
            params.put("thumSmall", activity.dataX.get(activity.index));
        } else {
            params.put("originalImg", activity.urls.get(activity.index - 1));
            params.put("thumBig", activity.dataD.get(activity.index - 1));
            params.put("thumMedium", activity.dataZ.get(activity.index - 1));
            params.put("thumSmall", activity.dataX.get(activity.index - 1));
        }
        // The new task is stored in the activity's loader field, replacing any earlier one.
        activity.loader = new AvatarUploadTask(activity.getApplicationContext(), null, ApiUrls.starEditUrl, params);
        activity.loader.execute();
    }
}
