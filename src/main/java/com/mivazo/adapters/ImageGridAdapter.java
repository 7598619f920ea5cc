package com.mivazo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageGridAdapter extends ArrayAdapter<String> {

    private Context context;
    private ImageGridViewHolder holder;
    /**
     * Package-private so ImageDeleteClickListener can remove entries from it.
     */
    List<String> imagePaths;
    private int maxCount = 9;//最大图片数量限制

    public ImageGridAdapter(Context context, int maxCount, List<String> res) {
        super(context, 0, res);
        this.context = context;
        imagePaths = res;
        this.maxCount = maxCount;
    }

    /**
     * For example, with maxCount 9, three paths give 4 cells and nine paths give 9 cells with no
     * add cell.
     */
    @Override
    public int getCount() {
        // 未满时多出一格用于添加图片
        if (imagePaths.size() == maxCount) {
            return imagePaths.size();
        } else
            return imagePaths.size() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            holder = new ImageGridViewHolder();
            view = View.inflate(context, R.layout.base_add_imageview, null);
            holder.image = (ImageView) view.findViewById(R.id.base_imageview);
            holder.deleteButton = (ImageView) view.findViewById(R.id.base_imageview_del);
            view.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) view.getTag();
        }


        if (position < imagePaths.size() && !TextUtils.isEmpty(imagePaths.get(position))) {
            if (imagePaths.get(position).contains("http://") || imagePaths.get(position).contains("https://")) {
                ImageLoader.getInstance().displayImage(imagePaths.get(position), holder.image, MyApplication.getDefaultOptions());
            } else {
                ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position), holder.image, MyApplication.getDefaultOptions());
            }

            holder.deleteButton.setVisibility(View.VISIBLE);
            // The listener captures this position, so a click removes the path at that index and
            // notifyDataSetChanged rebinds the grid.
            holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
        } else {
            // The add cell appears only while there are fewer than maxCount paths, and it hides
            // the delete button.
            if (imagePaths.size() < maxCount && position < maxCount) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.image_add_cell, holder.image, MyApplication.getDefaultOptions());
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

        return view;
    }

    private class ImageGridViewHolder {
        private ImageView image;
        private ImageView deleteButton;
    }
}
