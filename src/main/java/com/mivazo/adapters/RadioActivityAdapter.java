/*
 * Binds a list of InterMsgListBean items to rows that show each item's content and showTime next
 * to a fixed icon. Row views are reused through a holder stored in each view's tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.InterMsgListBean;

import java.util.ArrayList;

public class RadioActivityAdapter extends BaseAdapter {

	/**
	 * Reassigned in every getView call, so it only describes the row being bound.
	 */
	private RadioViewHolder holder;
	private Context context;
	private ArrayList<InterMsgListBean.ShouldPlayItemInfo> items = new ArrayList<InterMsgListBean.ShouldPlayItemInfo>();

	public RadioActivityAdapter(Context context,
			ArrayList<InterMsgListBean.ShouldPlayItemInfo> items) {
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

		// Every position returns id 0, so the adapter gives no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up once. A recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new RadioViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.radio_activity_itme, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.radio_activity_itme_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.radio_activity_itme_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.radio_activity_itme_cont);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.chat_userItem_icon);
			convertView.setTag(holder);
		} else
			holder = (RadioViewHolder) convertView.getTag();
		holder.nameText.setText(items.get(position).getContent());
		holder.contentText.setText(items.get(position).getShowTime());
		// Every row gets the same radio_series drawable, so no image is loaded per item.
		holder.avatarImage.setImageResource(R.drawable.radio_series);
		return convertView;
	}

	private class RadioViewHolder {

		private TextView nameText, timeText, contentText;
		private ImageView avatarImage;

	}

}
