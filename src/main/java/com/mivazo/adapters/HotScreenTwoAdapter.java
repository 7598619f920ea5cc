/*
 * Binds a list of plain strings to an AdapterView, one text row per string. It uses the same row
 * layout and text view id as HotScreenOneAdapter, and each row view keeps its holder in its tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;
import java.util.List;

public class HotScreenTwoAdapter extends BaseAdapter {

	private List<String> items = new ArrayList<String>();
	private Context context;
	/**
	 * Reassigned on each getView call; it is only meaningful while a row is being bound.
	 */
	private HotScreenTwoViewHolder holder;

	public HotScreenTwoAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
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
		// All positions return id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated. Otherwise the holder saved by setTag is reused,
		// which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new HotScreenTwoViewHolder();
			convertView = View.inflate(context, R.layout.hot_screen_there_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
			convertView.setTag(holder);
		} else {
			holder = (HotScreenTwoViewHolder) convertView.getTag();
		}
		holder.nameText.setText(items.get(position));

		// Applied on every bind so a recycled row always ends up with the same normal background.
		holder.nameText.setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);

		return convertView;
	}

	public class HotScreenTwoViewHolder {
		public TextView nameText;
	}

}
