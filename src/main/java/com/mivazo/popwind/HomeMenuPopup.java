/*
 * Full-screen menu popup with four option rows, all sending clicks to one listener supplied by the
 * caller. The constructor sizes the rows from the given width, starts a staggered slide-in
 * animation on each row, and then configures the window. HomeMenuOutsideTouchListener reads the
 * package-private demandLayout to decide when a touch closes the menu. Because the click listener
 * is shared, the caller must tell rows apart by the view passed to onClick.
 */
package com.mivazo.popwind;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivazo.R;

public class HomeMenuPopup extends PopupWindow {

    private LinearLayout talentLayout;

    private LinearLayout auditionLayout;

    private LinearLayout everyoneLayout;

    /**
     * Package-private because HomeMenuOutsideTouchListener uses its top and height as the band in
     * which touches keep the popup open.
     */
    LinearLayout demandLayout;

    private View rootView;


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomeMenuPopup(final Activity context, int width,View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.home_menu_activity, null);
        demandLayout = (LinearLayout)rootView.findViewById(R.id.add_demand);
        talentLayout = (LinearLayout)rootView.findViewById(R.id.add_talent);
        auditionLayout = (LinearLayout)rootView.findViewById(R.id.add_audition);
        everyoneLayout = (LinearLayout)rootView.findViewById(R.id.add_everyone);

        // The audition and talent rows get two thirds of the width, and the demand and everyone
        // rows get half. With a width of 1080 that is 720 and 540 pixels, using integer division.
        ViewGroup.LayoutParams params = auditionLayout.getLayoutParams();
        params.width = width*2/3;
        auditionLayout.setLayoutParams(params);

        params = demandLayout.getLayoutParams();
        params.width = width/2;
        demandLayout.setLayoutParams(params);

        params = talentLayout.getLayoutParams();
        params.width = width*2/3;
        talentLayout.setLayoutParams(params);

        params = everyoneLayout.getLayoutParams();
        params.width = width/2;
        everyoneLayout.setLayoutParams(params);

        demandLayout.setOnClickListener(clickListener);
        talentLayout.setOnClickListener(clickListener);
        auditionLayout.setOnClickListener(clickListener);
        everyoneLayout.setOnClickListener(clickListener);

        // Each row is animated at construction time, before setContentView and before the window
        // is shown.
        animateItemsIn();

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // A zero alpha byte makes the background transparent.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        rootView.setOnTouchListener(new HomeMenuOutsideTouchListener(this));
    }

    /**
     * Slides the four rows up from 800 pixels below their laid-out position to zero, each over 500
     * ms. Start offsets of 100, 200, 300 and 400 ms in the order demand, talent, everyone,
     * audition make them arrive one after another. AnticipateOvershootInterpolator moves each row
     * back first and past its final spot before it settles. fillAfter keeps the end position after
     * the animation ends.
     */
    private void animateItemsIn() {
        //demand
        Animation c = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 800.0f, Animation.ABSOLUTE, 0.0f);
        c.setDuration(500);
        c.setStartOffset(100);
        c.setFillAfter(true);
        c.setInterpolator(new AnticipateOvershootInterpolator());
        demandLayout.startAnimation(c);

        //talent
        Animation d = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 800.0f, Animation.ABSOLUTE, 0.0f);
        d.setDuration(500);
        d.setStartOffset(200);
        d.setFillAfter(true);
        d.setInterpolator(new AnticipateOvershootInterpolator());
        talentLayout.startAnimation(d);

        //everyone
        Animation e = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 800.0f, Animation.ABSOLUTE, 0.0f);
        e.setDuration(500);
        e.setStartOffset(300);
        e.setFillAfter(true);
        e.setInterpolator(new AnticipateOvershootInterpolator());
        everyoneLayout.startAnimation(e);

        //audition
        Animation a = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 800.0f, Animation.ABSOLUTE, 0.0f);
        a.setDuration(500);
        a.setStartOffset(400);
        a.setFillAfter(true);
        a.setInterpolator(new AnticipateOvershootInterpolator());
        auditionLayout.startAnimation(a);
    }
}
