/*
 * Handles the topic activity request for ActivityTopic, keeping all its state in the activity's
 * fields. Each result or error ends the pull-to-refresh and hides the rotate dialog. A refresh
 * result rewrites the header, the share fields, the text, the join count and the user grid, and
 * clears both lists. Every result then appends its topics to itemList, so later pages add on after
 * the first.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mivazo.bean.ActivityItmeBean;
import com.mivazo.networks.request.ActivityItemsRequest;
import com.mivazo.util.ToastUtils;

/**
 * Callback of loading topic activities.
 */

class ActivityTopicCallback implements ActivityItemsRequest.ActivityItemsListener {
    final ActivityTopic activity;

    ActivityTopicCallback(ActivityTopic activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActivityItmeBean obj, boolean refresh) {
        activity.refreshLayout.refreshComplete();
        // The page info tells the footer whether the list is empty and whether more pages remain.
        activity.loadMoreContainer
                .loadMoreFinish(activity.activityRequest.getPageInfo().isEmpty(), activity.activityRequest.getPageInfo().canLoadMore());
        if (activity.rotateDialog != null) {
            activity.rotateDialog.dismiss();
        }
        if (refresh) {
            // The header image is set only once, because sceneType is cleared here. It is also
            // skipped when the big thumbnail is an empty string.
            if (obj.getResult().getImg() != null && !obj.getResult().getImg().getThumBig().equals("") && activity.sceneType) {
                activity.sceneType = false;
                activity.imageLoader.displayImage(obj.getResult().getImg().getThumBig(), activity.topImage, activity.appCache);
                activity.shareImageUrl = obj.getResult().getImg().getThumSmall();
            }
            // share info
            activity.shareTitle = obj.getResult().getTitle();
            activity.shareContent = obj.getResult().getShareUrl();
            activity.shareUrl = obj.getResult().getContent();
            // Cuts the share text to at most 30 characters; 45 characters keep the first 30.
            if (activity.shareUrl.length() > 30) {
                activity.shareUrl = activity.shareUrl.substring(0, 30);
            } else {
                activity.shareUrl = activity.shareUrl.substring(0, activity.shareUrl.length());
            }
            activity.contentMinText.setText(obj.getResult().getContent());
            activity.contentMaxText.setText(obj.getResult().getContent());
            // Content under 100 characters hides the expand arrow; longer content shows it.
            if (obj.getResult().getContent().length() < 100) {
                activity.expandArrow.setVisibility(View.GONE);
            } else {
                activity.expandArrow.setVisibility(View.VISIBLE);
            }
            // For 25 joiners the text is '已经25人参与', length 7. Spans 0–2 and 4–7 take the first
            // color, and the number at 2–4 takes the second. The last span always starts at length
            // minus 3, whatever the digit count.
            String joinStatus = "已经" + obj.getResult().getJoinNum() + "人参与";
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(joinStatus);
            nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#149bf0")), 0, 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f0a638")), 2, joinStatus.length() - 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#149bf0")), joinStatus.length() - 3,
                    joinStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.joinNoText.setText(nameBuilder);
            // The lists are emptied only on refresh, so a new first page replaces what was shown.
            activity.userList.clear();
            activity.itemList.clear();
            activity.userList.addAll(obj.getResult().getJoinUserList());
            activity.imageGridAdapter.notifyDataSetChanged();
        }
        // add topic list
        activity.itemList.addAll(obj.getResult().getTopicList());
        // Runs for both refresh and load-more results.
        activity.activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The lists keep their contents; the error message is shown as a toast.
        activity.refreshLayout.refreshComplete();
        if (activity.rotateDialog != null) {
            activity.rotateDialog.dismiss();
        }
        ToastUtils.show(activity, errorMessage);
    }
}
