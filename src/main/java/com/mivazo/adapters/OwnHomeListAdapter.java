/*
 * Turns a list of post items into feed rows: author avatar, nickname, style text and auth badge, a
 * channel or activity tag, time, outline text with an optional web-link marker, review and praise
 * counts, and either a video cover or a grid of up to three images. getView recycles rows through
 * a ViewHolder kept in the view tag and rebinds every field from items on each call. Praise
 * responses end in applyPraise, which sets hasPraise, moves praiseNum by one in the shared items
 * list and calls notifyDataSetChanged so the row redraws. The inner ImagesAdapter fills the image
 * grid and sends thumbnail taps to the image pager or to RebDetOneActivity, depending on the
 * post's coupon id.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.ActivityTopic;
import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.RebDetOneActivity;
import com.mivazo.bean.OwnHomeListBean;
import com.mivazo.bean.PraiseBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.MyTextViewTwe;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter for a user's own posts. It registers itself as the PraiseRequest listener of
 * praiseNetwork. Each praise tap uses its own request, whose response goes to the tapped row.
 */
public class OwnHomeListAdapter extends BaseAdapter implements PraiseRequest.PraiseCallback{

	/**
	 * Reassigned on every getView call, so it points at the holder of the row bound last; the
	 * click listeners do not read it and use their captured position instead.
	 */
	private ViewHolder holder;
	/**
	 * Holds the caller's list by reference, so entries edited by applyPraise are the caller's own
	 * objects.
	 */
	ArrayList<OwnHomeListBean.ShouldPlayItemInfo> items= new ArrayList<OwnHomeListBean.ShouldPlayItemInfo>();
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	Context context;
	/**
	 * Index of the row tapped most recently for praise; only the adapter-level onSuccess reads it,
	 * for responses that arrive through praiseNetwork.
	 */
	int clickedPosition = 0;

	PraiseRequest praiseNetwork;

