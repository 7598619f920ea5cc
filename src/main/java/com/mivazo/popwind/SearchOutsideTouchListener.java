/*
 * Touch listener on the SearchMenuPopup root view that dismisses the popup when a finger lifts
 * above the top edge of the pop_layout child.
 */
package com.mivazo.popwind;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;

class SearchOutsideTouchListener implements View.OnTouchListener {

    final SearchMenuPopup popup;


    SearchOutsideTouchListener(SearchMenuPopup popup){
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v,MotionEvent event){
        View popViewDemand = popup.rootView.findViewById(R.id.pop_layout);
        int top = popViewDemand.getTop();
        int y = (int)event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y<top){
                popup.dismiss();
            }
        }
        // Returning true also for ACTION_DOWN keeps the root view receiving the gesture, so the
        // later ACTION_UP reaches this check.
        return true;
    }
}
