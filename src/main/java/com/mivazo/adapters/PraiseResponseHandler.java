/*
 * Applies the result of a praise request to the row at the adapter's selectedPosition and
 * refreshes the list, or shows the error message as a toast.
 */
package com.mivazo.adapters;

import android.app.Activity;

import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

class PraiseResponseHandler implements PraiseRequest.PraiseCallback {
    final PraiseCommentAdapter adapter;
    final Activity activity;

    PraiseResponseHandler(PraiseCommentAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(PraiseBean result) {
        // A result praise of 1 adds one to praiseNum and any other value subtracts one, so "4"
        // becomes "5" or "3". praiseNum must be a decimal integer or parseInt throws.
        adapter.items.get(adapter.selectedPosition)
                .put("praiseNum",
                        ""
                                + ((result.getResult().getPraise() == 1) ? (Integer
                                .parseInt(adapter.items.get(
                                        adapter.selectedPosition).get(
                                        "praiseNum")) + 1) : (Integer
                                .parseInt(adapter.items.get(
                                        adapter.selectedPosition).get(
                                        "praiseNum")) - 1)));
        // hasPraise follows the same result, so that getView picks the matching icon.
        if (result.getResult().getPraise() == 1) {
            adapter.items.get(adapter.selectedPosition).put("hasPraise", "1");
        } else {
            adapter.items.get(adapter.selectedPosition).put("hasPraise", "0");
        }
        // Rebinds the visible rows so that the new count and icon appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int what, String message) {
        ToastUtils.show(activity, message);
    }
}
