/*
 * Applies each loaded page of envelope records to the screen. On the first page it sets the badge
 * and avatar from the user data, shows the in or out totals depending on type, and clears the old
 * list. Every page is then appended and the adapter is refreshed. Errors are ignored.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.MyRebEnvelopeListBean;
import com.mivazo.networks.request.MyRebEnvelopeListRequest;

class MyRebEnvelopeListCallback implements MyRebEnvelopeListRequest.MyRebEnvelopeListCallback {
    final MyRebEnvelopeActivity activity;

    MyRebEnvelopeListCallback(MyRebEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MyRebEnvelopeListBean listBean, boolean isFirst) {

        if (isFirst) {
            // A missing user or an isAuth of 0 hides the badge.
            if (listBean.getResult().getData().getUser() == null || listBean.getResult().getData().getUser().getIsAuth() == 0) {
                activity.handImageV.setVisibility(View.GONE);
            } else {
                activity.handImageV.setVisibility(View.VISIBLE);

                // Badge precedence: a nonzero vipTag comes first, then isAuth 2, then the default.
                // Example: vipTag 0 with isAuth 2 picks cctv_show_vip_3.
                if (listBean.getResult().getData().getUser().getVipTag() != 0) {
                    activity.handImageV.setBackgroundResource(R.drawable.cctv_show_vip_2);
                } else if (listBean.getResult().getData().getUser().getIsAuth() == 2) {
                    activity.handImageV.setBackgroundResource(R.drawable.cctv_show_vip_3);
                } else {
                    activity.handImageV.setBackgroundResource(R.drawable.cctv_show_vip_1);
                }

            }

            // The avatar loads only for a non-null, non-empty headIcon; otherwise the previous
            // image stays.
            if ((listBean.getResult().getData().getUser() != null) && (listBean.getResult().getData().getUser().getHeadIcon() != null) && (!listBean.getResult().getData().getUser().getHeadIcon().equals(""))) {
                activity.imageLoader.displayImage(listBean.getResult().getData().getUser().getHeadIcon(), activity.handImage, activity.imageLoaderConfig);
            }
            // type 1 selects the in totals; any other value selects the out totals.
            activity.handMoney.setText(activity.type == 1 ? listBean.getResult().getData().getInmoney() : listBean.getResult().getData().getOutmoney());
            activity.handNub.setText(activity.type == 1 ? listBean.getResult().getData().getInnum() : listBean.getResult().getData().getOutnum());

            // Cleared only on the first page, so a refresh replaces the list while later pages
            // append to it.
            activity.envelopeList.clear();
        }

        activity.adapter.setType(activity.type);
        activity.envelopeList.addAll(listBean.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
    }
}
