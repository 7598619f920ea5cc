/*
 * Receives RadioListRequest results and merges them into RadioActivity's items. On a refresh it
 * first stores the user's cstag, empties items and updates the footer and empty view; a later page
 * is only appended. In both cases the adapter is told to redraw.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.RadioListBean;
import com.mivazo.networks.request.RadioListRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class RadioListLoadCallback implements RadioListRequest.RadioListCallback {

    private final RadioActivity radioActivity;

    RadioListLoadCallback(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onSuccess(RadioListBean bean, boolean isRefresh) {
        if (isRefresh) {
            // cstag is written only when it differs from the stored string. For example, a stored
            // "0" and a response value of 1 writes "1". RadioItemClickListener reads this value to
            // allow or block chat.
            if (bean.getResult().getData() != null && bean.getResult().getData().getUser() != null) {
                int cstag = bean.getResult().getData().getUser().getCstag();
                if (!PrefsHelper.getString(radioActivity.getApplicationContext(), "cstag").equals("" + cstag)) {
                    PrefsHelper.saveString(radioActivity.getApplicationContext(), "cstag", "" + cstag);
                }
            }
            radioActivity.items.clear();
            // A refresh holding 1 to 9 entries is taken as the whole list, so the footer shows the
            // end-of-list text. An empty refresh leaves the footer as it was.
            if (bean.getResult().getDatas().size() < 10 && bean.getResult().getDatas().size() > 0) {
                radioActivity.footerText.setText("没有更多了");
            }
            // This callback only hides the empty view, so a refresh that returns no items leaves
            // the view in its current state.
            if (bean.getResult().getDatas().size() > 0) {
                radioActivity.emptyLayout.setVisibility(View.GONE);
            }
        }
        radioActivity.items.addAll(bean.getResult().getDatas());
        radioActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(radioActivity, errorMsg);
    }
}
