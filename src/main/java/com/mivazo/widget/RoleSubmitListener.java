/*
 * Validates three RolePopup fields in order: name, intro, then number. On the first blank one it
 * shows a toast and returns with the popup still open. Otherwise it passes the trimmed values in a
 * map keyed roleName, roleIntr and roleNum to the popup's roleSubmitListener, if set, and
 * dismisses the popup.
 */
package com.mivazo.widget;

import android.content.Context;
import android.view.View;

import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RoleSubmitListener implements View.OnClickListener {
    final RolePopup popup;
    final Context context;

    RoleSubmitListener(RolePopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (popup.roleNameEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "角色名字不能为空！");
            return;
        }
        if (popup.roleIntroEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "角色要求不能为空！");
            return;
        }
        if (popup.roleNumEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(context, "招募数量不能为空！");
            return;
        }
        Map<String, String> role = new HashMap<String, String>();
        role.put("roleName", popup.roleNameEdit.getText().toString().trim());
        role.put("roleIntr", popup.roleIntroEdit.getText().toString().trim());
        // roleNum stays a string; nothing here checks that it is numeric.
        role.put("roleNum", popup.roleNumEdit.getText().toString().trim());
        if (popup.roleSubmitListener != null) {
            popup.roleSubmitListener.onResult(role);
        }
        popup.dismiss();
    }
}
