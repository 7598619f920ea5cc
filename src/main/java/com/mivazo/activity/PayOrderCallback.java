/*
 * Handles the purchase request made from AgentOrderDetActivity's single button. Both outcomes make
 * the button clickable again. A success with retCode 0 opens PayOrderActivity for a result with
 * request code 2001, passing the order id, the amount and a label built from userName. A failure
 * shows the server message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.util.ToastUtils;

class PayOrderCallback implements PurchaseRequest.PurchaseListener {
    final AgentOrderDetActivity activity;

    PayOrderCallback(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see com.mivazo.networks.request.PurchaseRequest.PurchaseListener#onSuccess(com.mivazo.bean.ConPayBean)
     */
    @Override
    public void onSuccess(ConPayBean result) {
        // The button is re-enabled before retCode is checked, so a success reply with a nonzero
        // code leaves the button usable but shows nothing.
        activity.singleButton.setClickable(true);

        if (result.getRetCode() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), PayOrderActivity.class);
            // Concatenating with "" sends the order id as a String extra.
            intent.putExtra("orderId", result.getResult().getOrderId() + "");
            intent.putExtra("price", result.getResult().getAmount());
            intent.putExtra("name", "邀约艺人：" + activity.userName);

            activity.startActivityForResult(intent, 2001);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.mivazo.networks.request.PurchaseRequest.PurchaseListener#onFailure(com.mivazo.bean.ConPayBean)
     */
    @Override
    public void onFailure(ConPayBean result) {
        activity.singleButton.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(), result.getMessage());
    }

}
