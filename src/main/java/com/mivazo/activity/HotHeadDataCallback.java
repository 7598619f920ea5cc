/*
 * Fills HotHeadActivity's profile screen from a loaded HotHeadItmeBean. onSuccess first resets the
 * loading and refresh state and empties the rebuilt containers and picture list. It then writes
 * each section of the result into the activity's views and fields. Comparing the stored USERID
 * preference with the activity's userId decides whether the viewer is the owner, which changes the
 * video placeholder, the follow button and the rating panel. onFailure only ends the refresh and
 * shows the message.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.HotHeadItmeBean;
import com.mivazo.networks.request.HotHeadLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class HotHeadDataCallback implements HotHeadLoader.Listener {
	
	final HotHeadActivity activity;
	
	HotHeadDataCallback(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onSuccess(HotHeadItmeBean result, boolean hasMore) {
		
		// picCount takes the VIP-forbid flag; at the end, a value of 1 opens the VIP-only dialog.
		activity.picCount = result.getResult().getVipForbid();

		if (activity.rootLayout.getVisibility() == View.GONE) {
			
			activity.rootLayout.setVisibility(View.VISIBLE);
			
		}

		activity.loadingMore = false;

		activity.ptrFrame.refreshComplete();

		// Clearing before refilling keeps a repeated load, such as a pull-to-refresh, from
		// appending a second copy of each section.
		activity.pjLayout.removeAllViews();
		activity.raiseRequest.refresh();
		activity.jlLayout.removeAllViews();
		activity.activityLayout.removeAllViews();
		activity.picDirLayout.removeAllViews();
		activity.allPics.clear();
								
		// Star grades 1 to 5 pick the matching hot_list_item drawable, and any other value falls
		// to hot_list_item_0. For the owner, the same field hides the rating panel when it is
		// above 0.
		activity.videoCount = result.getResult().getStarGrade();
		
		switch (activity.videoCount) {
		
		case 1:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_1);
			
			break;
			
		case 2:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_2);
			
		    break;
		
		case 3:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_3);
			
			break;
		
		case 4:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_4);
			
			break;
		
		case 5:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_5);
			
			break;
		
		default:
			
			activity.typeImage3.setBackgroundResource(R.drawable.hot_list_item_0);
			
			break;
		
		}
		
		if (result.getResult().getOnlineStatus() == 2) {
			
			activity.breakImage.setVisibility(View .VISIBLE);
			
		} else {
			
			activity.breakImage.setVisibility(View.GONE);
			
		}

		// 获取视频内容

		if (result.getResult().getVideo() != null
				&& result.getResult().getVideo().getVideoPath() != null
				&& !result.getResult().getVideo().getVideoPath().equals("")) {
			
			// The video section shows only when the video object exists with a non-empty path; its
			// cover image loads through the image loader.
			activity.videoLayout.setVisibility(View.VISIBLE);
			
			activity.videoUrl = result.getResult().getVideo().getVideoPath();

			activity.videoImageUrl = result.getResult().getVideo().getImagePath();

			activity.imageLoader.displayImage(activity.videoImageUrl, activity.videoImage);

			activity.videoBack.setBackgroundResource(R.drawable.mivazo_video_bf);

		} else {

			// Without a video, the owner still sees the section, with an add-image placeholder and
			// both URLs emptied so no earlier values remain; other viewers get it hidden.
			if (PrefsHelper.getString(activity.getApplicationContext(), "USERID").equals(activity.userId)) {

				activity.videoUrl = "";
				
				activity.videoImageUrl = "";
				
				activity.videoLayout.setVisibility(View.VISIBLE);
				
				activity.videoImage.setBackgroundResource(R.drawable.add_image_dyn);
				
				activity.videoBack.setBackgroundResource(R.drawable.mivazo_video_bf_1);

			} else {
				
				activity.videoLayout.setVisibility(View.GONE);
				
			}

		}

		// 获取人员信息

		if (result.getResult().getUser() != null) {

			if (!result.getResult().getUser().getHeadIcon().equals("")) {

				activity.imageLoader.displayImage(result.getResult().getUser().getHeadIcon(),activity.headImage);

			}

			// isAuth 0 hides the VIP badge and the tag row. Any other value shows the badge:
			// cctv_show_vip_2 when vipTag is non-zero, otherwise cctv_show_vip_3 for isAuth 2 and
			// cctv_show_vip_1 for the rest.
			if (result.getResult().getUser().getIsAuth() == 0) {

				activity.vipImage.setVisibility(View.GONE);
				
				activity.typeLayout.setVisibility(View.INVISIBLE);

			} else {

				activity.vipImage.setVisibility(View.VISIBLE);

				if (result.getResult().getUser().getVipTag() == 0) {

					if (result.getResult().getUser().getIsAuth() == 2) {

						activity.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_3);

					} else {
						
						activity.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
					}

				} else {
					activity.vipImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
				}

			}

			// isAuth 1 shows both type icons and 4 shows only the first. 2 and 8 show only the
			// first, with the firm or own drawable. Other values leave both icons as they were.
			if (result.getResult().getUser().getIsAuth() == 1) {

				activity.typeImage1.setVisibility(View.VISIBLE);
				
				activity.typeImage2.setVisibility(View.VISIBLE);

			} else if (result.getResult().getUser().getIsAuth() == 4) {

				activity.typeImage1.setVisibility(View.VISIBLE);
				
				activity.typeImage2.setVisibility(View.GONE);

			} else if (result.getResult().getUser().getIsAuth() == 2) {

				activity.typeImage1.setVisibility(View.VISIBLE);
				
				activity.typeImage1.setBackgroundResource(R.drawable.mivazo_cast_firm);
				
				activity.typeImage2.setVisibility(View.GONE);

			} else if (result.getResult().getUser().getIsAuth() == 8) {

				activity.typeImage1.setVisibility(View.VISIBLE);
				
				activity.typeImage1.setBackgroundResource(R.drawable.mivazo_cast_own);
				
				activity.typeImage2.setVisibility(View.GONE);
			}

			activity.user = result.getResult().getUser();

			activity.nameText.setText(activity.user.getNickName());

			if (activity.user.getStylesString().isEmpty()) {
				
				activity.timeText.setText(activity.user.getAddress());
				
			} else {
				
				activity.timeText.setText(" | " + activity.user.getAddress());
				
			}
			
			activity.stylesText.setText(activity.user.getStylesString());

		}

		// 等级标签

		if (result.getResult().getGrade() != 0
				&& result.getResult().getGrade() <= 81) {
			
			// Non-zero grades up to 81 resolve a drawable by name, e.g. grade 12 looks up
			// level_small_12; larger grades leave the image untouched.
			String gradeName = "level_small_" + result.getResult().getGrade();

			int gradeId = activity.getApplicationContext()
					.getResources()
					.getIdentifier(
							gradeName,
							"drawable",
							activity.getApplicationContext()
									.getPackageName());

			activity.gradeImage.setBackgroundResource(gradeId);

		}

		// 赋值参数

		activity.pageIndex = result.getResult().getAttention();

		activity.loadCount = result.getResult().getHasPraise();
		
		activity.shareTitle = result.getResult().getShareTitle();
		
		activity.shareContent = result.getResult().getShareContent();
		
		activity.shareImageUrl = result.getResult().getShareImg();
		
		activity.shareUrl = result.getResult().getShareUrl();

		// For a visitor, both flags are stored inverted. An attention value of 1 becomes pageIndex
		// 0 with 已关注, and anything else becomes 1 with +关注. A praise value of 1 becomes loadCount
		// 0 with dynamic_details_dz_no, and anything else becomes 1. HotHeadFollowCallback flips
		// pageIndex the same way.
		if (!activity.userId.equals(PrefsHelper.getString(
				activity.getApplicationContext(), "USERID"))) {

			if (activity.pageIndex == 1) {

				activity.pageIndex = 0;
				
				activity.messagesText.setText("已关注");

			} else {
				
				activity.pageIndex = 1;
				
				activity.messagesText.setText("+关注");
			}

			if (activity.loadCount == 1) {
				
				activity.loadCount = 0;
				
				activity.likeImage.setBackgroundResource(R.drawable.dynamic_details_dz_no);

			} else {
				
				activity.loadCount = 1;
				
				activity.likeImage.setBackgroundResource(R.drawable.dynamic_details_dz);
				
			}
			
			activity.ratingLayout.setVisibility(View.GONE);

		} else {
			
			// For the owner, the follow button is hidden and the rating panel shows only when the
			// star grade is 0 or less.
			if (activity.videoCount > 0) {
				
				activity.ratingLayout.setVisibility(View.GONE);

			} else {

				activity.ratingLayout.setVisibility(View.VISIBLE);

			}
			
			activity.messagesText.setVisibility(View.GONE);

		}

		// 添加图集
		
		activity.allPics.addAll(result.getResult().getImgs());
		
		if (activity.allPics.size() == 0) {

			activity.headPager.setVisibility(View.GONE);
			
		} else {
			
			activity.headPager.setVisibility(View.VISIBLE);
			
			activity.showPicDirs(activity.allPics);
			
		}

		// 用户信息

		activity.heightText.setText(result.getResult().getHeight());
		
		activity.weightText.setText(result.getResult().getWeight());
		
		activity.shoeText.setText(result.getResult().getShoeSize());
		
		activity.chestText.setText(result.getResult().getChestSize());
		
		activity.waistText.setText(result.getResult().getWaistSize());
		
		activity.hipText.setText(result.getResult().getHipSize());
		
		activity.weightText.setText(result.getResult().getWeight());

		// 邀请区域

		if (result.getResult().getInvitedList().size() == 0) {
			
			activity.fieldText.setVisibility(View.VISIBLE);
			
			activity.fieldText.setText("该艺人暂未设置工作范围");
			
		} else {
			
			activity.fieldText.setVisibility(View.GONE);
			
			activity.addInviteFields(result.getResult().getInvitedList());
			
		}

		// 艺人履历表
		
		String sReault = "";

		// Jobs are joined as "date,content" lines with no newline after the last, e.g. two jobs
		// give "d1,c1\nd2,c2". With no jobs the string stays empty and the placeholder is shown.
		for (int i = 0; i < result.getResult().getJobList().size(); i++) {
			
			if (i == result.getResult().getJobList().size() - 1) {
				
				sReault = sReault
						+ result.getResult().getJobList().get(i).getDate()
						+ ","
						+ result.getResult().getJobList().get(i).getContent();
				
			} else {
				
				sReault = sReault
						+ result.getResult().getJobList().get(i).getDate()
						+ ","
						+ result.getResult().getJobList().get(i).getContent()
						+ "\n";
				
			}

		}

		if (sReault.equals("")) {
			
			activity.resumeText.setText("该艺人很懒，没有填写");
			
		} else {
			
			activity.resumeText.setText(sReault);
			
		}

		// 个人介绍

		if (result.getResult().getIntroduction() != null) {

			if (result.getResult().getIntroduction().equals("")) {

				activity.introText.setText("该艺人很懒，没有填写");

			} else {

				activity.introText.setText(result.getResult().getIntroduction());

			}

		} else {
			
			activity.introText.setText("该艺人很懒，没有填写");
		}
		
		// 邀请次数

		activity.invitedText.setText(result.getResult().getInvitedTimes());
		
		activity.defaultText.setText(result.getResult().getInviteOffTimes());

		// 服务态度、专业技术

		activity.serviceText.setText("" + result.getResult().getServeScore());
		
		// The empty-string prefix turns each score into text; a bare int passed to setText would
		// be read as a string resource id.
		activity.majorText.setText("" + result.getResult().getFieldScore());

		// 话题

		activity.addTopicItem(result.getResult().getTopic());

		// 付费提示

		if (activity.picCount == 1) {

			activity.showSingleButtonDialog("专区艺人仅对钻石VIP会员开放哦~");

		}

	}

	@Override
	public void onFailure(int errorCode, String msg) {
		
		// Failure resets the same refresh and loading state as success but leaves the views
		// unchanged.
		activity.ptrFrame.refreshComplete();
		
		activity.loadingMore = false;
		
		ToastUtils.show(activity.getApplicationContext(), msg);
		
	}
	
}
