/*
 * Applies the server's chat-permission answer to the fragment. It reads showMsg, canSee, canSend
 * and vipForbid from the result JSON. A canSee of 0 shows showMsg as a toast and closes the
 * activity.
 */
package com.mivazo.ease.widget;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChatStatusCallback implements RaceLoader.RaceListener {
    final EaseChatFragment fragment;

    ChatStatusCallback(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        JSONObject object;
        try {
            object = new JSONObject(myRaceBean.getResult());
            // Missing keys fall back to defaults: an empty message, canSee 1, canSend 1 and
            // vipForbid 0. A result that is not valid JSON only logs, and all three fields stay
            // unchanged.
            fragment.permissionMessage = object.optString("showMsg", "");
            //消息是否可见
            if (object.optInt("canSee", 1) == 0) {
                ToastUtils.show(fragment.getActivity(), fragment.permissionMessage);
                fragment.getActivity().finish();
            }
            fragment.permissionCode = object.optInt("canSend", 1);
            fragment.vipOnly = object.optInt("vipForbid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
