/*
 * Binds welfare items to rows that show a thumbnail, a title, a subtitle and a coloured status
 * strip. On each getView call the adapter reuses or creates a cached holder, colours the strip by
 * status and attaches two new listeners: WelfareStatusClickListener on the strip and
 * WelfareAvatarClickListener on the avatar. Both capture this adapter and the row position. The
 * listeners read items and context directly through package access, so they look up the row by
 * index when tapped. If the list changes without the adapter being notified, a bound row's
 * listener can point at a different item.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.WelfareListBean;
import com.mivazo.widget.FilletImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WelfareListAdapter
        extends BaseAdapter {
    /**
     * Reassigned on every getView call to the holder of the row being bound; only valid within
     * that call.
     */
    private WelfareViewHolder holder;
    /**
     * Package-visible so the two click listeners can fetch their row by position.
     */
    ArrayList<WelfareListBean.ShouldPlayItemInfo> items = new ArrayList();
    Context context;
    /**
     * Every getView call overwrites these, so they hold the row bound last. shareImg changes only
     * when that row has a non-empty thumbnail. The click listeners take their share extras from
     * their own row.
     */
    String shareTitle;
    String shareContent;
    String shareImg;

    public WelfareListAdapter(Activity paramActivity, ArrayList<WelfareListBean.ShouldPlayItemInfo> paramArrayList) {
        this.context = paramActivity;
        this.items = paramArrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A new row is inflated and its views cached in a tagged holder; a recycled row gets its
        // holder back from the tag.
        if (paramView == null) {
            this.holder = new WelfareViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.welare_activity_itme, null);
            this.holder.avatar = ((FilletImageView) paramView.findViewById(R.id.welare_circle_image));
            this.holder.name = ((TextView) paramView.findViewById(R.id.welare_circle_name));
            this.holder.subtitle = ((TextView) paramView.findViewById(R.id.welare_circle_cont));
            this.holder.statusLayout = ((LinearLayout) paramView.findViewById(R.id.welare_circle_ing));
            this.holder.statusText = ((TextView) paramView.findViewById(R.id.welare_circle_ing_name));
            paramView.setTag(this.holder);
        } else {
            this.holder = ((WelfareViewHolder) paramView.getTag());
        }
        // Statuses 1, 2 and 3 are highlighted, all others are greyed out
        if ((this.items.get(paramInt).getStatus() == 1) || (this.items.get(paramInt).getStatus() == 2) || (this.items.get(paramInt).getStatus() == 3)) {
            this.holder.statusLayout.setBackgroundColor(Color.parseColor("#f6a31e"));
        } else {
            this.holder.statusLayout.setBackgroundColor(Color.parseColor("#bec5cb"));
        }
        this.holder.statusText.setText(this.items.get(paramInt).getStatusName());
        // New listeners are made on every bind, so a recycled row's strip and avatar always refer
        // to the position being shown now.
        this.holder.statusLayout.setOnClickListener(new WelfareStatusClickListener(this, paramInt));
        this.holder.avatar.setOnClickListener(new WelfareAvatarClickListener(this, paramInt));
        // The thumbnail must be non-null and non-empty to be loaded. Otherwise null is still
        // passed to the loader instead of skipping the call, so the avatar always gets a new
        // request for this row.
        if ((this.items.get(paramInt).getFaceImg() != null) && (this.items.get(paramInt).getFaceImg().getThumBig() != null) && (!this.items.get(paramInt).getFaceImg().getThumBig().equals(""))) {
            this.shareImg = this.items.get(paramInt).getFaceImg().getThumBig();
            ImageLoader.getInstance().displayImage(this.shareImg, this.holder.avatar, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().displayImage(null, this.holder.avatar, MyApplication.getDefaultOptions());
        }
        // The title and append title are stored in the shared fields and then shown as this row's
        // name and subtitle.
        this.shareTitle = this.items.get(paramInt).getTitle();
        this.holder.name.setText(this.shareTitle);
        this.shareContent = this.items.get(paramInt).getAppendTitle();
        this.holder.subtitle.setText(this.shareContent);
        return paramView;
    }

    /**
     * Cached views of one row, stored as the row view's tag.
     */
    private class WelfareViewHolder {
        private FilletImageView avatar;
        private TextView name;
        private TextView statusText;
        private TextView subtitle;
        private LinearLayout statusLayout;

        private WelfareViewHolder() {
        }
    }
}
