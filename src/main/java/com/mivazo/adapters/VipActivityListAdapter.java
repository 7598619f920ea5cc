/*
 * Binds activity entries into rows with an icon, a name, a description and a button. Icons load
 * through the ImageLoader singleton with the app's default options, with a bundled default icon
 * when the entry has no image URL. Rows are recycled through a ViewHolder kept in the view tag,
 * and every field is rebound on each call.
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
import com.mivazo.app.MyApplication;
import com.mivazo.bean.VipActivityListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VipActivityListAdapter extends BaseAdapter{

	private ViewHolder holder;
	ArrayList<VipActivityListBean.ShouldPlayItemInfo> items=new ArrayList<VipActivityListBean.ShouldPlayItemInfo>();
	Context context;

	public VipActivityListAdapter(Context context,ArrayList<VipActivityListBean.ShouldPlayItemInfo> items) {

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
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			holder = new ViewHolder();

			view = LayoutInflater.from(context).inflate(R.layout.vip_activity_item, null);

			holder.iconView =  (SimpleDraweeView) view.findViewById(R.id.books_item_icon);
			holder.nameView =  (TextView) view.findViewById(R.id.books_item_name);
			holder.descView =  (TextView) view.findViewById(R.id.books_item_cont);
			holder.buttonView =  (ImageView) view.findViewById(R.id.books_item_btn);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// getImgUrl must not return null here, since equals is called on it; an empty string
		// selects the default icon.
		if(!items.get(position).getImgUrl().equals("")){
			ImageLoader.getInstance().displayImage(items.get(position).getImgUrl(), holder.iconView, MyApplication.getDefaultOptions());
		}else{
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.default_activity_icon, holder.iconView, MyApplication.getDefaultOptions());
		}
		holder.nameView.setText(items.get(position).getName());
		holder.descView.setText(items.get(position).getDescription());
		// Each bind attaches a new VipActivityClickListener built from this adapter and the
		// current position, so a recycled button does not keep an earlier row's position.
		holder.buttonView.setOnClickListener(new VipActivityClickListener(this, position));
		return view;
	}
	
	private class ViewHolder{
		private SimpleDraweeView iconView;
		private TextView nameView; 
		private TextView descView; 
		private ImageView buttonView; 
	}
}