	/**
	 * imageLoader and imageOptions are reused for avatars, video covers and every ImagesAdapter's
	 * thumbnails.
	 */
	public OwnHomeListAdapter(Context context, ArrayList<OwnHomeListBean.ShouldPlayItemInfo> items,DisplayImageOptions imageOptions,ImageLoader imageLoader) {
		super();
		this.context = context;
		this.items=items;
		this.imageOptions = imageOptions;
		this.imageLoader = imageLoader;
		praiseNetwork = new PraiseRequest(context);
		praiseNetwork.setListener(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		if (view == null) {

			// A fresh row inflates own_home_item_other and looks up each subview once; recycled
			// rows take the holder from the tag and go straight to the bind code below.
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.own_home_item_other, null);
			holder.avatar = ((ImageView) view.findViewById(R.id.found_icon));
			holder.authIcon = ((ImageView) view.findViewById(R.id.found_icon_v));
			holder.nameView = ((TextView) view.findViewById(R.id.found_name));
			holder.timeView = ((TextView) view.findViewById(R.id.found_time));
			holder.contentView = ((MyTextViewTwe) view.findViewById(R.id.found_con));
			holder.imageGrid = ((GridView) view.findViewById(R.id.found_imags));
			holder.imageHandContainer = ((LinearLayout) view.findViewById(R.id.found_image_hand_cont));
			holder.reviewNumView = ((TextView) view.findViewById(R.id.found_review_number));
			holder.praiseContainer = ((LinearLayout) view.findViewById(R.id.found_praise));
			holder.praiseNumView = ((TextView) view.findViewById(R.id.found_praise_number));
			holder.praiseIcon = ((ImageView) view.findViewById(R.id.found_praise_icon));


			holder.videoView = (MyVideoView) view.findViewById(R.id.image_void_cont);
			holder.channelView = (TextView) view.findViewById(R.id.found_del);
			// The grid's ImagesAdapter is kept in the holder.
			// Later binds with images replace it with one for the bound post.
			holder.imagesAdapter = new ImagesAdapter(items.get(position).getImgs());
			holder.imageGrid.setAdapter(holder.imagesAdapter);
			holder.styleView = (TextView) view.findViewById(R.id.found_name_sys); 
			holder.hongbaoView = (RelativeLayout) view.findViewById(R.id.found_hongbao); 


			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();
		}

		// TextUtils.isEmpty also treats a null URL as empty, so both null and "" show the bundled
		// head drawable; any other URL is loaded through imageLoader.
		if(TextUtils.isEmpty(items.get(position).getUser().getHeadIcon())){
			holder.avatar.setImageResource(R.drawable.head);
		}else{
			holder.avatar.setTag(items.get(position).getUser().getHeadIcon());
			if(holder.avatar.getTag().equals(items.get(position).getUser().getHeadIcon())){
				imageLoader.displayImage(items.get(position).getUser().getHeadIcon(), holder.avatar, imageOptions);
			}
		}
		holder.nameView.setText(items.get(position).getUser().getNickName());

		//风格
		holder.styleView.setText(items.get(position).getUser().getStylesString());

		// Badge order: isAuth 0 hides it; otherwise a non-zero vipTag wins, then isAuth 2, then
		// the default badge. Example: isAuth 2 with vipTag 0 shows cctv_show_vip_3, and isAuth 1
		// with vipTag 4 shows cctv_show_vip_2.
		if(items.get(position).getUser()!=null && items.get(position).getUser().getIsAuth()==0){
			//是否认证
			holder.authIcon.setVisibility(View.GONE);
		}else{
			holder.authIcon.setVisibility(View.VISIBLE);
			if(items.get(position).getUser().getVipTag()!=0){
				holder.authIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
			}else{
				if(items.get(position).getUser().getIsAuth()==2){
					holder.authIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
				}else{
					holder.authIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
				}
			}
		}


		//频道
		if(items.get(position).getChannel()!=null && !items.get(position).getChannel().equals("")&&items.get(position).getChannel().isPush()==false){
			// A channel that is set and not pushed takes priority over an activity; its tag text
			// is the channel name after a "#".
			holder.channelView.setTextColor(Color.parseColor("#ffffff"));
			holder.channelView.setBackgroundResource(R.drawable.hr_bg_channel_ly);
			holder.channelView.setText("#"+items.get(position).getChannel().getChannelName());
			holder.channelView.setVisibility(View.VISIBLE);
			holder.channelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}else if(items.get(position).getActivity()!=null && !items.get(position).getActivity().equals("")){
			// Without such a channel, an activity gets its own tag background, and tapping the tag
			// opens ActivityTopic with that activity's id.
			holder.channelView.setTextColor(Color.parseColor("#ffffff"));
			holder.channelView.setBackgroundResource(R.drawable.hr_bg_activity_ly);
			holder.channelView.setText("#"+items.get(position).getActivity().getActivityName());
			holder.channelView.setVisibility(View.VISIBLE);
			holder.channelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ActivityTopic.class);
					intent.putExtra("activityId", items.get(position).getActivity().getActivityId());
					context.startActivity(intent);

				}
			});
		}else{
			// Hiding the tag here matters because a recycled row may still show the tag of the
			// post it held before.
			holder.channelView.setVisibility(View.GONE);
		}

		//时间
		holder.timeView.setText(items.get(position).getShowTime());
		//文字
		String outLine=items.get(position).getOutline();
		holder.contentView.setmaxline(4);

		if(items.get(position).getHttpUrl()!=null&&!items.get(position).getHttpUrl().equals("")){

			//添加表情显示功能
			ImageSpan iconSpan = new ImageSpan(context, R.drawable.mivazo_web_bianq);

			String iconText2 = outLine+" 网页链接";

			SpannableString spannableString2 = new SpannableString(iconText2);

			// The space after the outline becomes the link icon, and everything from that space to
			// the end becomes the link. Example: outline "Hi" (length 2) gives "Hi 网页链接" of length
			// 7; the icon covers [2,3), and WebLinkSpan2 plus the colour cover [2,7).
			spannableString2.setSpan(iconSpan, outLine.length(), outLine.length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spannableString2.setSpan(new WebLinkSpan2(), outLine.length(), spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#66bbd3")),outLine.length(), spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			Spannable span2 = EmojiUtil.toSpannable(context,(CharSequence) spannableString2); 
			holder.contentView.setText(span2,TextView.BufferType.SPANNABLE);

		}else{
			Spannable span3 = EmojiUtil.toSpannable(context,outLine); 
			holder.contentView.setText(span3,TextView.BufferType.SPANNABLE);
		}

		//评论数
		holder.reviewNumView.setText(items.get(position).getReviewNum()+"");
		//赞数
		holder.praiseNumView.setText(items.get(position).getPraiseNum()+"");

		// Icon and count are read from the item on every bind, so applyPraise only has to change
		// the item and notify the adapter.
		if(items.get(position).getHasPraise()==0){
			holder.praiseIcon.setBackgroundResource(R.drawable.wdy_like_no);
		}else{
			holder.praiseIcon.setBackgroundResource(R.drawable.wdy_like_fo);
		}

		holder.praiseContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap uses its own request, so the response is applied to the row that was tapped.
				clickedPosition = position;
				PraiseRequest request = new PraiseRequest(context);
				// Success goes to applyPraise with the captured position, while errors reuse the
				// adapter's onError, so the login redirect and the toast work the same for every
				// praise request.
				request.setListener(new PraiseRequest.PraiseCallback() {
					@Override
					public void onSuccess(PraiseBean data) {
						applyPraise(position, data);
					}

					@Override
					public void onError(int errorCode, String msg) {
						OwnHomeListAdapter.this.onError(errorCode, msg);
					}
				});
				request.submitPraise(ApiUrls.requestCodeOne, items.get(position).getId(),"1");
			}
		});
		// A post counts as video only if its first video has a non-empty cover path; the grid is
		// then hidden, and tapping the cover opens AboutMeActivity with type 6 and that video's
		// path.
		if(items.get(position).getVideos()!=null && items.get(position).getVideos().size()>0&&!items.get(position).getVideos().get(0).getImagePath().equals("")){
			holder.videoView.setVisibility(View.VISIBLE);
			holder.imageGrid.setVisibility(View.GONE);
			holder.videoView.setdisplayImage(imageLoader, imageOptions, items.get(position).getVideos().get(0).getImagePath());
			holder.videoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AboutMeActivity.class);
					intent.putExtra("type", 6);
					intent.putExtra("url", items.get(position).getVideos().get(0).getVideoPath());
					context.startActivity(intent);
				}
			});
		}else{
			holder.videoView.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.VISIBLE);

			// Only a non-null image list replaces the grid adapter; the coupon id passed as the
			// target id decides where thumbnail taps lead.
			if(items.get(position).getImgs()!=null){
				holder.imagesAdapter = new ImagesAdapter(items.get(position).getImgs());
				holder.imagesAdapter.setTargetId(items.get(position).getCouponId());
				holder.imageGrid.setAdapter(holder.imagesAdapter);
			}
		}
		// Visibility is set on both paths, so a recycled row does not keep the previous post's
		// state.
		if(items.get(position).getCouponId()!=null&&!items.get(position).getCouponId().equals("")){
			//发红包
			holder.hongbaoView.setVisibility(View.GONE);
		}else{
			//不发红包
			holder.hongbaoView.setVisibility(View.VISIBLE);
		}

		return view;
	}


	@Override
	public void onSuccess(PraiseBean data) {
		// Handles responses delivered on praiseNetwork and applies them to clickedPosition, the
		// row tapped most recently.
		applyPraise(clickedPosition, data);
	}

	/**
	 * Follows the server's praise flag rather than toggling locally: praise 1 marks the item
	 * praised and adds one, and any other value unmarks it and subtracts one. Example: praiseNum 5
	 * becomes 6 on praise 1 and 4 on praise 0; notifyDataSetChanged then rebinds the icon and the
	 * count.
	 */
	private void applyPraise(int praisedPosition, PraiseBean data) {
		if(data.getResult().getPraise()==1){
			items.get(praisedPosition).setHasPraise(1);
			items.get(praisedPosition).setPraiseNum(items.get(praisedPosition).getPraiseNum()+1);
		}else{
			items.get(praisedPosition).setHasPraise(0);
			items.get(praisedPosition).setPraiseNum(items.get(praisedPosition).getPraiseNum()-1);
		}
		notifyDataSetChanged();
	}


	@Override
	public void onError(int errorCode, String msg) {
		// Code 800 opens LoginActivity, and FLAG_ACTIVITY_NEW_TASK lets that start work even when
		// context is not an Activity; every other code shows msg as a toast.
		if(errorCode == 800){ // 未登录
			Intent intent = new Intent(context,LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent);
		}else{
			ToastUtils.show(context, msg);
		}
		
	}
	
	 /**
	  * Subviews looked up once per inflated row; imagesAdapter tracks whichever ImagesAdapter is
	  * currently set on imageGrid.
	  */
	 public class ViewHolder {
		public ImageView avatar; //用户头像
		private ImageView authIcon; //用户认证图标
		private TextView nameView; //用户名字
		private TextView timeView;
		private MyTextViewTwe  contentView;
		public GridView imageGrid;
		private TextView reviewNumView;
		private TextView praiseNumView;
		private ImageView praiseIcon;
		private LinearLayout praiseContainer;
		private TextView channelView;
		public MyVideoView videoView;
		public ImagesAdapter imagesAdapter;
		private LinearLayout imageHandContainer;
		private TextView styleView;
		private RelativeLayout hongbaoView;
	}
	
	 /**
	  * Grid adapter for one post's images, using the outer adapter's context, imageLoader and
	  * imageOptions. It shows at most three thumbnails but keeps the original image URL of every
	  * image for the pager.
	  */
	 public class ImagesAdapter extends ArrayAdapter<OwnHomeListBean.ShouldPlayItemImgs> {
		 /**
		  * Filled in list order, so a thumbnail's position is also its index here; tapping the
		  * second thumbnail passes image_index 1.
		  */
		 ArrayList<String> imageUrls = new ArrayList<String>();
		 String targetId;
	        public ImagesAdapter(List<OwnHomeListBean.ShouldPlayItemImgs> data) {
	            super(context, 0,data);
	            this.images = data;
	            if(images!=null){
	            for(int i = 0;i<images.size();i++){
	            	imageUrls.add(images.get(i).getOriginalImg());
	              }
	            }
	        }
	        
	        public void setTargetId(String targetId){
	          this.targetId = targetId;
	        }

	        @Override
	        public int getCount() {
	          // Caps the grid at three cells: five images give 3, two give 2, none give 0.
	          return Math.min(super.getCount(), 3);
	        }
	        
	        private List<OwnHomeListBean.ShouldPlayItemImgs> images;
	        public class ImageHolder{
	          public ImageView imageView;
	        }
	        
	         public   ImageHolder holder = null; 
	         @Override
	         public View getView(final int position, View view, ViewGroup parent) { 
	              if(position<3){
	            	  if (view == null) {  
	                  holder = new ImageHolder(); 
	                  view = View.inflate(context, R.layout.found_item_image, null);  
	                  holder.imageView = (ImageView) view.findViewById(R.id.base_imageview);
	                  view.setTag(holder);  
	            	  } else {  
	                      holder = (ImageHolder) view.getTag();  
	            	  } 
	                   imageLoader.displayImage(images.get(position).getThumMedium(), holder.imageView, imageOptions);  
	                holder.imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// With no target id (null or empty), the tap opens ImagePagerActivity
							// at the tapped index; with a non-empty one, it opens
							// RebDetOneActivity with that id. If imageUrls is empty, both tests
							// fail and the tap does nothing. The second test runs only after the
							// first failed with a non-empty list, so targetId is non-null there.
							if(imageUrls.size()>0&&(targetId == null || targetId.equals(""))){
								Intent intent = new Intent(context,ImagePagerActivity.class);
								intent.putStringArrayListExtra("image_urls", imageUrls);
								intent.putExtra("image_index", position);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        	context.startActivity(intent);
							}else if(imageUrls.size()>0&&!targetId.equals("")){
								Intent intent = new Intent(context,RebDetOneActivity.class);
								intent.putExtra("id", targetId);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        	context.startActivity(intent);
							}
						}
					});
	              }else{
	            	  view = null; 
	              } 
	                   return view;   
	         } 
	         
	     }


class WebLinkSpan2 extends ClickableSpan{ 
    
    @Override 
    public void onClick(View widget) { 
    } 
    
    @Override 
    public void updateDrawState(TextPaint ds) { 
     // Colours the link #66bbd3 without an underline, matching the ForegroundColorSpan set on the
     // same range.
     super.updateDrawState(ds); 
     ds.setColor(Color.parseColor("#66bbd3"));  
     ds.setUnderlineText(false);  
    } 
   } 
	


}
