/*
 * Clear-button handler that empties the search box. When scene is 1, it also clicks the search
 * button so the host reacts to the empty query.
 */
package com.mivazo.customviews;

import android.view.View;

class SouTopTitleClearListener implements View.OnClickListener {
    final SouTopTitle title;

    SouTopTitleClearListener(SouTopTitle title){
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        title.searchEdit.setText("");
        if (title.scene == 1){
            title.searchButton.performClick();
        }
    }
}
