/*
 * Fills BecomeVipActivity from the VIP info response: first the object id and price text, then
 * each payment channel, parsed with fastjson and added to channels. After the adapter is
 * refreshed, it animates the list and posts a scroll to the top. A JSON error only prints a stack
 * trace and keeps any fields already filled. A request error shows its message as a toast.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.ChannelBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.widget.ListViewAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BecomeVipInfoCallback implements RaceLoader.RaceListener {
    final BecomeVipActivity activity;

    BecomeVipInfoCallback(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try {
            JSONObject response = new JSONObject(myRaceBean.getResult());
            // getString throws when "id" is missing, so the fill stops before the price and
            // channels are set.
            activity.objectId = response.getString("id");
            activity.priceView.setText(response.optString("priceStr"));
            JSONArray jsonArray = response.optJSONArray("channelList");
            // The null check means a response without channelList adds nothing. New channels are
            // appended after any that channels already holds.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                ChannelBean.ChannelInfo channelInfo = JSON.parseObject(jsonArray.getString(i), ChannelBean.ChannelInfo.class);
                activity.channels.add(channelInfo);
            }
            activity.payAdapter.notifyDataSetChanged();
            ListViewAnimator listViewAnimator = new ListViewAnimator();
            listViewAnimator.apply(activity.payInfoList);
            // The scroll is posted to the scroll view's queue, so it runs after this callback
            // returns and the list change has been handled.
            activity.scrollView.post(new BecomeVipScrollToTopRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {
        com.mivazo.util.ToastUtils.show(activity.getApplicationContext(), s);
    }
}
