package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.VideoListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	private ViewHolder holder;
	private ArrayList<VideoListBean.ShouldPlayItemInfo> items = new ArrayList<VideoListBean.ShouldPlayItemInfo>();
	private Context context;
	public VideoListAdapter(Context context, ArrayList<VideoListBean.ShouldPlayItemInfo> list) {
		this.context = context;
		items = list;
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
			holder.imageView = ((ImageView) view.findViewById(R.id.base_imageview));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The null check on getVideo comes first so getImagePath is only read when a video exists.
		// Both branches call displayImage, so a recycled row's earlier cover is replaced either
		// way.
		if (items.get(position).getVideo() != null&&!items.get(position).getVideo().getImagePath().equals("")) {
			ImageLoader.getInstance().displayImage(items.get(position).getVideo().getImagePath(), holder.imageView, MyApplication.getDefaultOptions());
		}else{
			ImageLoader.getInstance().displayImage("drawable://2130837821", holder.imageView, MyApplication.getDefaultOptions());
		}
		return view;
	}

	private class ViewHolder {
		private ImageView imageView;
	}
}
