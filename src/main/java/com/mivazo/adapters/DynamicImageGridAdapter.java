/*
 * Backs a grid with the image list as passed, reusing row views through a holder tag so each
 * recycled cell skips the layout lookup. Each bind loads the image's medium thumbnail into the
 * cell and gives it a fresh click listener tied to that position. The listener builds the list of
 * original URLs only when tapped, so it reads the list as it is at that moment.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.bean.DynamicDetailsListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of a post: medium thumbnails; a tap opens all originals in ImagePagerActivity at the
 * tapped one.
 */
public class DynamicImageGridAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference, not copied; getCount, getView and the click handler all read it when they
     * run.
     */
    private final List<DynamicDetailsListBean.ImageUrl> images;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    public DynamicImageGridAdapter(Activity activity, List<DynamicDetailsListBean.ImageUrl> images, ImageLoader imageLoader,
            DisplayImageOptions options) {
        this.activity = activity;
        this.images = images;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since items carry no id of their own here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new cell: it is inflated once and its ImageView is cached in
        // the tag, which later binds read back.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.found_item_image, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, so a recycled cell's old thumbnail is replaced by this position's.
        imageLoader.displayImage(images.get(position).getThumMedium(), holder.imageView, options);
        // Replaced on each bind so a recycled cell opens the pager at its current position, not
        // the one it was first built for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                // URLs are added in list order, so the pager index equals the tapped position:
                // tapping the third of five images sends index 2 with five URLs.
                for (DynamicDetailsListBean.ImageUrl image : images) {
                    urls.add(image.getOriginalImg());
                }
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra(ImagePagerActivity.indexKey, position);
                intent.putStringArrayListExtra(ImagePagerActivity.urlsKey, urls);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
    }
}
