/*
 * Dismisses HomeMenuPopup when a touch lifts outside the vertical band of demandLayout, meaning
 * above its top or below top plus height. Every touch is consumed.
 */
package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

class HomeMenuOutsideTouchListener implements View.OnTouchListener {

    final HomeMenuPopup popup;


    HomeMenuOutsideTouchListener(HomeMenuPopup popup){
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v,MotionEvent event){
        int top = popup.demandLayout.getTop();
        int h = popup.demandLayout.getHeight();
        int y = (int)event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            // With top 200 and height 100, a lift at y 150 or y 350 dismisses the popup, and a
            // lift at y 250 does not.
            if(y<top || y>top+h){
                popup.dismiss();
            }
        }
        return true;
    }
}
