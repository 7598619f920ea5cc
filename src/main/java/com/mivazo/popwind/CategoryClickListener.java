/*
 * Handles a tap in the category list of SearchMenuPopup. It makes the tapped category the only one
 * with type 1, reloads that category's children into subItems in place, and refreshes both
 * adapters.
 */
package com.mivazo.popwind;

import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {

    final SearchMenuPopup popup;

    CategoryClickListener(SearchMenuPopup popup){
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int postion,long id){
        popup.selectedGroup = postion;
        for (int i = 0; i < popup.allItems.size(); i++){
            popup.allItems.get(i).setType(0);
        }
        popup.allItems.get(postion).setType(1);

        popup.allAdapter.notifyDataSetChanged();

        popup.subItems.clear();
        popup.subItems.addAll(popup.allItems.get(postion).getChildren());
        popup.searchAdapter.notifyDataSetChanged();

        // For the first category, a tap on the first result is simulated. Through
        // ResultClickListener, that reports the result and closes the popup.
        if(postion == 0){
            popup.searchList.performItemClick(null,0,0);
        }
    }
}
