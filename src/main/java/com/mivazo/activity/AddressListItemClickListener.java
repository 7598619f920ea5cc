/*
 * Opens AddressAddActivity in edit mode for the tapped row, copying each field of that address
 * into intent extras.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(activity.getApplicationContext(), AddressAddActivity.class);
        // Type 1 is the value AddressSaveClickListener checks to update an existing address
        // instead of adding one.
        it.putExtra("type", 1);
        it.putExtra("id", activity.addresses.get(position).getId());// 收货地址id
        it.putExtra("consignee", activity.addresses.get(position).getConsignee());// 收货人
        it.putExtra("phoneNum", activity.addresses.get(position).getPhoneNum());// 手机号码
        it.putExtra("area", activity.addresses.get(position).getArea());// 地区
        it.putExtra("detailedAddress", activity.addresses.get(position).getDetailedAddress());// 详细地址
        it.putExtra("postalCode", activity.addresses.get(position).getPostalCode());// 邮政编码
        // The state is sent as a String through concatenation, so the receiver must read it with
        // getStringExtra rather than as a number.
        it.putExtra("state", "" + activity.addresses.get(position).getState());// 是否设为默认地址
        // CLEAR_TOP removes any activities above an existing AddressAddActivity in the task before
        // it is shown.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
    }
}
