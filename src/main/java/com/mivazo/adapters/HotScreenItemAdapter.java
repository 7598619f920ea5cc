/*
 * Lists options held as string maps in rows from hot_screen_there_item. Each row shows the map's
 * name value on a background chosen by its choice value, and recycled rows reuse a holder kept in
 * the tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;
import java.util.Map;

public class HotScreenItemAdapter extends BaseAdapter {

    private HotScreenItemViewHolder holder;
    /**
     * Every map must carry a choice key and a name key. A missing choice value makes the equals
     * call throw.
     */
    private ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    private Context context;

    public HotScreenItemAdapter(Context context, ArrayList<Map<String, String>> items) {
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
            holder = new HotScreenItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_screen_there_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);

            convertView.setTag(holder);
        } else {
            holder = (HotScreenItemViewHolder) convertView.getTag();
        }
        // The value "0" gets the focused background and every other value the normal one, so "1"
        // shows as normal. The background is set in both cases because rows are recycled.
        if (items.get(position).get("choice").equals("0")) {
            holder.nameView.setBackgroundResource(R.drawable.hr_bg_texttext_focused);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.hr_bg_texttext_normal);
        }
        holder.nameView.setText(items.get(position).get("name"));

        return convertView;
    }

    private class HotScreenItemViewHolder {

        private TextView nameView;
    }
}
