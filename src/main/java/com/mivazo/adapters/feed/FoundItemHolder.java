/*
 * Binds one topic to a recycled feed row from the cube list library. createView inflates the
 * layout once and caches its views, and showData calls bindData for each item shown. bindData
 * rewrites the avatar, badges, channel or activity tag, text with optional spans, grade icon, and
 * either a video cover or an image grid, then attaches new listeners that capture the current
 * item. The package-private fields context, topicItem, praisedItem, praiseCount, praiseIcon and
 * praiseCountView are shared with those listeners and with PraiseCallback. createView must run
 * before bindData, because context is set there.
 */
package com.mivazo.adapters.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.widget.CircleImageView;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.list.ViewHolderBase;

import java.util.ArrayList;
import java.util.List;

public class FoundItemHolder extends ViewHolderBase {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private GridView imageGrid;
    private LinearLayout reviewLayout;
    private TextView reviewCountView;
    private LinearLayout praiseLayout;
    ImageView praiseIcon;
    TextView praiseCountView;
    private TextView deleteView;//频道 活动
    private ImageView gradeView;
    private MyVideoView videoView;
    private android.support.v7.app.AlertDialog dialog;
    private ImageView vipView;//是否认证和vip
    private TextView sysNameView;
    /**
     * The item this row shows now. PraiseCallback compares against it to decide whether to touch
     * the views.
     */
    TopicListBean.TopicItemBean topicItem;
    /**
     * Read by PraiseCallback as the item whose praise state and count it updates.
     */
    TopicListBean.TopicItemBean praisedItem;
    Context context;
    /**
     * Mirrors the shown praise count. It is set from the item on each bind and from PraiseCallback
     * on success.
     */
    int praiseCount;

    PraiseRequest praiseRequest;

    private ImageLoader imageLoader;

    private DisplayImageOptions imageOptions;

    /**
     * The loader and options serve the video cover and grid thumbnails. The avatar uses the global
     * ImageLoader instance with the application's default options instead.
     */
    public FoundItemHolder(ImageLoader imageLoader, DisplayImageOptions imageOptions) {

        this.imageLoader = imageLoader;

        this.imageOptions = imageOptions;
    }

