/*
 * Sends a delete request for the résumé entry being edited. It uses the saved "TOKEN" preference
 * and activity.resumeId, and deleteRequest's listener handles the response.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ResumeSubmitListener implements android.view.View.OnClickListener {
    final JobResumeAddActivity activity;

    ResumeSubmitListener(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.jobExperienceDeleteUrl;
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        // resumeId comes from the activity. It is expected to hold the id extra passed when opened
        // for editing.
        map.put("id", activity.resumeId);
        activity.deleteRequest.requestUrlWithParams(url, map);
    }
}
