/*
 * Reacts to the purchase request result. With retCode 0 and a saved "MOBILE" value it opens
 * PayOrderActivity with the order details. With retCode 0 and an empty mobile it opens
 * RegisterGuideActivity instead.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.app.MyApplication;
import com.mivazo.bean.ConPayBean;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class GoldPayCallback implements com.mivazo.networks.request.PurchaseRequest.PurchaseListener {
    final JGoldListActivity activity;

    GoldPayCallback(JGoldListActivity jgoldlistactivity) {
        activity = jgoldlistactivity;
    }

    @Override
    public void onSuccess(ConPayBean bean) {
        // The else below belongs to the inner if, so any nonzero retCode does nothing here and
        // shows no toast.
        if(bean.getRetCode() == 0)
            if(!PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals(""))
            {
                Intent intent = new Intent(activity.getApplicationContext(), PayOrderActivity.class);
                // The order id is turned into a String through StringBuilder, whatever its type in
                // the bean.
                intent.putExtra("orderId", (new StringBuilder()).append(bean.getResult().getOrderId()).toString());
                intent.putExtra("price", bean.getResult().getAmount());
                // The order name is the fixed top-up prefix followed by the payTitle that
                // GoldItemClickListener stored.
                intent.putExtra("name", (new StringBuilder()).append("充值街币：").append(activity.payTitle).toString());
                // Request code 2001 is how the activity's onActivityResult will recognise the
                // payment screen returning.
                activity.startActivityForResult(intent, 2001);
            } else
            {
                Intent intent = new Intent(activity.getApplicationContext(), RegisterGuideActivity.class);
                activity.startActivity(intent);
            }
    }

    @Override
    public void onFailure(ConPayBean bean) {
        ToastUtils.show(activity.getApplicationContext(), bean.getMessage());
    }
}
