/*
 * Applies a home-list result to OtherHeadActivity. Every result stops the pull-to-refresh spinner
 * and sets firstLoad, and the returned topics are added to dataList, which a refresh replaces.
 * Only a refresh also fills the page header: counts, user details, like state, verification badge,
 * order or chat entry, level badge, follow button and cover. After that it posts
 * ScrollToTopRunnable to return the page to the top.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.OwnHomeListBean;
import com.mivazo.networks.request.OwnHomeListRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class OtherHeadHomeListCallback implements OwnHomeListRequest.OwnHomeListCallback {
    final OtherHeadActivity activity;

    /*package*/
    OtherHeadHomeListCallback(final OtherHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OwnHomeListBean bean, boolean isRefresh) {
        activity.ptrFrame.refreshComplete();
        activity.firstLoad = true;
        if (isRefresh) {
            // Clearing only on refresh lets later pages pile up: a refresh with 10 topics leaves
            // 10 items, and a next page of 10 brings dataList to 20.
            activity.dataList.clear();
            //存在头部
            if (bean.getResult().getTopicList().size() != 0) {
                // footerView is attached as a list header. It is removed when the refreshed list
                // has topics and stays when the list is empty.
                activity.listView.removeHeaderView(activity.footerView);
            }

        }
        activity.dataList.addAll(bean.getResult().getTopicList());
        activity.adapter.notifyDataSetChanged();
        // The content state is shown only once some topics exist. An empty result leaves the page
        // state unchanged.
        if (activity.dataList.size() > 0) {
            activity.pageStateHelper.showContent(activity.listView, 20);
        }
        if (isRefresh) {
            activity.scrollView.setVisibility(View.VISIBLE);
            // Appending "" turns the counts into text; passing an int to setText would be read as
            // a string resource id.
            activity.focusNumView.setText(bean.getResult().getAttentionNum() + "");
            activity.fansNumView.setText(bean.getResult().getConAttentionNum() + "");
            //用户信息
            if (bean.getResult().getUser() != null) {
                activity.user = bean.getResult().getUser();
                activity.userNick = bean.getResult().getUser().getNickName();
                activity.userAvatar = bean.getResult().getUser().getHeadIcon();
                activity.nameView.setText(activity.userNick);
                activity.timeView.setText(bean.getResult().getUser().getAddress());
                // An empty head icon URL skips loading and leaves headImage as it is.
                if (!bean.getResult().getUser().getHeadIcon().equals("")) {
                    activity.imageLoader.displayImage(bean.getResult().getUser().getHeadIcon(), activity.headImage, activity.imageLoaderConfig);
                }
                activity.tcView.setText(bean.getResult().getUser().getStylesString());
            }
            //点赞
            if (bean.getResult().getStarId() != null) {
                activity.zanId = bean.getResult().getStarId();
            } else {
                activity.zanView.setVisibility(View.GONE);
            }
            //认证图标
            if (bean.getResult().getUser() == null || bean.getResult().getUser().getIsAuth() == 0) {
                activity.headVerifyIcon.setVisibility(View.GONE);
            } else {
                activity.headVerifyIcon.setVisibility(View.VISIBLE);
                if (bean.getResult().getUser().getVipTag() == 0) {
                    if (bean.getResult().getUser().getIsAuth() == 2) {
                        activity.headVerifyIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
                    } else {
                        activity.headVerifyIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
                    }
                } else {
                    activity.headVerifyIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
                }
            }
            //节目单入口
            if (PrefsHelper.getString(activity.getApplicationContext(), "USERID").equals(OtherHeadActivity.currentUserId)) {
                activity.textHomeLayout.setVisibility(View.GONE);
            } else {
                activity.textHomeLayout.setVisibility(View.VISIBLE);
                if (bean.getResult().getUser() != null && bean.getResult().getUser().getIsAuth() != 0 && bean.getResult().getUser().getIsAuth() != 4) {
                    activity.textHomeView.setText("去下单");
                    activity.textHomeMode = 0;
                } else {
                    activity.textHomeView.setText("与TA聊天");
                    activity.textHomeMode = 1;
                }
            }
            //等级
            if (bean.getResult().getGrade() != 0 && bean.getResult().getGrade() <= 81) {
                String img = "level_small_" + bean.getResult().getGrade() + "";
                activity.gradeView.setBackgroundResource(activity.getResources().getIdentifier(img, "drawable",
                        activity.getPackageName()));
            }
            //跟随状态  0:已关注 1：未关注
            activity.scrollY = bean.getResult().getAttention();
            //不是自己就显示关注人
            if (!OtherHeadActivity.currentUserId.equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
                //关注按钮
                if (activity.scrollY == 1) {
                    // scrollY first takes the server's attention flag and is then flipped: 1
                    // becomes 0 with the followed label in grey, and any other value becomes 1
                    // with the +follow label, the same flip FollowCallback applies. On the user's
                    // own page the raw flag is kept and the button is left alone.
                    activity.scrollY = 0;
                    activity.attButton.setText("已关注");
                    activity.attButton.setTextColor(Color.parseColor("#999999"));
                } else {
                    activity.scrollY = 1;
                    activity.attButton.setText("+关注");
                    activity.attButton.setTextColor(Color.parseColor("#333333"));
                }
            }
            //点赞
            if (bean.getResult().getHasPraise() == 1) {
                // hasPraise 1 shows the liked image and any other value the unliked one, matching
                // PraiseCallback.
                activity.zanView.setBackgroundResource(R.drawable.home_hot_list_dzhan_2);
            } else {
                activity.zanView.setBackgroundResource(R.drawable.home_hot_list_dzhan_1);
            }

            //封面
            if (!bean.getResult().getCoverImgs().equals("")) {
                activity.iconView.setVisibility(View.GONE);
                activity.imageLoader.displayImage(bean.getResult().getCoverImgs(), activity.bookIcon, activity.imageLoaderConfig);
            } else {
                activity.iconView.setVisibility(View.VISIBLE);
                activity.imageLoader.displayImage("drawable://2130838416", activity.bookIcon, activity.imageLoaderConfig);
            }
            //回到顶部
            activity.scrollView.post(new ScrollToTopRunnable(this));
        }
    }

    /**
     * A failure stops the spinner and sets firstLoad just as success does, leaves dataList and the
     * header unchanged, and shows the server message.
     */
    @Override
    public void onError(int errorCode, String msg) {
        activity.ptrFrame.refreshComplete();
        activity.firstLoad = true;
        ToastUtils.show(activity, msg);
    }
}
