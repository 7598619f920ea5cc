/*
 * Binds each notice bean to a recycled row through a view holder, filling the cover, title, pay
 * and a tag line. A row depends on its item and on two flags: showDistance, fixed at construction,
 * and editMode, which the owner changes with setEditMode and must follow with a list refresh
 * before rows redraw. The items list is held by reference, so the adapter shows its current
 * contents.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.NoticeListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Casting notices (通告): cover, type and requirement, pay, and area with the time left; with
 * showDistance also the distance to the notice.
 */
public class NoticeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<NoticeListBean.ShouldPlayItemInfo> items;
    private final boolean showDistance;
    /** 1 while the owner manages the list; rows then show no distance. */
    private int editMode;

    public NoticeListAdapter(Context context, List<NoticeListBean.ShouldPlayItemInfo> items, boolean showDistance) {
        this.context = context;
        this.items = items;
        this.showDistance = showDistance;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.should_play_item_layout, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.books_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.should_play_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.should_play_item_no);
            holder.tagView = (TextView) convertView.findViewById(R.id.should_play_item_tag);
            // The holder is stored as the view's tag, so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeListBean.ShouldPlayItemInfo item = items.get(position);
        String cover = TextUtils.isEmpty(item.getCoverImgUrl()) ? "drawable://" + R.drawable.default_activity_icon : item.getCoverImgUrl();
        ImageLoader.getInstance().displayImage(cover, holder.iconView, MyApplication.getBigImageOptions());
        // A null type name drops the bracket prefix: type Film with requirement Actor reads
        // "[Film] Actor", and with no type it reads just "Actor".
        String type = item.getNoticeTypeName() == null ? "" : "[" + item.getNoticeTypeName() + "] ";
        holder.titleView.setText(type + (item.getRequire() == null ? "" : item.getRequire()));
        holder.priceView.setText(item.getPriceStr());
        // Each present part is followed by two spaces, and the final trim removes the trailing
        // ones; area A and time T with no distance give "A  T".
        StringBuilder tag = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAreaStr())) {
            tag.append(item.getAreaStr()).append("  ");
        }
        if (!TextUtils.isEmpty(item.getDate2End())) {
            tag.append(item.getDate2End()).append("  ");
        }
        // Any nonzero edit mode hides the distance, not only 1.
        if (showDistance && editMode == 0 && !TextUtils.isEmpty(item.getDistance())) {
            tag.append(item.getDistance());
        }
        holder.tagView.setText(tag.toString().trim());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView priceView;
        TextView tagView;
    }
}
