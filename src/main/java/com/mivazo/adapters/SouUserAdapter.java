/*
 * Lists user search results. Each row shows a round avatar and a nickname, and rows are recycled
 * through a holder kept in each row's tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.HomeListBean.User;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SouUserAdapter extends BaseAdapter {

	private ArrayList<User> items = new ArrayList<User>();
	
	private SouUserViewHolder holder;
	
	private Context context;
	
	public SouUserAdapter(Context context,
			ArrayList<User> items) {
		this.context = context;
		// The caller's list is stored, not copied, so changes to it show on the next bind.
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new SouUserViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sou_user_activity_itme, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.fragment_mine_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.focus_fans_name);
			convertView.setTag(holder);
		}else{
			holder = (SouUserViewHolder) convertView.getTag();
		}
		
		// A null or empty head icon loads a null URI. The default options' empty-URI handling then
		// applies, so a recycled row does not keep the previous user's avatar.
		if (items.get(position).getHeadIcon()!= null&&!items.get(position).getHeadIcon().equals("")) {
			ImageLoader.getInstance().displayImage(items.get(position).getHeadIcon(), holder.avatarView,MyApplication.getDefaultOptions());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatarView,MyApplication.getDefaultOptions());
		}
		holder.nameView.setText(items.get(position).getNickName());

		return convertView;
	}

	/**
	 * Holds the row's views so a recycled row skips the findViewById lookups.
	 */
	private class SouUserViewHolder {

		private CircleImageView avatarView;
		
		private TextView nameView;

		private TextView spareTextView;
		
		private TextView spareTextView2;
		
	}
}
