/*
 * Handles the server reply to a send-gift request from GiftSendActivity. On success it reads the
 * new gift id from the result, returns it with giftNum as the activity's OK result, and finishes.
 * On error code -1 it opens GiftPayActivity; any other error is shown as a toast with the server
 * message.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GiftSendCallback implements RaceLoader.RaceListener {
    final GiftSendActivity activity;

    GiftSendCallback(GiftSendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try
        {
            // If the result isn't valid JSON, the exception is only logged; no result is set and
            // the activity stays open.
            JSONObject object = new JSONObject(myRaceBean.getResult());
            String giftId = object.optString("id");

            // The server's success message is shown only when type is 1.
            if (activity.type == 1)
                ToastUtils.show(activity.getApplicationContext(), myRaceBean.getMessage());
            Intent intent = new Intent();
            intent.putExtra("extraGiftId", giftId);
            intent.putExtra("giftnub", activity.giftNum);

            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {
        // Code -1 opens the payment screen without finishing this one, so the send screen stays in
        // the back stack.
        if (i == -1)
        {
            Intent intent = new Intent(activity.getApplicationContext(), GiftPayActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            ToastUtils.show(activity.getApplicationContext(), s);
        }

    }
}
