/*
 * Comment-action listener that switches CommentsInformationActivity into reply mode for the tapped
 * comment. It shows the input box, raises the keyboard, and copies the comment's ids, module and
 * author name into the activity's reply fields.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.adapters.CommentAdapter;
import com.mivazo.util.PrefsHelper;

class CommentsInfoReplyClickListener implements CommentAdapter.OnCommentActionListener {
    final CommentsInformationActivity activity;

    CommentsInfoReplyClickListener(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCommentAction(int position) {
        // Tapping one's own comment does nothing, since replysuserId is compared with the stored
        // USERID. The row needs a replysuserId entry because equals is called on it.
        if (!activity.dataList.get(position).get("replysuserId").equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
            activity.addCommentLayout.setVisibility(View.VISIBLE);
            activity.inputEdit.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            activity.scene = 2;
            activity.selectedIndex = position;
            activity.objectId = activity.dataList.get(position).get("objectId");
            activity.replyUserId = activity.dataList.get(position).get("replysuserId");
            activity.replyNickName = activity.dataList.get(position).get("replysnickName");
            activity.reviewId = activity.dataList.get(position).get("id");
            // module must hold an integer string, or parseInt throws NumberFormatException after
            // the fields above are already set.
            activity.module = Integer.parseInt(activity.dataList.get(position).get("module"));
            activity.inputEdit.setHint("@" + activity.replyNickName);
        }
    }
}
