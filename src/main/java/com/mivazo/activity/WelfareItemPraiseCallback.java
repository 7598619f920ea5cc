/*
 * Updates the like count and icon after a praise request. Code 800 opens LoginActivity, and other
 * errors show their message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

/**
 * Callback of praising client.
 */

class WelfareItemPraiseCallback implements PraiseRequest.PraiseCallback {
    final WelfareItemActivity activity;

    WelfareItemPraiseCallback(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PraiseBean obj) {
        activity.canRequest = true;
        // A non-zero retCode leaves the count and icon unchanged.
        if (obj.getRetCode() == 0) {
            // A praise of 1 adds one to the count in pageIndex; any other value takes one away.
            // With 7 likes, 1 gives 8 and 0 gives 6.
            activity.pageIndex = obj.getResult().getPraise() == 1 ?
                    activity.pageIndex + 1 : activity.pageIndex - 1;
            activity.topBar.setLikeNum(activity.pageIndex);

            if (obj.getResult().getPraise() == 1) {
                activity.topBar.setlikeIv();
            } else {
                activity.topBar.setlikeIvno();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.canRequest = true;
        if (errorCode == 800) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, errorMessage);
        }
    }
}
