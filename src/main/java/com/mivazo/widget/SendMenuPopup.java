/*
 * Full-screen popup listing five add options and a cancel control from the hot_send_menu_activity
 * layout. Each option is sized to a third of the width passed in, and all six controls share one
 * click listener supplied by the caller. The five options slide up from below in a staggered order
 * as the popup first draws. Touches on the content view go to a PopupTouchListener.
 */
package com.mivazo.widget;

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
import android.widget.TextView;

import com.mivazo.R;

/**
 * 发送菜单弹窗
 */
public class SendMenuPopup extends PopupWindow {
    private View contentView;
    private LinearLayout addVideoButton;
    LinearLayout addImageButton;
    private LinearLayout addLocalVideoButton;
    private LinearLayout addLinkButton;
    private LinearLayout addRebButton;
    private TextView escButton;

    /**
     * width is used in pixels, the same unit as the layout params it is split into.
     */
    public SendMenuPopup(Activity context, int width, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root; the popup's own size comes from the MATCH_PARENT settings
        // below.
        contentView = inflater.inflate(R.layout.hot_send_menu_activity, null);
        addVideoButton = (LinearLayout) contentView.findViewById(R.id.add_video);
        addImageButton = (LinearLayout) contentView.findViewById(R.id.add_image);
        addLocalVideoButton = (LinearLayout) contentView.findViewById(R.id.add_localvideo);
        addLinkButton = (LinearLayout) contentView.findViewById(R.id.add_link);
        addRebButton = (LinearLayout) contentView.findViewById(R.id.add_reb);
        // Integer division truncates: a width of 1080 gives 360 per option, and 1000 gives 333.
        ViewGroup.LayoutParams lp1 = addRebButton.getLayoutParams();
        lp1.width = width / 3;
        addRebButton.setLayoutParams(lp1);
        ViewGroup.LayoutParams lp2 = addImageButton.getLayoutParams();
        lp2.width = width / 3;
        addImageButton.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = addLinkButton.getLayoutParams();
        lp3.width = width / 3;
        addLinkButton.setLayoutParams(lp3);
        ViewGroup.LayoutParams lp4 = addVideoButton.getLayoutParams();
        lp4.width = width / 3;
        addVideoButton.setLayoutParams(lp4);
        ViewGroup.LayoutParams lp5 = addLocalVideoButton.getLayoutParams();
        lp5.width = width / 3;
        addLocalVideoButton.setLayoutParams(lp5);
        escButton = (TextView) contentView.findViewById(R.id.add_esc);
        // 设置按钮监听
        addVideoButton.setOnClickListener(itemsOnClick);
        addImageButton.setOnClickListener(itemsOnClick);
        addLocalVideoButton.setOnClickListener(itemsOnClick);
        addLinkButton.setOnClickListener(itemsOnClick);
        addRebButton.setOnClickListener(itemsOnClick);
        // The cancel control gets the same listener, so the caller tells clicks apart by the
        // clicked view.
        escButton.setOnClickListener(itemsOnClick);
        // Started before the popup is shown; startAnimation defers the start to the view's first
        // drawn frame, so the start offsets count from when the popup appears.
        startEnterAnimation();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new PopupTouchListener(this));

    }

    /**
     * Each option starts 800 pixels below its place and moves up over 500 ms. Start offsets rise
     * by 100 ms in the order reb, image, link, video, local video, so the last begins 500 ms after
     * the first frame. AnticipateOvershootInterpolator first pulls back, then passes the end point
     * and settles, and setFillAfter keeps each button at its end position.
     */
    private void startEnterAnimation() {
        Animation reb = new TranslateAnimation(0, 0, 800, 0);
        reb.setDuration(500);
        reb.setStartOffset(100);
        reb.setFillAfter(true);
        reb.setInterpolator(new AnticipateOvershootInterpolator());
        addRebButton.startAnimation(reb);
        Animation image = new TranslateAnimation(0, 0, 800, 0);
        image.setDuration(500);
        image.setStartOffset(200);
        image.setFillAfter(true);
        image.setInterpolator(new AnticipateOvershootInterpolator());
        addImageButton.startAnimation(image);
        Animation link = new TranslateAnimation(0, 0, 800, 0);
        link.setDuration(500);
        link.setStartOffset(300);
        link.setFillAfter(true);
        link.setInterpolator(new AnticipateOvershootInterpolator());
        addLinkButton.startAnimation(link);
        Animation video = new TranslateAnimation(0, 0, 800, 0);
        video.setDuration(500);
        video.setStartOffset(400);
        video.setFillAfter(true);
        video.setInterpolator(new AnticipateOvershootInterpolator());
        addVideoButton.startAnimation(video);
        Animation localvideo = new TranslateAnimation(0, 0, 800, 0);
        localvideo.setDuration(500);
        localvideo.setStartOffset(500);
        localvideo.setFillAfter(true);
        localvideo.setInterpolator(new AnticipateOvershootInterpolator());
        addLocalVideoButton.startAnimation(localvideo);
    }
}
