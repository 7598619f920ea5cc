/*
 * Binds a list of string maps into comment rows of the item_comment_hand_one layout, adding a
 * praise count and toggle on rows of type "1". getView caches each row's views in a
 * PraiseViewHolder tag and rebinds every view on each call. A praise tap goes to
 * PraiseClickListener, which stores the row in selectedPosition and sends a request through
 * praiseRequester. PraiseResponseHandler, set as that request's listener in the constructor, then
 * rewrites the row's praiseNum and hasPraise. It calls notifyDataSetChanged so the rows rebind.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 点评列表适配器
 */
public class PraiseCommentAdapter extends BaseAdapter {
    /**
     * Held by reference; PraiseResponseHandler edits these maps in place. Each map must hold every
     * key that getView reads, because equals is called on the values.
     */
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    Activity activity;
    /**
     * Passed unchanged as the first argument of each praise request.
     */
    int mode;
    /**
     * The holder that getView bound most recently; OriginalImageListener anchors its popup to this
     * holder's reply image.
     */
    PraiseViewHolder holder;
    /**
     * The row awaiting a praise response: PraiseClickListener writes it and PraiseResponseHandler
     * reads it.
     */
    int selectedPosition = 0;

    PraiseRequest praiseRequester;
    /**
     * Compared with each row's userId so that the reply button is hidden on the user's own
     * comments.
     */
    private String userId = "";

    public PraiseCommentAdapter(Activity activity, ArrayList<Map<String, String>> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        praiseRequester = new PraiseRequest(activity);
        // Responses reach this adapter through this handler, which shares its items and
        // selectedPosition.
        praiseRequester.setListener(new PraiseResponseHandler(this, activity));
        userId = PrefsHelper.getString(activity, "USERID");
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new PraiseViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment_hand_one, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.review_userName_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.review_showTime_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.review_content_tv);
            holder.praiseNumView = (TextView) convertView.findViewById(R.id.review_praiseNum_tv);
            holder.noTypeImage = (ImageView) convertView.findViewById(R.id.intme_no_tpye);
            holder.twTypeImage = (ImageView) convertView.findViewById(R.id.intme_tw_tpye);
            holder.userImage = (SimpleDraweeView) convertView.findViewById(R.id.review_user_img);
            holder.replyView = (TextView) convertView.findViewById(R.id.review_reply_tv);
            holder.praiseImage = (ImageView) convertView.findViewById(R.id.review_praise_iv);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.review_praise_iv_title);
            holder.replyImage = (ImageView) convertView.findViewById(R.id.found_reply_image);
            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }
        // Type "1" rows show the praise count and the praise block; there, hasPraise "0" picks
        // wdy_like_no and any other value picks wdy_like_fo. Other types hide the praise block.
        if (items.get(position).get("type").equals("1")) {
            holder.noTypeImage.setVisibility(View.GONE);
            holder.twTypeImage.setVisibility(View.INVISIBLE);
            holder.praiseNumView.setText(items.get(position).get("praiseNum"));
            holder.praiseLayout.setVisibility(View.VISIBLE);
            if (items.get(position).get("hasPraise").equals("0")) {
                holder.praiseImage.setImageResource(R.drawable.wdy_like_no);
            } else {
                holder.praiseImage.setImageResource(R.drawable.wdy_like_fo);
            }
        } else {
            holder.noTypeImage.setVisibility(View.INVISIBLE);
            holder.twTypeImage.setVisibility(View.GONE);
            holder.praiseLayout.setVisibility(View.GONE);
        }
        if (items.get(position).get("userId").equals(userId)) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(items.get(position).get("nickName"));
        holder.timeView.setText(items.get(position).get("showTime"));
        Spannable span = EmojiUtil.toSpannable(activity,
                items.get(position).get("content"));
        holder.contentView.setText(span, TextView.BufferType.SPANNABLE);

        // The default head drawable goes in first so that a recycled row does not keep another
        // avatar. The Fresco view then loads the URL only when headIcon is non-empty.
        holder.userImage.setTag(items.get(position).get("headIcon"));
        holder.userImage.setImageResource(R.drawable.head);
        String path = (String) holder.userImage.getTag();
        if (path != null && !path.equals("") && path.equals(items.get(position).get("headIcon"))) {
            holder.userImage.setImageURI(Uri.parse(items.get(position).get("headIcon")));
        }

        // A non-empty thumSmall shows and loads the thumbnail; an empty one removes the view.
        if (!items.get(position).get("thumSmall").equals("")) {
            holder.replyImage.setTag(items.get(position).get("thumSmall"));
            holder.replyImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage((String) holder.replyImage.getTag(), holder.replyImage,
                    MyApplication.getDefaultOptions());
        } else {
            holder.replyImage.setVisibility(View.GONE);
        }

        holder.replyImage.setOnClickListener(new OriginalImageListener(this, position));

        holder.userImage.setOnClickListener(new OpenHeadListener(this, position));

        // The praise listener is attached on every row, but the block is visible only on type "1"
        // rows.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, position));

        return convertView;
    }

    /**
     * The latest popup from OriginalImageListener; each tap replaces it.
     */
    ImagePopup imagePopup;

    class PraiseViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView praiseNumView;
        private ImageView noTypeImage;
        private ImageView twTypeImage;
        private TextView replyView;
        private SimpleDraweeView userImage;
        private ImageView praiseImage;
        private LinearLayout praiseLayout;
        ImageView replyImage;

        private PraiseViewHolder() {}
    }
}
