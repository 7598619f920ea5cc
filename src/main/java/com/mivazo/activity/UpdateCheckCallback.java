/*
 * Reacts to the update check result. The bean's result is parsed as JSON, and when update equals
 * 1, the string under json is saved and parsed by UpdateRunnable on a new background thread.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback implements RaceListener {

    final OneiromancyFragmentActivity activity;

    UpdateCheckCallback(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        try {
            JSONObject obj = new JSONObject(data.getResult());
            if (obj.getInt("update") == 1) {
                final String json = obj.getString("json");
                new Thread(new UpdateRunnable(this, json)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorStat, String errorInfo) {
    }

}
