/*
 * Updates CommentsActivity from bus events. A review query event ends pull-to-refresh and sets the
 * load-more state. A result event for a posted comment or reply inserts that item into the list
 * locally and resets the input. The inserted row is a string map built from the activity's reply
 * state and the stored user profile, so no reload is needed to show it.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsEventSubscriber extends BaseEventSubscriber {
    final CommentsActivity activity;

    CommentsEventSubscriber(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    public void onEvent(QueryReviewOneBean queryReviewOneBean) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.reviewListRequest.getPageInfo().isEmpty(), activity.reviewListRequest.getPageInfo().canLoadMore());
    }

    @SuppressWarnings("unchecked")
    public void onEvent(ResultEvent resultEvent) {
        // Runs for success and failure alike, as does re-enabling the send button in each branch.
        activity.progressDialog.dismiss();
        if (resultEvent.code == 0) {
            activity.sendButton.setClickable(true);
            ImageLoader.getInstance().displayImage("", activity.addImageView, activity.imageLoaderConfig);
            // peekDecorView may return null, so the keyboard is hidden only when a window exists.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Map<String, String> comment = new HashMap<String, String>();
            // scene 2 is set by CommentsItemClickListener when replying and stores type "2"; any
            // other scene stores "1".
            if (activity.scene == 2) {
                comment.put("type", "2");
            } else {
                comment.put("type", "1");
            }
            try {
                JSONObject jsonObject = new JSONObject(resultEvent.data);
                // If data is not JSON, the row is added without an id.
                comment.put("id", jsonObject.optString("reviewId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            comment.put("module", activity.moduleType + "");
            comment.put("objectId", activity.topicId);

            comment.put("nickName", PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
            comment.put("headIcon", PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
            comment.put("userId", PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
            comment.put("content", activity.pendingContent);
            comment.put("originalImg", "file://" + activity.selectedImagePath);
            comment.put("thumSmall", "file://" + activity.selectedImagePath);
            comment.put("praiseNum", "0");
            comment.put("hasPraise", "0");
            comment.put("showTime", "刚刚");
            // A new comment goes to the top, while a reply goes right after its target; for
            // example, replying to row 3 inserts at index 4.
            if (activity.scene == 1) {
                activity.commentItems.add(0, comment);
                // With an empty loaded page the footer still shows the empty-list text, so it is
                // switched to the end-of-list text.
                if (activity.reviewListRequest.getPageInfo().size() == 0) {
                    activity.footerTextView = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
                    activity.footerTextView.setText("没有更多了");
                }
            } else {
                // Replaces the content set above with "nickname@replyNickName: text", using the
                // user's stored nickname.
                comment.put("content", PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME") + "@"
                        + activity.replyNickName + ": " + activity.pendingContent);
                activity.commentItems.add(activity.replyPosition + 1, comment);
            }
            activity.commentAdapter.notifyDataSetChanged();

            // Returns to plain-comment mode, so the next send is top-level unless another item is
            // tapped.
            activity.scene = 1;

            activity.selectedImagePath = "";
            activity.selectedImages.clear();
            // Restores the default hint and the image button that a reply hid.
            activity.commentEditText.setText("");
            activity.commentEditText.setHint("来说点什么吧~（140个字以内）");
            activity.addImageView.setVisibility(View.VISIBLE);
            ToastUtils.show(activity, "评价成功");
        } else {
            activity.sendButton.setClickable(true);

            ToastUtils.show(activity, resultEvent.message);
        }
    }
}
