/*
 * Lists payment options, binding each item's icon, name and description to a recycled row. Rows
 * are inflated once and their three views are cached in a holder stored as the view tag.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.MivaZoPayListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class PayListAdapter extends BaseAdapter {

	/**
	 * Held by reference from the constructor; not copied.
	 */
	private ArrayList<MivaZoPayListBean.ShouldPlayItemInfo> items = new ArrayList<MivaZoPayListBean.ShouldPlayItemInfo>();

	/**
	 * Holder of the row bound last; reassigned on every getView.
	 */
	private PayHolder holder;

	private Context context;

	public PayListAdapter(Activity context, ArrayList<MivaZoPayListBean.ShouldPlayItemInfo> items) {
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new PayHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.cctv_show_pay_list_itme, null);
			holder.descText = (TextView) convertView.findViewById(R.id.play_player_itme_cont);
			// SimpleDraweeView loads the icon itself from the URI set below.
			holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.play_player_itme_hand);
			holder.nameText = (TextView) convertView.findViewById(R.id.play_player_itme_name);
			convertView.setTag(holder);
		} else {
			holder = (PayHolder) convertView.getTag();
		}

		// getIcon must not be null. An empty icon clears the image, so a recycled row does not keep
		// its previous icon.
		if(!items.get(position).getIcon().equals(""))
			holder.iconView.setImageURI(Uri.parse(items.get(position).getIcon()));
		else
			holder.iconView.setImageURI((Uri) null);
		// Name and description are set on every bind, so recycled rows never keep old text.
		holder.nameText.setText(items.get(position).getName());
		holder.descText.setText(items.get(position).getDesc());
		return convertView;
	}

	/**
	 * Caches the icon, name and description views of one row.
	 */
	private class PayHolder {
		private SimpleDraweeView iconView;
		private TextView nameText;
		private TextView descText;
	}

}
