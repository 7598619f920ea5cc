/*
 * Feeds a list of albums, each row showing the album's date, image count, name and a nested grid
 * of up to three medium thumbnails. getView binds a row and builds a fresh AtlasImageAdapter from
 * that album's images. The inner adapter keeps four parallel URL lists that cover every image, and
 * AtlasPageImageClickListener hands them to the pager screen. A "more" layout, shown only for
 * albums with four or more images, opens the full list through AtlasPageMoreClickListener. The
 * ImageLoader and DisplayImageOptions come from the caller and are shared by every thumbnail.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.widget.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AtlasPageAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * list directly and picks up its changes after notifyDataSetChanged.
	 */
	ArrayList<AtlasPageListBean.ShouldPlayItemInfo> pageItems = new ArrayList<AtlasPageListBean.ShouldPlayItemInfo>();
	Context context;
	/**
	 * Reassigned on every getView call, so it only holds the views of the row being bound in that
	 * call.
	 */
	private PageViewHolder currentHolder;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	public AtlasPageAdapter(Context context, ArrayList<AtlasPageListBean.ShouldPlayItemInfo> items, DisplayImageOptions imageOption,
							ImageLoader imageLoader) {
		super();
		this.context = context;
		pageItems = items;
		this.imageOptions = imageOption;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return pageItems.size();
	}

	@Override
	public Object getItem(int position) {

		return pageItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * A new AtlasImageAdapter is built on every bind, in both branches, so a recycled grid does
	 * not keep showing the previous album's images.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			currentHolder = new PageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.atlas_page_item, null);
			currentHolder.timeView = (TextView) convertView.findViewById(R.id.atlas_page_time);
			currentHolder.numView = (TextView) convertView.findViewById(R.id.atlas_page_num);
			currentHolder.nameView = (TextView) convertView.findViewById(R.id.atlas_page_name);
			currentHolder.imageGrid = (MyGridView) convertView.findViewById(R.id.atlas_page_imags);
			currentHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.other_image_more);
			currentHolder.imageAdapter = new AtlasImageAdapter(pageItems.get(position).getImgs());
			currentHolder.imageGrid.setAdapter(currentHolder.imageAdapter);
			convertView.setTag(currentHolder);
		} else {
			currentHolder = (PageViewHolder) convertView.getTag();
			currentHolder.imageAdapter = new AtlasImageAdapter(pageItems.get(position).getImgs());
			currentHolder.imageGrid.setAdapter(currentHolder.imageAdapter);
		}
		// The count comes from getImgsNum, not from the size of the image list, and is followed by
		// a fixed suffix.
		currentHolder.numView.setText(pageItems.get(position).getImgsNum() + "张");
		currentHolder.timeView.setText(pageItems.get(position).getCreateDate());
		currentHolder.nameView.setText(pageItems.get(position).getName());
		// The grid already got a new adapter above; this notify runs only when the album has an
		// image list.
		if (pageItems.get(position).getImgs() != null) {
			currentHolder.imageAdapter.notifyDataSetChanged();
		}
		// A new listener per bind captures this row's position, so a recycled view never opens
		// another album.
		currentHolder.moreLayout.setOnClickListener(new AtlasPageMoreClickListener(this, position));
		// The preview holds three thumbnails, so the more link appears only when there is
		// something beyond them. Three images hide it, four show it, and a null list also hides
		// it.
		if (pageItems.get(position).getImgs() == null || pageItems.get(position).getImgs().size() < 4) {
			currentHolder.moreLayout.setVisibility(View.GONE);
		} else {
			currentHolder.moreLayout.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public class PageViewHolder {
		private TextView timeView;
		private TextView numView;
		private TextView nameView;
		public MyGridView imageGrid;
		private LinearLayout moreLayout;
		public AtlasImageAdapter imageAdapter;

	}

	/**
	 * Adapter for one album's preview grid. Its count is the preview size, at most three, while
	 * the URL lists hold every image.
	 */
	public class AtlasImageAdapter extends BaseAdapter {

		private List<AtlasPageListBean.ShouldPlayItemImgs> previewImgs = new ArrayList<AtlasPageListBean.ShouldPlayItemImgs>();
		ArrayList<String> originalUrls = new ArrayList<String>();
		ArrayList<String> bigThumbUrls = new ArrayList<String>();
		ArrayList<String> mediumThumbUrls = new ArrayList<String>();
		ArrayList<String> smallThumbUrls = new ArrayList<String>();

		public AtlasImageAdapter(List<AtlasPageListBean.ShouldPlayItemImgs> list) {

			// A null list leaves all five lists empty, so the grid shows nothing. For example, 7
			// images give 7 entries in each URL list but only 3 preview items, at indexes 0 to 2.
			// Those are also the first 3 entries of the URL lists, so a preview position is a
			// valid index into them.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					originalUrls.add(list.get(i).getOriginalImg());
					bigThumbUrls.add(list.get(i).getThumBig());
					mediumThumbUrls.add(list.get(i).getThumMedium());
					smallThumbUrls.add(list.get(i).getThumSmall());
					if (i < 3) {
						previewImgs.add(list.get(i));
					}
				}
			}
		}

		// Gives the image click listener access to the enclosing adapter.
		AtlasPageAdapter getPageAdapter() {
			return AtlasPageAdapter.this;
		}

		@Override
		public int getCount() {

			return previewImgs.size();
		}
		@Override
		public Object getItem(int position) {

			return pageItems.get(position);
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		/**
		 * Like currentHolder, this is reassigned by each getView call.
		 */
		public ImageHolder imageHolder;

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			if (view == null) {
				imageHolder = new ImageHolder();
				view = View.inflate(context, R.layout.home_atlas_imageview, null);
				imageHolder.imageView = (ImageView) view.findViewById(R.id.base_imageview);
				// The ImageView is also stored under R.id.tag_first, in addition to the holder
				// kept in the plain tag.
				view.setTag(R.id.tag_first, imageHolder.imageView);
				view.setTag(imageHolder);
			} else {
				imageHolder = (ImageHolder) view.getTag();
			}

			// Loads the medium thumbnail of the preview image. The click passes the same position
			// as the start index into the full URL lists.
			imageLoader.displayImage(this.previewImgs.get(position).getThumMedium(),
					imageHolder.imageView, imageOptions);
			imageHolder.imageView.setOnClickListener(new AtlasPageImageClickListener(this, position));
			return view;
		}

		public class ImageHolder {
			public ImageView imageView;
		}
	}

}
