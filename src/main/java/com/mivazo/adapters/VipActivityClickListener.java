/*
 * Handles a tap on a VIP activity row. A logged-out user goes to LoginActivity. A logged-in user
 * whose stored viptag is "0" gets a toast and stays on the page. Anyone else opens VIPItemActivity
 * with the row's id and name. Both intents get the same raw flag value.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.VIPItemActivity;
import com.mivazo.bean.VipActivityListBean;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class VipActivityClickListener implements View.OnClickListener {
    final VipActivityListAdapter adapter;
    final int position;

    VipActivityClickListener(VipActivityListAdapter vipActivityListAdapter, int i) {
        this.adapter = vipActivityListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn(this.adapter.context)) {
            // Only VIP members may open this activity
            if (PrefsHelper.getStringOrDefault(this.adapter.context, "viptag", "0").equals("0")) {
                ToastUtils.show(this.adapter.context, "该活动只对ＶＩＰ开放");
                return;
            }
            Intent intent = new Intent(this.adapter.context, VIPItemActivity.class);
            intent.putExtra("isvip", true);
            // The items list is cast to VipActivityListBean.ShouldPlayItemInfo, so the adapter
            // must hold that type.
            intent.putExtra("vipId", ((VipActivityListBean.ShouldPlayItemInfo) this.adapter.items.get(this.position)).getId());
            intent.putExtra("name", ((VipActivityListBean.ShouldPlayItemInfo) this.adapter.items.get(this.position)).getName());
            intent.addFlags(268435456);
            this.adapter.context.startActivity(intent);
            return;
        }
        // Reached only when the user is not logged in, because the logged-in branch always
        // returns.
        Intent i = new Intent(this.adapter.context, LoginActivity.class);
        i.addFlags(268435456);
        this.adapter.context.startActivity(i);
    }
}
