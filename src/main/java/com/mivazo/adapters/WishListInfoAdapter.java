/*
 * Binds the people who joined a wish to rows that show an avatar, nickname, time and content, and
 * puts a join-count banner on the first row only. The count is read from the static
 * WishListInfoActivity.clickCount on every bind, so it reflects that field when the row is drawn,
 * not the size of the list. Avatar taps open the user's page through WishInfoUserClickListener.
 * Each item's getUser() is dereferenced without a null check, so every item must carry a user.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.WishListInfoActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.WishListInfoBean;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WishListInfoAdapter extends BaseAdapter {
    private WishInfoViewHolder holder;
    ArrayList<WishListInfoBean.WishJoinResult> items = new ArrayList();
    /**
     * Copy of WishListInfoActivity.clickCount taken during the most recent getView call.
     */
    private int joinCount;
    Context context;

    private class WishInfoViewHolder {
        private TextView content;
        private TextView countText;
        private CircleImageView avatar;
        private TextView name;
        private TextView tags;
        private TextView time;

        private WishInfoViewHolder() {
        }
    }

    public WishListInfoAdapter(Activity paramActivity, ArrayList<WishListInfoBean.WishJoinResult> paramArrayList) {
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
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        if (paramView == null) {
            this.holder = new WishInfoViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.wish_list_info_activity_item, null);
            this.holder.avatar = ((CircleImageView) paramView.findViewById(R.id.wish_itemImageView));
            this.holder.name = ((TextView) paramView.findViewById(R.id.wish_cus_name));
            this.holder.tags = ((TextView) paramView.findViewById(R.id.wish_cus_tags));
            this.holder.time = ((TextView) paramView.findViewById(R.id.wish_cus_time));
            this.holder.content = ((TextView) paramView.findViewById(R.id.wish_cus_cont));
            this.holder.countText = ((TextView) paramView.findViewById(R.id.wish_cus_no));
            // Tags are hidden once at inflation, and nothing later shows them, so recycled rows
            // keep them hidden too.
            this.holder.tags.setVisibility(View.GONE);
            paramView.setTag(this.holder);
        } else {
            this.holder = ((WishInfoViewHolder) paramView.getTag());
        }
        // A non-empty head icon is loaded. Otherwise any pending load for this view is cancelled
        // and the image cleared, so a recycled row cannot later receive the previous user's
        // avatar.
        if ((this.items.get(paramInt).getUser().getHeadIcon() != null) && (!this.items.get(paramInt).getUser().getHeadIcon().equals(""))) {
            ImageLoader.getInstance().displayImage(this.items.get(paramInt).getUser().getHeadIcon(), this.holder.avatar, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(this.holder.avatar);
            this.holder.avatar.setImageDrawable(null);
        }
        // A new listener per bind keeps a recycled row's avatar tied to the position now shown.
        this.holder.avatar.setOnClickListener(new WishInfoUserClickListener(this, paramInt));
        this.joinCount = WishListInfoActivity.clickCount;
        // The member count is only shown on the first row
        if (paramInt > 0) {
            // Setting GONE on later rows also undoes the VISIBLE left when a first-row view is
            // recycled further down.
            this.holder.countText.setVisibility(View.GONE);
        } else {
            this.holder.countText.setVisibility(View.VISIBLE);
            // With clickCount 7 this shows "已经有7人加入星愿团".
            this.holder.countText.setText("已经有" + this.joinCount + "人加入星愿团");
        }
        this.holder.name.setText(this.items.get(paramInt).getUser().getNickName());
        this.holder.time.setText(this.items.get(paramInt).getShowTime());
        this.holder.content.setText(this.items.get(paramInt).getContent());
        return paramView;
    }
}
