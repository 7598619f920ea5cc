/*
 * Validates and submits a two-score review from AppraiseActyivity. A logged-out user is sent to
 * LoginActivity. Otherwise both rating bars must be non-zero, and the two scores, the stored token
 * and the item id are posted to the invite review URL through the activity's request.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class AppraiseSubmitClickListener implements View.OnClickListener {
    final AppraiseActyivity activity;

    AppraiseSubmitClickListener(AppraiseActyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            // The checks run in order, so only the first missing score is reported, and a rating
            // of exactly 0 counts as unset.
            if (activity.ratingBar1.getRating() == 0.0) {
                ToastUtils.show(activity.getApplicationContext(), "服务评价不能为空");
            } else if (activity.ratingBar2.getRating() == 0.0) {
                ToastUtils.show(activity.getApplicationContext(), "专业评价不能为空");
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token",
                        PrefsHelper.getString(activity.getApplicationContext(),
                                "TOKEN"));
                params.put("id", activity.itemId);
                params.put("content", "");
                // The cast truncates ratings to whole numbers, so 3.5 stars is sent as "3".
                params.put("serveScore",
                        (int) activity.ratingBar1.getRating() + "");
                params.put("fieldScore",
                        (int) activity.ratingBar2.getRating() + "");
                activity.request.requestUrlWithParams(ApiUrls.inviteReviewUrl, params);
            }
        } else {
            // Nothing is submitted in this branch; after signing in, the user must tap submit
            // again.
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
