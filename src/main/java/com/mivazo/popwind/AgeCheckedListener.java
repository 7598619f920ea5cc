/*
 * Turns the checked button of the age radio group into HotScreenPopup.ageIndex, so the popup holds
 * the current age choice as an integer from 0 to 3.
 */
package com.mivazo.popwind;

import android.widget.RadioGroup;

import com.mivazo.R;

class AgeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final  HotScreenPopup popup;

    AgeCheckedListener(HotScreenPopup popup) {
        this.popup = popup;
    }

    @Override
    public void  onCheckedChanged(RadioGroup  group, int  checkedId) {
        // Reads the group's checked ID rather than the checkedId argument. The all, down, centre
        // and up buttons give 0, 1, 2 and 3, and any other ID leaves ageIndex unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.age_search_sort_all:
                popup.ageIndex = 0;
                return;
            case R.id.age_search_sort_down:
                popup.ageIndex = 1;
                return;
            case R.id.age_search_sort_centre:
                popup.ageIndex = 2;
                return;
            case R.id.age_search_sort_up:
                popup.ageIndex = 3;
                return;
            default:
                return;
        }
    }
}
