/*
 * Marks the link label in a feed row's text. It draws the label in a fixed colour without
 * underline, and a tap on it does nothing.
 */
package com.mivazo.adapters.feed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class LinkClickSpan extends ClickableSpan 
{

    LinkClickSpan(FoundItemHolder founditemholder)
    {
        holder = founditemholder;
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        // super applies the default link colour and underline first; both are then overridden.
        super.updateDrawState(textpaint);
        textpaint.setColor(Color.parseColor("#66bbd3"));
        textpaint.setUnderlineText(false);
    }

    final FoundItemHolder holder;
}
