/*
 * Validates the address form and sends either an update or an add request. The checks run in
 * order, and the first failure shows a toast and returns, except the postal code check, which only
 * warns and lets the save continue. Once the phone number passes AppUtils.isMobileNumber, type 1
 * selects updateAddress with addressId and defaultFlag, and any other type selects addAddress;
 * operation is set to 2 or 3 before each call.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.Toast;

import com.mivazo.util.AppUtils;

class AddressSaveClickListener implements View.OnClickListener {

    final AddressAddActivity activity;

    AddressSaveClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The city check fails only when both detailedAddress and the area text are empty; either
        // one alone is enough.
        if (activity.detailedAddress.equals("") &&
                activity.areaText.getText().toString().equals("")) {
            Toast.makeText(activity, "城市不能为空", Toast.LENGTH_SHORT).show();// 地址
            return;
        }
        // Because the text is trimmed, a name made only of spaces counts as empty.
        if (activity.nameEdit.getText().toString().equals("") ||
                activity.nameEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, "收货人不能为空", Toast.LENGTH_SHORT).show();// 姓名
            return;
        }
        if (activity.phoneEdit.getText().toString().equals("") ||
                activity.phoneEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.addressEdit.getText().toString().equals("") ||
                activity.addressEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, "收货地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.postalCodeEdit.getText().toString().equals("") ||
                activity.postalCodeEdit.getText().toString().trim().equals("")) {
            // There is no return here, so an empty postal code is sent as it is.
            Toast.makeText(activity, "邮编为能为空，默认为000000", Toast.LENGTH_SHORT).show();
        }
        // The phone number is checked untrimmed, unlike the emptiness test above, so any leading
        // or trailing spaces reach isMobileNumber.
        if (AppUtils.isMobileNumber(activity.phoneEdit.getText().toString())) {
            if (activity.type == 1) {
                activity.operation = 2;
                activity.requester.updateAddress(activity.addressId, activity.defaultFlag, activity.nameEdit.getText().toString(),
                                         activity.phoneEdit.getText().toString(),
                                         activity.areaText.getText().toString(),
                                         activity.addressEdit.getText().toString(),
                                         activity.postalCodeEdit.getText().toString());
            } else {
                activity.operation = 3;
                // addAddress takes no defaultFlag, so the checkbox only affects updates.
                activity.requester.addAddress(activity.nameEdit.getText().toString(),
                                         activity.phoneEdit.getText().toString(), activity.areaText.getText().toString(),
                                         activity.addressEdit.getText().toString(),
                                         activity.postalCodeEdit.getText().toString());
            }
        } else {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }
}
