/*
 * Binds DynamicDetailsListBean.ShouldPlayItemInfo entries into rows showing a poster's name and
 * avatar, a time, text, an optional image and a nested ListView of replies. getView caches each
 * row's views in a DynamicViewHolder tag and rebinds them on every call, because rows are
 * recycled. An item with more than five replies shows either five or all of them, depending on
 * whether it is in expandedItems. The nested list then carries a load-more footer, whose arrow is
 * animated when the shown count changes. The click listeners are built on each bind from the
 * adapter and the position, and they read its fields.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.widget.CircleImageView;
import com.mivazo.widget.ImagePopup;
import com.mivazo.widget.ListViewAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 动态详情
 */
public class DynamicReplyAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; getView reads each entry's user, image, time,
     * content and replies.
     */
    ArrayList<DynamicDetailsListBean.ShouldPlayItemInfo> items = new ArrayList<DynamicDetailsListBean.ShouldPlayItemInfo>();

    Activity activity;
   private ListViewAnimator helper;

    public DynamicReplyAdapter(Activity activity, ArrayList<DynamicDetailsListBean.ShouldPlayItemInfo> items) {
        this.activity = activity;
        this.items = items;
        helper = new ListViewAnimator();
    }

    /**
     * Host callback for reply taps; it stays null until setOnReplyListener is called.
     */
    OnDynamicReplyListener listener = null;

    /** Items whose more than 5 replies the user expanded with the footer; kept across rebinds. */
    HashSet<DynamicDetailsListBean.ShouldPlayItemInfo> expandedItems = new HashSet<DynamicDetailsListBean.ShouldPlayItemInfo>();

    public void setOnReplyListener(OnDynamicReplyListener listener) {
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
        return 0;
    }

    /**
     * The holder of the row that getView bound most recently.
     */
    DynamicViewHolder holder;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    public void setHeaderFooter(LinearLayout headerLayout,
                                LinearLayout footerLayout) {
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The layout is inflated and its views are looked up only when no recycled row is given.
        if (convertView == null) {
            holder = new DynamicViewHolder();

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.dynamic_details_activity_item_twe, null);
            holder.rootView = convertView;
            holder.replyList = (ListView) convertView
                    .findViewById(R.id.dynamic_details_itme_reply);

            holder.contentView = (TextView) convertView
                    .findViewById(R.id.found_con);
            holder.headIcon = (CircleImageView) convertView
                    .findViewById(R.id.found_icon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.found_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.found_time);
            holder.replyContainer = (LinearLayout) convertView
                    .findViewById(R.id.found_image_hand_cont);

            holder.replyImage = (ImageView) convertView
                    .findViewById(R.id.found_reply_image);

            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        // Name, avatar and avatar click are bound only when a user is present; otherwise they
        // are cleared.
        if (items.get(position).getUser() != null
                && !items.get(position).getUser().equals("")) {
            holder.nameView.setText(items.get(position).getUser().getNickName());
            holder.headIcon.setTag(items.get(position).getUser().getHeadIcon());
            holder.headIcon.setOnClickListener(new UserProfileClickListener(
                    this, position));
            ImageLoader.getInstance().displayImage(
                    items.get(position).getUser().getHeadIcon(),
                    holder.headIcon, MyApplication.getDefaultOptions());
        } else {
            holder.nameView.setText("");
            holder.headIcon.setTag(null);
            holder.headIcon.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(null, holder.headIcon,
                    MyApplication.getDefaultOptions());
        }
        // The image is shown only when the item has an image with a non-empty medium thumbnail;
        // otherwise the view is removed.
        if (items.get(position).getImg() != null
                && items.get(position).getImg().getThumMedium() != null
                && !items.get(position).getImg().getThumMedium()
                .equals("")) {
            holder.replyImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    items.get(position).getImg().getThumMedium(),
                    holder.replyImage, MyApplication.getDefaultOptions());
            holder.replyImage.setOnClickListener(new ImagePreviewClickListener(
                    this, position));
        } else {
            holder.replyImage.setVisibility(View.GONE);
        }
        holder.timeView.setText(items.get(position).getShowTime());

        // Taps on the reply container go to CommentClickListener with this row's position.
        holder.replyContainer.setOnClickListener(new CommentClickListener(this, position));

        if (items.get(position).getContent() != null) {
            Spannable span = EmojiUtil.toSpannable(activity, items.get(position)
                    .getContent());
            holder.contentView.setText(span, TextView.BufferType.SPANNABLE);
            holder.contentView.setOnClickListener(new CommentButtonClickListener(
                    this, position));
        }
        // Null replies hide the nested list; an empty list still shows it, with no rows.
        if (items.get(position).getReplys() != null) {
            holder.replyList.setVisibility(View.VISIBLE);
            // More than 5 replies makes the nested list collapsible. A tap on the footer toggles the
            // item between 5 replies and all of them; rebinds keep the item's choice.
            if (items.get(position).getReplys().size() > 5) {
                // A null tag means no footer yet, so the load-more footer is added once. Its
                // view is cast to ImageView below, so that id must belong to an ImageView.
                boolean footerAdded = holder.replyList.getTag() == null;
                if (footerAdded) {
                    View view = LayoutInflater.from(activity).inflate(
                            R.layout.load_footer, null);
                    // The tag keeps the arrow view inside the footer. Its parent is later removed
                    // as the footer root, so that view must be a direct child of the root of
                    // load_footer.
                    holder.replyList.addFooterView(view);
                    holder.replyList.setTag(view
                            .findViewById(R.id.load_more_footer_text_view));
                }
                // getCount includes the footer, so a count above 6 means this view showed all of
                // some item's replies; a collapsed item then turns the arrow back down.
                boolean expanded = expandedItems.contains(items.get(position));
                // Example with 8 replies: a collapsed bind leaves 5 rows plus the footer, a count
                // of 6, and an expanded bind leaves 8 plus the footer, a count of 9. If this view
                // last showed 9 and the item is collapsed, the arrow rotates down. If it showed 6,
                // the next branch sets 5 rows without animation.
                if (!expanded && holder.replyList.getCount() > 6) {
                    // subList returns a view backed by the replies list, so that list must not be
                    // structurally changed while the nested adapter shows it.
                    holder.replyList.setAdapter(new ReplyListAdapter(activity,
                            items.get(position).getReplys()
                                    .subList(0, 5)));
                    ((ImageView) holder.replyList.getTag())
                            .startAnimation(AnimationUtils.loadAnimation(
                                    activity, R.anim.xuanzhuan_anim_down));
                } else if (!expanded) {
                    // A collapsed item on a view that was not expanded shows 5, without
                    // animation.
                    holder.replyList.setAdapter(new ReplyListAdapter(activity,
                            items.get(position).getReplys()
                                    .subList(0, 5)));
                } else {
                    // An expanded item gets every reply and the up animation on each bind,
                    // including rebinds that change nothing.
                    holder.replyList.setAdapter(new ReplyListAdapter(activity,
                            items.get(position).getReplys()));
                    ((ImageView) holder.replyList.getTag())
                            .startAnimation(AnimationUtils.loadAnimation(
                                    activity, R.anim.xuanzhuan_anim_up));
                }
                // Runs after setAdapter, so it works on the new rows.
                ListViewAnimator.setListViewHeight(holder.replyList);
                // Long lists get ReplyItemClickListener and short ones get
                // DynamicReplyShortListItemClickListener, both with this row's position.
                holder.replyList.setOnItemClickListener(new ReplyItemClickListener(
                        this, position));
            } else {
                // Five or fewer replies are always shown in full, with their own item click
                // listener. A recycled view drops the footer that a longer item added.
                if (holder.replyList.getTag() != null) {
                    // The tag holds the view inside the footer, so its parent is the inflated
                    // footer root that was added.
                    holder.replyList.removeFooterView((View) ((View) holder.replyList.getTag()).getParent());
                    holder.replyList.setTag(null);
                }
                holder.replyList.setAdapter(new ReplyListAdapter(activity,
                        items.get(position).getReplys()));
                ListViewAnimator.setListViewHeight(holder.replyList);
                holder.replyList
                        .setOnItemClickListener(new DynamicReplyShortListItemClickListener(this,
                                position));
            }
        } else {
            holder.replyList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Host callback for a reply tap, carrying the row position, an object id, a user and an index.
     */
    public interface OnDynamicReplyListener {
        void onReplyClick(int position, String objectId, HomeListBean.User user, int index);
    }

    ImagePopup imagePopup;

    /**
     * One row's views, looked up once at inflation and reused while the row is recycled.
     */
    public class DynamicViewHolder {
        private TextView contentView;
        public CircleImageView headIcon;
        private TextView nameView;
        private TextView timeView;
        private LinearLayout replyContainer;
        private ListView replyList;
        ImageView replyImage;
        /** The row, the anchor of ImagePreviewClickListener's popup. */
        View rootView;
    }
}
