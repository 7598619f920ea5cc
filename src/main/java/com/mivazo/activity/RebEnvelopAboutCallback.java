/*
 * Fills RebEnvelopAbout from its info response. The scroll view is shown, then the name, image,
 * description and the max and min amounts are read from the JSON result. maxMoney and minMoney
 * stay on the activity for RebEnvelopSendClickListener, which forwards them to RebEnvelopsSend.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RebEnvelopAboutCallback implements RaceLoader.RaceListener {

    private final RebEnvelopAbout envelopAbout;

    RebEnvelopAboutCallback(RebEnvelopAbout envelopAbout) {
        this.envelopAbout = envelopAbout;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // The scroll view is made visible before parsing, so even a malformed response reveals it,
        // with whatever the views held before.
        envelopAbout.scrollView.setVisibility(View.VISIBLE);
        try {
            JSONObject object = new JSONObject(bean.getResult());
            envelopAbout.titleText.setText(object.optString("name"));
            envelopAbout.imageLoader.displayImage(object.optString("imgUrl"), envelopAbout.image, envelopAbout.imageLoaderConfig);
            envelopAbout.contentText.setText(object.optString("description"));
            // optInt yields 0 for a missing or non-numeric amount, so either limit can end up 0.
            envelopAbout.maxMoney = object.optInt("maxMoney");
            envelopAbout.minMoney = object.optInt("minMoney");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(envelopAbout.getApplicationContext(), errorMsg);
    }
}
