/*
 * A clickable text span drawn in the paint's link color without an underline. Its click does
 * nothing, and its text is kept in a private field.
 */
package com.mivazo.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickSpan extends ClickableSpan {

	public NoUnderlineClickSpan(String cls) {
		super();
		text = cls;
	}

	public void updateDrawState(TextPaint tp) {
		tp.setColor(tp.linkColor);
		tp.setUnderlineText(false);
	}

	public void onClick(View widget) {
	}

	private String text;
}
