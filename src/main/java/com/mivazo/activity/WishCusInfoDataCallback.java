/*
 * Fills WishCusInfoActivity's views and fields from one WishCusInfoBean event: header image, like
 * and review counts, quota text, join button, title, tags, countdown and HTML content. Some values
 * are also kept on the activity for later use: shareTitle, shareImage, shareUrl and shareContent
 * for sharing, counter for like toggles, and retryCount, lastClickTime and pageIndex, which
 * WishCusJoinCallback passes to the order screen.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.WishCusInfoBean;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WishCusInfoDataCallback extends BaseEventSubscriber {
    final WishCusInfoActivity activity;

    WishCusInfoDataCallback(WishCusInfoActivity wishCusInfoActivity) {
        activity = wishCusInfoActivity;
    }

    public void onEvent(WishCusInfoBean wishCusInfoBean) {
        // Without an image, shareImage keeps its earlier value and the header image is not loaded.
        if (wishCusInfoBean.getResult().getImg() != null) {
            activity.shareImage = wishCusInfoBean.getResult().getImg().getThumMedium();
            ImageLoader.getInstance().displayImage(
                    wishCusInfoBean.getResult().getImg().getThumBig(),
                    activity.headerImage, MyApplication.getBigImageOptions());
        }
        activity.topBar.setReviewNum(wishCusInfoBean.getResult().getReviewNum());
        if(wishCusInfoBean.getResult().getHasPraise()==1){
            activity.topBar.setlikeIv();
        }else{
            activity.topBar.setlikeIvno();
        }
        activity.topBar.setLikeNum(wishCusInfoBean.getResult().getPraiseNum());
        // counter seeds the like total that WishCusPraiseCallback then moves up or down by one on
        // each toggle.
        activity.counter = wishCusInfoBean.getResult().getPraiseNum();
        activity.desc1View.setText("目标"+wishCusInfoBean.getResult().getTargetNum()+"人");
        activity.desc2View.setText("已有"+wishCusInfoBean.getResult().getJoinNum()+"人参与");
        // Remaining places are the target minus the number joined. For example, target 50 and
        // joined 47 give 3, while 50 and 50 give 0, which shows the quota-full text.
        activity.retryCount = wishCusInfoBean.getResult().getTargetNum() - wishCusInfoBean.getResult().getJoinNum();
        if(activity.retryCount>0){
            activity.desc3View.setText("剩"+activity.retryCount+"个名额");
        }else{
            activity.desc3View.setText("名额已满");
        }
        activity.joinButton.setText(wishCusInfoBean.getResult().getPrice()+"/份 我要参与");
        // Only status 1 or 3 changes the button background; any other status keeps the layout's
        // default.
        if(wishCusInfoBean.getResult().getStatus() == 3||wishCusInfoBean.getResult().getStatus() == 1){
            activity.joinButton.setBackgroundResource(R.drawable.hr_bg_f_f);
        }

        activity.shareTitle = wishCusInfoBean.getResult().getTitle();
        activity.titleView.setText(activity.shareTitle);
        List<String> tagList = wishCusInfoBean.getResult().getTags();
        // With a null or empty tag list, the tags view keeps whatever text it already had.
        if(tagList != null && tagList.size()>0){
            activity.tagsView.setText(activity.joinTags(tagList));
        }
        activity.status = wishCusInfoBean.getResult().getStatus();
        // A countdown value of 0 starts the activity's countdown from showTime, so showTime must
        // then be a numeric string or Long.parseLong throws. Otherwise showTime is shown as plain
        // text, and the date row is hidden when it is null or empty.
        if(wishCusInfoBean.getResult().getCountdown() == 0){
            activity.startCountdown(Long.parseLong(wishCusInfoBean.getResult().getShowTime()));
        }else{
            if(wishCusInfoBean.getResult().getShowTime() == null ||
                    wishCusInfoBean.getResult().getShowTime().equals("")){
                activity.dataLayout.setVisibility(View.GONE);
            }else{
                activity.dataLayout.setVisibility(View.VISIBLE);
            }
            if(activity.status == 1){
                activity.timeView.setBackgroundResource(R.drawable.ic_countdown_3);
                activity.countdownView.setTextColor(Color.rgb(0xbf, 0xbf, 0xbf));
            }else{
                activity.timeView.setBackgroundResource(R.drawable.ic_countdown);
            }

            activity.countdownView.setText(wishCusInfoBean.getResult().getShowTime());
        }

        // Null or empty content and introduction become "", so dynamicHtml and atlasHtml are never
        // null when they are wrapped, loaded and shared below.
        activity.dynamicHtml = TextUtils.isEmpty(wishCusInfoBean.getResult().getContent()) ? ""
                : wishCusInfoBean.getResult().getContent();
        activity.atlasHtml = TextUtils.isEmpty(wishCusInfoBean.getResult().getIntroduction()) ? ""
                : wishCusInfoBean.getResult().getIntroduction();

        activity.webView.loadDataWithBaseURL(null, AppUtils.wrapInHtml(activity.dynamicHtml), "text/html","utf-8", null);
        activity.shareContent = activity.dynamicHtml;
        activity.shareUrl = wishCusInfoBean.getResult().getShareUrl();
        activity.lastClickTime = wishCusInfoBean.getResult().getPriceCent();
        activity.pageIndex = wishCusInfoBean.getResult().getJoinLimit();
    }
}
