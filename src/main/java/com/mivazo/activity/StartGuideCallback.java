/*
 * Handles the guide-page response that StartGuideDelayTask requests. When the server reports guide
 * images and the main screen has not yet opened, it replaces the start screen with ADActivity,
 * showing the first image.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceListRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StartGuideCallback implements RaceListRequest.RaceListCallback {
    final StartVersionCheckCallback parent;

    StartGuideCallback(StartVersionCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(MyRaceBean data) {
        // A nonzero retCode, or a missing hasGuidePage key (getBoolean throws, and the catch only
        // prints), leaves showSplash set. In that case StartSplashDelayTask's message opens the
        // main screen as usual.
        if (data.getRetCode() == 0) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResult());
                boolean hasGuidePage = jsonObject.getBoolean("hasGuidePage");
                if (hasGuidePage) {
                    if (parent.activity.showSplash) {//代表主界面未打开,应该优先显示     导航页
                        // Only the first entry of imgs is used. A missing or empty array launches
                        // nothing.
                        JSONArray array = jsonObject.optJSONArray("imgs");
                        if (array != null && array.length() > 0) {
                            JSONObject jo = new JSONObject(array.get(0).toString());
                            Intent intent = new Intent(parent.activity.getApplicationContext(), ADActivity.class);
                            intent.putExtra("imgs", jo.optString("imgUrl"));
                            // showSecond is read from the top-level object, not from the image
                            // entry. If it is missing, getInt throws before showSplash is cleared,
                            // so the normal launch still happens.
                            intent.putExtra("showSecond", jsonObject.getInt("showSecond"));
                            intent.putExtra("uri", jo.optString("uri"));
                            intent.putExtra("scene", jo.optInt("scene"));
                            intent.putExtra("parameters", jo.optString("parameters"));
                            // showSplash is cleared before the launch, so message 2 in
                            // StartMessageHandler no longer opens the main screen as well.
                            // Whichever of the two clears it first wins.
                            parent.activity.showSplash = false;
                            parent.activity.startActivity(intent);
                            parent.activity.finish();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed guide request does nothing, and the start flow falls back to the timed main-screen
     * launch.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
