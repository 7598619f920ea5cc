/*
 * Passes upload results to the page in AboutAgencyActivity's WebView. A result with code 0 calls
 * the page's uploadCallback script, and any other code shows the event message as a toast.
 */
package com.mivazo.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class AboutAgencyUploadSubscriber extends BaseEventSubscriber {
    final AboutAgencyActivity activity;

    AboutAgencyUploadSubscriber(AboutAgencyActivity aboutAgencyActivity) {
        activity = aboutAgencyActivity;
    }

    public void onEvent(ResultEvent resultEvent) {
        if (resultEvent.code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(resultEvent.data);
                // The two quoted arguments are the JSON "original" field (empty if the key is
                // absent) and the activity's extraCount.
                activity.webView.loadUrl("javascript:uploadCallback('" + jsonObject.optString("original") + "','" + activity.extraCount + "')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), resultEvent.message);
        }
    }
}
