/*
 * Parses the transportList JSON array in a loaded result and appends one map per element to the
 * activity's transportList. Each map's name and code come from the element's transportStr and
 * transport fields, and loader errors are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TransportListCallback implements RaceLoader.RaceListener {
    final InviteFirstActivity activity;

    TransportListCallback(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onRaceLoaded(MyRaceBean myracebean) {
        try {
            // Entries are appended, never replacing what is there, so a second call leaves
            // duplicates.
            JSONArray jsonarray = (new JSONObject(myracebean.getResult())).getJSONArray("transportList");
            int i = 0;
            do {
                if (i >= jsonarray.length()) {
                    break;
                }
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                HashMap hashmap = new HashMap();
                // optString gives an empty string for a missing field instead of throwing.
                hashmap.put("name", jsonobject.optString("transportStr"));
                hashmap.put("code", jsonobject.optString("transport"));
                activity.transportList.add(hashmap);
                i++;
            } while (true);
        } catch (JSONException jsonexception) {
            // Malformed JSON stops parsing here, and any entries added before the bad element stay
            // in the list.
            jsonexception.printStackTrace();
            return;
        }
    }
}
