/*
 * Loads an existing record into OneiromancyActivity's edit form. It reads the JSON result into the
 * title, introduction, address, contact, phone and start/end date fields. It then shows the cover
 * image if one is present and appends each role from the "roleJson" array to inviteList before
 * refreshing the grid. Request errors are ignored, so the form keeps its current contents.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OneiromancyLoadCallback implements RaceLoader.RaceListener {
    final OneiromancyActivity activity;

    OneiromancyLoadCallback(OneiromancyActivity oneiromancyActivity) {
        activity = oneiromancyActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean ratBean) {
        JSONObject contentJson;
        try {
            contentJson = new JSONObject(ratBean.getResult());
            activity.nameEdit.setText(contentJson.optString("title"));
            // Puts the cursor after the loaded title.
            activity.nameEdit.setSelection(activity.nameEdit.getText().length());
            activity.contentEdit.setText(contentJson.optString("introduction"));
            activity.addressEdit.setText(contentJson.optString("viewAddress"));
            activity.peopleEdit.setText(contentJson.optString("contactor"));
            activity.phoneEdit.setText(contentJson.optString("mobile"));
            // pendingName holds the start date string, and parseDateParts is given that start
            // date. pendingValue holds the end date.
            activity.pendingName = contentJson.optString("startDateStr");
            activity.pendingValue = contentJson.optString("endDateStr");
            activity.parseDateParts(activity.pendingName);
            activity.startTimeText.setText(activity.pendingName);
            activity.finishTimeText.setText(activity.pendingValue);

            // "img" is first read as a string to test whether it is present. If it is present but
            // not a JSON object, the cover image is left as it was.
            if (!contentJson.optString("img").equals("")) {
                JSONObject imgObject = contentJson.optJSONObject("img");
                if (imgObject != null && !imgObject.optString("originalImg").equals("")) {
                    activity.imageUrl = imgObject.optString("originalImg");
                    activity.imageLoader.displayImage(activity.imageUrl, activity.coverImage, activity.imageLoaderConfig);
                }
            }
            String roleObject = contentJson.optString("roleJson");
            // If roleJson is missing, optString gives "" and this constructor throws. The outer
            // catch then skips the roles and the grid refresh, but the fields set above stay
            // filled.
            JSONArray jsons = new JSONArray(roleObject);
            for (int i = 0; i < jsons.length(); i++) {
                try {
                    JSONObject json = jsons.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    // getString throws on a missing key, so an incomplete role is skipped and
                    // the remaining roles are still added.
                    map.put("roleName", json.getString("roleName"));
                    map.put("roleIntr", json.getString("roleIntr"));
                    map.put("roleNum", json.getString("roleNum"));
                    // Roles are appended to whatever inviteList already holds.
                    activity.inviteList.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.inviteAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, and no message is shown.
     */
    @Override
    public void onError(int errorNumber, String errorMessages) {

    }
}
