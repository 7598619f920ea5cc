/*
 * Feeds a Gallery with one newly created ImageView per item, loading each item's big thumbnail
 * through the shared image loader or setting a default drawable instead. The item at selectedIndex
 * gets a wider, full-height layout and all others a narrower one, so one enlarged picture sits
 * among smaller ones.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ActivityListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityGalleryAdapter extends BaseAdapter {

    private Context context;

    private List<ActivityListBean.ShouldPlayItemInfo> items = new ArrayList<ActivityListBean.ShouldPlayItemInfo>();

    /**
     * Starts at 0, so the first item is the enlarged one unless this value changes.
     */
    private int selectedIndex = 0;

    private int itemWidth;

    public ActivityGalleryAdapter(Context context, List<ActivityListBean.ShouldPlayItemInfo> items, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(20, 0, 20, 0);
        //设置每项的图片
        if (items.get(position).getMediumImg() != null && !items.get(position).getMediumImg().getThumBig().equals("")) {
            ImageLoader.getInstance().displayImage(items.get(position).getMediumImg().getThumBig(), imageView, MyApplication.getDefaultOptions());
        } else {
            imageView.setImageResource(R.drawable.default_img);
        }
        // Integer division sets the widths. For example, with itemWidth 300 the selected item is
        // 240 px wide (300*4/5) and every other item is 100 px wide (300*1/3).
        if (position == selectedIndex) {
            //如果这项是选中的
            imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth * 4 / 5, ViewGroup.LayoutParams.FILL_PARENT));
        } else {
            imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth * 1 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return imageView;
    }

}
