/*
 * Fills activity.categories from a network response whose result string is a JSON object with a
 * "datas" array; fastjson converts each element into a ShouldPlayItemInfo, which is then appended.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlertsRaceLoadCallback implements RaceLoader.RaceListener {
    final AlertsActivity activity;

    AlertsRaceLoadCallback(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean response) {
        try {
            // Items are appended to what the list already holds; if parsing fails partway, the
            // items read before the failure stay in the list and the error is only logged.
            JSONObject result = new JSONObject(response.getResult());
            JSONArray datas = result.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                AtlasAboutListBean.ShouldPlayItemInfo imagesBean = JSON.parseObject(datas.get(i)
                        .toString(), AtlasAboutListBean.ShouldPlayItemInfo.class);
                activity.categories.add(imagesBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
