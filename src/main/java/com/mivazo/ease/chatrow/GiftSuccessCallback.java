/*
 * Handles the result of the gift-receive request that a gift row's long press starts. The result
 * string is parsed as JSON, and its showGift and message fields, the chat message itself and a
 * fixed isgift value of 4 are passed to GiftGlideActivity. A request error is shown as a toast
 * with the server's message.
 */
package com.mivazo.ease.chatrow;

import android.content.Intent;

import com.mivazo.activity.GiftGlideActivity;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GiftSuccessCallback implements RaceLoader.RaceListener {

    final EaseChatRowImage gift;

    GiftSuccessCallback(EaseChatRowImage gift){

        this.gift = gift;
    }

    @Override
    public void onRaceLoaded(MyRaceBean datas) {

        try {
            // A result that is not JSON, or that lacks either key, throws JSONException; it is
            // logged and no screen opens.
            JSONObject jb = new JSONObject(datas.getResult());

            Intent intent = new Intent(gift.context, GiftGlideActivity.class);
            intent.putExtra("showGift", jb.getString("showGift"));
            intent.putExtra("message", gift.message);
            intent.putExtra("cont", jb.getString("message"));
            intent.putExtra("isgift", 4);
            gift.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String errorMsg) {

        // The error code is ignored; only the message text reaches the user.
        ToastUtils.show(gift.context, errorMsg);
    }
}
