/*
 * Handles a tap on SearchTypeMenuPopup's first-level list. It highlights the tapped category,
 * reloads the second-level list with that category's children, and for row 0 picks the first child
 * straight away.
 */
package com.mivazo.popwind;

import android.view.View;
import android.widget.AdapterView;

class FirstItemClickListener implements AdapterView.OnItemClickListener {
    final  SearchTypeMenuPopup popup;

    FirstItemClickListener(SearchTypeMenuPopup searchTypeMenuPopup) {
        this.popup = searchTypeMenuPopup;
    }

    @Override
    public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
        this.popup.selectedFirstIndex = position;
        // Every row's type is reset to 0 before the tapped row is set to 1, so exactly one row is
        // drawn with the selected colours.
        for (int i = 0; i < this.popup.firstLevelItems.size(); i++) {
            this.popup.firstLevelItems.get(i).setType(0);
        }
        this.popup.firstLevelItems.get(position).setType(1);
        this.popup.firstAdapter.notifyDataSetChanged();
        // secondLevelItems is the same list object that SecondLevelAdapter holds, so it is cleared
        // and refilled in place instead of being replaced.
        this.popup.secondLevelItems.clear();
        this.popup.secondLevelItems.addAll(this.popup.firstLevelItems.get(position).getChildren());
        this.popup.secondAdapter.notifyDataSetChanged();
        if (position == 0) {
            // For row 0, this runs SecondItemClickListener at child position 0, which reports that
            // child and dismisses the popup.
            this.popup.secondListView.performItemClick(null, 0, 0);
        }
    }
}
