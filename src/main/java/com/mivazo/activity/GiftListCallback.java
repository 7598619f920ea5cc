/*
 * Fills MyGiftActivity from each gift page. A refresh page also redraws the header (verified
 * badge, avatar, money and count) and clears the gift list. Every page then sets the adapter mode
 * and appends its gifts.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.MyGiftListBean;
import com.mivazo.networks.request.GiftListLoader;
import com.mivazo.util.PrefsHelper;

class GiftListCallback implements GiftListLoader.GiftListListener {

    final MyGiftActivity activity;

    GiftListCallback(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftPageLoaded(MyGiftListBean data, boolean refresh) {
        if (refresh) {
            // Badge rule from stored prefs: an authtag of "0" hides it. Otherwise, a viptag other
            // than "0" gives vip_2, an authtag of "2" gives vip_3, and any other authtag gives
            // vip_1.
            if (PrefsHelper.getString(activity.getApplicationContext(), "authtag").equals("0")) {
                activity.handVerifiedImage.setVisibility(View.GONE);
            } else {
                activity.handVerifiedImage.setVisibility(View.VISIBLE);

                if (!PrefsHelper.getString(activity.getApplicationContext(), "viptag").equals("0")) {
                    activity.handVerifiedImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
                } else {
                    if (PrefsHelper.getString(activity.getApplicationContext(), "authtag").equals("2")) {
                        activity.handVerifiedImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
                    } else {
                        activity.handVerifiedImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
                    }
                }
            }

            // The avatar loads only when the stored HEADICON is non-empty; otherwise the header
            // image keeps what it shows.
            if (!PrefsHelper.getString(activity.getApplicationContext(), "HEADICON").equals("")) {
                //网络图片
                activity.imageLoader.displayImage(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"),
                        activity.handImage,
                        activity.imageLoaderConfig);
            }

            // Tab 1 shows getInmoney and getInnum; any other tab shows getOutmoney and getOutnum.
            activity.handMoney.setText(activity.tabType == 1 ? data.getResult().getData().getInmoney() : data.getResult().getData().getOutmoney());
            activity.handNumber.setText(activity.tabType == 1 ? data.getResult().getData().getInnum() : data.getResult().getData().getOutnum());
            activity.gifts.clear();
        }


        // The mode is set on every page, before the rows are added, so the rows are drawn for the
        // current tabType.
        activity.adapter.setMode(activity.tabType);
        activity.gifts.addAll(data.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int type, String errorString) {

    }

}
