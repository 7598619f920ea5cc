/*
 * Finishes the map activity on click; unlike LocationConfirmClickListener, this listener sets no
 * location result.
 */
package com.mivazo.activity;

import android.view.View;

class EaseAmapCloseClickListener implements View.OnClickListener {
    final EaseAmapActivity activity;

    EaseAmapCloseClickListener(EaseAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
