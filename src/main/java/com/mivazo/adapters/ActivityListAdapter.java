/*
 * Backs a list of activities: each row shows an activity's thumbnail, its title and a coloured
 * line giving its state and how many have joined. getView inflates a row only when no recycled
 * view is passed in. It caches the row's three child views in a holder stored as the view's tag,
 * then binds the item at the given position. The item's status decides the colours: status 1 gets
 * white text with a red join count, and any other status is grey throughout.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.ActivityListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 所有活动列表 适配器
 *
 */
public class ActivityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is read by position on every call and the constructor stores the caller's
     * reference, so changes the caller makes to it show after notifyDataSetChanged.
     */
    private List<ActivityListBean.ShouldPlayItemInfo> activities;
    /**
     * Each getView call overwrites this holder with the one for the row it is binding, so it is
     * only meaningful within that call.
     */
    private ActivityViewHolder holder;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public ActivityListAdapter(Context context, List<ActivityListBean.ShouldPlayItemInfo> activities, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
        this.context = context;
        this.activities = activities;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View arg1, ViewGroup arg2) {
        if (null == arg1) {
            holder = new ActivityViewHolder();
            arg1 = View.inflate(context, R.layout.all_activity_itme, null);
            holder.imageView = (ImageView) arg1.findViewById(R.id.base_imageview);
            holder.numberText = (TextView) arg1.findViewById(R.id.all_activity_no);
            holder.titleText = (TextView) arg1.findViewById(R.id.all_activity_name);
            arg1.setTag(holder);
        } else {
            holder = (ActivityViewHolder) arg1.getTag();
        }
        // The row falls back to the default drawable when the item has no small image or its
        // big-thumb URL is empty; otherwise the image loads through the ImageLoader singleton with
        // the app's default options.
        if (activities.get(position).getSmallImg() != null
                && !activities.get(position).getSmallImg().getThumBig().equals("")) {
            ImageLoader.getInstance().displayImage(activities.get(position).getSmallImg().getThumBig(),
                    holder.imageView, MyApplication.getDefaultOptions());
        } else {
            holder.imageView.setImageResource(R.drawable.default_img);
        }
        holder.titleText.setText(activities.get(position).getTitle());
        if (activities.get(position).getStatus() == 1) {
            String joinStatus = "进行中" + activities.get(position).getJoinNum() + "人参与";
            SpannableStringBuilder style = new SpannableStringBuilder(joinStatus);
            // The spans split the text into the three-character prefix, the join count and the
            // three-character suffix. For a join count of 12 the text has 8 characters, so 0–3 is
            // white, 3–5 is red and 5–8 is white.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#f42624")), 3, joinStatus.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), joinStatus.length() - 3, joinStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.numberText.setText(style);
        } else {
            // These are the same three spans as above but all grey, so the count is not
            // highlighted for any status other than 1.
            String joinStatus = "已结束" + activities.get(position).getJoinNum() + "人参与";
            SpannableStringBuilder style = new SpannableStringBuilder(joinStatus);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), 3, joinStatus.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#b3b3b3")), joinStatus.length() - 3, joinStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.numberText.setText(style);
        }
        return arg1;
    }

    private class ActivityViewHolder {
        private ImageView imageView;
        private TextView numberText;
        private TextView titleText;
    }

}
