/*
 * Top bar that inflates one fixed layout holding a back button, two titles, an action text, a
 * topic-release text, share, channel-add, flash and activity views, plus a badge count; callers
 * then show, hide, label and wire them through setters. Every constructor path calls initView
 * exactly once, so all view fields are set before any setter runs; the setters never check for
 * null and rely on each id existing in mybar_normal_1. Several setters both make a view visible
 * and configure it, so callers usually need no separate show call.
 */
package com.mivazo.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

public class MyNormalTopBar extends RelativeLayout {

    private ImageView backImage, shareImage;
    private FrameLayout activityLayout;
    private FrameLayout xxLayout;
    private TextView titleText,titleTextAlt, topicReleaseText,actionText, xxCountText;
    private ImageView channelAddImage,flashImage;

    public MyNormalTopBar(Context context) {
        this(context, null);
    }

    public MyNormalTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyNormalTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21 on, hence the target
     * annotation; this constructor must only be reached on such devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyNormalTopBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates mybar_normal_1 directly into this view and caches its children; both titles, the
     * action text and the badge counter all come from this one layout.
     */
    private void initView(Context context) {
        inflate(context, R.layout.mybar_normal_1, this);

        backImage = (ImageView) findViewById(R.id.bar_back);

        titleText = (TextView) findViewById(R.id.bar_title);
        actionText = (TextView) findViewById(R.id.tv_action);

        xxLayout = (FrameLayout) findViewById(R.id.bookinfo_xx_iv);
        topicReleaseText = (TextView) findViewById(R.id.tv_topic_release);
        channelAddImage = (ImageView) findViewById(R.id.iv_topic_image);
        shareImage = (ImageView) findViewById(R.id.bookinfo_share_iv);
        xxCountText = (TextView) findViewById(R.id.bookinfo_xx_no);
        activityLayout = (FrameLayout) findViewById(R.id.found_to_welfare_ao);
        flashImage = (ImageView)findViewById(R.id.bar_more_flash);
        titleTextAlt = (TextView) findViewById(R.id.bar_title_1);

    }
    /**
     * Sets the flash image's background rather than its source drawable, and always makes it
     * visible.
     */
    public void setflash(Integer resID){

        flashImage.setBackgroundResource(resID);
        flashImage.setVisibility(View.VISIBLE);
    }
    public void setflashV(boolean bl){
        flashImage.setVisibility(bl?View.VISIBLE:View.GONE);
    }
    public void setflashL(OnClickListener listener){
        flashImage.setOnClickListener(listener);
    }
    public void setActivityVisibility(){
        activityLayout.setVisibility(VISIBLE);
    }
    public void setChannelAddListener(OnClickListener listener){
        channelAddImage.setVisibility(VISIBLE);
        channelAddImage.setOnClickListener(listener);
    }
    public void setActivityListener(OnClickListener listener){
        activityLayout.setOnClickListener(listener);
    }
    /**
     * Shows the action text in a fixed dark color; the two-argument overload takes the color
     * string from the caller instead.
     */
    public void settvAction(String tvaction){
        actionText.setVisibility(VISIBLE);
        actionText.setText(tvaction);
        actionText.setTextColor(Color.parseColor("#222222"));

    }
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on a
     * string it cannot parse, after the text has already been set and shown.
     */
    public void settvAction(String tvaction,String color){
        actionText.setVisibility(VISIBLE);
        actionText.setText(tvaction);
        actionText.setTextColor(Color.parseColor(color));

    }
    public void settvActionVisibilityGone(){
        actionText.setVisibility(GONE);
    }
    /**
     * Caps the badge at 99: 150 shows "99+", 5 shows "5", and 0 hides the badge even though it was
     * just made visible. Negative numbers are shown as they are, so -3 shows "-3".
     */
    public void setbookxxNo(int number){
        xxCountText.setVisibility(VISIBLE);
        if (number > 99) {
            xxCountText.setText(99 + "+");
        } else if(number == 0){
            xxCountText.setVisibility(GONE);
        } else {
            xxCountText.setText(number + "");
        }

    }
    public void setMyNormalTopBarBac(Integer resourceBackGround){
        backImage.setBackgroundResource(resourceBackGround);
    }

    public void setTopicReleaseVisibility(String text){
        topicReleaseText.setVisibility(VISIBLE);
        topicReleaseText.setText(text);
    }
    public void setTopicReleaseback(Integer resourceBackGround){
        topicReleaseText.setBackgroundResource(resourceBackGround);
    }
    public void setTopicReleaseGone(){
        topicReleaseText.setVisibility(GONE);
    }
    public void setTopicReleaseListener(OnClickListener listener){
        topicReleaseText.setOnClickListener(listener);
    }
    /**
     * INVISIBLE keeps the back button's space so the title does not shift; setShareVisibility uses
     * GONE instead and frees its space.
     */
    public void setBackVisibility(boolean isShow){
        backImage.setVisibility(isShow?VISIBLE:INVISIBLE);
    }
    public void setXXVisibility(boolean isShow){
        xxLayout.setVisibility(isShow?VISIBLE:INVISIBLE);
    }
    public void setOnXXIvListener(OnClickListener listener){
        xxLayout.setOnClickListener(listener);
    }
    public void setShareVisibility(boolean isShow){
        shareImage.setVisibility(isShow?VISIBLE:GONE);
    }
    public void setShareVisibility(Integer resourceBackGround){
        shareImage.setVisibility(VISIBLE);
        shareImage.setBackgroundResource(resourceBackGround);
    }
    /**
     * One listener serves both the back image and the alternate title, so tapping either one
     * triggers the same back action.
     */
    public void setOnBackListener(OnClickListener listener){
        backImage.setOnClickListener(listener);
        titleTextAlt.setOnClickListener(listener);
    }
    public void setOnActionListener(OnClickListener listener){
        actionText.setOnClickListener(listener);
    }
    public void setOnShareIvListener(OnClickListener listener){
        shareImage.setOnClickListener(listener);

    }

    /**
     * Unlike setTitle(int), this overload also forces the main title visible.
     */
    public void setTitle(String title){
        titleText.setText(title);
        titleText.setVisibility(VISIBLE);
    }
    public void setTitleOnClickListener(OnClickListener listener){
        titleText.setOnClickListener(listener);
    }
    /**
     * Sets only the alternate title's text; taps on it go to whatever setOnBackListener installed.
     */
    public void setTitleL(String title){
        titleTextAlt.setText(title);
    }
    /**
     * Takes a string resource id and leaves the title's visibility unchanged.
     */
    public void setTitle(int title){
        titleText.setText(title);
    }

}
