/*
 * A ClickableSpan that draws its text in #66bbd3 with no underline. Its onClick is empty, so the
 * span only changes how the text looks.
 */
package com.mivazo.adapters;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ColorLinkSpan extends ClickableSpan {
    final ActivityItemAdapter owner;

    ColorLinkSpan(ActivityItemAdapter owner) {
        super();
        this.owner = owner;
    }

    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        tp.setColor(Color.parseColor("#66bbd3"));
        tp.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
