/*
 * Lists payment channels with a selection marker. isSelected maps each position, written as a
 * decimal string, to whether it is chosen. getView fills in a false entry for any position it
 * draws, and selectOnly clears every recorded entry before marking one. The markers change only
 * when getView runs again.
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
import com.mivazo.bean.ChannelBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class PayChannelAdapter extends BaseAdapter {

	HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
	private LayoutInflater inflater;
	private ArrayList<ChannelBean.ChannelInfo> channels;
	public PayChannelAdapter(Context context, ArrayList<ChannelBean.ChannelInfo> channels) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.channels = channels;
	}

	/**
	 * With entries {"0": true, "1": false}, selectOnly(2) leaves {"0": false, "1": false, "2":
	 * true}; the index is not checked against the channel count.
	 */
	public void selectOnly(int index) {
		for (String key : isSelected.keySet()) {
			isSelected.put(key, false);
		}
		isSelected.put(String.valueOf(index), true);
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, and getItemId returns 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.pay_channel_item, null);
			holder.selectIcon = (ImageView) view.findViewById(R.id.channel_btn);
			holder.channelIcon = (ImageView) view.findViewById(R.id.pay_channel_img);
			holder.nameView = (TextView) view.findViewById(R.id.pay_channel_txt);
			holder.descView = (TextView) view.findViewById(R.id.pay_channel_hint);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.nameView.setText(channels.get(index).getName());
		ImageLoader.getInstance().displayImage(channels.get(index).getIcon(), holder.channelIcon);
		holder.nameView.setText(channels.get(index).getName());
		holder.descView.setText(channels.get(index).getDesc());

		// make sure every position has a selection entry
		if (isSelected.get("" + index) != null && isSelected.get("" + index)) {
			// A recorded true stays true and a missing or false entry becomes false, so the lookup
			// below never unboxes null.
			isSelected.put("" + index, true);
		} else {
			isSelected.put("" + index, false);
		}
		// show the selection state
		if (isSelected.get("" + index)) {
			holder.selectIcon.setImageResource(R.drawable.channel_select);
		} else {
			holder.selectIcon.setImageResource(R.drawable.channel_unselect);
		}

		return view;
	}

	class ViewHolder {
		ImageView selectIcon;
		ImageView channelIcon;
		TextView nameView;
		TextView descView;
	}
}
