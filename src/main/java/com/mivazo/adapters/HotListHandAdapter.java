/*
 * Shows VIP style entries in rows from hot_list_hand_itme and appends one trailing row that shows
 * an end layout instead of an entry. getCount adds that row only for a non-empty list, and getView
 * treats the position equal to the list size as the trailer. Entry images load through
 * HotListHandImageListener, which puts the bitmap on the view the loader hands back.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HotAndSouListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HotListHandAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<HotAndSouListBean.VipItemInfo> items = new ArrayList<HotAndSouListBean.VipItemInfo>();

    private HotListHandViewHolder holder;

    public HotListHandAdapter(Context context, ArrayList<HotAndSouListBean.VipItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // For example, 4 entries give 5 rows: positions 0 to 3 are entries and position 4 is the
        // end layout. An empty list gives 0 rows, so no trailer appears.
        return items.size() > 0 ? items.size() + 1 : 0;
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
        if (convertView == null) {
            holder = new HotListHandViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_list_hand_itme, null);

            holder.startLayout = (LinearLayout) convertView.findViewById(R.id.hot_list_hand_start);
            holder.endLayout = (RelativeLayout) convertView.findViewById(R.id.hot_list_hand_end);
            holder.leftDivider = convertView.findViewById(R.id.hot_list_hand_left);
            holder.rightDivider = convertView.findViewById(R.id.hot_list_hand_right);
            holder.nameView = (TextView) convertView.findViewById(R.id.hot_list_hand_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.hot_list_hand_cont);
            holder.imageView = (ImageView) convertView.findViewById(R.id.hot_list_hand_image);
            convertView.setTag(holder);
        } else {
            holder = (HotListHandViewHolder) convertView.getTag();
        }

        // 最后一项为结尾布局
        if (position == items.size()) {
            holder.startLayout.setVisibility(View.GONE);
            holder.endLayout.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setText(items.get(position).getStyleName());
            // styleColor must be text that Color.parseColor accepts, such as #RRGGBB. Anything
            // else makes it throw.
            holder.nameView.setTextColor(Color.parseColor(items.get(position).getStyleColor()));

            holder.contentView.setText(items.get(position).getDescription());

            holder.imageView.setTag(items.get(position).getImgUrl());

            // A null or empty URL sets the default drawable directly. Any other URL goes through
            // the loader with a listener that sets the bitmap.
            if (items.get(position).getImgUrl() == null || items.get(position).getImgUrl().equals("")) {
                holder.imageView.setImageResource(R.drawable.default_img);
            } else {
                ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.imageView, new HotListHandImageListener(this));
            }

            holder.startLayout.setVisibility(View.VISIBLE);
            holder.endLayout.setVisibility(View.GONE);
            // Type 1 shows only the name, at 20sp, with the description hidden. Other types show
            // both, with a 16sp name. Both branches set every value because rows are recycled.
            if (items.get(position).getType() == 1) {
                holder.contentView.setVisibility(View.GONE);
                holder.nameView.setTextSize(20);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.nameView.setTextSize(16);
            }
        }


        // Unlike HotListAdapter, even positions show the right divider and odd positions the left.
        // This step also runs for the trailer row.
        if (position % 2 == 0) {
            holder.leftDivider.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.VISIBLE);
        } else {
            holder.leftDivider.setVisibility(View.VISIBLE);
            holder.rightDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's start and end layouts, dividers, texts and image.
     */
    private class HotListHandViewHolder {

        private LinearLayout startLayout;

        private RelativeLayout endLayout;

        private View leftDivider;

        private View rightDivider;

        private TextView nameView;

        private TextView contentView;

        private ImageView imageView;
    }

}
