/*
 * Receives page results from the details loader and writes them into the activity's views and
 * lists. A refresh fills the topic header (author, praise state, follow button, grade badge, text
 * with an optional link, and a video or image grid) and replaces the comment list with the first
 * page of reviews. A later page only appends its items. Success and failure both end the
 * pull-to-refresh and load-more states, using the loader's page info.
 */
package com.mivazo.activity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.DynamicDetailsLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class DynamicDetailsDataCallback implements DynamicDetailsLoader.Listener {
	final DynamicDetailsActivtiy activity;

	DynamicDetailsDataCallback(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final DynamicDetailsListBean bean, boolean refresh) {
		activity.ptrFrameLayout.refreshComplete();
		activity.isCollected = true;
		activity.loadMoreContainer.loadMoreFinish(activity.detailsRequest.getPageInfo().isEmpty(), activity.detailsRequest.getPageInfo().canLoadMore());
		if (refresh) {
			if (bean.getResult().getTopic().getUser() != null && !bean.getResult().getTopic().getUser().equals("")) {
				activity.userId = bean.getResult().getTopic().getUser().getUserId();
				activity.foundNameView.setText(bean.getResult().getTopic().getUser().getNickName());
				if (bean.getResult().getTopic().getUser().getHeadIcon() != null && !bean.getResult().getTopic().getUser().getHeadIcon().equals("")) {
					activity.imageLoader2.displayImage(bean.getResult().getTopic().getUser().getHeadIcon(), activity.foundIconView, MyApplication.getDefaultOptions());
				}
			}
			// commentCount holds the topic's hasPraise flag here: 0 shows the dz image and any
			// other value shows dz_no. DynamicDetailsEventHandler later toggles the same field
			// between 0 and 1.
			activity.commentCount = bean.getResult().getTopic().getHasPraise();
			if (activity.commentCount == 0) {
				activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz);
			} else {
				activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz_no);
			}
			activity.reviewCountView.setText(bean.getResult().getTopic().getReviewNum() + "");
			// On someone else's topic, selectedIndex is stored inverted: attention 1 shows the
			// unfollow label and stores 0, and anything else shows the follow label and stores 1.
			// On the user's own topic it keeps the attention value, and the button is hidden.
			activity.selectedIndex = bean.getResult().getAttention();
			if (!activity.userId.equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
				if (activity.selectedIndex == 1) {
					activity.selectedIndex = 0;
					activity.topBar.setTopicReleaseVisibility("取消关注");
					activity.topBar.setTopicReleaseback(R.drawable.checkcode_timer_1);
				} else {
					activity.selectedIndex = 1;
					activity.topBar.setTopicReleaseVisibility("关注TA");
					activity.topBar.setTopicReleaseback(R.drawable.hotlist_hand_1);
				}
			} else {
				activity.topBar.setTopicReleaseGone();
			}
			// Grades 1 through 81 are turned into a drawable name and looked up by name, e.g.
			// grade 12 gives level_small_12; grades outside that range leave the badge unchanged.
			if (bean.getResult().getTopic().getGrade() > 0 && bean.getResult().getTopic().getGrade() <= 81) {
				String identifier = "level_small_" + bean.getResult().getTopic().getGrade();
				activity.foundGradeView.setImageResource(activity.getResources().getIdentifier(identifier, "drawable", activity.getPackageName()));
			}
			activity.praiseCountView.setText(bean.getResult().getTopic().getPraiseNum() + "");
			activity.foundTimeView.setText(bean.getResult().getTopic().getShowTime());
			String content = bean.getResult().getTopic().getContent();
			if (bean.getResult().getTopic().getHttpUrl() != null && !bean.getResult().getTopic().getHttpUrl().equals("")) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.mivazo_web_bianq_70);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				// The text becomes content, a space, then a link label. For content of length 10,
				// the image span covers index 10 (the space) and the TopicLinkSpan covers index 10
				// to the end, so the icon and label form one clickable span.
				String contentLink = content + " 网页链接";
				SpannableString sp = new SpannableString(contentLink);
				sp.setSpan(imageSpan, content.length(), content.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				TopicLinkSpan weatherSpan = new TopicLinkSpan(this, bean);
				sp.setSpan(weatherSpan, content.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				Spannable span = EmojiUtil.toSpannable(activity.getApplicationContext(), sp);
				activity.foundContentView.setText(span, TextView.BufferType.SPANNABLE);
			} else {
				Spannable span = EmojiUtil.toSpannable(activity.getApplicationContext(), content);
				activity.foundContentView.setText(span, TextView.BufferType.SPANNABLE);
			}
			activity.foundContentView.setOnLongClickListener(new TopicCopyLongClickListener(this, bean));
			activity.extraContent = bean.getResult().getTopic().getShareUrl();
			// A video with a non-empty cover image takes precedence over the image grid. Otherwise
			// images are added only while imageUrls is still empty, so a second refresh does not
			// duplicate them.
			if (bean.getResult().getTopic().getVideos() != null && bean.getResult().getTopic().getVideos().size() > 0 && !bean.getResult().getTopic().getVideos().get(0).getImagePath().equals("")) {
				activity.videoView.setVisibility(View.VISIBLE);
				activity.videoView.setdisplayImage(activity.imageLoader2, activity.imageOptions, bean.getResult().getTopic().getVideos().get(0).getImagePath());
				activity.videoView.setOnClickListener(new VideoOpenClickListener(this, bean));
			} else {
				activity.videoView.setVisibility(View.GONE);
				if (bean.getResult().getTopic().getImgs() != null && !bean.getResult().getTopic().getImgs().equals("") && activity.imageUrls.size() == 0) {
					activity.imageUrls.addAll(bean.getResult().getTopic().getImgs());
					activity.imageGridAdapter.notifyDataSetChanged();
				}
			}
			// On refresh the review list replaces the comment list; a later page appends its datas
			// instead.
			activity.shouldPlayList.clear();
			activity.shouldPlayList.addAll(bean.getResult().getReviewList());
		} else {
			activity.shouldPlayList.addAll(bean.getResult().getDatas());
		}
		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int code, String message) {
		activity.ptrFrameLayout.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.detailsRequest.getPageInfo().isEmpty(), activity.detailsRequest.getPageInfo().canLoadMore());
		// Code 1023 or this exact message means the topic is gone, and the screen closes. Other
		// failures only end the refresh and load-more states.
		if (code == 1023 || "该话题已不存在".equals(message)) {
			activity.isSending = true;
			activity.errorLayoutView.setVisibility(View.VISIBLE);
			ToastUtils.show(activity, "该话题已不存在");
			activity.finish();
		}
	}
}
