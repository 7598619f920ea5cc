/*
 * Routes WishCusInfoActivity's top-bar actions: back, like, review and share, with the font action
 * left empty. Like sends a praise request whose result WishCusPraiseCallback handles. Share dims
 * the window and shows a SharePopupWindow whose dismiss listener restores the window.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.BaseNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;

class WishCusInfoTopBarListener implements BaseNormalTopBar.NormalTopBarListener{
    final WishCusInfoActivity activity;

    WishCusInfoTopBarListener(WishCusInfoActivity wishCusInfoActivity) {
        activity = wishCusInfoActivity;
    }

    @Override
    public void onBackClick() {

        // When scene is 1, CctvMainActivity is started before this activity finishes; for any
        // other scene, back only finishes.
        if(activity.scene == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public void onLikeClick() {
        // There is no login check here. Instead, flagA lets WishCusPraiseCallback call login()
        // once if the request fails with code 800.
        activity.flagA = true;
        activity.mode = 1;
        activity.likeRequest.submitPraise(ApiUrls.requestCodeSix, activity.objectId, "1");
    }

    @Override
    public void onReviewClick() {
        Intent intent = new Intent(activity.getApplicationContext(),CommentsActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("topicId",activity.objectId);
        activity.startActivity(intent);
    }

    @Override
    public void onFontClick() {

    }

    @Override
    public void onShareClick() {

        // An alpha of 0.5 dims the whole window behind the popup; WishCusInfoPopupDismissListener
        // sets it back to 1.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity. getWindow().setAttributes(params);
        activity.sharePopup = new SharePopupWindow(activity, activity.shareClickListener);
        activity.sharePopup.showAtLocation(activity.findViewById(R.id.story_info_mainlayout),Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
        activity.sharePopup.setOnDismissListener(new WishCusInfoPopupDismissListener(this));

    }

}
