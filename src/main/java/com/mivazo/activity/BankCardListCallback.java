/*
 * Fills MyBankCardActivity's shared bankCards list from each loaded page and redraws its adapter.
 * A refresh page replaces the list and other pages append to it. Errors are ignored, so the list
 * stays as it was.
 */
package com.mivazo.activity;

import com.mivazo.bean.BankListBean;
import com.mivazo.networks.request.BankListLoader;

class BankCardListCallback implements BankListLoader.BankListListener {

    final MyBankCardActivity activity;

    BankCardListCallback(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(BankListBean data, boolean refresh) {
        if (refresh) {
            activity.bankCards.clear();
        }
        activity.bankCards.addAll(data.getResult().getDatas());
        activity.cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int type, String errorString) {

    }

}
