/*
 * Handles a tap in the result list of SearchMenuPopup. It stores the child position, passes the
 * group, child, code and name to selectListener when one is set, and dismisses the popup either
 * way.
 */
package com.mivazo.popwind;

import android.view.View;
import android.widget.AdapterView;

class ResultClickListener implements AdapterView.OnItemClickListener {

    final SearchMenuPopup popup;

    ResultClickListener(SearchMenuPopup popup){
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        popup.selectedChild = postion;
        if(popup.selectListener != null){
            popup.selectListener.onSelected(popup.selectedGroup,
                    popup.selectedChild,
                    popup.subItems.get(postion).getCode(),
                    popup.subItems.get(postion).getName());
        }
        popup.dismiss();
    }
}
