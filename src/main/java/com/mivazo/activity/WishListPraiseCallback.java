/*
 * Applies the result of a like toggle on WishListInfoActivity. likeNum, seeded by
 * WishListDataCallback, moves by one, and the top bar's icon and count follow. Code 800 errors go
 * through login; other errors show a fixed toast.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.PraiseBean;
import com.mivazo.util.ToastUtils;

class WishListPraiseCallback implements com.mivazo.networks.request.PraiseRequest.PraiseCallback {
    final WishListInfoActivity activity;

    WishListPraiseCallback(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onSuccess(PraiseBean result) {

        // A praise value of 1 adds one and shows the liked icon; any other value subtracts one.
        // For example, a likeNum of 7 becomes 8 or 6.
        activity.likeNum = result.getResult().getPraise() == 1 ? activity.likeNum + 1 : activity.likeNum - 1;
        if(result.getResult().getPraise() == 1){
            activity.topBar.setlikeIv();
        }else{
            activity.topBar.setlikeIvno();
        }
        activity.topBar.setLikeNum(activity.likeNum);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if(errorCode == 800){
            // flag, set by the top bar's like action, permits one login() call; after that, later
            // 800 errors open LoginActivity.
            if(activity.flag){
                activity.flag = false;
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
