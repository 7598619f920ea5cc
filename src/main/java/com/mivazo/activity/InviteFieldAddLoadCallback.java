/*
 * Parses the type list returned by the race request into InviteFieldAddActivity's sceneList, then
 * loads child types for the activity's current itemCode.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InviteFieldAddLoadCallback implements RaceLoader.RaceListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddLoadCallback(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.getResult());
            // The result text must be a JSON object with a datas array; a JSONException stops
            // parsing, keeps the items added so far and skips loadChildTypes.
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);
                // Each org.json element is turned back into text so fastjson can bind it to
                // ShouldPlayItemInfo.
                AtlasAboutListBean.ShouldPlayItemInfo types = JSON.parseObject(obj.toString(), AtlasAboutListBean.ShouldPlayItemInfo.class);
                activity.sceneList.add(types);
            }
            activity.loadChildTypes(activity.itemCode);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    /**
     * Errors are ignored, so sceneList stays as it was.
     */
    @Override
    public void onError(int errorno, String message) { }
}
