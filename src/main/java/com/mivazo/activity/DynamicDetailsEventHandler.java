/*
 * Subscribes the details screen to two events. A ResultEvent reports the outcome of sending a
 * comment; on success it resets the input panel and inserts the new comment or reply into
 * shouldPlayList locally, using the id returned in the event data. An ItemInfo event updates the
 * praise button and count, and when its duration is 1 it opens the input panel for a new top-level
 * comment or sends a logged-out user to login. ReplyClickHandler sets scene, commentPage,
 * replyToId and userInfo before a reply is sent, and this handler puts scene back to 1 after a
 * success.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ItemInfo;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailsEventHandler extends BaseEventSubscriber {
	final DynamicDetailsActivtiy activity;

	DynamicDetailsEventHandler(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	public void onEvent(final ResultEvent event) {
		activity.progressDialog.dismiss();

		// code 0 is success. Any other code re-enables send and shows event.message.
		if (event.code == 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.headerView.getWindowToken(), 0);
			activity.sendCommentButton.setClickable(true);
			activity.etCommentTitleLayout.setVisibility(View.GONE);
			activity.btnTitleLayout.setVisibility(View.VISIBLE);
			activity.imageLoader2.displayImage("", activity.addImageView, activity.imageOptions);
			activity.commentEditText.setText("");
			try {
				// The server's reviewId becomes draftContent and serves as the id of the locally
				// inserted entry; if the data is not JSON, the entry keeps the previous
				// draftContent.
				JSONObject obj = new JSONObject(event.data);
				activity.draftContent = obj.optString("reviewId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The new entry is inserted locally instead of reloading. scene 1 is a top-level
			// comment; 2 is a reply under the comment at commentPage.
			if (activity.scene == 1) {
				DynamicDetailsListBean.ShouldPlayItemInfo shouldPlayItemInfo = new DynamicDetailsListBean.ShouldPlayItemInfo();
				shouldPlayItemInfo.setContent(activity.commentParams.get("content"));
				shouldPlayItemInfo.setShowTime("刚刚");
				HomeListBean.User userBean = new HomeListBean.User();
				userBean.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
				userBean.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
				userBean.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
				shouldPlayItemInfo.setUser(userBean);
				shouldPlayItemInfo.setId(activity.draftContent);
				shouldPlayItemInfo.setObjectId(activity.objectId);
				DynamicDetailsListBean.ShouldPlayItemInfoItemImage photos = new DynamicDetailsListBean.ShouldPlayItemInfoItemImage();
				photos.setOriginalImg("file://" + activity.imagePathToUpload);
				photos.setThumMedium("file://" + activity.imagePathToUpload);
				shouldPlayItemInfo.setImg(photos);
				shouldPlayItemInfo.setReplys(new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfoItem>());
				activity.shouldPlayList.add(0, shouldPlayItemInfo);
				// The review count is raised by parsing the displayed text, e.g. "7" becomes "8";
				// the view must hold a plain integer or parseInt throws.
				activity.reviewCountView.setText((Integer.parseInt(activity.reviewCountView.getText().toString()) + 1) + "");
			} else if (activity.scene == 2) {
				// A reply goes to the top of the reply list of the comment at commentPage, and a
				// one-element list is created when that comment has none yet; replyUser is the
				// addressed user, copied from userInfo.
				if (activity.shouldPlayList.get(activity.commentPage).getReplys() != null) {
					DynamicDetailsListBean.ShouldPlayItemInfoItem detailsListPositionItem = new DynamicDetailsListBean.ShouldPlayItemInfoItem();
					detailsListPositionItem.setContent(activity.commentParams.get("content"));
					detailsListPositionItem.setShowTime("刚刚");
					HomeListBean.User temUserBean = new HomeListBean.User();
					temUserBean.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
					temUserBean.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
					temUserBean.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
					detailsListPositionItem.setUser(temUserBean);
					detailsListPositionItem.setId(activity.draftContent);
					detailsListPositionItem.setObjectId(activity.objectId);
					HomeListBean.User shouldPlayReplyItem = new HomeListBean.User();
					shouldPlayReplyItem.setHeadIcon(activity.userInfo.getHeadIcon());
					shouldPlayReplyItem.setUserId(activity.userInfo.getUserId());
					shouldPlayReplyItem.setNickName(activity.userInfo.getNickName());
					detailsListPositionItem.setReplyUser(shouldPlayReplyItem);
					activity.shouldPlayList.get(activity.commentPage).getReplys().add(0, detailsListPositionItem);
				} else {
					List<DynamicDetailsListBean.ShouldPlayItemInfoItem> detailsList = new ArrayList<>();
					DynamicDetailsListBean.ShouldPlayItemInfoItem detailsListItem = new DynamicDetailsListBean.ShouldPlayItemInfoItem();
					detailsListItem.setContent(activity.commentParams.get("content"));
					detailsListItem.setShowTime("刚刚");
					HomeListBean.User userBeanT = new HomeListBean.User();
					userBeanT.setHeadIcon(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
					userBeanT.setUserId(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
					userBeanT.setNickName(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
					detailsListItem.setUser(userBeanT);
					detailsListItem.setId(activity.draftContent);
					detailsListItem.setObjectId(activity.objectId);
					HomeListBean.User replyBean = new HomeListBean.User();
					replyBean.setHeadIcon(activity.userInfo.getHeadIcon());
					replyBean.setUserId(activity.userInfo.getUserId());
					replyBean.setNickName(activity.userInfo.getNickName());
					detailsListItem.setReplyUser(replyBean);
					detailsList.add(detailsListItem);
					activity.shouldPlayList.get(activity.commentPage).setReplys(detailsList);
				}
			}
			// The picked image and scene are reset so the next send is a plain comment without an
			// image.
			activity.imagePathToUpload = "";
			activity.selectedImages.clear();
			activity.commentAdapter.notifyDataSetChanged();
			activity.scene = 1;
		} else {
			// On failure, the typed text and picked image stay in place, so the user can send
			// again.
			activity.sendCommentButton.setClickable(true);
			ToastUtils.show(activity, event.message);
		}
	}

	public void onEvent(ItemInfo itemInfo) {
		// height 0 means unpraised: if it was praised (commentCount 1), the count drops by one but
		// not below zero, e.g. "3" gives 2 and "1" gives 0. Any other height marks it praised and
		// adds one only if it was not praised before.
		if (itemInfo.height == 0) {
			if (activity.commentCount == 1) {
				activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz);
				if (Integer.parseInt(activity.praiseCountView.getText().toString()) - 1 > 0) {
					activity.praiseCountView.setText((Integer.parseInt(activity.praiseCountView.getText().toString()) - 1) + "");
				} else {
					activity.praiseCountView.setText("0");
				}
			}
			activity.commentCount = 0;
		} else {
			if (activity.commentCount == 0) {
				activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz_no);
				activity.praiseCountView.setText((Integer.parseInt(activity.praiseCountView.getText().toString()) + 1) + "");
			}
			activity.commentCount = 1;
		}
		// duration 1 also opens the panel for a top-level comment (scene 1, empty replyToId, image
		// button shown), or the login screen when logged out.
		if (itemInfo.duration == 1) {
			if (AppUtils.isLoggedIn(activity)) {
				activity.replyToId = "";
				activity.scene = 1;
				activity.etCommentTitleLayout.setVisibility(View.VISIBLE);
				activity.btnTitleLayout.setVisibility(View.GONE);
				activity.commentEditText.setHint("吐槽点什么吧~（140个字以内）");
				activity.addImageView.setVisibility(View.VISIBLE);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
