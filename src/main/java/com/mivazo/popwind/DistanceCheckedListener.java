/*
 * Records the distance radio choice in HotScreenPopup.distanceIndex.
 */
package com.mivazo.popwind;

import android.widget.RadioGroup;

import com.mivazo.R;

class DistanceCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final  HotScreenPopup popup;

    DistanceCheckedListener(HotScreenPopup popup) {
        this.popup = popup;
    }

    @Override
    public void  onCheckedChanged(RadioGroup  group, int  checkedId) {
        // The stored values are 0, 5 and 10 rather than consecutive indices, so code that reads
        // distanceIndex gets these numbers directly. Any other ID leaves the field unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.distance_search_sort_all:
                popup.distanceIndex = 0;
                return;
            case R.id.distance_search_sort_five:
                popup.distanceIndex = 5;
                return;
            case R.id.distance_search_sort_ten:
                popup.distanceIndex = 10;
                return;
            default:
                return;
        }
    }
}
