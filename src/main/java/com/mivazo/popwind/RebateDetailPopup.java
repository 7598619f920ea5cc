/*
 * Builds the red envelope result popup entirely in code, with no layout file. A red vertical card
 * holds the message and a "知道了" label, and sits centred in a full-screen frame over a
 * half-transparent dark backdrop. Only the frame has a click listener, and neither the card nor
 * its labels handle clicks themselves, so a tap anywhere on screen reaches onClick and dismisses
 * the popup.
 */
package com.mivazo.popwind;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The outcome of grabbing a red envelope: status 1 shows the message with the money won and "元"
 * ("恭喜您，抢到1.50元"), any other status the message alone (all taken). "知道了" or a tap anywhere
 * closes it.
 */
public class RebateDetailPopup extends PopupWindow implements View.OnClickListener {

    public RebateDetailPopup(Context context, int status, String message, String money) {
        super(context);
        // 20 dp in pixels, for example 60 px at density 3. It is reused for the card padding and
        // the gap above the close label, and doubled for the side margins.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.parseColor("#e8453c"));
        card.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        // Only status 1 appends the money and "元". Every other value, including 0 or a negative
        // status, shows the message as given.
        text.setText(status == 1 ? message + money + "元" : message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        card.addView(text);
        TextView close = new TextView(context);
        close.setText("知道了");
        close.setTextColor(Color.WHITE);
        close.setPadding(0, padding, 0, 0);
        card.addView(close);

        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The card fills the screen width less 40 dp on each side.
        params.leftMargin = padding * 2;
        params.rightMargin = padding * 2;
        root.addView(card, params);
        root.setOnClickListener(this);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input and the back key can close it.
        setFocusable(true);
        // Black at half alpha, dimming the screen behind the card.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
