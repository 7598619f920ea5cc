/*
 * Binds a list of address items to rows that show consignee, phone, the joined area and detailed
 * address, and a type label that shows or hides by the item's state. Each getView call either
 * inflates a new row and caches its four TextViews in a holder stored as the view's tag, or reuses
 * the holder from a recycled row, then fills every field from the item at that position.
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
import com.mivazo.bean.AddressListBean;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Shared by all getView calls and reassigned on each one to the row being bound, so it is only
     * meaningful inside that call.
     */
    private AddressViewHolder holder;
    private ArrayList<AddressListBean.ShouldPlayItemInfo> items = new ArrayList();
    private Context context;

    public AddressListAdapter(Activity paramActivity, ArrayList<AddressListBean.ShouldPlayItemInfo> paramArrayList) {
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
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Inflation and findViewById happen only for a new row; a recycled row gets its views back
        // from the tag set below.
        if (paramView == null) {
            this.holder = new AddressViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.address_itme, null);
            this.holder.name = ((TextView) paramView.findViewById(R.id.address_itme_name));
            this.holder.phone = ((TextView) paramView.findViewById(R.id.address_itme_phone));
            this.holder.type = ((TextView) paramView.findViewById(R.id.address_itme_type));
            this.holder.address = ((TextView) paramView.findViewById(R.id.address_itme_add));
            paramView.setTag(this.holder);
        } else {
            this.holder = ((AddressViewHolder) paramView.getTag());
        }
        // State 0 marks the default address
        if (this.items.get(paramInt).getState() == 0) {
            this.holder.type.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the label takes no space, and setting it in both
            // branches keeps a recycled row from keeping the previous item's visibility.
            this.holder.type.setVisibility(View.GONE);
        }
        this.holder.name.setText(this.items.get(paramInt).getConsignee());
        this.holder.phone.setText(this.items.get(paramInt).getPhoneNum());
        // Area and detailed address are concatenated with no separator between them.
        this.holder.address.setText(this.items.get(paramInt).getArea() + this.items.get(paramInt).getDetailedAddress());
        return paramView;
    }

    private class AddressViewHolder {
        private TextView address;
        private TextView name;
        private TextView phone;
        private TextView type;

        private AddressViewHolder() {
        }
    }
}
