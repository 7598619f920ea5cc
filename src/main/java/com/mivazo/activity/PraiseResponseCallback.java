/*
 * Toggles the like state of HotHeadActivity after a praise request: a retCode of 0 flips loadCount
 * between 0 and 1 and swaps the like icon to match. The like image becomes clickable again on that
 * success and on error.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

class PraiseResponseCallback implements PraiseRequest.PraiseCallback {
    final HotHeadActivity activity;

    PraiseResponseCallback(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PraiseBean bean) {
        if (bean.getRetCode() == 0) {
            activity.likeImage.setClickable(true);
            // Example: loadCount 1 becomes 0 with the not-liked icon, while 0 or any other value
            // becomes 1 with the liked icon.
            if (activity.loadCount == 1) {
                activity.loadCount = 0;
                activity.likeImage.setBackgroundResource(R.drawable.dynamic_details_dz_no);
            } else {
                activity.loadCount = 1;
                activity.likeImage.setBackgroundResource(R.drawable.dynamic_details_dz);
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.likeImage.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(), msg);
    }
}
