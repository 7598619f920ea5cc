/*
 * Dropdown filter popup with sex, age and distance radio groups and a clear button and an ensure
 * button. The constructor stores the incoming values in the three index fields, attaches
 * package-local checked-change listeners to the groups, and then checks the buttons that match
 * those values. The ensure button goes to the caller's listener, which can read the current values
 * through the three getters.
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
import android.widget.TextView;

import com.mivazo.R;

public class HotScreenPopup extends PopupWindow {


    private RadioGroup sexGroup;

    private RadioGroup ageGroup;

    private RadioGroup distanceGroup;

    private TextView clearButton;

    private TextView ensureButton;

    private Activity activity;

    /**
     * These three are package-private, are set from the constructor arguments, and are returned
     * unchanged by the getters below.
     */
    int sexIndex = 0;

    int ageIndex = 0;

    int distanceIndex = 0;

    View rootView;

    public HotScreenPopup(Activity context,int sex,int age,int distance, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.hot_screen_pow, null);

        activity = context;

        sexIndex = sex;
        ageIndex = age;
        distanceIndex = distance;

        sexGroup = (RadioGroup)rootView.findViewById(R.id.sex_search_sort);
        // The group listeners are attached before the check calls further down, so those initial
        // checks are delivered to them as well.
        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
        ageGroup = (RadioGroup)rootView.findViewById(R.id.age_search_sort);
        ageGroup.setOnCheckedChangeListener(new AgeCheckedListener(this));
        distanceGroup = (RadioGroup)rootView.findViewById(R.id.distance_search_sort);
        distanceGroup.setOnCheckedChangeListener(new DistanceCheckedListener(this));

        clearButton = (TextView)rootView.findViewById(R.id.hot_screen_clear);
        // The clear button is wired to PopupDismissListener, and only the ensure button reaches
        // the caller.
        clearButton.setOnClickListener(new PopupDismissListener(this));
        ensureButton = (TextView)rootView.findViewById(R.id.hot_screen_ensure);
        ensureButton.setOnClickListener(clickListener);

        // A sex of 0, 1 or 2 selects all, man or woman. Any other value leaves the group with
        // nothing checked.
        switch (sexIndex){
            case 0:
                sexGroup.check(R.id.sex_search_sort_all);
                break;
            case 1:
                sexGroup.check(R.id.sex_search_sort_man);
                break;
            case 2:
                sexGroup.check(R.id.sex_search_sort_woman);
                break;
        }

        // An age from 0 to 3 selects all, down, centre or up, in that order.
        switch (ageIndex){
            case 0:
                ageGroup.check(R.id.age_search_sort_all);
                break;
            case 1:
                ageGroup.check(R.id.age_search_sort_down);
                break;
            case 2:
                ageGroup.check(R.id.age_search_sort_centre);
                break;
            case 3:
                ageGroup.check(R.id.age_search_sort_up);
                break;
        }

        // Distance is matched against 0, 5 and 10, not a 0-based index. A value of 1, for example,
        // checks no button.
        switch (distanceIndex){
            case 0:
                distanceGroup.check(R.id.distance_search_sort_all);
                break;
            case 5:
                distanceGroup.check(R.id.distance_search_sort_five);
                break;
            case 10:
                distanceGroup.check(R.id.distance_search_sort_ten);
                break;
        }

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rootView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }

    /**
     * These return the stored fields, which start as the constructor arguments.
     */
    public int getSexIndex() {
        return sexIndex;
    }

    public int getAgeIndex() {
        return ageIndex;
    }

    public int getDistanceIndex() {
        return distanceIndex;
    }
}
