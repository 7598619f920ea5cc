/*
 * Handles a tap on a city in the area picker. It rewrites the choice_old flags across every
 * province and city map in cityData so that only the tapped city and its province read "1". If
 * that city was not already chosen, it stores the city's code and name, shows the name and reloads
 * the first tab's list for that area. The picker is dismissed in both cases.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;
import java.util.Map;

class CitySelectItemListener implements OnItemClickListener {

    final OneiromancyFragmentActivity activity;

    CitySelectItemListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The province comes from the picker's selected index and the city from the tapped row;
        // for example, index 2 and position 3 mark cityData[2] and its fourth city, and every
        // other map is reset to "0".
        int selectPosition = activity.placeholderView.getSelectedIndex();
        for (int j = 0; j < activity.cityData.size(); j++) {
            if (selectPosition == j) {
                activity.cityData.get(j).put("choice_old", "1");
                ArrayList<Map<String, String>> gl = (ArrayList<Map<String, String>>) activity.cityData
                        .get(j).get("cit");
                for (int b = 0; b < gl.size(); b++) {
                    if (position == b) {
                        // Each city map must hold a choice_old entry, or equals throws. Tapping
                        // the city already marked "1" only closes the picker, so no second load is
                        // sent.
                        if (gl.get(b).get("choice_old").equals("0")) {
                            gl.get(b).put("choice_old", "1");
                            activity.cityCode = gl.get(b).get("code");
                            activity.cityName = gl.get(b).get("name");
                            activity.hotAddText.setText(activity.cityName);
                            if (activity.placeholderView != null) {
                                activity.placeholderView.dismiss();
                            }
                            activity.shouldPlayRequest.loadByArea(activity.cityCode);
                        } else {
                            if (activity.placeholderView != null) {
                                activity.placeholderView.dismiss();
                            }
                        }
                    } else {
                        gl.get(b).put("choice_old", "0");
                    }
                }
            } else {
                // Provinces that are not selected are cleared together with all their cities.
                activity.cityData.get(j).put("choice_old", "0");
                ArrayList<Map<String, String>> gl = (ArrayList<Map<String, String>>) activity.cityData
                        .get(j).get("cit");
                for (int b = 0; b < gl.size(); b++) {
                    gl.get(b).put("choice_old", "0");
                }
            }
        }
    }
}
