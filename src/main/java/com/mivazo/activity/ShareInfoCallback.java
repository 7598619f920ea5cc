/*
 * Handles responses loaded for RebEnvelopsShare. If shared is already true (SharePostListener sets
 * it after a successful post), the response just ends the screen. Otherwise it reveals the root
 * layout and copies the share title, text, URL, image and SMS text from the JSON result.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoCallback implements RaceLoader.RaceListener {

    final RebEnvelopsShare shareActivity;

    ShareInfoCallback(RebEnvelopsShare shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // When shared is true the result body is not read at all.
        if (shareActivity.shared) {
            shareActivity.finish();
        } else {
            // The layout is shown before parsing, so a parse failure leaves it visible, keeping
            // only the share fields set before the missing key.
            shareActivity.rootLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(bean.getResult());
                shareActivity.shareTitle = jsonObject.getString("shareTitle");
                shareActivity.shareText = jsonObject.getString("shareConent");
                shareActivity.shareUrl = jsonObject.getString("shareUrl");
                // shareDesc receives the value under shareImg.
                shareActivity.shareDesc = jsonObject.getString("shareImg");
                shareActivity.smsText = jsonObject.getString("smsContent");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(shareActivity.getApplicationContext(), msg);
    }
}
