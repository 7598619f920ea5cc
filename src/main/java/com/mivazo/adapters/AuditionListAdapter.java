/*
 * Fills list rows for audition items with a thumbnail, a title, an optional recruitment-needs tag
 * and a coloured status label. Images go through the Universal Image Loader singleton with the
 * application's big-image options. The rest is plain text set on views that are found once per
 * inflated row and kept in a holder tag.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ShouldPlayListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AuditionListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ShouldPlayListBean.ShouldPlayItemInfo> items = new ArrayList<ShouldPlayListBean.ShouldPlayItemInfo>();
	/**
	 * Reassigned on each getView call; valid only for the row being bound.
	 */
	private ShouldPlayViewHolder holder;
	
	public AuditionListAdapter(Context context, ArrayList<ShouldPlayListBean.ShouldPlayItemInfo> items) {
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
			holder = new ShouldPlayViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.should_play_item_layout, null);
			holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.books_item_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.should_play_item_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.should_play_item_no);
			holder.tagView = (TextView) convertView.findViewById(R.id.should_play_item_tag);
			convertView.setTag(holder);
		} else {
			holder = (ShouldPlayViewHolder) convertView.getTag();
		}
		// Only the first image's medium thumbnail is used. An empty thumbnail falls back to the
		// fixed drawable below.
		if (items.get(position).getImgs() != null && !items.get(position).getImgs().isEmpty()
				&& !items.get(position).getImgs().get(0).getThumMedium().equals("")) {
			ImageLoader.getInstance().displayImage(items.get(position).getImgs().get(0).getThumMedium().toString(), holder.iconView,
					MyApplication.getBigImageOptions());
		} else {
			// Without an image list or thumbnail, a fixed drawable URI is loaded instead.
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.default_activity_icon, holder.iconView,
					MyApplication.getBigImageOptions());
		}
		holder.titleView.setText(items.get(position).getTitle());
		// A null or empty tag string makes the tag INVISIBLE, so it still takes up its space;
		// otherwise the text is prefixed with 招募需求 (recruitment needs).
		if (TextUtils.isEmpty(items.get(position).getTagStr())) {
			holder.tagView.setVisibility(View.INVISIBLE);
		} else {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setText("招募需求: "+items.get(position).getTagStr());
		}
		
		// Status 0 is in progress (red) and 1 is about to start (orange); any other value,
		// negative included, shows ended in grey.
		if (items.get(position).getStatus() == 0)  {
			holder.statusView.setText("进行中");
			holder.statusView.setTextColor(Color.parseColor("#ff2222"));
		} else if (items.get(position).getStatus() == 1) {
			holder.statusView.setText("即将开始");
			holder.statusView.setTextColor(Color.parseColor("#ffa800"));
		} else {
			holder.statusView.setText("已结束");
			holder.statusView.setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}

	/**
	 * Views looked up once per inflated row and reused when the row is recycled.
	 */
	private class ShouldPlayViewHolder {
		private SimpleDraweeView iconView;
		private TextView titleView;
		private TextView statusView;
		private TextView tagView;
	}
}
