/*
 * Binds signup entries to rows of apply_list_activity_item. Each row shows four text fields, a
 * thumbnail loaded through ImageLoader, and an action view that opens the entry's details. Rows
 * are reused through a holder kept in each view's tag. The adapter reads the caller's list
 * directly rather than a copy.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 报名列表 适配器 ListView
 *
 */
public class ApplyListAdapter extends BaseAdapter {

    Context context;
    ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> items = new ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo>();

    public ApplyListAdapter(Context context, ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> items) {
        this.context = context;
        // The caller's list replaces the empty initial list and is read directly by every method.
        // A null list makes getCount throw.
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
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * This is a single holder field shared by all rows, overwritten on each getView call. It
     * refers only to the row currently being bound.
     */
    private WelfareViewHolder holder;

    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {
        if (null == arg1) {
            holder = new WelfareViewHolder();
            // Inflating with a null parent drops the layout parameters declared on the item
            // layout's root.
            arg1 = LayoutInflater.from(context).inflate(R.layout.apply_list_activity_item, null);
            //名称
            holder.nameText = (TextView) arg1.findViewById(R.id.order_activity_itme_name);
            holder.typeText = (TextView) arg1.findViewById(R.id.order_activity_itme_type);
            holder.checkText = (TextView) arg1.findViewById(R.id.order_activity_itme_ck);
            holder.signupText = (TextView) arg1.findViewById(R.id.order_activity_itme_bm);
            holder.imageView = (ImageView) arg1.findViewById(R.id.gallery_home_image);
            holder.actionText = (TextView) arg1.findViewById(R.id.order_activity_itme_btn);
            arg1.setTag(holder);
        } else {
            holder = (WelfareViewHolder) arg1.getTag();
        }
        // nameText shows the role type, typeText the real name, checkText the age text and
        // signupText the meeting text.
        holder.nameText.setText(items.get(arg0).getRoleType());
        holder.typeText.setText(items.get(arg0).getRealName());
        holder.checkText.setText(items.get(arg0).getAgeStr());
        holder.signupText.setText(items.get(arg0).getMeetStr());
        // A new listener is made on every bind so a reused row opens its current item.
        holder.actionText.setOnClickListener(new ApplyListItemClickListener(this, arg0));
        //图片
        holder.imageView.setTag(items.get(arg0).getShowImg().getThumMedium());
        // The placeholder is set first, so a null or empty thumbnail URL shows default_indent
        // instead of the reused row's previous image. The tag is read right after being set, so
        // the check passes whenever the URL is non-empty.
        holder.imageView.setImageResource(R.drawable.default_indent);
        String tag = (String) holder.imageView.getTag();
        if (tag != null && !tag.equals("") && tag.equals(items.get(arg0).getShowImg().getThumMedium())) {
            ImageLoader.getInstance().displayImage(items.get(arg0).getShowImg().getThumMedium(), holder.imageView, MyApplication.getDefaultOptions());
        }
        return arg1;
    }

    /**
     * Caches the six views of one row, so findViewById runs only when the row is first inflated.
     */
    private class WelfareViewHolder {
        private TextView nameText;
        private TextView typeText;
        private TextView checkText;
        private TextView signupText;
        private ImageView imageView;
        private TextView actionText;
    }
}
