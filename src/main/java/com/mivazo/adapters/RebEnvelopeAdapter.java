/*
 * Binds each envelope record to a recycled row through a view holder: avatar, nickname, time,
 * signed amount and description. The sign comes from the adapter-wide type, which setType changes.
 * All rows share that type, so the owner must refresh the list after switching it. The items list
 * is kept by reference.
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
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRebEnvelopeListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Red envelopes of MyRebEnvelopeActivity: received ones (type 1, amount shown with "+") or sent
 * ones (type 2, with "-").
 */
public class RebEnvelopeAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyRebEnvelopeListBean.ShouldPlayItemInfo> items;
    /**
     * Starts at 1, so an adapter whose type is never set shows every amount with +.
     */
    private int type = 1;

    public RebEnvelopeAdapter(Context context, List<MyRebEnvelopeListBean.ShouldPlayItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.rebdet_list_itme, null);
            holder = new ViewHolder();
            holder.headImage = (ImageView) convertView.findViewById(R.id.image_head_2);
            holder.nameText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_money);
            holder.typeText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_type);
            // The holder is stored on the view's tag, so recycled rows reuse the views already
            // found.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyRebEnvelopeListBean.ShouldPlayItemInfo item = items.get(position);
        HomeListBean.User user = item.getUser();
        // Only a non-empty head icon URL is loaded. Otherwise any pending load for this recycled
        // image view is cancelled before the default head is set, so an earlier row's late
        // download cannot overwrite it.
        if (user != null && user.getHeadIcon() != null && user.getHeadIcon().length() > 0) {
            ImageLoader.getInstance().displayImage(user.getHeadIcon(), holder.headImage, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.headImage);
            holder.headImage.setImageResource(R.drawable.head);
        }
        holder.nameText.setText(user == null ? "" : user.getNickName());
        holder.timeText.setText(item.getShowTime());
        // Any type other than 1 gives -, so type 2 with money "5.00" shows "-5.00"; the amount
        // string is used as given.
        holder.moneyText.setText((type == 1 ? "+" : "-") + item.getMoneyStr());
        holder.typeText.setText(item.getDescription());
        return convertView;
    }

    private static class ViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView timeText;
        TextView moneyText;
        TextView typeText;
    }
}
