/*
 * Dropdown popup with a single sex radio group. The constructor checks the button for the current
 * sex value and passes later changes to the caller's listener. A touch that lifts above pop_layout
 * closes it through HotAutoOutsideTouchListener.
 */
package com.mivazo.popwind;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.mivazo.R;

public class HotAutoScreenPopup extends PopupWindow {


    private RadioGroup sexGroup;

    private Activity activity;

    View rootView;

    public HotAutoScreenPopup(Activity context,int sex, RadioGroup.OnCheckedChangeListener changeListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.hot_auto_screen_pow, null);

        activity = context;

        sexGroup = (RadioGroup)rootView.findViewById(R.id.sex_search_sort);

        // Values 1, 2 and 3 select the all, man and woman buttons. Any other value, including 0,
        // leaves the group unchecked.
        switch (sex){
            case 1:
                sexGroup.check(R.id.sex_search_sort_all_1);
                break;
            case 2:
                sexGroup.check(R.id.sex_search_sort_man_1);
                break;
            case 3:
                sexGroup.check(R.id.sex_search_sort_woman_1);
                break;
        }
        // The listener is attached after the initial check, so restoring the current value does
        // not call it.
        sexGroup.setOnCheckedChangeListener(changeListener);

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Opaque white background, width of the screen and height of the content, so the popup
        // hangs below its anchor.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rootView.setOnTouchListener(new HotAutoOutsideTouchListener(this));
    }
}
