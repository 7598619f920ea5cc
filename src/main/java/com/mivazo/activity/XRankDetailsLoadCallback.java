/*
 * Fills the rank detail screen from a loaded XRankDetlBean and prepares its sharing and contact
 * state. It copies the user's id, nickname and avatar into activity fields that the contact
 * listeners read later. When the viewer is the publisher, it turns on the interview layout and
 * builds the popup, at most once. isVip and the stored viptag decide whether private details
 * appear, and the vote button is set up only for non-VIP viewers. Last, it posts
 * XRankDetailsScrollTopRunnable so the scroll view returns to the top.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.XRankDetlBean;
import com.mivazo.networks.request.XRankDetailRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.InterviewPopup;

class XRankDetailsLoadCallback implements XRankDetailRequest.DetailListener {
    final XRankDetailsActivity activity;

    XRankDetailsLoadCallback(XRankDetailsActivity xRankDetailsActivity) {
        this.activity = xRankDetailsActivity;
    }

    @Override
    public void onDetailLoaded(XRankDetlBean xRankDetlBean) {
        // The avatar is loaded only when a user exists and its head icon is non-empty. The head
        // icon itself must not be null.
        if (xRankDetlBean.getResult().getUser() != null){
            if (!xRankDetlBean.getResult().getUser().getHeadIcon().equals("")) {
                    //头像
                    activity.imageLoader.displayImage(xRankDetlBean.getResult().getUser().getHeadIcon(), activity.headIcon, activity.appCache);
                }
        }
        // activity.user is replaced even when the result has no user. The contact listeners read
        // it when a chat is started.
        activity.user = xRankDetlBean.getResult().getUser();
        if (xRankDetlBean.getResult().getUser() != null) {
            activity.targetId = xRankDetlBean.getResult().getUser().getUserId();
            activity.extraText = xRankDetlBean.getResult().getUser().getNickName();
            activity.extraText2 = xRankDetlBean.getResult().getUser().getHeadIcon();
        }
        // The popup is built at most once: it needs no existing actionSheet, a publisher flag of 1
        // and a non-VIP viewer. Setting isVip below blocks this branch on later loads. The
        // publisher then sees applyInfoLayout and a popup whose buttons, handled by
        // XRankDetailsContactDialogListener, call or message the user.
        if (activity.actionSheet == null && xRankDetlBean.getResult().getIsPromulgator() == 1&& !activity.isVip) {
            activity.applyInfoLayout.setVisibility(View.VISIBLE);
                activity.inviteButton.setText("\u53d1\u9001\u9762\u8bd5\u9080\u8bf7");
                activity.shareButton.setText("\u8054\u7cfbTA");
                activity.actionSheet = new InterviewPopup(activity.getApplicationContext(), new XRankDetailsContactDialogListener(this));
                activity.actionSheet.setCancelText("\u62e8\u6253\u7535\u8bdd");
                activity.actionSheet.setEnterText("\u53d1\u9001\u79c1\u4fe1");
                // Marks the viewer as VIP for this screen. The block below then shows the private
                // fields and skips the vote-button setup.
                activity.isVip = true;
        }
        if (xRankDetlBean.getResult().getUser() != null) {
            activity.nameText.setText(xRankDetlBean.getResult().getUser().getNickName());
        }
        if (xRankDetlBean.getResult().getUser() != null && xRankDetlBean.getResult().getUser().getVipTag() != 0){
            activity.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
        }
        //用户等级
        if (xRankDetlBean.getResult().getGrade() != 0 && xRankDetlBean.getResult().getGrade() <= 81) {
            // Any non-zero grade up to 81 picks a drawable by name; for example, grade 12 looks up
            // level_small_12. getIdentifier returns 0 when no drawable has that name.
            String rankPic = "level_small_" + xRankDetlBean.getResult().getGrade();
            int resource = activity.getResources().getIdentifier(rankPic, "drawable", activity.getPackageName());
            activity.gradeIcon.setBackgroundResource(resource);
        }
        if (xRankDetlBean.getResult().getUser() != null) {
            activity.addText.setText(xRankDetlBean.getResult().getUser().getAddress());
            activity.sysText.setText(xRankDetlBean.getResult().getUser().getStylesString());
        }
        activity.introText.setText(xRankDetlBean.getResult().getContent());
        activity.skillText.setText(xRankDetlBean.getResult().getRoleType());

        if (xRankDetlBean.getResult().getImgs() != null) {
            // Images are appended to imageUrls rather than replacing its contents, so a second
            // load adds to what is already listed.
            activity.imageUrls.addAll(xRankDetlBean.getResult().getImgs());
            activity.imageAdapter.notifyDataSetChanged();
        }
        activity.followText.setText(xRankDetlBean.getResult().getRule());
        //展示联系信息
        if (activity.isVip) {
            // Sex, age, height, weight, school and mobile are shown whenever isVip is set,
            // including right after the publisher branch above sets it.
            activity.sexText.setText(xRankDetlBean.getResult().getSexStr());
            activity.ageText.setText(xRankDetlBean.getResult().getAgeStr());
            activity.heightText.setText(xRankDetlBean.getResult().getHeight());
            activity.weightText.setText(xRankDetlBean.getResult().getWeight());
            activity.schoolText.setText(xRankDetlBean.getResult().getSchool());
            activity.phoneText.setText(xRankDetlBean.getResult().getMobile());
        } else {
            // Non-VIP viewers still see the private details when the stored viptag is anything
            // other than "0". The stored value must not be null.
            if (!PrefsHelper.getString(activity.getApplicationContext(),"viptag").equals("0")){
                activity.sexText.setText(xRankDetlBean.getResult().getSexStr());
                activity.ageText.setText(xRankDetlBean.getResult().getAgeStr());
                activity.heightText.setText(xRankDetlBean.getResult().getHeight());
                activity.weightText.setText(xRankDetlBean.getResult().getWeight());
                activity.schoolText.setText(xRankDetlBean.getResult().getSchool());
                activity.phoneText.setText(xRankDetlBean.getResult().getMobile());
            }

            // An isVote of 1 leaves the button open for voting. Any other value shows it as
            // already voted: fixed text, greyed out and unclickable, matching what
            // XRankDetailsLikeCallback does after a successful vote.
            if (xRankDetlBean.getResult().getIsVote() == 1) {
                //从来未投过票
                activity.inviteButton.setBackgroundColor(Color.parseColor("#fed423"));
            } else {
                //已经投过票
                activity.inviteButton.setText("\u5df2\u8d5e");
                activity.inviteButton.setClickable(false);
                activity.inviteButton.setBackgroundColor(Color.parseColor("#c3c3c3"));
            }
        }

        //分享准备
        //分享专用
        activity.bannerUrl = xRankDetlBean.getResult().getShareUrl();
        // titleText takes the small thumbnail of the first entry in imageUrls, which may come from
        // an earlier load because the list is appended to.
        if (activity.imageUrls.size() > 0) {
            activity.titleText = activity.imageUrls.get(0).getThumSmall();
        }
        activity.subtitle = xRankDetlBean.getResult().getContent();
        // bannerUrl, titleText, subtitle and nameSuffix are kept for sharing. The video block
        // below shows the cover and stores videoUrl only when a video with a non-empty image path
        // exists; otherwise it hides the play button.
        activity.nameSuffix = xRankDetlBean.getResult().getRealName();
        //判断是否有视频
        if (xRankDetlBean.getResult().getVideo() != null && !xRankDetlBean.getResult().getVideo().getImagePath().equals("")) {
            //封面
            activity.imageLoader.displayImage(xRankDetlBean.getResult().getVideo().getImagePath(), activity.videoImage, activity.appCache);
            //播放地址
            activity.videoUrl = xRankDetlBean.getResult().getVideo().getVideoPath();
        } else {
            //不存在视频将播放按钮隐藏
            activity.videoPlayButton.setVisibility(View.GONE);
        }
        // Posting to the scroll view delays scrollTo(0, 0) until the view's message queue runs,
        // after the text and images above have been applied. The page therefore opens at its top.
        activity.findViewById(R.id.play_scrollview).post(new XRankDetailsScrollTopRunnable(this));
    }
}
