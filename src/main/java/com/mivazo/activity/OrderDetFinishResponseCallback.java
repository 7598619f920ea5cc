/*
 * RaceLoader listener for an order-details action reply. When viewerState is 2 and orderState is
 * 3, it defers closing behind a single-button dialog whose confirm,
 * OrderDetFaceTalkConfirmCallback, sets RESULT_OK and finishes. Any other combination toasts the
 * server message and closes at once with RESULT_OK. Errors only toast and keep the screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class OrderDetFinishResponseCallback implements RaceLoader.RaceListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetFinishResponseCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // viewerState comes from getType and orderState from getInviteStatus, both as left by the
        // last detail load. For example, type 2 with status 4 takes the else branch.
        if (orderDetActivity.viewerState == 2 && orderDetActivity.orderState == 3) {
            // The message is built from the NICKNAME preference at call time; bean.getMessage() is
            // not shown on this path.
            ConfirmDialogs.showSingleButtonDialog(orderDetActivity, "",
                    "" + PrefsHelper.getString(orderDetActivity.getApplicationContext(), "NICKNAME") +
                            "，您已经完成面谈订单，如果双方达成合作意向，" +
                            "建议您使用示例平台进行担保交易，" +
                            "有助于提升您的星级，保障您的交易安全！", "", new OrderDetFaceTalkConfirmCallback(this));
        } else {
            ToastUtils.show(orderDetActivity.getApplicationContext(), bean.getMessage());
            Intent intent = new Intent();
            orderDetActivity.setResult(Activity.RESULT_OK, intent);
            orderDetActivity.finish();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Only the error text is shown; no result is set, so the activity stays open.
        ToastUtils.show(orderDetActivity.getApplicationContext(), errorMsg);
    }
}
