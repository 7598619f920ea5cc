/*
 * Applies a posted comment or reply to the detail screen without reloading it. On success it
 * resets the input UI and reads the new reviewId from the server result. It then builds a local
 * item from the posted content and the user's head icon, id and nickname from PrefsHelper. The
 * item goes to the top of the list or of the target comment's replies before the adapter
 * refreshes. The activity fields scene, commentPage, commentParams and userInfo must be set before
 * the request so this callback knows what to build and where.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.ReviewListRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewSubmitCallback implements ReviewListRequest.ReviewListListener {
    final DynamicDetailsActivtiy activity;

    ReviewSubmitCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReviewBean reviewBean, boolean loadFlag) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // Hides the keyboard, re-enables the send button, swaps the input row back to the button
        // row and clears the typed text.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.headerView.getWindowToken(), 0);
        activity.sendCommentButton.setClickable(true);
        activity.etCommentTitleLayout.setVisibility(View.GONE);
        activity.btnTitleLayout.setVisibility(View.VISIBLE);
        activity.commentEditText.setText("");

        JSONObject object = null;
        try {
            // The result is a JSON string whose reviewId becomes the new item's id; on a parse
            // error draftContent keeps its previous value.
            object = new JSONObject(reviewBean.getResult());
            activity.draftContent = object.optString("reviewId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 1: new top-level comment, 2: reply to the comment at commentPage
        if (activity.scene == 1) {
            DynamicDetailsListBean.ShouldPlayItemInfo item = new DynamicDetailsListBean.ShouldPlayItemInfo();
            // The content is taken from commentParams rather than from the edit text, which was
            // cleared above.
            item.setContent(activity.commentParams.get("content"));
            item.setShowTime("刚刚");
            HomeListBean.User user = new HomeListBean.User();
            user.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
            user.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
            user.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
            item.setUser(user);
            item.setId(activity.draftContent);
            item.setObjectId(activity.objectId);

            List<DynamicDetailsListBean.ShouldPlayItemInfoItem> list = new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfoItem>();
            // An empty reply list is attached so later replies to this comment have a list to go
            // into.
            item.setReplys(list);
            // Inserted at index 0 so the newest comment shows first; the count text is then raised
            // by one, for example from 7 to 8.
            activity.shouldPlayList.add(0, item);
            int count = Integer.parseInt(activity.reviewCountView.getText().toString()) + 1;
            activity.reviewCountView.setText(count + "");
        } else if (activity.scene == 2) {
            // When the target comment already has a reply list, the new reply goes to its front.
            if (activity.shouldPlayList.get(activity.commentPage).getReplys() != null) {
                DynamicDetailsListBean.ShouldPlayItemInfoItem item = new DynamicDetailsListBean.ShouldPlayItemInfoItem();
                item.setContent(activity.commentParams.get("content"));
                item.setShowTime("刚刚");
                HomeListBean.User user = new HomeListBean.User();
                user.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
                user.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
                user.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
                item.setUser(user);
                item.setId(activity.draftContent);
                item.setObjectId(activity.objectId);
                // The reply's replyUser is copied field by field from activity.userInfo, which
                // must be set for a reply.
                HomeListBean.User replyUser = new HomeListBean.User();
                replyUser.setHeadIcon(activity.userInfo.getHeadIcon());
                replyUser.setUserId(activity.userInfo.getUserId());
                replyUser.setNickName(activity.userInfo.getNickName());
                item.setReplyUser(replyUser);

                activity.shouldPlayList.get(activity.commentPage).getReplys().add(0, item);
            } else {
                // With no reply list yet, a new list holding just this reply is set on the
                // comment.
                List<DynamicDetailsListBean.ShouldPlayItemInfoItem> list = new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfoItem>();
                DynamicDetailsListBean.ShouldPlayItemInfoItem item = new DynamicDetailsListBean.ShouldPlayItemInfoItem();
                item.setContent(activity.commentParams.get("content"));
                item.setShowTime("刚刚");
                HomeListBean.User user = new HomeListBean.User();
                user.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
                user.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
                user.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
                item.setUser(user);
                item.setId(activity.draftContent);
                item.setObjectId(activity.objectId);
                HomeListBean.User replyUser = new HomeListBean.User();
                replyUser.setHeadIcon(activity.userInfo.getHeadIcon());
                replyUser.setUserId(activity.userInfo.getUserId());
                replyUser.setNickName(activity.userInfo.getNickName());
                item.setReplyUser(replyUser);
                list.add(item);
                activity.shouldPlayList.get(activity.commentPage).setReplys(list);
            }
        }
        // Replies do not change the shown comment count; only scene 1 does.
        activity.commentAdapter.notifyDataSetChanged();
        // scene goes back to 1, so the next submit is a top-level comment unless a reply target is
        // chosen again.
        activity.scene = 1;
    }

    @Override
    public void onError(int code, String message) {
        // On error the progress dialog is closed and the send button re-enabled; the typed text is
        // left in place.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.sendCommentButton.setClickable(true);
        ToastUtils.show(activity, message);
    }
}
