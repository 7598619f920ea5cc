/*
 * Binds notification-style rows with a title, time, outline text, an unread badge and a scene
 * icon. Each getView inflates or reuses a row and then sets every one of those views from the item
 * at that position, so no recycled state carries over.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.RadioListBean;
import com.mivazo.config2.ApiUrls;

import java.util.ArrayList;

public class RadioListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RadioListBean.ShouldPlayItemInfo> items = new ArrayList<RadioListBean.ShouldPlayItemInfo>();
	/**
	 * Reassigned per getView; refers to the current row only during that call.
	 */
	private RadioViewHolder holder;
	
	public RadioListAdapter(Activity context, ArrayList<RadioListBean.ShouldPlayItemInfo> items) {
		super();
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
			holder = new RadioViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.radio_activity_itme, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.radio_activity_itme_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.radio_activity_itme_time);
			holder.outlineView = (TextView) convertView.findViewById(R.id.radio_activity_itme_cont);
			holder.iconView = (ImageView) convertView.findViewById(R.id.chat_userItem_icon);
			holder.newBadgeView = (ImageView) convertView.findViewById(R.id.chat_userItem_new);
			convertView.setTag(holder);
		} else {
			holder = (RadioViewHolder) convertView.getTag();
			
		}
		holder.titleView.setText(items.get(position).getTitle());
		holder.timeView.setText(items.get(position).getShowTime());	
		// null, empty, "nil" and "null" all fall back to the default grey #b3b3b3; any other value
		// must be a string Color.parseColor accepts, such as #RRGGBB.
		String color = items.get(position).getContentColor();
		if(color==null
				||color.equals("")||color.equals("nil")
				||color.equals("null")){
			holder.outlineView.setTextColor(Color.parseColor("#b3b3b3"));
		}else{
			holder.outlineView.setTextColor(Color.parseColor(color));
		}
		
		holder.outlineView.setText(items.get(position).getOutline());
		// Only readStatus 1 hides the new badge; 0 or any other value shows it.
		if (items.get(position).getReadStatus() == 1) {
			holder.newBadgeView.setVisibility(View.GONE);
		} else {
			holder.newBadgeView.setVisibility(View.VISIBLE);
		}
		// Items whose scene equals ApiUrls.requestCodeFortyFive get the radio_activity icon; every
		// other scene gets radio_series.
		if (items.get(position).getScence() == ApiUrls.requestCodeFortyFive) {
			holder.iconView.setImageResource(R.drawable.radio_activity);
		} else {
			holder.iconView.setImageResource(R.drawable.radio_series);
		}
		return convertView;					
	}

	/**
	 * Views found once per inflated row and reused through the row's tag.
	 */
	private class RadioViewHolder {
		private TextView titleView;
		private TextView timeView;
		private TextView outlineView;
		private ImageView iconView;
		private ImageView newBadgeView;
	}
}
