/*
 * Builds a white vertical list of three centred options, each with its own R.id set as its view
 * id, so the single listener passed in can tell them apart by getId. The popup spans the window's
 * width and its content's height, takes focus, and closes on touches outside it.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

/**
 * The gender choice under the profile's gender row: 男, 女 and 保密, each handed to the caller's
 * click listener by its id. A tap outside closes it.
 */
public class SexPopup extends PopupWindow {

    public SexPopup(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        addOption(list, R.id.my_show_release_activity_xy, "男", itemsOnClick);
        addOption(list, R.id.my_show_release_activity_jy, "女", itemsOnClick);
        addOption(list, R.id.my_show_release_activity_zy, "保密", itemsOnClick);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent. On older Android versions, PopupWindow needs a background drawable
        // before outside touches dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    private static void addOption(LinearLayout list, int id, String text, View.OnClickListener listener) {
        // 12 dp above and below each option, for example 24 px at density 2.
        int padding = (int) (12 * list.getResources().getDisplayMetrics().density);
        TextView option = new TextView(list.getContext());
        option.setId(id);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setPadding(0, padding, 0, padding);
        // The same listener instance is set on all three options.
        option.setOnClickListener(listener);
        list.addView(option, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
