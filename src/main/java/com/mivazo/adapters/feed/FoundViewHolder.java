/*
 * Builds and fills one feed row for a topic. createView inflates the layout, caches the child
 * views and creates one praise request per holder; showData then casts each list item and passes
 * it to bindData, which fills the views and sets click handlers that start other screens. Images
 * go through the inner ImageAdapter, which shows at most three thumbnails but opens a pager over
 * all of the item's original image URLs. A praise tap stores its item in praisedItem before
 * sending, and the shared callback redraws the icon and count only if that item is still the bound
 * topicItem. createView must run before bindData, because bindData uses the views and the praiser
 * that createView sets.
 */
package com.mivazo.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.CommentsActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.bean.HomeListBean.ImageUrl;
import com.mivazo.bean.PraiseBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.PraiseRequest.PraiseCallback;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.list.ViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one feed topic: author, badge, tag, body text, video or image grid, and the review and
 * praise counters. The holder keeps the bound item, the praised item and its praise count in
 * fields so that the single praise callback can update the praised item and, if still shown, its
 * views.
 */
public class FoundViewHolder extends ViewHolderBase{

    /**
     * Taken from the inflated view in createView; every intent, toast and resource lookup uses it,
     * including those in ImageAdapter.
     */
    Context context;
    private TextView tagText;
    private MyVideoView videoView;
    private CircleImageView headIcon;
    private ArrayList<String> imageUrls;
    /**
     * Created only when null, so every praise tap on this row shares one request and one callback.
     */
    PraiseRequest praiser;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    ImageView praiseIcon;
    private ImageView gradeIcon, vipIcon;
    private TextView nameText, sysNameText, timeText, contentText, reviewCountText;
    TextView praiseCountText;
    private GridView imageGrid;
    private LinearLayout reviewLayout, praiseLayout;
    /**
     * Mirrors the bound item's praise count: bindData resets it, and the praise callback updates
     * it only when the reply is for the bound item.
     */
    int praiseCount;
    /**
     * The item currently shown; the praise callback compares it with praisedItem by identity, not
     * by id.
     */
    TopicListBean.TopicItemBean topicItem;
    /**
     * The item whose praise request was sent last; the click handler sets it before submitting so
     * that the reply updates the right item.
     */
    TopicListBean.TopicItemBean praisedItem;

