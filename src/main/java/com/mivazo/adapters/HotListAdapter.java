/*
 * Binds HotAndSouListBean items to rows from hot_list_item and reuses rows through a view holder
 * kept in the row tag. Each getView call recomputes every indicator from the item: divider side by
 * position parity, picture, nickname, own-entry marker, moderation badge, auth and VIP badges,
 * star level, a colored on-sale count, popularity and distance. listType selects the screen
 * variant. Only type 0 can show the marker on the current user's own entry, and only type 2
 * touches the moderation badge. Marker clicks go through LoginRequiredClickListener, which reads
 * this adapter's context and listener.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.util.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HotListAdapter extends BaseAdapter {

    private HotListViewHolder holder;
    /**
     * Package-private so LoginRequiredClickListener can check login and start activities with it.
     */
    Context context;

    private ArrayList<HotAndSouListBean.ShouldPlayItemInfo> items = new ArrayList<HotAndSouListBean.ShouldPlayItemInfo>();

    /**
     * 0 enables the own-entry marker and 2 enables the moderation badge. Any other value enables
     * neither.
     */
    private int listType = 0;

    public HotListAdapter(Context context, int listType, ArrayList<HotAndSouListBean.ShouldPlayItemInfo> items) {
        this.context = context;
        this.items = items;
        this.listType = listType;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and view lookups happen only when no row is recycled. A recycled row brings
        // its holder back through the tag.
        if (convertView == null) {
            holder = new HotListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_list_item, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.hot_list_item_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.hot_list_item_name);
            holder.praiseView = (TextView) convertView.findViewById(R.id.hot_list_item_praise);
            holder.contentView = (TextView) convertView.findViewById(R.id.hot_list_item_cont);
            holder.picMarkView = (ImageView) convertView.findViewById(R.id.hot_list_item_pic_m);
            holder.vipBadgeView = (ImageView) convertView.findViewById(R.id.vip_hs_ns);
            holder.distanceView = (TextView) convertView.findViewById(R.id.hot_list_item_distance);
            holder.leftLine = convertView.findViewById(R.id.hot_list_item_l);
            holder.rightLine = convertView.findViewById(R.id.hot_list_item_r);
            holder.ownBadgeView = (ImageView) convertView.findViewById(R.id.hot_list_item_own);
            holder.starLevelView = (ImageView) convertView.findViewById(R.id.hot_list_item_vip);
            holder.modBadgeView = (ImageView) convertView.findViewById(R.id.hot_list_item_mod);
            holder.distanceTitleLayout = (LinearLayout) convertView.findViewById(R.id.hot_list_item_distance_title);
            convertView.setTag(holder);
        } else {
            holder = (HotListViewHolder) convertView.getTag();
        }

        //分割线
        if (position % 2 == 0) {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.leftLine.setVisibility(View.GONE);
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // A null or empty show image falls back to a fixed drawable URI, using the same loader and
        // options.
        if (items.get(position).getShowImg() == null || items.get(position).getShowImg().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://2130837821", holder.picView, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().displayImage(items.get(position).getShowImg(), holder.picView, MyApplication.getDefaultOptions());
        }

        if (items.get(position).getUser() != null) {
            holder.nameView.setText(items.get(position).getUser().getNickName());
            if (listType == 0) {
                // The marker shows only when the user id equals the one saved under the USERID
                // preference. A new click listener is attached each time the row is bound.
                if (items.get(position).getUser().getUserId().equals(PrefsHelper.getString(context, "USERID"))) {
                    holder.picMarkView.setVisibility(View.VISIBLE);
                    holder.picMarkView.setOnClickListener(new LoginRequiredClickListener(this));
                } else {
                    holder.picMarkView.setVisibility(View.GONE);
                }
            } else {
                holder.picMarkView.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets the marker's visibility, so a recycled row never keeps the
            // previous item's marker.
            holder.picMarkView.setVisibility(View.GONE);
        }

        if (listType == 2) {
            // The badge hides when the entry has no user or belongs to the current user, and shows
            // for every other entry.
            if (items.get(position).getUser() == null || items.get(position).getUser().getUserId().equals(PrefsHelper.getString(context, "USERID"))) {
                holder.modBadgeView.setVisibility(View.GONE);
            } else {
                holder.modBadgeView.setVisibility(View.VISIBLE);
            }

        }

        // Only an isAuth value of exactly 8 shows the own badge.
        if (items.get(position).getUser() != null && items.get(position).getUser().getIsAuth() == 8) {
            holder.ownBadgeView.setVisibility(View.VISIBLE);
        } else {
            holder.ownBadgeView.setVisibility(View.GONE);
        }

        // Order matters here. A non-zero vipTag wins over isAuth 2, and anything else, including a
        // missing user, gets the first VIP drawable.
        if (items.get(position).getUser() != null && items.get(position).getUser().getVipTag() != 0) {
            holder.vipBadgeView.setBackgroundResource(R.drawable.cctv_show_vip_2);
        } else if (items.get(position).getUser() != null && items.get(position).getUser().getIsAuth() == 2) {
            holder.vipBadgeView.setBackgroundResource(R.drawable.cctv_show_vip_3);
        } else {
            holder.vipBadgeView.setBackgroundResource(R.drawable.cctv_show_vip_1);
        }

        // Grades 1 to 5 map to their own drawables. Any other grade, such as 0 or 6, gets the
        // grade-0 drawable.
        switch (items.get(position).getStarGrade()) {
            case 1:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_1);
                break;
            case 2:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_2);
                break;
            case 3:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_3);
                break;
            case 4:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_4);
                break;
            case 5:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_5);
                break;
            default:
                holder.starLevelView.setBackgroundResource(R.drawable.hot_list_item_0);
                break;
        }

        // A negative count clears the text. For inviteNum 12, str is "12", so the span covers
        // characters 0 to 2 and colors only the number, while the suffix keeps the default color.
        if (items.get(position).getInviteNum() >= 0) {
            String str = items.get(position).getInviteNum() + "";
            String contentStr = items.get(position).getInviteNum() + "个在售才艺";
            SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
            ForegroundColorSpan contentSpan = new ForegroundColorSpan(Color.parseColor("#f21e4b"));
            builder.setSpan(contentSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.contentView.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            holder.contentView.setText("");
        }

        holder.praiseView.setText("人气值：" + items.get(position).getSortSum());
        // The distance title row hides for null, empty or the 不详 placeholder. The distance text is
        // still set, and null shows as that placeholder.
        if (items.get(position).getDistance() == null || items.get(position).getDistance().equals("") || items.get(position).getDistance().equals("不详")) {
            holder.distanceTitleLayout.setVisibility(View.GONE);
        } else {
            holder.distanceTitleLayout.setVisibility(View.VISIBLE);
        }
        holder.distanceView.setText(items.get(position).getDistance() == null ? "不详" : items.get(position).getDistance());

        return convertView;
    }

    /**
     * Holds the thirteen child views looked up once per inflated row.
     */
    private class HotListViewHolder {

        private ImageView picView;

        private TextView nameView;

        private TextView praiseView;

        private TextView contentView;

        private ImageView picMarkView;

        private ImageView vipBadgeView;

        private View rightLine;

        private View leftLine;

        private TextView distanceView;

        private LinearLayout distanceTitleLayout;

        private ImageView starLevelView;

        private ImageView ownBadgeView;

        private ImageView modBadgeView;
    }

    /**
     * Called when a logged-in user taps the own-entry marker.
     */
    public interface OnAuthorizedListener {
        void onAuthorized();
    }

    /**
     * Stays null until setListener is called. While it is null, marker clicks do nothing.
     */
    OnAuthorizedListener listener = null;

    public void setListener(OnAuthorizedListener arg) {
        listener = arg;
    }

}