    /**
     * The context is taken from the inflated view. The praise request is created once per holder,
     * and its callback updates the item last praised, and its views if this holder still shows it.
     */
    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.found_item, null);
        context = view.getContext();
        if (praiseRequest == null) {
            praiseRequest = new PraiseRequest(context);
            praiseRequest.setListener(new PraiseCallback(this));
        }
        avatarView = (CircleImageView) view.findViewById(R.id.found_icon);
        vipView = (ImageView)view.findViewById(R.id.vip_hs_ns);
        nameView = (TextView) view.findViewById(R.id.found_name);
        timeView = (TextView) view.findViewById(R.id.found_time);
        contentView = (TextView) view.findViewById(R.id.found_con);
        imageGrid = (GridView) view.findViewById(R.id.found_imags);
        reviewLayout = (LinearLayout) view.findViewById(R.id.found_review);
        reviewCountView = (TextView) view.findViewById(R.id.found_review_number);
        praiseLayout = (LinearLayout) view.findViewById(R.id.found_praise);
        praiseIcon = (ImageView) view.findViewById(R.id.found_praise_icon);
        praiseCountView = (TextView) view.findViewById(R.id.found_praise_number);
        deleteView = (TextView) view.findViewById(R.id.found_del);
        gradeView = (ImageView) view.findViewById(R.id.found_grade);
        deleteView.setVisibility(View.VISIBLE);
        videoView = (MyVideoView) view.findViewById(R.id.image_void_cont);
        sysNameView = (TextView) view.findViewById(R.id.found_name_sys);
        return view;
    }

    @Override
    public void showData(int position, Object itemData) {
        bindData(position, (TopicListBean.TopicItemBean) itemData);
    }

    /**
     * Every view is rewritten on each bind because holders are reused. topicItem and praiseCount
     * are kept here for the praise callback to check and update.
     */
    public void bindData(int position, TopicListBean.TopicItemBean item) {
        this.topicItem = item;
        praiseCount = item.getPraiseNum();
        // Each listener is created per bind with the current item, so a recycled row never acts on
        // the item it showed before.
        avatarView.setOnClickListener(new HeadClickListener(this, item));
        sysNameView.setText(item.getUser().getStylesString());
        // A null or empty head icon URL shows the bundled default head image.
        if (TextUtils.isEmpty(item.getUser().getHeadIcon())) {
            avatarView.setImageResource(R.drawable.head);
        } else {
            avatarView.setTag(item.getUser().getHeadIcon());
            if (avatarView.getTag().equals(item.getUser().getHeadIcon())) {
                ImageLoader.getInstance().displayImage(item.getUser().getHeadIcon(), avatarView, MyApplication.getDefaultOptions());
            }
        }
        //是否认证和vip
        if (item.getUser() != null && item.getUser().getIsAuth() == 0) {
            // An isAuth of 0 hides the badge.
            vipView.setVisibility(View.GONE);
        } else {
            vipView.setVisibility(View.VISIBLE);
            // A non-zero vipTag takes priority. With vipTag 0, isAuth 2 shows vip_3 and any other
            // value shows vip_1. For example, isAuth 1 with vipTag 0 gives vip_1.
            if(item.getUser().getVipTag() != 0){
                vipView.setBackgroundResource(R.drawable.cctv_show_vip_2);
            }else{
                vipView.setBackgroundResource(R.drawable.cctv_show_vip_1);
                if(item.getUser().getIsAuth() == 2){
                    vipView.setBackgroundResource(R.drawable.cctv_show_vip_3);
                } else {
                    vipView.setBackgroundResource(R.drawable.cctv_show_vip_1);
                }
            }
        }
        // The channel tag takes priority over the activity tag. An item with both a non-pushed
        // channel and an activity shows only the channel, and tapping it does nothing. Pushed
        // channels show no tag here because their name goes into the content text below.
        if (null != item.getChannel() && !item.getChannel().equals("") && !item.getChannel().isPush()) {
            deleteView.setTextColor(Color.parseColor("#ffffff"));
            deleteView.setBackgroundResource(R.drawable.hr_bg_channel_ly);
            deleteView.setText("#" + item.getChannel().getChannelName());
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new EmptyClickListener(this));
        } else if (item.getActivity() != null && !item.getActivity().equals("")) {
            deleteView.setTextColor(Color.parseColor("#ffffff"));
            deleteView.setBackgroundResource(R.drawable.hr_bg_activity_ly);
            deleteView.setText("#" + item.getActivity().getActivityName());
            deleteView.setVisibility(View.VISIBLE);
            // Only an activity tag opens the activity topic screen.
            deleteView.setOnClickListener(new TopicClickListener(this, item));
        } else {
            // Hidden otherwise, because a recycled row may still carry the previous item's tag.
            deleteView.setVisibility(View.GONE);
        }
        reviewLayout.setOnClickListener(new CommentClickListener(this, item));

        nameView.setText(item.getUser().getNickName());
        timeView.setText(item.getShowTime());
        praiseCountView.setText(item.getPraiseNum() + "");
        reviewCountView.setText(item.getReviewNum() + "");
        // A pushed channel replaces the outline with a fixed recommendation sentence that has the
        // channel name coloured. The colour span starts after the 11-character prefix: for channel
        // Food the content is #Food, so characters 11 to 16 are coloured.
        if (item.getChannel() != null && !item.getChannel().equals("") && item.getChannel().isPush()) {
            String content = "#" + item.getChannel().getChannelName();
            SpannableStringBuilder style = new SpannableStringBuilder("给大家推荐个有料的频道" + content + ",快进去看看吧!");
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#91da4a"));
            int start = "给大家推荐个有料的频道".length();
            int end = start + content.length();
            style.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentView.setText(style);
        } else {
            String content = item.getOutline();
            // With a web link, the space after the outline is drawn as a link icon, and the space
            // plus the label become a LinkClickSpan. For example, outline Hi gives a 7-character
            // string, with the icon on index 2 and the link span on indexes 2 to 7.
            if (null != item.getHttpUrl() && !item.getHttpUrl().equals("")) {
                Drawable bd = context.getResources().getDrawable(R.drawable.mivazo_web_bianq_70);
                // An ImageSpan draws its drawable within the drawable's bounds, so they are set to
                // its intrinsic size.
                bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
                ImageSpan is = new ImageSpan(bd, DynamicDrawableSpan.ALIGN_BASELINE);
                SpannableString spannableString = new SpannableString(content + " 网页链接");
                spannableString.setSpan(is, content.length(), content.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new LinkClickSpan(this), content.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spannableString);
            } else {
                contentView.setText(content);
            }
        }

        // Only grades from 1 to 81 look up a level_small_N drawable by name. Grade 0 or above 81
        // clears the background.
        if (item.getGrade() != 0 && item.getGrade() <= 81) {
            // For example, grade 12 looks up level_small_12. getIdentifier returns 0 when no such
            // drawable exists, which also clears the background.
            String drawableStr = "level_small_" + item.getGrade();
            this.gradeView.setBackgroundResource(context.getResources().getIdentifier(drawableStr, "drawable", context.getPackageName()));
        } else {
            this.gradeView.setBackgroundResource(0);
        }

        // A video takes priority over images when its first entry has a non-empty cover path. In
        // that case the grid is hidden and the cover is loaded into the video view.
        if (null != item.getVideos() && item.getVideos().size() > 0 && !item.getVideos().get(0).getImagePath().equals("")) {
            videoView.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.GONE);
            videoView.setdisplayImage(imageLoader, imageOptions, item.getVideos().get(0).getImagePath());
            videoView.setOnClickListener(new VideoClickListener(this, item));
        } else {
            videoView.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            if (item.getImgs() != null) {
                imageGrid.setAdapter(new FoundImageAdapter(item.getImgs()));
            } else {
                // Clearing the adapter keeps a recycled row from showing the previous item's
                // images.
                imageGrid.setAdapter(null);
            }
        }
        //设置点赞
        praiseIcon.setImageResource(item.getHasPraise() == 1 ? R.drawable.wdy_like_fo : R.drawable.wdy_like_no);
        // The praise listener is also rebuilt on each bind with this item.
        praiseLayout.setOnClickListener(new TopicPraiseListener(this, item));
    }

    /**
     * Grid adapter for a topic's images. Every image in the list gets a cell showing its medium
     * thumbnail, while urlList keeps the big thumbnails in the same order.
     */
    class FoundImageAdapter extends ArrayAdapter<HomeListBean.ImageUrl> {
        /** The holder, for OpenImagePagerListener. */
        final FoundItemHolder owner = FoundItemHolder.this;

        private List<HomeListBean.ImageUrl> items;
        ArrayList<String> urlList = new ArrayList<String>();

        public FoundImageAdapter(List<HomeListBean.ImageUrl> items) {
            // Resource id 0 is never inflated because getView builds each cell itself. context is
            // the holder's field, which createView sets.
            super(context, 0, items);
            this.items = items;
            for (int i = 0; i < this.items.size(); i++) {
                urlList.add(this.items.get(i).getThumBig());
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            FoundImageHolder holder;
            if (view == null) {
                holder = new FoundImageHolder();
                view = View.inflate(context, R.layout.found_item_image,
                        null);
                holder.imageView = (ImageView) view.findViewById(R.id.base_imageview);
                view.setTag(holder);
            } else {
                holder = (FoundImageHolder) view.getTag();
            }

            imageLoader.displayImage(this.items.get(position).getThumMedium(), holder.imageView, imageOptions);
            // The listener receives this adapter and the cell position, which also indexes
            // urlList.
            holder.imageView.setOnClickListener(new OpenImagePagerListener(this, position));
            return view;
        }

        private class FoundImageHolder {
            ImageView imageView;
        }

    }
}
