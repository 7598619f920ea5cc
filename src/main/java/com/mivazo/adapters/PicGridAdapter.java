/*
 * Backs a grid of up to nine pictures plus an add cell. Each picture cell shows a remote
 * (http/https) or local path with a delete badge that triggers DeleteClickListener. The
 * constructor that takes albumId and gridImages also wires up a RaceLoader, so those deletes go to
 * the server and DeleteCallback removes the entry on success.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.networks.request.RaceLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends ArrayAdapter<String> {

	/**
	 * Holds the server-side images. The other two constructors leave this as an empty list, which
	 * makes every delete from those grids local.
	 */
	ArrayList<AtlasPageListBean.ShouldPlayItemImgs> gridImages = new ArrayList<AtlasPageListBean.ShouldPlayItemImgs>();
	
	Context context;
	List<String> paths;
	private ItemHolder holder;
	RaceLoader deleteRequest;
	String albumId;
	int deletePosition;
	List<String> titles;
	List<String> descriptions;
	List<String> ids;
	
	public PicGridAdapter(Context context,String albumId,List<String> paths,ArrayList<AtlasPageListBean.ShouldPlayItemImgs> gridImages) {
		super(context, 0, paths);
		this.context = context;
		this.paths = paths;
		this.gridImages = gridImages;
		this.albumId = albumId;
		deleteRequest = new RaceLoader(context);
		deleteRequest.setListener(new DeleteCallback(this));
	}
	
	public PicGridAdapter(Context context,List<String> paths){
		super(context, 0, paths);
		this.context = context;
		this.paths = paths;
	}

	/**
	 * titles, descriptions and ids stay index-aligned with paths, and DeleteClickListener removes
	 * the same index from each.
	 */
	public PicGridAdapter(Context context,List<String> paths,List<String> titles,List<String> descriptions,List<String> ids){
		super(context, 0, paths);
		this.context = context;
		this.paths = paths;
		this.titles = titles;
		this.descriptions = descriptions;
		this.ids = ids;
	}
	
	@Override
	public int getCount() {
		// Adds one extra cell for the add button unless the grid is full: 3 paths give 4 cells,
		// and 9 paths give 9.
		return paths.size() == 9 ? paths.size() : paths.size() + 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = View.inflate(context,R.layout.base_add_imageview, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.base_imageview);
			holder.deleteView = (ImageView)convertView.findViewById(R.id.base_imageview_del);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		
		// A real path gets its image and a delete badge. The extra position shows the addpic
		// drawable with the badge hidden.
		if(position < paths.size() && !TextUtils.isEmpty(paths.get(position))) {
			if(paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
				ImageLoader.getInstance().displayImage(paths.get(position), holder.imageView, MyApplication.getDefaultOptions());
			} else {
				ImageLoader.getInstance().displayImage("file://" + paths.get(position), holder.imageView, MyApplication.getDefaultOptions());
			}
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
		} else if(paths.size() < 9 && position < 9){
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.addpic, holder.imageView, MyApplication.getDefaultOptions());
			holder.deleteView.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	private class ItemHolder {
		private ImageView imageView;
		private ImageView deleteView;
	}
}
