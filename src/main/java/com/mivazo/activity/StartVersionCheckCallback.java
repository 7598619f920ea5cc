/*
 * Handles the app version check on the start screen.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceVersionRequest;
import com.mivazo.networks.request.RaceListRequest;

import org.json.JSONException;
import org.json.JSONObject;

class StartVersionCheckCallback implements MyRaceVersionRequest.MyRaceVersionListener {
    final StartActivity activity;

    StartVersionCheckCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean data) {
        // A nonzero retCode or a failed request leaves the start flow here: no guide request is
        // made and no timed launch is started from this callback.
        if (data.getRetCode() == 0) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResult());
                String versionNo = jsonObject.getString("versionNo");
                // The mustUpdate value is kept in pendingData, where StartJumpDelayTask reads it.
                activity.pendingData = jsonObject.getString("mustUpdate");
                String downLoadUrl = jsonObject.getString("downloadUrl");
                String desc = jsonObject.optString("content");
                // isReady takes the result of checkUpdate. Only when it is false does startup go
                // on to the guide and splash timers.
                activity.isReady = activity.updateManager.checkUpdate(versionNo, activity.pendingData, downLoadUrl, desc, true, false);
                if (!activity.isReady) {
                    // The listener is set before the guide thread starts, so the response always
                    // finds StartGuideCallback. The guide request fires after about one second and
                    // the main-screen message after about three, both through showSplash.
                    activity.dataRequest = new RaceListRequest(activity.getApplicationContext());
                    activity.dataRequest.setListener(new StartGuideCallback(this));
                    new Thread(new StartGuideDelayTask(this)).start();
                    activity.loadThread = new Thread(new StartSplashDelayTask(this));
                    activity.loadThread.start();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
