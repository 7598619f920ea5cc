/*
 * Routes WishListInfoActivity's top-bar actions. Unlike WishCusInfoTopBarListener, like and review
 * check login first and open LoginActivity when the user is not logged in. Review opens
 * AddWishInfo for this wish, share is delegated to startShareTask, and the font action does
 * nothing.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.BaseNormalTopBar;
import com.mivazo.util.AppUtils;

class WishListTopBarListener implements BaseNormalTopBar.NormalTopBarListener {
    final WishListInfoActivity activity;

    WishListTopBarListener(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onLikeClick() {
        // mode and flag are set before the login check so that WishListPraiseCallback can still
        // call login() once on a code 800 reply.
        activity.mode = 1;
        activity.flag = true;
        if(AppUtils.isLoggedIn(activity.getApplicationContext())){
            activity.likeRequest.submitPraise(ApiUrls.requestCodeFour, activity.objectId, "1");
        }else{
            final Intent intent = new Intent(activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onReviewClick() {
        // Returns after opening LoginActivity so that AddWishInfo is not also started.
        if (!AppUtils.isLoggedIn(activity)) {
            final Intent intent = new Intent(activity,
                    LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        final Intent intent = new Intent(activity.getApplicationContext(),
                AddWishInfo.class);
        intent.putExtra("id",
                activity.objectId);
        activity.startActivity(intent);
    }

    @Override
    public void onFontClick() {

    }

    @Override
    public void onShareClick() {
        activity.startShareTask();
    }


}
