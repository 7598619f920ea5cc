/*
 * Item-click listener for CommentsActivity that starts a reply to the tapped comment unless the
 * current user wrote it. It focuses the input, raises the keyboard, hides the image button and
 * stores the reply target. CommentsEventSubscriber reads these fields when the reply is posted.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.mivazo.util.PrefsHelper;

class CommentsItemClickListener implements AdapterView.OnItemClickListener {
    final CommentsActivity activity;

    CommentsItemClickListener(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row needs a userId entry, because equals is called on it.
        if (!activity.commentItems.get(i).get("userId").equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
            activity.commentEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.addImageView.setVisibility(View.GONE);

            activity.scene = 2;
            activity.replyPosition = i;
            // Both branches copy the same id and nickName. Only a type "1" row also sets mode to
            // 1; other rows leave mode as it was.
            if (activity.commentItems.get(i).get("type").equals("1")) {
                activity.reviewId = activity.commentItems.get(i).get("id");
                activity.replyNickName = activity.commentItems.get(i).get("nickName");
                activity.mode = 1;
            } else {
                activity.replyNickName = activity.commentItems.get(i).get("nickName");
                activity.reviewId = activity.commentItems.get(i).get("id");
            }
            activity.commentEditText.setHint("@" + activity.replyNickName);
        }
    }
}
