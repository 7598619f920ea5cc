/*
 * Backs a list of reviews: each row shows the reviewer's avatar, a badge, nickname and address,
 * plus the review text. getView reuses recycled rows through a holder kept in the view's tag, then
 * binds the item at the position. The user fields are bound only when the item carries a user,
 * while the review text is set for every row.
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
import com.mivazo.bean.AppRaiseListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 评价列表 适配器
 *
 */
public class EvaluationListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AppRaiseListBean.ShouldPlayItemInfo> items = new ArrayList<AppRaiseListBean.ShouldPlayItemInfo>();
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Each getView call overwrites this holder, so it is meaningful only within that call.
     */
    private EvaluationViewHolder holder;

    public EvaluationListAdapter(Context context, ImageLoader imageLoader,
                                 DisplayImageOptions displayOptions, ArrayList<AppRaiseListBean.ShouldPlayItemInfo> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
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
    public View getView(int position, View arg1, ViewGroup arg2) {
        if (null == arg1) {
            holder = new EvaluationViewHolder();
            arg1 = LayoutInflater.from(context).inflate(R.layout.evaluation_list_item, null);
            holder.photoView = (ImageView) arg1.findViewById(R.id.found_icon);
            holder.vipIcon = (ImageView) arg1.findViewById(R.id.vip_hs_ns);
            holder.nameText = (TextView) arg1.findViewById(R.id.found_name);
            holder.addressText = (TextView) arg1.findViewById(R.id.found_time);
            holder.contentText = (TextView) arg1.findViewById(R.id.found_cont);
            arg1.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) arg1.getTag();
        }
        // Without a user, only the content text below is set for this row.
        if (items.get(position).getUser() != null) {
            // The avatar loads with the loader and options passed to the constructor.
            imageLoader.displayImage(items.get(position).getUser().getHeadIcon(), holder.photoView, displayOptions);
            // isAuth 0 hides the badge, and any other value shows it and picks the drawable.
            // vipTag 0 with isAuth 2 gives cctv_show_vip_3, vipTag 0 with any other isAuth gives
            // cctv_show_vip_1, and any non-zero vipTag gives cctv_show_vip_2. For example, isAuth
            // 2 with vipTag 1 shows cctv_show_vip_2.
            if (items.get(position).getUser().getIsAuth() == 0) {
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
                if (items.get(position).getUser().getVipTag() == 0) {
                    if (items.get(position).getUser().getIsAuth() == 2) {
                        holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
                    } else {
                        holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
                    }
                } else {
                    holder.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
                }
            }
            holder.nameText.setText(items.get(position).getUser().getNickName());
            holder.addressText.setText(items.get(position).getUser().getAddress());
        }
        holder.contentText.setText(items.get(position).getContent());
        return arg1;
    }

    private class EvaluationViewHolder {
        private ImageView photoView;
        private ImageView vipIcon;
        private TextView nameText;
        private TextView addressText;
        private TextView contentText;
    }
}
