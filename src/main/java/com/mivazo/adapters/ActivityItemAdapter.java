/*
 * Fills each row of a list of activity posts from its item: author avatar, name, badge, address,
 * text with an optional link marker, comment and praise counts, and either one video preview or a
 * grid of at most three images. getView binds a recycled row through a TopicHolder and attaches
 * click listeners that carry the row's position. The praise layout carries that row's icon and
 * count as view tags. Praise results come back through PraiseRequest to onSuccess or onError on
 * this adapter, which registers itself in the constructor. onSuccess updates the item at
 * praisePosition and the views tagged on rowView, so both fields must point at the tapped row
 * before a result arrives.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.LoginActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ActivityItmeBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.PraiseBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.mivazo.widget.MyTextViewTwe;
import com.mivazo.widget.MyVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityItemAdapter extends BaseAdapter implements PraiseRequest.PraiseCallback {

    /**
     * Backing list, held by reference from the constructor; onSuccess changes praise state and
     * counts on its entries in place.
     */
    ArrayList<ActivityItmeBean.ShouldPlayItemInfo> items = new ArrayList<ActivityItmeBean.ShouldPlayItemInfo>();
    Context context;
    PraiseRequest praiseRequester;
    /**
     * Index of the item whose praise result is expected; onSuccess reads and updates this entry,
     * and it starts at 0.
     */
    int praisePosition = 0;
    int lastPosition = 0;
    /**
     * Row view whose tag_first and tag_second tags hold the praise icon and count text; onSuccess
     * dereferences it, so it must be set before a praise result arrives.
     */
    View rowView;
    /**
     * Read once from preferences in the constructor and compared with each post's author id to
     * decide whether the delete action is shown.
     */
    private String userId;
    /**
     * Shared across getView calls, it always holds the holder of the row bound last.
     */
    private TopicHolder topicHolder;
    android.support.v7.app.AlertDialog loadingDialog;

    /**
     * Registering this adapter as the PraiseRequest listener is what routes praise results to
     * onSuccess and onError below.
     */
    public ActivityItemAdapter(Activity context,ArrayList<ActivityItmeBean.ShouldPlayItemInfo> items) {
        super();
        this.context = context;
        this.items = items;
        this.praiseRequester = new PraiseRequest(context);
        this.praiseRequester.setListener(this);
        userId = PrefsHelper.getString(context, "USERID");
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its child views looked up once; recycled rows get the cached
        // holder back from their tag.
        if(convertView == null) {
            topicHolder = new TopicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_topic_home_item, null);
            topicHolder.avatar = (CircleImageView) convertView.findViewById(R.id.found_icon);
            topicHolder.vipIcon = (ImageView) convertView.findViewById(R.id.found_icon_v);
            topicHolder.nameText = (TextView) convertView.findViewById(R.id.found_name);
            topicHolder.timeText = (TextView) convertView.findViewById(R.id.found_time);
            topicHolder.contentText = (MyTextViewTwe) convertView.findViewById(R.id.found_con);
            topicHolder.imageGrid = (GridView) convertView.findViewById(R.id.found_imags);
            topicHolder.reviewCountText = (TextView) convertView.findViewById(R.id.found_review_number);
            topicHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.found_praise);
            topicHolder.praiseCountText = (TextView) convertView.findViewById(R.id.found_praise_number);
            topicHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.found_praise_icon);
            topicHolder.deleteText = (TextView) convertView.findViewById(R.id.found_del);
            topicHolder.videoView = (MyVideoView) convertView.findViewById(R.id.image_void_cont);
            topicHolder.stylesText = (TextView) convertView.findViewById(R.id.found_name_sys);
            topicHolder.addressText = (TextView) convertView.findViewById(R.id.found_itme_add);
            topicHolder.addressLayout = (LinearLayout) convertView.findViewById(R.id.found_itme_add_title);

            convertView.setTag(topicHolder);

        } else {
            topicHolder = (TopicHolder) convertView.getTag();
        }

        // With a user and a non-empty head icon URL the avatar is loaded and the delete action is
        // shown only when the author id equals the stored userId.
        if(items.get(position).getUser() != null && !TextUtils.isEmpty(items.get(position).getUser().getHeadIcon())) {
            topicHolder.avatar.setTag(items.get(position).getUser().getHeadIcon());
            if(topicHolder.avatar.getTag().equals(items.get(position).getUser().getHeadIcon())) {
                ImageLoader.getInstance().displayImage(items.get(position).getUser().getHeadIcon(), topicHolder.avatar, MyApplication.getDefaultOptions());
            }
            topicHolder.nameText.setText(items.get(position).getUser().getNickName());
            if(items.get(position).getUser().getUserId().equals(userId)) {
                topicHolder.deleteText.setVisibility(View.VISIBLE);
            } else {
                topicHolder.deleteText.setVisibility(View.GONE);
            }
        } else {
            // Without an icon URL the default head image is set, so a recycled row does not keep
            // the previous post's avatar.
            topicHolder.avatar.setImageResource(R.drawable.head);
            topicHolder.nameText.setText(items.get(position).getUser() != null ? items.get(position).getUser().getNickName() : "");
            topicHolder.deleteText.setVisibility(items.get(position).getUser() != null && items.get(position).getUser().getUserId().equals(userId) ? View.VISIBLE : View.GONE);
        }
        //判断认证
        if((items.get(position).getUser() == null) || (items.get(position).getUser().getIsAuth() == 0)) {
            topicHolder.vipIcon.setVisibility(View.GONE);
        } else {
            topicHolder.vipIcon.setVisibility(View.VISIBLE);
            if(items.get(position).getUser().getVipTag() != 0) {
                topicHolder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
            } else {
                if(items.get(position).getUser().getIsAuth() == 2) {
                    topicHolder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
                } else {
                    topicHolder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
                }
            }
        }
        //定位
        if(!TextUtils.isEmpty(items.get(position).getAddress())) {
            // Address and distance are joined by four spaces; an empty address hides the whole
            // address line instead.
            topicHolder.addressText.setText(items.get(position).getAddress() + "    " + items.get(position).getDistance());
            topicHolder.addressLayout.setVisibility(View.VISIBLE);
        } else {
            topicHolder.addressLayout.setVisibility(View.GONE);
        }
        topicHolder.stylesText.setText(items.get(position).getUser() != null ? items.get(position).getUser().getStylesString() : "");

        topicHolder.timeText.setText(items.get(position).getShowTime());
        //text
        topicHolder.contentText.setmaxline(4);
        String content = items.get(position).getOutline();
        // With a link URL the text gets " 网页链接" appended: the appended space is covered by the
        // image span and the whole suffix by the link span. For content "Hi" (length 2) the string
        // is 7 long, the image spans [2,3) and the link spans [2,7).
        if ((items.get(position).getHttpUrl() != null) && !items.get(position).getHttpUrl().equals("")) {
            ImageSpan imageSpan =new ImageSpan(context,R.drawable.mivazo_web_bianq);
            SpannableString spanStr = new SpannableString(content + " 网页链接");
            spanStr.setSpan(imageSpan,content.length(), content.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ColorLinkSpan(this),content.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Emoji conversion runs on the already spanned string, after the image and link spans
            // are placed.
            Spannable span = EmojiUtil.toSpannable(context, (CharSequence) spanStr);
            topicHolder.contentText.setText(span, TextView.BufferType.SPANNABLE);
        } else {
            Spannable span = EmojiUtil.toSpannable(context, content);
            topicHolder.contentText.setText(span, TextView.BufferType.SPANNABLE);
        }

        topicHolder.reviewCountText.setText(items.get(position).getReviewNum() + "");
        topicHolder.praiseCountText.setText(items.get(position).getPraiseNum() + "");
        // hasPraise 0 shows the not-praised icon; any other value shows the praised one.
        if(items.get(position).getHasPraise() == 0) {
            topicHolder.praiseIcon.setImageResource(R.drawable.wdy_like_no);
        } else {
            topicHolder.praiseIcon.setImageResource(R.drawable.wdy_like_fo);
        }

        // These tags let the praise click path and onSuccess reach this row's icon and count
        // without the holder.
        topicHolder.praiseLayout.setTag(R.id.tag_first, topicHolder.praiseIcon);
        topicHolder.praiseLayout.setTag(R.id.tag_second, topicHolder.praiseCountText);
        // Listeners are recreated on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        topicHolder.praiseLayout.setOnClickListener(new ActivityItemClickListener(this, position));

        // A video wins over images: only when the first video has a non-empty image path is the
        // video preview shown and the grid hidden.
        if(items.get(position).getVideos() != null && items.get(position).getVideos().size() > 0 && !items.get(position).getVideos().get(0).getImagePath().equals("")) {
            topicHolder.videoView.setVisibility(View.VISIBLE);
            topicHolder.imageGrid.setVisibility(View.GONE);
            topicHolder.videoView.setdisplayImage(ImageLoader.getInstance(), MyApplication.getDefaultOptions(), items.get(position).getVideos().get(0).getImagePath());
            topicHolder.videoView.setOnClickListener(new ActivityItemVideoClickListener(this, position));
        } else {
            topicHolder.videoView.setVisibility(View.GONE);
            topicHolder.imageGrid.setVisibility(View.VISIBLE);
            if(items.get(position).getImgs() != null) {
                // A fresh grid adapter is built on each bind; a null image list hides the grid
                // entirely.
                topicHolder.imageGrid.setAdapter(new ImageGridAdapter(items.get(position).getImgs()));
            } else {
                topicHolder.imageGrid.setVisibility(View.GONE);
            }
        }

        // Avatar and delete listeners are rebound each time for the same reason as the praise
        // listener.
        topicHolder.avatar.setOnClickListener(new HotHeadClickListener(this, position));
        topicHolder.deleteText.setOnClickListener(new DeleteDialogClickListener(this, position));

        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    public class TopicHolder {
        public CircleImageView avatar;
        private ImageView vipIcon;
        private TextView nameText;
        private android.widget.TextView timeText;
        private MyTextViewTwe contentText;
        public GridView imageGrid;
        private TextView reviewCountText;
        private LinearLayout praiseLayout;
        private ImageView praiseIcon;
        private android.widget.TextView praiseCountText;
        private TextView deleteText;
        private TextView stylesText;
        public MyVideoView videoView;
        private LinearLayout addressLayout;
        private TextView addressText;
    }

    //图片九宫格，只显示前三张
    public class ImageGridAdapter extends ArrayAdapter<HomeListBean.ImageUrl> {
        /** The outer adapter, for ImagePagerClickListener. */
        final ActivityItemAdapter adapter = ActivityItemAdapter.this;

        /**
         * Original-size URLs for every image in list order, including images beyond the three that
         * are displayed.
         */
        ArrayList<String> imageUrls = new ArrayList<String>();
        private List<HomeListBean.ImageUrl> images;
        public ImageHolder holder = null;
        /**
         * The same list backs ArrayAdapter, so super.getCount() is its full size; the URL loop is
         * skipped when the list is null.
         */
        public ImageGridAdapter(List<HomeListBean.ImageUrl> images ) {
            super(context, 0, images);
            this.images = images;
            if(this.images != null) {
                for(int i = 0; i < this.images.size(); i ++) {
                    imageUrls.add(this.images.get(i).getOriginalImg());
                }
            }
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells: 5 images give 3, 2 images give 2.
            return Math.min(super.getCount(), 3);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getCount keeps position below 3, so the else branch that returns null is reached
            // only if a caller asks past the count.
            if(position < 3) {
                if(convertView == null) {
                    holder = new ImageHolder();
                    convertView = View.inflate(context, R.layout.found_item_image, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
                    convertView.setTag(holder);
                } else {
                    holder = (ImageHolder) convertView.getTag();
                }
                // The grid shows the medium thumbnail, while imageUrls keeps the original image
                // URLs.
                ImageLoader.getInstance().displayImage(this.images.get(position).getThumMedium(), holder.imageView, MyApplication.getDefaultOptions());
                holder.imageView.setOnClickListener(new ImagePagerClickListener(this, position));
            } else {
                convertView = null;
            }
            return convertView;
        }

        /**
         * Holds the single image view of one grid cell.
         */
        public class ImageHolder {
            public ImageView imageView;
        }

    }

    /**
     * A result praise of 1 marks the item praised and adds one; any other value marks it not
     * praised and subtracts one. With praiseNum 7 this gives 8 or 6. Model and views are both
     * updated, so a later getView draws the same state.
     */
    @Override
    public void onSuccess(PraiseBean bean) {
        // tag_first on rowView must hold the ImageView set as in getView, or the cast fails.
        ImageView iconimageView = (ImageView) rowView.getTag(R.id.tag_first);
        if(bean.getResult().getPraise() == 1) {
            items.get(praisePosition).setHasPraise(1);
            items.get(praisePosition).setPraiseNum(items.get(praisePosition).getPraiseNum() + 1);
            iconimageView.setImageResource(R.drawable.wdy_like_fo);

        } else {
            items.get(praisePosition).setHasPraise(0);
            items.get(praisePosition).setPraiseNum(items.get(praisePosition).getPraiseNum() - 1);
            iconimageView.setImageResource(R.drawable.wdy_like_no);
        }
        // tag_second holds the count TextView; it is refreshed from the updated model value.
        TextView textView = (TextView) rowView.getTag(R.id.tag_second);
        textView.setText(items.get(praisePosition).getPraiseNum() + "");

    }

    @Override
    public void onError(int errorCode, String message) {
        // Error code 800 opens LoginActivity in a new task; every other error is shown to the user
        // as a toast with the server message.
        if(errorCode == 800) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, message);
        }
    }


}
