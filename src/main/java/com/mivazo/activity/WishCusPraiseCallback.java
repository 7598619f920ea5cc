/*
 * Applies the result of a like toggle on WishCusInfoActivity, updating the like icon and the
 * counter seeded by WishCusInfoDataCallback. Code 800 errors go through login; other errors show a
 * fixed toast.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.PraiseBean;
import com.mivazo.util.ToastUtils;

class WishCusPraiseCallback implements com.mivazo.networks.request.PraiseRequest.PraiseCallback {
    final WishCusInfoActivity activity;

    WishCusPraiseCallback(WishCusInfoActivity wishCusInfoActivity) {
        activity = wishCusInfoActivity;
    }

    @Override
    public void onSuccess(PraiseBean result) {
        // A praise value of 1 adds one and shows the liked icon; any other value subtracts one.
        // For example, a counter of 10 becomes 11 or 9.
        activity.counter = result.getResult().getPraise() == 1 ? activity.counter + 1 : activity.counter - 1;
        if(result.getResult().getPraise() == 1){
            activity.topBar.setlikeIv();
        }else{
            activity.topBar.setlikeIvno();
        }
        activity.topBar.setLikeNum(activity.counter);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if(errorCode == 800){
            // flagA gives a single login() retry and is cleared just before that call.
            if(activity.flagA){
                activity.flagA = false;
                activity.login();
            }else{
                Intent intent = new Intent(activity.getApplicationContext(),LoginActivity.class);
                activity.startActivity(intent);
            }

        }else{
            ToastUtils.show(activity, "点赞失败");
        }

    }
}
