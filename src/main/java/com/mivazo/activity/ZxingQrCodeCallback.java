/*
 * Loads the QR code for ZxingActivity from a RaceLoader response. The result JSON's qrcodeImg
 * becomes qrContent and is displayed in qrImage, while its content value fills url, nameText and
 * codeText for later sharing. Missing keys give empty strings, and a parse failure leaves all
 * fields untouched. A loader error shows its message as a toast.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ZxingQrCodeCallback implements RaceLoader.RaceListener {
    final ZxingActivity activity;

    ZxingQrCodeCallback(ZxingActivity zxingActivity) {
        activity = zxingActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean race) {
        try {
            JSONObject jsonObject = new JSONObject(race.getResult());
            activity.qrContent = jsonObject.optString("qrcodeImg");
            activity.url = jsonObject.optString("content");
            activity.nameText = jsonObject.optString("content");
            activity.codeText = jsonObject.optString("content");
            activity.imageLoader.displayImage(activity.qrContent, activity.qrImage, activity.appCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtils.show(
                activity.getApplicationContext(),
                message);
    }
}
