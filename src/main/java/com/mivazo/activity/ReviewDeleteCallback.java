/*
 * Removes a deleted comment or reply from the detail screen's list once the delete request
 * succeeds.
 */
package com.mivazo.activity;

import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.ReviewDetailRequest;
import com.mivazo.util.ToastUtils;

class ReviewDeleteCallback implements ReviewDetailRequest.ReviewDetailListener {
   final  DynamicDetailsActivtiy activity;

    ReviewDeleteCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReviewBean reviewBean, boolean loadsuccess) {
        // 1000 marks a top-level comment; any other value is the index of a reply
        if (activity.listPage == 1000) {
            // Deleting a top-level comment lowers the shown comment count by one and removes the
            // item at commentPage from shouldPlayList.
            int count = Integer.parseInt(activity.reviewCountView.getText().toString()) - 1;
            activity.reviewCountView.setText(count + "");
            activity.shouldPlayList.remove(activity.commentPage);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            // A reply is removed from the replies of the comment at commentPage, and the comment
            // count is left as it is.
            activity.shouldPlayList.get(activity.commentPage).getReplys().remove(activity.listPage);
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(activity, message);
    }
}
