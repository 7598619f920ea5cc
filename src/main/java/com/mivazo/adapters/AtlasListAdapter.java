/*
 * Backs a list of picture albums: each row shows the album name, a grid of its first three
 * thumbnails and a more area. On every bind, getView gives the row's grid a new AtlasImageAdapter
 * built from that album's images. That adapter keeps full-length parallel lists of original, big,
 * medium and small URLs for the pager opened by AtlasImageClickListener. Taps on the more area go
 * through AtlasMoreClickListener, which reads the package-private onMoreClickListener set by
 * setOnMoreClickListener.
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
import com.mivazo.bean.AllPicListBean;
import com.mivazo.widget.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集列表 适配器
 *
 */
public class AtlasListAdapter extends BaseAdapter {

    Context context;
    private AtlasViewHolder holder;
    private ArrayList<AllPicListBean.ShouldPlayItemInfo> items = new ArrayList<AllPicListBean.ShouldPlayItemInfo>();
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    private String title;

    public AtlasListAdapter(Context context, String title, ArrayList<AllPicListBean.ShouldPlayItemInfo> items,
                            DisplayImageOptions imageOptions, ImageLoader imageLoader) {
        this.context = context;
        this.items = items;
        this.imageOptions = imageOptions;
        this.imageLoader = imageLoader;
        this.title = title;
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
    public View getView(final int position, View arg1, ViewGroup arg2) {
        // A recycled row already carries its holder in the tag, so the child views are looked up
        // only for freshly inflated rows.
        if (null == arg1) {
            holder = new AtlasViewHolder();
            arg1 = LayoutInflater.from(context).inflate(R.layout.atlas_page_item, null);
            holder.timeText = (TextView) arg1.findViewById(R.id.atlas_page_time);
            holder.numText = (TextView) arg1.findViewById(R.id.atlas_page_num);
            holder.nameText = (TextView) arg1.findViewById(R.id.atlas_page_name);
            holder.imageGrid = (MyGridView) arg1.findViewById(R.id.atlas_page_imags);
            holder.moreLayout = (LinearLayout) arg1.findViewById(R.id.other_image_more);
            arg1.setTag(holder);
        } else {
            holder = (AtlasViewHolder) arg1.getTag();
        }
        holder.nameText.setText(items.get(position).getName());
        // A new inner adapter is created on every bind, so the grid matches the album at this
        // position even when the row view is recycled.
        holder.imageGrid.setAdapter(new AtlasImageAdapter(items.get(position).getImgs()));
        // The new listener captures this position, replacing the one set when a recycled row was
        // bound for another album.
        holder.moreLayout.setOnClickListener(new AtlasMoreClickListener(this, position));
        return arg1;
    }

    /**
     * The listener receives the position of the album whose more area was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }

    /**
     * This stays null until setOnMoreClickListener is called, and taps on the more area do nothing
     * until then.
     */
    OnMoreClickListener onMoreClickListener = null;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    public class AtlasViewHolder {
        private TextView timeText;
        private TextView numText;
        private TextView nameText;
        private LinearLayout moreLayout;
        public MyGridView imageGrid;
        public AtlasImageAdapter imageAdapter;
    }

    /**
     * Feeds one album's grid. Its URL lists are package-private so that AtlasImageClickListener
     * can pass them to the pager.
     */
    public class AtlasImageAdapter extends BaseAdapter {

        private List<AllPicListBean.ShouldPlayItemImgs> displayImages = new ArrayList<AllPicListBean.ShouldPlayItemImgs>();
        ArrayList<String> originalUrls = new ArrayList<String>();
        ArrayList<String> bigThumbUrls = new ArrayList<String>();
        ArrayList<String> mediumThumbUrls = new ArrayList<String>();
        ArrayList<String> smallThumbUrls = new ArrayList<String>();
        public ImageHolder holder;

        /**
         * The constructor builds the four URL lists in image order, one entry per image, so they
         * stay aligned by index. Five images give five entries in each list and three in
         * displayImages; a null list leaves everything empty, and the grid shows no cells.
         */
        public AtlasImageAdapter(List<AllPicListBean.ShouldPlayItemImgs> list) {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    originalUrls.add(list.get(i).getOriginalImg());
                    bigThumbUrls.add(list.get(i).getThumBig());
                    mediumThumbUrls.add(list.get(i).getThumMedium());
                    smallThumbUrls.add(list.get(i).getThumSmall());
                    // only the first three images are shown in the grid
                    if (i < 3) {
                        displayImages.add(list.get(i));
                    }
                }
            }
        }

        // the context of the enclosing adapter
        Context getContext() {
            return context;
        }

        @Override
        public int getCount() {
            // The count covers only the displayed images, at most three.
            return displayImages.size();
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
        public View getView(final int position, View arg1, ViewGroup arg2) {
            if (null == arg1) {
                holder = new ImageHolder();
                arg1 = View.inflate(context, R.layout.home_atlas_imageview, null);
                holder.imageView = (ImageView) arg1.findViewById(R.id.base_imageview);
                // The image view is stored under tag_first as well as through the holder in the
                // default tag.
                arg1.setTag(R.id.tag_first, holder.imageView);
                arg1.setTag(holder);
            } else {
                holder = (ImageHolder) arg1.getTag();
            }
            // The medium thumbnail loads with the outer adapter's loader and options.
            imageLoader.displayImage(displayImages.get(position).getThumMedium(), holder.imageView, imageOptions);
            holder.imageView.setOnClickListener(new AtlasImageClickListener(this, position));
            return arg1;
        }

        public class ImageHolder {
            public ImageView imageView;
        }
    }


}
