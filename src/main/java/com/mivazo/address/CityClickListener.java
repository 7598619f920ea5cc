/*
 * Handles a tap in the city list: records the city, shows the chosen province and city in the
 * header texts, looks up the city's code by name and finishes the activity with result 1002 and
 * the address, province, city and code extras.
 */
package com.mivazo.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CityClickListener implements AdapterView.OnItemClickListener {
        private final AddressChooseActivity activity;

        CityClickListener(AddressChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            String city = activity.cities.get(position);
            activity.selectedCity = city;
            activity.provinceText.setText(activity.selectedProvince);
            activity.cityText.setText(city);


            // code of the first area with this name
            List<Area> areas = activity.areaDao.query("name=?", new String[]{city});

            // Stays null when no area has this name, and is then put into the code extra as null.
            String code = null;
            for (Area area : areas) {
                code = area.getCode();
                break;
            }

            Intent intent = new Intent();
            // Province and city are joined without a separator, so "A" and "B" give "AB".
            intent.putExtra("address", activity.selectedProvince + activity.selectedCity);
            intent.putExtra("province", activity.selectedProvince);
            intent.putExtra("city", activity.selectedCity);
            intent.putExtra("code", code);
            activity.setResult(1002, intent);
            activity.finish();

        }
    }
