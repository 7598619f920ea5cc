/*
 * Lists options from object maps in rows of hot_screen_two_item. The row whose choice_old is "1"
 * is marked with the choice image and a blue color. Unmarked rows are styled by position: the
 * first is larger and darker, and the rest are smaller and grey. A holder kept in the row tag lets
 * recycled rows skip lookups.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;
import java.util.Map;

public class HotScreenTwoItemAdapter extends BaseAdapter {

    private HotScreenTwoItemViewHolder holder;
    private ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private Context context;
    private String label;

    public HotScreenTwoItemAdapter(Context context, ArrayList<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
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
        if (convertView == null) {
            holder = new HotScreenTwoItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_screen_two_item, null);
            holder.choiceView = (ImageView) convertView.findViewById(R.id.hot_screen_two_item_choice);
            holder.nameView = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);

            convertView.setTag(holder);
        } else {
            holder = (HotScreenTwoItemViewHolder) convertView.getTag();
        }

        // choice_old is compared with the String "1", so a map holding the Integer 1 counts as
        // unmarked. The key must be present, or equals throws.
        if (items.get(position).get("choice_old").equals("1")) {
            holder.nameView.setTextColor(Color.parseColor("#149bf0"));
            holder.choiceView.setVisibility(View.VISIBLE);
            holder.nameView.setTextSize(14);
        } else {
            // For example, an unmarked row at position 0 gets #222222 at 16sp, and one at position
            // 3 gets #666666 at 14sp.
            if (position == 0) {
                holder.nameView.setTextColor(Color.parseColor("#222222"));
                holder.nameView.setTextSize(16);
            } else {
                holder.nameView.setTextSize(14);
                holder.nameView.setTextColor(Color.parseColor("#666666"));
            }
            holder.choiceView.setVisibility(View.INVISIBLE);
        }

        // The name value may be any object; its toString text is shown.
        holder.nameView.setText(items.get(position).get("name").toString());

        return convertView;
    }

    private class HotScreenTwoItemViewHolder {

        private ImageView choiceView;

        private TextView nameView;
    }

}
