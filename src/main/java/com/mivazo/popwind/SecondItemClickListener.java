/*
 * Handles a tap on a child row. It stores the position, reports both positions with the child's
 * code and name if a listener is set, then closes the popup.
 */
package com.mivazo.popwind;

import android.view.View;
import android.widget.AdapterView;

class SecondItemClickListener implements AdapterView.OnItemClickListener {
    final  SearchTypeMenuPopup popup;

    SecondItemClickListener(SearchTypeMenuPopup searchTypeMenuPopup) {
        this.popup = searchTypeMenuPopup;
    }

    @Override
    public void onItemClick( AdapterView<?> parent,  View view, int position, long id) {
        this.popup.selectedSecondIndex = position;
        if (this.popup.listener != null) {
            this.popup.listener.onSelected(this.popup.selectedFirstIndex,
                    this.popup.selectedSecondIndex,
                    this.popup.secondLevelItems.get(position).getCode(),
                    this.popup.secondLevelItems.get(position).getName());
        }
        // The popup is dismissed even when no listener is set, and the pick then goes unreported.
        this.popup.dismiss();
    }
}
