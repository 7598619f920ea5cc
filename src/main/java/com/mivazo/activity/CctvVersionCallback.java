/*
 * Decides from the version check response whether to show the update dialog. When the server's
 * versionNo is higher than the installed versionCode, the dialog appears at most once per calendar
 * day. The last day it was shown is kept in the updata preference as yyyy-MM-dd and compared with
 * today. A failure to parse the JSON or the saved date only prints a stack trace.
 */
package com.mivazo.activity;

import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceVersionRequest;
import com.mivazo.util.PrefsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CctvVersionCallback implements MyRaceVersionRequest.MyRaceVersionListener {
    final CctvMainActivity activity;

    CctvVersionCallback(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean myRaceBean) {
        // Only a retCode of 0 is read; other codes and onError do nothing.
        if (myRaceBean.getRetCode() == 0) {
            try {
                JSONObject response = new JSONObject(myRaceBean.getResult());
                String versionNo = response.getString("versionNo");
                String mustUpdate = response.getString("mustUpdate");
                String downloadUrl = response.getString("downloadUrl");
                // Each # in content becomes a newline before the text reaches the dialog; a
                // missing content gives an empty string.
                String content = response.optString("content").replaceAll("#", "\n");

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String todayStr = df.format(new Date());

                // versionNo is compared as an integer: 12 against an installed 11 goes on to the
                // daily check, while 11 or lower shows nothing.
                if (Integer.parseInt(versionNo) > MyApplication.versionCode) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String updata = PrefsHelper.getString(activity.getApplicationContext(), "updata");
                    // An empty preference means the dialog has not been shown yet, so it is shown
                    // and today is saved.
                    if (updata.equals("")) {
                        activity.loadingDialog.checkUpdate(versionNo, mustUpdate, downloadUrl, content, false, false);
                        PrefsHelper.saveString(activity.getApplicationContext(), "updata", todayStr);
                    } else {
                        Date dt1, dt2;
                        try {
                            dt1 = simpleDateFormat.parse(updata);
                            dt2 = simpleDateFormat.parse(todayStr);
                            // Both strings are parsed with the same pattern, so equal times mean
                            // the dialog was already shown today. Any other saved day shows the
                            // dialog again and stores today.
                            if (dt1.getTime() != dt2.getTime()) {
                                activity.loadingDialog.checkUpdate(versionNo, mustUpdate, downloadUrl, content, false, false);
                                PrefsHelper.saveString(activity.getApplicationContext(), "updata", todayStr);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
