/*
 * Binds a list of string maps, one per comment, into rows of the item_comment_hand_three layout
 * for a ListView. getView inflates a row only once and caches its views in a CommentViewHolder
 * stored as the row's tag. Because rows are recycled, every call rebinds all of those views from
 * the map at that position. The click listeners are created in getView with the adapter and the
 * position. They read the adapter's items, activity, holder, imagePopup and listener fields, so
 * those fields are package-visible.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.ImagePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 点评列表适配器
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor, not copied. Each map must hold every key that
     * getView reads, because equals is called directly on most values and a missing key throws
     * NullPointerException.
     */
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    Activity activity;
    /**
     * The holder that getView bound most recently; the image popup listeners use its views as the
     * anchor when they show a popup.
     */
    CommentViewHolder holder;
    private int mode;
    private PraiseRequest praiseRequester;
    /**
     * Compared with each row's userId and replysuserId to hide the reply button on the signed-in
     * user's own comments. With the two-argument constructor it stays empty, so only rows with an
     * empty id hide the button.
     */
    private String userId = "";

    /**
     * Leaves mode at 0 and userId empty.
     */
    public CommentAdapter(Activity activity, ArrayList<Map<String, String>> items) {
        this.activity = activity;
        this.items = items;
        praiseRequester = new PraiseRequest(activity);
    }

    /**
     * Reads the signed-in user's id from preferences under the USERID key.
     */
    public CommentAdapter(Activity activity, ArrayList<Map<String, String>> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        praiseRequester = new PraiseRequest(activity);
        userId = PrefsHelper.getString(activity, "USERID");
    }

    /**
     * Receives reply taps through ReplyClickListener; while it is null, reply taps do nothing.
     */
    OnCommentActionListener listener = null;

    public void setOnCommentListener(OnCommentActionListener listener) {
        this.listener = listener;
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
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            holder = new CommentViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment_hand_three, null);
            holder.userNameView = (TextView) convertView.findViewById(R.id.review_userName_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.review_showTime_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.review_content_tv);
            holder.praiseNumView = (TextView) convertView.findViewById(R.id.review_praiseNum_tv);
            holder.noTypeImage = (ImageView) convertView.findViewById(R.id.intme_no_tpye);
            holder.twTypeImage = (ImageView) convertView.findViewById(R.id.intme_tw_tpye);
            holder.userImage = (ImageView) convertView.findViewById(R.id.review_user_img);
            holder.replyView = (TextView) convertView.findViewById(R.id.review_reply_tv);
            holder.praiseImage = (ImageView) convertView.findViewById(R.id.review_praise_iv);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.review_praise_iv_title);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.review_title);
            holder.titleImage = (ImageView) convertView.findViewById(R.id.review_title_image);
            holder.titleName = (TextView) convertView.findViewById(R.id.review_title_name);
            holder.titleContent = (TextView) convertView.findViewById(R.id.review_title_cont);
            holder.foundReplyImage = (ImageView) convertView.findViewById(R.id.found_reply_image);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // For type "1" the first type icon is removed and the second is only made invisible. Any
        // other type swaps those two and also hides the title block. The praise block is hidden
        // either way, and again before returning.
        if (items.get(position).get("type").equals("1")) {
            holder.noTypeImage.setVisibility(View.GONE);
            holder.twTypeImage.setVisibility(View.INVISIBLE);
            holder.praiseLayout.setVisibility(View.GONE);
        } else {
            holder.noTypeImage.setVisibility(View.INVISIBLE);
            holder.twTypeImage.setVisibility(View.GONE);
            holder.praiseLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
        }

        // An empty or null objectTitle falls back to a fixed text, which EmojiUtil turns into a
        // Spannable.
        Spannable span1 = EmojiUtil.toSpannable(activity,
                TextUtils.isEmpty(items.get(position).get("objectTitle")) ? "发现动态" : items.get(position).get("objectTitle"));

        holder.titleName.setText(span1, TextView.BufferType.SPANNABLE);

        // Nothing is loaded for an empty objectImg, so a recycled row has its previous title
        // image cleared.
        if (!items.get(position).get("objectImg").equals("")) {
            // The URL is stored as the tag and read back as the load target, so the tag names the
            // image this view was last asked to show.
            holder.titleImage.setTag(items.get(position).get("objectImg"));
            ImageLoader.getInstance().displayImage((String) holder.titleImage.getTag(), holder.titleImage,
                    MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.titleImage);
            holder.titleImage.setTag(items.get(position).get("objectImg"));
            holder.titleImage.setImageDrawable(null);
        }
        // A new listener is made on each bind so that it carries this row's position.
        holder.titleImage.setOnClickListener(new ShowBigImageListener(this, position));
        Spannable span2 = EmojiUtil.toSpannable(activity,
                TextUtils.isEmpty(items.get(position).get("objectContent")) ? "发现动态" : items.get(position).get("objectContent"));
        holder.titleContent.setText(span2, TextView.BufferType.SPANNABLE);

        // The userId check below sets the final visibility of the reply button. For example, a row
        // whose replysuserId equals userId but whose userId differs ends with the button visible.
        if (items.get(position).get("replysuserId").equals(userId)) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
        }
        holder.replyView.setOnClickListener(new ReplyClickListener(this, position));

        // The title block's final visibility depends only on typeis: "2" shows it and anything
        // else hides it, whatever the type was.
        if (items.get(position).get("typeis").equals("2")) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        if (items.get(position).get("userId").equals(userId)) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
        }

        holder.userNameView.setText(items.get(position).get("nickName"));
        holder.timeView.setText(items.get(position).get("showTime"));
        Spannable span = EmojiUtil.toSpannable(activity,
                items.get(position).get("content"));
        holder.contentView.setText(span, TextView.BufferType.SPANNABLE);

        // The default head drawable is set before any load so that a recycled row does not show
        // another avatar. Because the tag was just set to headIcon, the load runs only when
        // headIcon is non-empty.
        holder.userImage.setTag(items.get(position).get("headIcon"));
        holder.userImage.setImageResource(R.drawable.head);
        String path = (String) holder.userImage.getTag();
        if (path != null && !path.equals("") && path.equals(items.get(position).get("headIcon"))) {
            ImageLoader.getInstance().displayImage(items.get(position).get("headIcon"), holder.userImage, MyApplication.getDefaultOptions());
        }

        // A non-empty thumSmall shows and loads the reply thumbnail; an empty one removes the
        // view.
        if (!items.get(position).get("thumSmall").equals("")) {
            holder.foundReplyImage.setTag(items.get(position).get("thumSmall"));
            holder.foundReplyImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage((String) holder.foundReplyImage.getTag(), holder.foundReplyImage,
                    MyApplication.getDefaultOptions());
        } else {
            holder.foundReplyImage.setVisibility(View.GONE);
        }

        // Tapping the thumbnail opens the original image in a popup.
        holder.foundReplyImage.setOnClickListener(new ShowOriginalImageListener(this, position));

        holder.userImage.setOnClickListener(new OpenUserHeadListener(this, position));

        // Taps on the title block open a screen chosen by the row's module value.
        holder.titleLayout.setOnClickListener(new ItemJumpListener(this, position));

        holder.praiseLayout.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * The popup last opened by ShowBigImageListener or ShowOriginalImageListener; each such tap
     * replaces it.
     */
    ImagePopup imagePopup;

    class CommentViewHolder {
        private TextView userNameView;
        private TextView timeView;
        private TextView contentView;
        private TextView praiseNumView;
        private ImageView noTypeImage;
        private ImageView twTypeImage;
        private ImageView userImage;
        private LinearLayout praiseLayout;
        private ImageView praiseImage;
        private TextView replyView;
        private LinearLayout titleLayout;
        ImageView titleImage;
        private TextView titleName;
        private TextView titleContent;
        ImageView foundReplyImage;

        private CommentViewHolder() {}
    }

    /**
     * Implemented by the host to handle reply taps; it receives the tapped row's position.
     */
    public interface OnCommentActionListener {
        void onCommentAction(int position);
    }

}
