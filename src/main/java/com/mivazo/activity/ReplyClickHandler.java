/*
 * Handles a tap on a reply in the details list. It always records the reply target and switches
 * the next send to reply mode, then branches on who was tapped. For the current user, it closes
 * the input panel and shows a delete confirmation wired to DeleteConfirmListener and
 * DeleteCancelListener. For another user, it prepares the input for an @reply and toggles the
 * panel.
 */
package com.mivazo.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.DynamicReplyAdapter;
import com.mivazo.bean.HomeListBean;
import com.mivazo.util.PrefsHelper;

class ReplyClickHandler implements DynamicReplyAdapter.OnDynamicReplyListener {
	final DynamicDetailsActivtiy activity;

	ReplyClickHandler(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyClick(int position, String replyId, HomeListBean.User userInfo, int listPostion) {
		// The next send is a reply (scene 2). commentPage is the shouldPlayList index the
		// result handler adds the reply under.
		activity.replyToId = replyId;
		activity.commentPage = position;
		activity.listPage = listPostion;
		activity.scene = 2;

		// Tapping one's own reply offers deletion; the dialog is stored on the activity so both
		// button listeners can dismiss it.
		if (userInfo.getUserId().equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
			if (activity.etCommentTitleLayout.getVisibility() == View.VISIBLE
					&& activity.btnTitleLayout.getVisibility() == View.GONE) {
				activity.etCommentTitleLayout.setVisibility(View.GONE);
				activity.btnTitleLayout.setVisibility(View.VISIBLE);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View dialogView = View.inflate(activity, R.layout.dialog_check_password, null);

			TextView messageText = (TextView) dialogView.findViewById(R.id.dialog_content);
			TextView titleText = (TextView) dialogView.findViewById(R.id.dialog_titile);
			titleText.setText("温馨提示");
			messageText.setText("删除后无法恢复, 请确认");

			Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
			Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_btn_enter);
			cancelButton.setText("否");
			confirmButton.setText("是");
			confirmButton.setOnClickListener(new DeleteConfirmListener(this));
			cancelButton.setOnClickListener(new DeleteCancelListener(this));

			builder.setView(dialogView);
			// Not cancelable, so the dialog closes only through its two buttons.
			builder.setCancelable(false);
			activity.dialog = builder.create();
			activity.dialog.show();
		} else {
			activity.addImageView.setVisibility(View.GONE);
			activity.commentEditText.setHint("@" + userInfo.getNickName() + "（140个字以内）");

			// If the panel is already open, this tap closes it and keeps the earlier userInfo;
			// only opening the panel sets userInfo, the reply target the result handler uses. The
			// hint and the hidden image button are set either way.
			if (activity.etCommentTitleLayout.getVisibility() == View.VISIBLE
					&& activity.btnTitleLayout.getVisibility() == View.GONE) {
				activity.etCommentTitleLayout.setVisibility(View.GONE);
				activity.btnTitleLayout.setVisibility(View.VISIBLE);
			} else {
				activity.userInfo = userInfo;
				activity.etCommentTitleLayout.setVisibility(View.VISIBLE);
				activity.btnTitleLayout.setVisibility(View.GONE);
			}
		}
	}
}
