/*
 * Reacts to the server's reply to a completion request on the order detail screen. When pageIndex
 * is 2 and orderType is 3, it shows a one-button dialog whose confirm handler ends the screen. In
 * every other case it toasts the server message and finishes with RESULT_OK at once.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class CompleteOrderCallback implements RaceLoader.RaceListener{
    final AgentOrderDetActivity activity;
    CompleteOrderCallback(AgentOrderDetActivity act){activity=act;}

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        // OrderDetailCallback sets pageIndex from the order type and orderType from the invite
        // status, so the details must have loaded first.
        if (activity.pageIndex == 2 && activity.orderType == 3) {
            ConfirmDialogs.showSingleButtonDialog(activity, "", "" + PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME") + "，您已经完成面谈订单，如果双方达成合作意向，建议您使用星河演艺进行担保交易，有助于提升您的星级，保障您的交易安全！", "", new CompleteOrderDialogCallback(this));
        } else {
            ToastUtils.show(activity.getApplicationContext(), myRaceBean.getMessage());
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        // On failure the screen stays open and only the message is shown.
        ToastUtils.show(activity.getApplicationContext(), errorMsg);
    }
}
