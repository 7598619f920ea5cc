/*
 * Maps an Enter release in the search box to a button click. Non-blank text clicks breakButton in
 * cleared mode or searchButton otherwise; blank text clicks searchButton only when scene is 1.
 */
package com.mivazo.customviews;

import android.view.KeyEvent;
import android.view.View;

class SouTopTitleKeyListener implements View.OnKeyListener {
    final SouTopTitle title;

    SouTopTitleKeyListener(SouTopTitle title) {
        this.title = title;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP gives one click per press, not
        // one for down and one for up.
        if(keyCode == KeyEvent.KEYCODE_ENTER && !title.searchEdit.getText().toString().trim().equals("") && event.getAction() == KeyEvent.ACTION_UP){
            if(title.cleared){
                title.breakButton.performClick();
            }else {
                title.searchButton.performClick();
            }

        }else if (title.scene == 1 &&  keyCode == KeyEvent.KEYCODE_ENTER && title.searchEdit.getText().toString().trim().equals("") && event.getAction() == KeyEvent.ACTION_UP){
            title.searchButton.performClick();
        }
        // Returns false for every key, so the EditText still gets its default handling.
        return false;
    }

}
