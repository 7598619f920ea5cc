/*
 * Reads the envelope id from the creation reply, stores it on RebEnvelopsSend and asks
 * envelopeRequest to start a purchase for it. Each failing path shows a toast and makes sendButton
 * clickable again. This undoes the lock RebEnvelopSubmitClickListener sets when the send is
 * tapped.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RebEnvelopPayIdCallback implements RaceLoader.RaceListener {

    private final RebEnvelopsSend envelopSend;

    RebEnvelopPayIdCallback(RebEnvelopsSend envelopSend) {
        this.envelopSend = envelopSend;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            JSONObject object = new JSONObject(bean.getResult());
            // A missing or empty id shows a toast and makes sendButton clickable again. A
            // JSONException does the same.
            if (object.optString("id") != null && !object.optString("id").equals("")) {
                // envelopeId is stored on the activity before the purchase request is issued, so
                // it is already set when any purchase reply arrives.
                envelopSend.envelopeId = object.getString("id");
                envelopSend.envelopeRequest.requestPurchase(envelopSend.envelopeId, ApiUrls.requestCodeFortySix, "", 1);
            } else {
                ToastUtils.show(envelopSend.getApplicationContext(), "支付Id出错");
                envelopSend.sendButton.setClickable(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(envelopSend.getApplicationContext(), "支付Id出错");
            envelopSend.sendButton.setClickable(true);
        }

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(envelopSend.getApplicationContext(), errorMsg);
        envelopSend.sendButton.setClickable(true);
    }

}
