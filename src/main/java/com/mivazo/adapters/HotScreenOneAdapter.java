/*
 * Binds a list of plain strings to an AdapterView, one text row per string. Each row view keeps a
 * holder in its tag, so recycled rows skip the view lookup.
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

public class HotScreenOneAdapter extends BaseAdapter {

	private List<String> items = new ArrayList<String>();
	private Context context;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound at that moment.
	 */
	private HotScreenOneViewHolder holder;

	public HotScreenOneAdapter(Context context, List<String> items) {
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
		// Every row reports id 0, so this adapter offers no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its TextView is looked up once. A recycled row gets the same
		// holder back from its tag.
		if (convertView == null) {
			holder = new HotScreenOneViewHolder();
			convertView = View.inflate(context, R.layout.hot_screen_there_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
			convertView.setTag(holder);
		} else {
			holder = (HotScreenOneViewHolder) convertView.getTag();
		}
		holder.nameText.setText(items.get(position));

		// The background is reset on every bind, so new and recycled rows look the same.
		holder.nameText.setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);

		return convertView;
	}

	public class HotScreenOneViewHolder {
		public TextView nameText;
	}

}
