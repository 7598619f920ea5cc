/*
 * Opens the gift menu once the gift list has loaded. It replaces the fragment's giftPlayItems with
 * the entries of the result's datas array and stores data.coinNum in lastTime. It then starts
 * GiftMenuActivity with request code 4, passing the list as JSON, type 3, the coin count and a
 * recipient chosen from userType. Load errors show the server's message.
 */
package com.mivazo.ease.widget;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.GiftMenuActivity;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftMenuCallback implements RaceLoader.RaceListener {
    final EaseChatFragment.ExtendMenuItemHandler owner;

    GiftMenuCallback(EaseChatFragment.ExtendMenuItemHandler extendmenuitemhandler) {
        this.owner = extendmenuitemhandler;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myracebean) {
        JSONArray jsonarray;
        Intent intent;
        try {
            // The list is cleared before parsing, so a JSON failure partway through leaves it
            // empty or partly filled, and no screen opens.
            owner.fragment.giftPlayItems.clear();
            JSONObject jsonobject = new JSONObject(myracebean.getResult());
            // getJSONArray and getJSONObject throw when datas or data is missing, which ends the
            // handler without opening the menu. Only coinNum falls back, to 0.
            jsonarray = jsonobject.getJSONArray("datas");
             JSONObject dataObject = jsonobject.getJSONObject("data");
            owner.fragment.lastTime  = dataObject.optLong("coinNum", 0);
            for (int i = 0; i < jsonarray.length(); ++i) {
                GiftItmeBean.ShouldPlayItemInfo giftItem = JSON.parseObject(jsonarray.get(i).toString(), GiftItmeBean.ShouldPlayItemInfo.class);
                owner.fragment.giftPlayItems.add(giftItem);
            }
            intent = new Intent(owner.fragment.getActivity(), GiftMenuActivity.class);
            intent.putExtra("data", JSON.toJSONString(owner.fragment.giftPlayItems));
            intent.putExtra("type", 3);
            // For userType 1, a recipient is added only when the stored cstag is "2": chatUserId,
            // plus agent 1 and userTypeId as agentCustomerId. userType 2 sends to userTypeId, and
            // any other type sends to chatUserId.
            if(owner.fragment.userType==1){
                if(PrefsHelper.getString(owner.fragment.getActivity(),"cstag").equals("2")){
                    intent.putExtra("userId", owner.fragment.chatUserId);
                    intent.putExtra("agent",1);
                    intent.putExtra("agentCustomerId",owner.fragment.userTypeId);
                }
            }else if(owner.fragment.userType==2){
                intent.putExtra("userId", owner.fragment.userTypeId);
            }else {
                intent.putExtra("userId", owner.fragment.chatUserId);
            }
            intent.putExtra("coinNum",owner.fragment.lastTime);
            owner.fragment.startActivityForResult(intent, 4);
        }catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(owner.fragment.getActivity(), s);
    }
}
