/*
 * Backs a list or grid with one image per ShouldPlayItemImgs entry. Each entry's medium thumbnail
 * is loaded through the ImageLoader and display options supplied by the caller. getView reuses
 * recycled rows through a holder kept in each row's tag, so a row inflates its layout only once.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.bean.AtlasPageListBean.ShouldPlayItemImgs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HomeAtlasAdapter extends BaseAdapter {

	private ArrayList<ShouldPlayItemImgs> items = new ArrayList<ShouldPlayItemImgs>();

	private HomeAtlasViewHolder holder;

	private Context context;

	private ImageLoader imageLoader;
	
	private DisplayImageOptions displayOptions;

	public HomeAtlasAdapter(Context context,
			ArrayList<ShouldPlayItemImgs> items, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		// The caller's list is stored, not copied, so getCount and getView read whatever it holds
		// at the time of the call.
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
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
		// Positions double as ids, so an id follows the slot rather than the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new HomeAtlasViewHolder();
			convertView = View.inflate(context,
					R.layout.home_atlas_imageview, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.base_imageview);
			convertView.setTag(holder);
		} else {
			holder = (HomeAtlasViewHolder) convertView.getTag();
		}
		// Runs for new and recycled rows alike, so a reused row is pointed at this position's
		// thumbnail.
		imageLoader.displayImage(items.get(position).getThumMedium(), holder.imageView,displayOptions);
		return convertView;
	}

	static class HomeAtlasViewHolder {
		ImageView imageView;
	}
}
