/*
 * Binds feed items to found_item rows. Each getView call fills a recycled ViewHolder from
 * items.get(position) and attaches fresh click listeners that capture the position and reach back
 * into the adapter's context and items. All praise taps share one PraiseRequest, and its
 * PraiseCallback updates the tapped row later through the praise fields below. Images go through
 * the nested ImageGridAdapter, which shows at most three thumbnails. A row with a video shows
 * MyVideoView instead.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FoundListAdapter extends BaseAdapter{
		
	Context context;
	/**
	 * Holds the row currently being bound. getView reassigns it on every call, so it only has
	 * meaning during that call.
	 */
	private ViewHolder holder;
	/**
	 * The constructor replaces this initial list. Listeners and PraiseCallback index into it by
	 * position, so removing or reordering items before a tap makes a captured position point at a
	 * different item.
	 */
	ArrayList<TopicListBean.TopicItemBean> items = new ArrayList<TopicListBean.TopicItemBean>();
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * praisePosition, praiseCount, praiseCountView and praiseIconView track one pending praise.
	 * FoundListPraiseClickListener sets them and PraiseCallback reads and clears the views. Each tap
	 * overwrites them.
	 */
	int praisePosition;
	int praiseCount;
	TextView praiseCountView;
	ImageView praiseIconView;
	PraiseRequest praiseRequest;
	
	public FoundListAdapter(Context context, ArrayList<TopicListBean.TopicItemBean> items, ImageLoader imageLoader, DisplayImageOptions options){
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions=options;
		
		// One request object serves every row. PraiseCallback learns which row the reply belongs
		// to only through praisePosition.
		praiseRequest = new PraiseRequest(context);
		praiseRequest.setListener(new PraiseCallback(this));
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
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The first use of a row view inflates found_item and caches its children in a ViewHolder
		// stored as the view's tag. Recycled views just read the tag back.
		if(null == convertView){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.found_item, null);
			holder.headIcon = (ImageView)convertView.findViewById(R.id.found_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.found_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.found_time);
			holder.contentView = (TextView)convertView.findViewById(R.id.found_con);
			holder.imagesView = (GridView)convertView.findViewById(R.id.found_imags);
			holder.reviewNumView =(TextView)convertView.findViewById(R.id.found_review_number);
			holder.praiseLayout = (LinearLayout)convertView.findViewById(R.id.found_praise);
			holder.praiseIconView = (ImageView)convertView.findViewById(R.id.found_praise_icon);
			holder.praiseNumView = (TextView)convertView.findViewById(R.id.found_praise_number);
			holder.channelView = (TextView)convertView.findViewById(R.id.found_del);
			holder.gradeView = (ImageView)convertView.findViewById(R.id.found_grade);
			holder.videoView= (MyVideoView)convertView.findViewById(R.id.image_void_cont);
			holder.vipView = (ImageView)convertView.findViewById(R.id.vip_hs_ns);
			holder.styleView = (TextView)convertView.findViewById(R.id.found_name_sys);
			holder.addressView = (TextView)convertView.findViewById(R.id.found_itme_add);
			holder.addressLayout = (LinearLayout)convertView.findViewById(R.id.found_itme_add_title);
			holder.redPacketLayout = (RelativeLayout)convertView.findViewById(R.id.found_hongbao);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Listeners are replaced on every bind, so a recycled view always acts on the position it
		// now shows.
		holder.headIcon.setOnClickListener(new UserClickListener(this, position));
		
		// A row with no address hides the whole address line. Otherwise the address and distance
		// are joined by four spaces.
		if(TextUtils.isEmpty(items.get(position).getAddress())){
			holder.addressLayout.setVisibility(View.GONE);
		}else{
			holder.addressView.setText(items.get(position).getAddress() + "    " + items.get(position).getDistance());
			holder.addressLayout.setVisibility(View.VISIBLE);
		}

		//判断头像
		if(TextUtils.isEmpty(items.get(position).getUser().getHeadIcon())) {
			holder.headIcon.setImageResource(R.drawable.head);
		} else {
			holder.headIcon.setTag(items.get(position).getUser().getHeadIcon());
			if (holder.headIcon.getTag().equals(items.get(position).getUser().getHeadIcon())){
	        	imageLoader.displayImage(items.get(position).getUser().getHeadIcon(), holder.headIcon, displayOptions);
	        }
		}
		
		//判断认证
		if(items.get(position).getUser() != null && items.get(position).getUser().getIsAuth() == 0) {
			holder.vipView.setVisibility(View.GONE);
		} else {
			holder.vipView.setVisibility(View.VISIBLE);
			if(items.get(position).getUser().getVipTag() != 0) {
				holder.vipView.setBackgroundResource(R.drawable.cctv_show_vip_2);
			}  else if(items.get(position).getUser().getIsAuth() == 2){
				holder.vipView.setBackgroundResource(R.drawable.cctv_show_vip_3);
			} else {
				holder.vipView.setBackgroundResource(R.drawable.cctv_show_vip_1);
			}
		}
		
		//主页风格
		holder.styleView.setText(items.get(position).getUser().getStylesString());
		
		//频道
		if(items.get(position).getChannel() != null && !items.get(position).getChannel().equals("") && !items.get(position).getChannel().isPush()) {
			holder.channelView.setTextColor(Color.parseColor("#ffffff"));
			holder.channelView.setBackgroundResource(R.drawable.hr_bg_channel_ly);
			holder.channelView.setText("#" + items.get(position).getChannel().getChannelName());
			holder.channelView.setOnClickListener(null);
			holder.channelView.setVisibility(View.VISIBLE);
		} else if(items.get(position).getActivity() != null && !items.get(position).getActivity().equals("") ){
			holder.channelView.setTextColor(Color.parseColor("#ffffff"));
			holder.channelView.setBackgroundResource(R.drawable.hr_bg_activity_ly);
			holder.channelView.setText("#" + items.get(position).getActivity().getActivityName());
			holder.channelView.setVisibility(View.VISIBLE);
			holder.channelView.setOnClickListener(new ActivityClickListener(this, position));
			
		}else {
			holder.channelView.setVisibility(View.GONE); 
		}
		
		//等级
		if(items.get(position).getGrade() != 0&&items.get(position).getGrade() <=81) {
			String levelName = "level_small_" + items.get(position).getGrade();
			int resourceId = context.getResources().getIdentifier(levelName, "drawable", context.getPackageName());
			holder.gradeView.setBackgroundResource(resourceId);
		} else {
			holder.gradeView.setBackgroundResource(0);
		}
		
		convertView.findViewById(R.id.found_review).setOnClickListener(new FoundListCommentClickListener(this, position));
		holder.nameView.setText(items.get(position).getUser().getNickName());
		holder.timeView.setText(items.get(position).getShowTime());
				
		// The counts are joined with "" to pass a String, because an int alone would be taken as a
		// resource id by setText.
		holder.praiseNumView.setText(items.get(position).getPraiseNum() + "");
		holder.reviewNumView.setText(items.get(position).getReviewNum() + "");
			
		// A push channel replaces the outline with a fixed recommendation sentence. Every other
		// row shows the outline, with a web-link marker appended when httpUrl is non-empty.
		if(items.get(position).getChannel() != null && !items.get(position).getChannel().equals("")) {
			if(items.get(position).getChannel().isPush()) {
				String channelStr = "#" + items.get(position).getChannel().getChannelName();
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("给大家推荐个有料的频道" + channelStr  + ",快进去看看吧!");
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#91da4a"));
				// The colored span covers only the "#name" part. With the 11-character prefix and
				// a channelStr of "#Music", it runs from 11 to 17.
				int start = "给大家推荐个有料的频道".length();
				int end = "给大家推荐个有料的频道".length() + channelStr.length();
				spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				
				holder.contentView.setText(spannableStringBuilder);
			} else {
				
				String outline = items.get(position).getOutline();
				
				if(items.get(position).getHttpUrl() != null && !items.get(position).getHttpUrl().equals("")){
					
					Drawable drawable=context.getResources().getDrawable(R.drawable.mivazo_web_bianq_70);
					drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
					ImageSpan imageSpan=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
					// The appended text is a space plus four characters. The ImageSpan draws the
					// link icon over that single space at outline.length(), and WebLinkSpan styles
					// everything from the space to the end. For an outline of "hi", the string has
					// length 7, the icon covers 2 to 3 and the link style covers 2 to 7.
					SpannableString spannableString = new SpannableString(outline + " 网页链接");
					spannableString.setSpan(imageSpan, outline.length(), outline.length()+1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new WebLinkSpan(), outline.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					Spannable span = EmojiUtil.toSpannable(context, spannableString);
					holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
				} else {
					Spannable span = EmojiUtil.toSpannable(context, outline);
					holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
				}
			}
		} else {
			String outline = items.get(position).getOutline();
			
			if(items.get(position).getHttpUrl() != null && !items.get(position).getHttpUrl().equals("")){
				
				Drawable drawable=context.getResources().getDrawable(R.drawable.mivazo_web_bianq_70);
				drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
				ImageSpan imageSpan=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
				// Uses the same marker layout as the non-push channel branch above.
				SpannableString spannableString = new SpannableString(outline + " 网页链接");
				spannableString.setSpan(imageSpan, outline.length(), outline.length()+1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new WebLinkSpan(), outline.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				Spannable span = EmojiUtil.toSpannable(context, spannableString);
				holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
			} else {
				Spannable span = EmojiUtil.toSpannable(context, outline);
				holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
			}
		}
		
		//视频
		if(items.get(position).getVideos() == null || items.get(position).getVideos().size()<=0||items.get(position).getVideos().get(0).getImagePath().equals("")){//没有视频
			holder.videoView.setVisibility(View.GONE);
			// Without a video, a null image list hides the grid, while a non-null list, even an
			// empty one, shows it.
			if(items.get(position).getImgs() == null){//图片为null
				holder.imagesView.setVisibility(View.GONE);
			} else {//没有视频，有图片
				holder.imagesView.setVisibility(View.VISIBLE);
				// A new ImageGridAdapter is built on every bind. It carries couponId so that image
				// taps can branch on it.
				ImageGridAdapter imageGridAdapter = new ImageGridAdapter(items.get(position).getImgs(),items.get(position).getCouponId());	
				holder.imagesView.setAdapter(imageGridAdapter);
			}
		} else{//有视频
			holder.videoView.setVisibility(View.VISIBLE);
			holder.imagesView.setVisibility(View.GONE);
			holder.videoView.setdisplayImage(imageLoader, displayOptions,items.get(position).getVideos().get(0).getImagePath());
			holder.videoView.setOnClickListener(new VideoClickListener(this, position));
		}
		
		// The count and icon views are stored on the praise layout's tags so that
		// FoundListPraiseClickListener can hand over the views of the row that was actually
		// tapped.
		holder.praiseLayout.setTag(R.id.tag_first,holder.praiseNumView);
		holder.praiseLayout.setTag(R.id.tag_second,holder.praiseIconView);
		//判断是够点过赞
		
		holder.praiseIconView.setImageResource(items.get(position).getHasPraise() == 1 ? R.drawable.wdy_like_fo: R.drawable.wdy_like_no);
		holder.praiseLayout.setOnClickListener(new FoundListPraiseClickListener(this, position));
		
		// The red packet marker is visible when couponId is null or empty, and hidden when it is
		// set.
		if(items.get(position).getCouponId() != null && !items.get(position).getCouponId().equals("")){
			holder.redPacketLayout.setVisibility(View.GONE);
		}else{
			holder.redPacketLayout.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	/**
     * 图片显示适配器
     * 
     */
    public class ImageGridAdapter extends ArrayAdapter<HomeListBean.ImageUrl> {
    	
    	/**
    	 * Holds the original image URLs in the same order as images, for the full-size pager,
    	 * while the grid itself shows getThumSmall thumbnails.
    	 */
    	ArrayList<String> imagePaths = new ArrayList<String>();
        private List<HomeListBean.ImageUrl> images;
        private ImageHolder holder = null;
        String couponId;
        
        /**
         * As an inner class it uses the outer adapter's context, imageLoader and displayOptions.
         * It is built only when the item's image list is non-null.
         */
        public ImageGridAdapter(List<HomeListBean.ImageUrl> images,String couponId){
        	super(context, 0, images);
            this.images = images;
            this.couponId = couponId;
            if(this.images != null){
    			for(int i = 0;i<this.images.size();i++){
    				imagePaths.add(this.images.get(i).getOriginalImg());
    			}
    		}
        }
        
        @Override
        public int getCount() {
        	// For example, five images give three cells, while imagePaths still holds all five for
        	// the pager.
        	return Math.min(super.getCount(), 3);
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	// Matches the cap in getCount, so a position of 3 or more gets no view.
        	if(position < 3){
                if (convertView == null) {
                	holder = new ImageHolder();
                    convertView = View.inflate(context, R.layout.found_item_image, null);
                    holder.imageView = (ImageView)convertView.findViewById(R.id.base_imageview);
                    convertView.setTag(holder);
                }else{
                	holder = (ImageHolder)convertView.getTag();
                }
                imageLoader.displayImage(images.get(position).getThumSmall(), holder.imageView, displayOptions);
                holder.imageView.setOnClickListener(new ImageClickListener(this, position));
        	} else {
        		convertView = null;
        	}
            return convertView;
        }
        
        private class ImageHolder{
        	ImageView imageView;
        }
    }
	
	/**
	 * Caches the child views of one found_item row and is stored as that row view's tag.
	 */
	private class ViewHolder{
		private ImageView headIcon,gradeView,vipView;
		private TextView nameView,styleView,timeView,contentView,channelView,reviewNumView,praiseNumView,addressView;
		private LinearLayout praiseLayout,addressLayout;
		private RelativeLayout redPacketLayout;
		private ImageView praiseIconView;
		private GridView imagesView;
		
		private MyVideoView videoView;
	}
	
}
