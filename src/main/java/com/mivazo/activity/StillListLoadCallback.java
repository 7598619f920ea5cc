/*
 * Fills the image grid from a detail response, replacing its previous contents. It sets the title
 * from the response name and stores every image in both the full list and the shown list.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StillListLoadCallback implements RaceLoader.RaceListener {
    final StillListActivity activity;

    StillListLoadCallback(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        try {
            // The pull-to-refresh animation ends first, so it stops even if parsing fails below.
            activity.ptrFrame.refreshComplete();
            // Both lists are cleared before parsing. A parse failure leaves them empty, and the
            // adapter is notified of that.
            activity.items.clear();
            activity.displayedItems.clear();
            JSONObject jsonObject = new JSONObject(data.getResult());
            // A missing name or imgs key throws JSONException. The lists then stay empty.
            activity.name = jsonObject.getString("name");
            activity.topBar.setTitle(activity.name);
            JSONArray array = jsonObject.getJSONArray("imgs");
            for (int i = 0; i < array.length(); i++) {
                AtlasPageListBean.ShouldPlayItemImgs item = JSON.parseObject(array.get(i).toString(), AtlasPageListBean.ShouldPlayItemImgs.class);
                activity.items.add(item);
                // Each item goes into both lists, so after a load the two have the same size. The
                // load-more and scroll listeners then find nothing left to page in until the lists
                // change.
                activity.displayedItems.add(item);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // On a failed request only the animation stops; the lists and adapter are not touched.
        activity.ptrFrame.refreshComplete();
    }
}
