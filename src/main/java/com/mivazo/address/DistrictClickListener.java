/*
 * Handles a tap in the district list: records the district and finishes with result 1002, sending
 * address, province and city extras but no code extra.
 */
package com.mivazo.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DistrictClickListener implements AdapterView.OnItemClickListener {
        private final AddressChooseActivity activity;

        DistrictClickListener(AddressChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            String district = activity.districts.get(position);
            activity.selectedDistrict = district;
            Intent intent = new Intent();
            intent.putExtra("address", activity.selectedProvince + activity.selectedCity + activity
                    .selectedDistrict);
            intent.putExtra("province", activity.selectedProvince);
            // The city extra carries city and district joined, so city "B" and district "C" give
            // "BC"; the address joins all three, giving "ABC" for province "A".
            intent.putExtra("city", activity.selectedCity + activity.selectedDistrict);
            activity.setResult(1002, intent);
            activity.finish();
        }


    }
