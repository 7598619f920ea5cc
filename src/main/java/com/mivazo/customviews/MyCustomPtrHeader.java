/*
 * A pull-to-refresh header for PtrFrameLayout that shows a single image and plays a frame
 * animation on it according to how far the header has been pulled. All four constructors run
 * initView, which inflates the header layout and captures the image's background as the
 * AnimationDrawable. Only onUIPositionChange acts on the animation afterwards; the other
 * PtrUIHandler callbacks leave it untouched.
 */
package com.mivazo.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivazo.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomPtrHeader extends RelativeLayout implements PtrUIHandler {
    private Context context;
    private ImageView headImage;


    private AnimationDrawable frameAnimation;



    public MyCustomPtrHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyCustomPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyCustomPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyCustomPtrHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }


    private void initView() {
        this.headImage =(ImageView)
                LayoutInflater.from(getContext())
                        .inflate(R.layout.load_head, this)
                .findViewById(R.id.load_head_image);
        // The cast on the next line requires this drawable to be an animation-list; otherwise
        // getBackground returns a type that is not an AnimationDrawable and construction fails.
        headImage.setBackgroundResource(R.drawable.header_frame_1);
        frameAnimation = (AnimationDrawable) headImage.getBackground();
    }



    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Clamping to 1 lets a pull beyond the full distance still match the equality test below.
        float percent = Math.min(1.0f, ptrIndicator.getCurrentPercent());
        setGravity(Gravity.CENTER);
        // 完全拉下时播放帧动画，拉回一半以下时停止
        if (percent == 1.0000 && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
        // Between 0.5 and 1 nothing changes, so the animation keeps its current state. Pulling to
        // 1.2 starts it (clamped to 1), easing back to 0.7 keeps it running, and dropping to 0.4
        // stops it.
        if (percent < 0.5) {
            frameAnimation.stop();
        }
        invalidate();
    }
}
