/*
 * Handles the version check response. When retCode is 0 it parses the version, the must-update
 * flag, the download link and the description, then hands them to the update manager. If
 * checkUpdate returns false, it tells the user the app is already up to date.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceVersionRequest.MyRaceVersionListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SettingVersionCallback implements MyRaceVersionListener {

    SettingVersionCallback(SettingActivity activity) {
        this.activity = activity;
    }
    final SettingActivity activity;

    @Override
    public void onSuccess(MyRaceBean bean) {
        if (bean.getRetCode() == 0) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(bean.getResult());
                // getString throws when any of these three keys is missing, and the catch below
                // then skips the check with no message.
                String newVersion = jsonObject.getString("versionNo");
                String mustUpdate = jsonObject.getString("mustUpdate");
                String downUrl = jsonObject.getString("downloadUrl");
                // optString gives "" when "content" is missing, and each "#" becomes a line break
                // in the description.
                String description = jsonObject.optString("content").replaceAll("#", "\n");
                if (!activity.updateManager.checkUpdate(newVersion, mustUpdate, downUrl, description, false, false)) {
                    ToastUtils.show(activity, "已经是最新版本");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int status, String messageResult) {
    }
}
