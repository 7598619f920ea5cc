/*
 * Draws the web-link label in feed rows in a fixed color and turns off the underline that
 * ClickableSpan adds by default.
 */
package com.mivazo.adapters;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WebLinkSpan extends ClickableSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#66bbd3"));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		
	}
}
