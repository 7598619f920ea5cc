/*
 * Styles a clickable text span in HotHeadActivity with a fixed color and no underline; clicking
 * the span takes no action.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoUnderlineSpan extends ClickableSpan {
    final HotHeadActivity activity;

    NoUnderlineSpan(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, and the next two lines then override its
        // color and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#66bbd3"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
    }
}
