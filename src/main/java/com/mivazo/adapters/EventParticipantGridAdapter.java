/*
 * Fills a grid from a participant list, limited by maxCount. getCount decides whether a "more"
 * cell exists, and getView draws one of three things: the more icon at position maxCount, the
 * participant's avatar loaded by URL, or a default head drawable when the avatar URL is null or
 * empty. Cells are recycled through a holder that caches the ImageView.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivazo.R;
import com.mivazo.bean.ActivityItmeBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Avatars of an event's participants: at most maxCount of them, then one "more" cell (position
 * maxCount) when there are more. The screen's item listener handles the taps.
 */
public class EventParticipantGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ActivityItmeBean.ShouldPlayItemUserInfo> users;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;
    /**
     * Number of avatar cells shown before the "more" cell takes the next slot.
     */
    private final int maxCount;

    public EventParticipantGridAdapter(Activity activity, List<ActivityItmeBean.ShouldPlayItemUserInfo> users, ImageLoader imageLoader,
            DisplayImageOptions options, int maxCount) {
        this.activity = activity;
        this.users = users;
        this.imageLoader = imageLoader;
        this.options = options;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With 12 users and maxCount 8 this returns 9 (avatars 0 to 7, "more" at 8). With 5 users
        // it returns 5 and there is no "more" cell. The count never exceeds users.size().
        return users.size() > maxCount ? maxCount + 1 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions stay below getCount, which is at most users.size(), so the null branch is not
        // reached; the "more" cell at position maxCount returns the user at that index.
        return position < users.size() ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.found_item_image, null);
            holder = new ImageHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        // Only true when the "more" cell exists; otherwise every position is below users.size(),
        // which is at most maxCount.
        if (position == maxCount) {
            holder.imageView.setImageResource(R.drawable.ic_tab_more);
        } else {
            String icon = users.get(position).getHeadIcon();
            // A null or empty URL shows the local head drawable, so a recycled cell never keeps
            // another user's avatar.
            if (icon != null && icon.length() > 0) {
                imageLoader.displayImage(icon, holder.imageView, options);
            } else {
                holder.imageView.setImageResource(R.drawable.head);
            }
        }
        return convertView;
    }

    public static class ImageHolder {
        public ImageView imageView;
    }
}
