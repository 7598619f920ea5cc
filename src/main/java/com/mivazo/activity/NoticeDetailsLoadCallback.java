/*
 * Fills NoticeDetailsActivity from a loaded notice detail. It sets the poster's avatar, VIP badge
 * and certification icons, the cover image, the countdown and three-step progress display, and the
 * text fields. It then copies poster data into activity fields for later use by the activity and
 * its listeners. Joined users and related notices are appended to the activity's users and invites
 * lists before showJoinedUsers and populateInviteViews are called. The click listeners that read a
 * position from a view tag index into that users list.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.NoticeDetlBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.NoticeDetailRequest;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

class NoticeDetailsLoadCallback implements NoticeDetailRequest.NoticeDetailCallback {
    final NoticeDetailsActivity activity;

    NoticeDetailsLoadCallback(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onLoaded(NoticeDetlBean detlBean) {
        // An empty headIcon skips the load, so foundIcon keeps its layout image.
        if (!detlBean.getResult().getUser().getHeadIcon().equals("")) {
            activity.imageLoader.displayImage(detlBean.getResult().getUser().getHeadIcon(), activity.foundIcon, activity.imageLoaderConfig);
        }

        // Badge priority: any non-zero vipTag uses vip_2. Otherwise isAuth 2 uses vip_3, and
        // everything else uses vip_1.
        if(detlBean.getResult().getUser().getVipTag()!=0){
            activity.vipBadge.setBackgroundResource(R.drawable.cctv_show_vip_2);
        }else{
            if(detlBean.getResult().getUser().getIsAuth()==2){
                activity.vipBadge.setBackgroundResource(R.drawable.cctv_show_vip_3);
            }else{
                activity.vipBadge.setBackgroundResource(R.drawable.cctv_show_vip_1);
            }
        }

        if (!detlBean.getResult().getRequire().equals("")) {
            activity.contTitleText.setVisibility(View.VISIBLE);
            activity.contTitleText.setText(detlBean.getResult().getRequire());
        } else {
            activity.contTitleText.setVisibility(View.GONE);
        }
        //用户认证标签
        if (detlBean.getResult().getUser().getIsAuth() == 0) {
            //未认证
            activity.castRzLayout.setVisibility(View.GONE);
        } else if (detlBean.getResult().getUser().getIsAuth() == 1) {
            activity.castRzImage1.setVisibility(View.VISIBLE);
            activity.castRzImage2.setVisibility(View.VISIBLE);
            activity.castRzLayout.setVisibility(View.VISIBLE);
        } else if (detlBean.getResult().getUser().getIsAuth() == 4) {
            activity.castRzLayout.setVisibility(View.VISIBLE);
            activity.castRzImage1.setVisibility(View.VISIBLE);
            activity.castRzImage2.setVisibility(View.GONE);
        } else if (detlBean.getResult().getUser().getIsAuth() == 2) {
            //机构认证
            activity.castRzLayout.setVisibility(View.VISIBLE);
            activity.castRzImage1.setVisibility(View.VISIBLE);
            // Only isAuth 2 and 8 replace castRzImage1's background. For 1 and 4 it keeps the
            // layout's drawable.
            activity.castRzImage1.setBackgroundResource(R.drawable.mivazo_cast_firm);
            activity.castRzImage2.setVisibility(View.GONE);
        } else if (detlBean.getResult().getUser().getIsAuth() == 8) {
            activity.castRzLayout.setVisibility(View.VISIBLE);
            activity.castRzImage1.setVisibility(View.VISIBLE);
            activity.castRzImage1.setBackgroundResource(R.drawable.mivazo_cast_own);
            activity.castRzImage2.setVisibility(View.GONE);
        }
        //招聘封面
        if (detlBean.getResult().getCoverImgUrl() != null && !detlBean.getResult().getCoverImgUrl().equals("")) {
            ImageLoader.getInstance().displayImage(detlBean.getResult().getCoverImgUrl(), activity.castHandPic, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().displayImage("drawable://" +
                    R.drawable.new_add_none_bg, activity.castHandPic, MyApplication.getDefaultOptions());
        }
        if (detlBean.getResult().getDate2End() != null && !detlBean.getResult().getDate2End().equals("")) {
            if (detlBean.getResult().getPeriodStatus() == 1) {
                activity.castHandName.setVisibility(View.VISIBLE);
                // The prefix "离结束还有" is 5 characters long, so the red span runs from 5 to 5 plus
                // the number's length. For example, a date2End of "12" gives "离结束还有12天" with
                // characters 5 to 7, the "12", in red. The countdown appears only while
                // periodStatus is 1.
                String text = "离结束还有" + detlBean.getResult().getDate2End() + "天";
                int dateEnd = detlBean.getResult().getDate2End().length();
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f21e4b")), 5, 5 + dateEnd,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // EmojiUtil.toSpannable works on the span-carrying builder, and the result is set
                // with BufferType.SPANNABLE.
                Spannable spannable_text = EmojiUtil.toSpannable(activity.getApplicationContext(), (CharSequence) spannable);
                activity.castHandName.setText(spannable_text,
                        TextView.BufferType.SPANNABLE);
            } else {
                activity.castHandName.setVisibility(View.GONE);
            }
        } else {
            activity.castHandName.setVisibility(View.GONE);
        }

        activity.castHandName1.setText(detlBean.getResult().getStarDateStr());
        activity.castHandName3.setText(detlBean.getResult().getEndDateStr());
        //招聘流程
        if (detlBean.getResult().getPeriodStatus() == 1) {
            activity.castHandName1.setTextColor(Color.parseColor("#666666"));
            activity.castHandName2.setTextColor(Color.parseColor("#f21e4b"));
            activity.castHandName3.setTextColor(Color.parseColor("#666666"));
            activity.castHandPoint1.setBackgroundResource(R.drawable.mivazo_add_invite_3);
            activity.castHandPoint2.setBackgroundResource(R.drawable.mivazo_add_invite_2);
            activity.castHandPoint3.setBackgroundResource(R.drawable.mivazo_add_invite_3);

        } else if (detlBean.getResult().getPeriodStatus() == 2) {
            activity.castHandName1.setTextColor(Color.parseColor("#666666"));
            activity.castHandName2.setTextColor(Color.parseColor("#666666"));
            activity.castHandName3.setTextColor(Color.parseColor("#f21e4b"));
            activity.castHandPoint1.setBackgroundResource(R.drawable.mivazo_add_invite_3);
            activity.castHandPoint2.setBackgroundResource(R.drawable.mivazo_add_invite_3);
            activity.castHandPoint3.setBackgroundResource(R.drawable.mivazo_add_invite_2);

        } else {
            activity.castHandName1.setTextColor(Color.parseColor("#f21e4b"));
            activity.castHandName2.setTextColor(Color.parseColor("#666666"));
            activity.castHandName3.setTextColor(Color.parseColor("#666666"));
            activity.castHandPoint1.setBackgroundResource(R.drawable.mivazo_add_invite_2);
            activity.castHandPoint2.setBackgroundResource(R.drawable.mivazo_add_invite_3);
            activity.castHandPoint3.setBackgroundResource(R.drawable.mivazo_add_invite_3);

        }
        if (detlBean.getResult().getDistance().isEmpty()) {
            activity.contJliText.setVisibility(View.GONE);
        } else {
            // Only the empty case changes visibility. A non-empty distance keeps whatever
            // visibility contJliText already had.
            activity.contJliText.setText(detlBean.getResult().getDistance());
        }
        // These copies hold the poster's identity, mobile and join count for code outside this
        // callback. count is set from joinNum, not from the size of the joined-user list.
        activity.csUser = detlBean.getResult().getUser();
        activity.userId = detlBean.getResult().getUser().getUserId();
        activity.userNick = detlBean.getResult().getUser().getNickName();
        activity.userAvatar = detlBean.getResult().getUser().getHeadIcon();
        activity.extraText = detlBean.getResult().getMobile();
        activity.count = detlBean.getResult().getJoinNum();
        activity.contNameText.setText(activity.userNick);
        activity.showTimeText.setText(detlBean.getResult().getShowTime());
        if (detlBean.getResult().getNoticeTypeName() != null && !detlBean.getResult().getNoticeTypeName().equals("")) {
            activity.detailAddText.setText(detlBean.getResult().getNoticeTypeName());
        } else {
            activity.detailAddText.setVisibility(View.GONE);

        }
        activity.contAddText.setText(detlBean.getResult().getAreaStr());
        // When the stored USERID equals the poster's id, the viewer is looking at their own
        // notice. The contact buttons are disabled and hidden in that case.
        if (PrefsHelper.getString(activity.getApplicationContext(), "USERID").equals(activity.userId)) {
            activity.ypSliaoText.setClickable(false);
            activity.ypSliaoText.setVisibility(View.GONE);
            activity.ypPhoneText.setClickable(false);
            activity.ypPhoneText.setVisibility(View.GONE);
            activity.ypLayout.setVisibility(View.GONE);
        }
        // The same detail text goes into a short view and a full view. If the short view reports
        // fewer than 4 lines, the expand control is hidden.
        activity.contMinText.setText(detlBean.getResult().getRequireDetail());
        activity.contMaxText.setText(detlBean.getResult().getRequireDetail());
        if (activity.contMinText.getLineCount() < 4) {
            activity.downImageTitleLayout.setVisibility(View.GONE);
        }
        activity.downPirText.setText(detlBean.getResult().getPriceStr());
        activity.downNumText.setText(detlBean.getResult().getRequireNum());
        if (detlBean.getResult().getJoinUsers() != null && detlBean.getResult().getJoinUsers().size() > 0) {
            activity.handJoinTitleLayout.setVisibility(View.VISIBLE);
            activity.joinNoText.setText(activity.count + "");
            // Users are appended, not replacing earlier entries, and the join-user listeners
            // resolve a view's position tag against this list.
            activity.users.addAll(detlBean.getResult().getJoinUsers());
            activity.showJoinedUsers();
        } else {
            activity.handJoinTitleLayout.setVisibility(View.GONE);
            activity.activityMoreText.setText("暂无更多艺人");
        }
        if (detlBean.getResult().getRelativeNotices() != null && detlBean.getResult().getRelativeNotices().size() > 0) {
            // Related notices are appended to invites and rendered by populateInviteViews. With
            // none, that section is left untouched.
            activity.invites.addAll(detlBean.getResult().getRelativeNotices());
            activity.populateInviteViews();
        }

    }
}