    /**
     * The loader and options are reused for the avatar, the video cover and the ImageAdapter
     * thumbnails.
     */
    public FoundViewHolder(ImageLoader mImageLoader, DisplayImageOptions options) {
        imageLoader = mImageLoader;
        displayOptions = options;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // With a null parent, the layout attributes on the root of found_item are not applied by
        // the inflater.
        final View view = layoutInflater.inflate(R.layout.found_item, null);
        context = view.getContext();
        // The request and its callback are built once per holder. The callback updates praisedItem
        // when the reply arrives, and refreshes the views only if that item is still bound.
        if (praiser == null) {
            praiser = new PraiseRequest(context);
            praiser.setListener(new PraiseCallback() {

                @Override
                public void onSuccess(PraiseBean result) {
                    // Only return code 0 updates anything; any other code is dropped without a
                    // message.
                    if (result.getRetCode() == 0) {
                        TopicListBean.TopicItemBean item = praisedItem;
                        // The server's praise flag sets the new state: 1 means praised, and any
                        // other value means not praised.
                        item.setHasPraise(result.getResult().getPraise() == 1 ? 1 : 0);
                        int count = item.getPraiseNum();
                        // Praise adds one; unpraise subtracts one but clamps at zero. For example,
                        // 5 becomes 6 on praise, and 0 stays 0 on unpraise.
                        count = result.getResult().getPraise() == 1 ? count + 1 : (count - 1 >= 0 ? count - 1 : 0);
                        item.setPraiseNum(count);
                        // If the row was rebound to another item while the request was pending,
                        // only the stored item's data changes and the views are left alone.
                        if (item == topicItem) {
                            praiseIcon.setImageResource(result.getResult().getPraise() == 1 ? R.drawable.wdy_like_fo
                                    : R.drawable.wdy_like_no);
                            praiseCount = count;
                            praiseCountText.setText(praiseCount + "");
                            praiseIcon.startAnimation(AnimationUtils.loadAnimation(context,
                                    R.anim.dianzan_anim));
                        }
                        // The server message is shown whether or not the praised item is still on
                        // screen.
                        ToastUtils.show(context, result.getMessage());
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Code 800 opens the login screen and 101 shows the server message; any other
                    // error code does nothing.
                    switch (errorCode) {
                        case 800:
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK is needed because the context here is not guaranteed to be
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case 101:
                            ToastUtils.show(context, message);
                            break;
                    }
                }
            });
        }
        // Looked up once per holder; bindData reuses these views for every item the recycled row
        // shows.
        headIcon = (CircleImageView) view.findViewById(R.id.found_icon);
        nameText = (TextView) view.findViewById(R.id.found_name);
        timeText = (TextView) view.findViewById(R.id.found_time);
        contentText = (TextView) view.findViewById(R.id.found_con);
        imageGrid = (GridView) view.findViewById(R.id.found_imags);
        reviewLayout = (LinearLayout) view.findViewById(R.id.found_review);
        reviewCountText = (TextView) view.findViewById(R.id.found_review_number);
        praiseLayout = (LinearLayout) view.findViewById(R.id.found_praise);
        praiseIcon = (ImageView) view.findViewById(R.id.found_praise_icon);
        praiseCountText = (TextView) view.findViewById(R.id.found_praise_number);
        tagText = (TextView) view.findViewById(R.id.found_del);
        gradeIcon = (ImageView) view.findViewById(R.id.found_grade);
        videoView = (MyVideoView) view.findViewById(R.id.image_void_cont);
        vipIcon = (ImageView) view.findViewById(R.id.vip_hs_ns);
        sysNameText = (TextView) view.findViewById(R.id.found_name_sys);
        return view;
    }

    /**
     * Grid adapter for one topic's images. It shows up to three thumbnails but hands every
     * original URL to the pager, so a tap can page through all of them.
     */
    public  class ImageAdapter extends ArrayAdapter<ImageUrl> {
        private List<ImageUrl> images;
        private ImageHolder holder = null;
        /**
         * Filled in the same order as images, so a grid position is also the index into this list
         * for the pager.
         */
        ArrayList<String> originalUrls = new ArrayList<String>();

        public ImageAdapter(List<ImageUrl> images) {
            // Resource id 0 is passed because getView inflates its own cell layout and never uses
            // the ArrayAdapter default.
            super(context, 0, images);
            this.images = images;
            // A null list leaves originalUrls empty.
            if (this.images != null) {
                for (int i = 0; i < this.images.size(); i++) {
                    originalUrls.add(this.images.get(i).getOriginalImg());
                }
            }
        }

        private class ImageHolder {
            ImageView imageView;
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells: five images give 3, and two images give 2.
            return Math.min(super.getCount(), 3);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Positions from 3 on get a blank view instead of a thumbnail.
            if (position < 3) {
                // Recycled cells carry their ImageHolder in the view tag, so findViewById runs
                // only for new cells.
                if (convertView == null) {
                    holder = new ImageHolder();
                    convertView = View.inflate(context, R.layout.found_item_image, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
                    convertView.setTag(holder);
                } else {
                    holder = (ImageHolder) convertView.getTag();
                }
                // The cell shows the medium thumbnail, while the pager receives the original image
                // URLs.
                imageLoader.displayImage(images.get(position).getThumMedium(), holder.imageView, displayOptions);
                // The listener is set on every call, so a recycled cell opens the pager at its
                // current position.
                holder.imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // skip when the only url is empty
                        if (originalUrls.size() == 1 && originalUrls.get(0).equals(""))
                            return;

                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putStringArrayListExtra("image_urls", originalUrls);
                        // position indexes originalUrls, which holds every image, not just the
                        // three shown.
                        intent.putExtra("image_index", position);
                        context.startActivity(intent);
                    }
                });
            } else {
                convertView = new View(context);
            }
            return convertView;
        }
    }

    @Override
    public void showData(int position, Object itemData) {
        // The adapter must supply TopicItemBean objects here, or the cast throws
        // ClassCastException.
        bindData(position, (TopicListBean.TopicItemBean) itemData);
    }

    public void bindData(int position, final TopicListBean.TopicItemBean topicBean) {
		// Set before any listener so the praise callback can tell whether a reply belongs to the
		// item now shown.
		topicItem = topicBean;
        praiseCount = topicBean.getPraiseNum();
		// The listeners capture topicBean rather than the field, so each click acts on the item
		// that was bound when the listener was set.
		headIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到热头详情
				Intent intent = new Intent(context, HotHeadActivity.class);
				intent.putExtra("id", topicBean.getUser().getUserId());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		// An empty or null avatar URL shows the bundled default head image.
		if (TextUtils.isEmpty(topicBean.getUser().getHeadIcon())) {
			headIcon.setImageResource(R.drawable.head);
		} else {
            headIcon.setTag(topicBean.getUser().getHeadIcon());
            if(headIcon.getTag().equals(topicBean.getUser().getHeadIcon())){
                imageLoader.displayImage(topicBean.getUser().getHeadIcon(), headIcon, displayOptions);
            }
		}
        // isAuth 0 hides the badge. Otherwise a non-zero vipTag wins, then isAuth 2, then the
        // default badge.
        if (topicBean.getUser() != null && topicBean.getUser().getIsAuth() == 0) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
            if (topicBean.getUser().getVipTag() != 0) {
                vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
            } else if (topicBean.getUser().getIsAuth() == 2) {
                vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
            } else {
                vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
            }
        }
        sysNameText.setText(topicBean.getUser().getStylesString());
		// A non-push channel takes the tag first. A push channel falls through to the activity
		// check and is named in the body text further down instead.
		if (topicBean.getChannel() != null
				&& !topicBean.getChannel().equals("")
				&& (!topicBean.getChannel().isPush())) {// isPush 是否是推送过来的频道 是否可以点击
			tagText.setTextColor(Color.parseColor("#ffffff"));
			tagText.setBackgroundResource(R.drawable.hr_bg_channel_ly);
			tagText.setText("#" + topicBean.getChannel().getChannelName());
			tagText.setVisibility(View.VISIBLE);
			// 设置频道监听为空 不做任何操作
			tagText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

		} else if (topicBean.getActivity() != null
				&& !topicBean.getActivity().equals("")) {
			// An activity tag opens the activity topic screen with the activity id.
			tagText.setTextColor(Color.parseColor("#ffffff"));
			tagText.setBackgroundResource(R.drawable.hr_bg_activity_ly);
			tagText.setText("#" + topicBean.getActivity().getActivityName());
			tagText.setVisibility(View.VISIBLE);
			// 设置活动监听
			tagText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到参与互动话题详情
					context.startActivity(new Intent(context,
							ActivityTopic.class).putExtra("activityId", topicBean.getActivity().getActivityId()));
				}
			});
		} else {
			// Hidden when there is neither a usable channel nor an activity, so a recycled row
			// shows no stale tag.
			tagText.setVisibility(View.GONE);
		}
		// Grades 1 to 81 map to the drawable named "level_small_<grade>", so grade 12 gives
		// level_small_12. Other grades clear the background.
		if (topicBean.getGrade() != 0 && topicBean.getGrade() <= 81) {
			String url = "level_small_" + topicBean.getGrade();
			gradeIcon.setBackgroundResource(context.getResources()
					.getIdentifier(url, "drawable", context.getPackageName()));
		} else {
			// Resource 0 clears any badge left over from the item this row showed before.
			gradeIcon.setBackgroundResource(0);
		}
		// 设置评论监听
		reviewLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommentsActivity.class);
				// Same type code that the praise request sends for these topics.
				intent.putExtra("type",ApiUrls.requestCodeOne);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("topicId", topicBean.getId());
				context.startActivity(intent);
			}
		});

		nameText.setText(topicBean.getUser().getNickName());
		timeText.setText(topicBean.getShowTime());
		// Shows the same value that praiseCount was set from at the top of this method.
		praiseCountText.setText(topicBean.getPraiseNum() + "");
		reviewCountText.setText(topicBean.getReviewNum() + "");
		// A push channel replaces the outline with a recommendation sentence in which only the
		// channel name is colored.
		if (topicBean.getChannel() != null
				&& !topicBean.getChannel().equals("")
				&& topicBean.getChannel().isPush()) {// isPush 是否是推送过来的频道 是否可以点击
			String channelName = "#" + topicBean.getChannel().getChannelName();
			String pushText = "给大家推荐个有料的频道" + channelName + ",快进去看看吧!";
			// The color span starts after the 11-character fixed prefix and covers '#' plus the
			// name. For the name abc it covers characters 11 to 15.
			SpannableStringBuilder style = new SpannableStringBuilder(pushText);
			// 设置频道名的文字颜色
			style.setSpan(
					new ForegroundColorSpan(Color.parseColor("#91da4a")), "给大家推荐个有料的频道"
							.length(), "给大家推荐个有料的频道".length()
							+ channelName.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			contentText.setText(style);
		} else {
			// A non-empty link URL appends a link icon and label after the outline; otherwise the
			// outline is shown as is.
			String outline = topicBean.getOutline();
			// 匹配是否是网页链接
			if (topicBean.getHttpUrl() != null
					&& !topicBean.getHttpUrl().equals("")) {
				Drawable d = context.getResources().getDrawable(
						R.drawable.mivazo_web_bianq_70);
				// ImageSpan draws nothing without bounds; the intrinsic size shows the icon at its
				// natural size.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan imgeSpan = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
				SpannableString webStr = new SpannableString(outline + " 网页链接");
				// The icon replaces the space after the outline. For an outline of length 10 it
				// covers index 10, and the colored span below runs from 10 to 15, the full length.
				webStr.setSpan(imgeSpan, outline.length(), outline.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				webStr.setSpan(new ClickableSpan() {

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setColor(Color.parseColor("#66bbd3"));
						ds.setUnderlineText(false);// 去掉下划线
					}

					@Override
					public void onClick(View widget) {

					}
				}, outline.length(), webStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentText.setText(webStr);
			} else {
				contentText.setText(outline);
			}
		}
		// A video is shown instead of images when the first video has a non-empty cover path; only
		// that first video is used.
		if (topicBean.getVideos() != null && topicBean.getVideos().size() > 0
				&& !(topicBean.getVideos().get(0).getImagePath().equals(""))) {
			videoView.setVisibility(View.VISIBLE);
			imageGrid.setVisibility(View.GONE);
			videoView.setdisplayImage(imageLoader, displayOptions,
					topicBean.getVideos().get(0).getImagePath());
			videoView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The video opens in AboutMeActivity with type 6 and the first video's path.
					Intent intent = new Intent(context, AboutMeActivity.class);
					intent.putExtra("type", 6);
					intent.putExtra("url",
							topicBean.getVideos().get(0).getVideoPath());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		} else {
			videoView.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
			// A null image list hides the grid; otherwise each bind sets a new adapter built from
			// the current item.
			if(topicBean.getImgs()!= null){
					ImageAdapter adapter = new ImageAdapter(topicBean.getImgs());
					imageGrid.setAdapter(adapter);
			} else {
				imageGrid.setVisibility(View.GONE);
			}
		}
		praiseIcon
				.setImageResource(topicBean.getHasPraise() == 1 ? R.drawable.wdy_like_fo
						: R.drawable.wdy_like_no);
		praiseLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                // Recorded before submitting so the shared callback updates this item even if the
                // row is rebound before the reply arrives.
                praisedItem = topicBean;
                praiser.submitPraise(ApiUrls.requestCodeOne,
                        topicBean.getId(), "1");
			}
		});
	}
}
