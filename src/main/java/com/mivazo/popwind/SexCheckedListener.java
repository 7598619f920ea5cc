/*
 * Stores the sex radio choice in HotScreenPopup.sexIndex.
 */
package com.mivazo.popwind;

import android.widget.RadioGroup;

import com.mivazo.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final  HotScreenPopup popup;

    SexCheckedListener(HotScreenPopup popup) {
        this.popup = popup;
    }

    @Override
    public void  onCheckedChanged(RadioGroup  group, int  checkedId) {
        // The man button maps to 1, woman to 2 and all to 0, so the all button gives 0 as in the
        // age and distance listeners. Any other ID leaves sexIndex as it is.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.sex_search_sort_man:
                popup.sexIndex = 1;
                return;
            case R.id.sex_search_sort_woman:
                popup.sexIndex = 2;
                return;
            case R.id.sex_search_sort_all:
                popup.sexIndex = 0;
                return;
            default:
                return;
        }
    }
}
