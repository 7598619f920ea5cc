/*
 * A simpler top bar that inflates its layout into itself and paints a fixed blue background. It
 * forwards clicks on the back button and two right-side buttons to a TopBarListener, choosing the
 * method by view id. The listener has to be set with setStoryToolbarHandle before any of these
 * buttons is clicked.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

/**
 *  basetopbar基本类
 */
public class BaseTopBar extends RelativeLayout implements View.OnClickListener {

    private ImageView leftButton;
    private TextView titleView;
    private ImageView rightOneButton;
    private ImageView rightTwoButton;

    private TopBarListener listener;

    public interface TopBarListener {
        public void onBackClick();

        public void onRightOneClick();

        public void onRightTwoClick();

    }

    @Override
    public void onClick(View view) {
        // Each id here matches one of the three views given this class as click listener in the
        // constructor.
        switch (view.getId()) {
            case R.id.base_return_btn:
                listener.onBackClick();
                break;
            case R.id.right_one_btn:
                listener.onRightOneClick();
                break;
            case R.id.right_two_btn:
                listener.onRightTwoClick();
                break;
            default:
                break;
        }
    }

    public void setStoryToolbarHandle(TopBarListener listener) {
        this.listener = listener;
    }


    public BaseTopBar(Context context) {
        this(context, null);
    }

    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.base_toolbar, this);
        // Set after the super call on the bar itself, so a background given in the XML attributes
        // is replaced by this color.
        setBackgroundColor(Color.parseColor("#149bf0"));
        leftButton = (ImageView) findViewById(R.id.base_return_btn);
        leftButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.base_title_tv);
        rightOneButton = (ImageView) findViewById(R.id.right_one_btn);
        rightOneButton.setOnClickListener(this);
        rightTwoButton = (ImageView) findViewById(R.id.right_two_btn);
        rightTwoButton.setOnClickListener(this);


    }

    public void setRightOneVisibility(boolean b) {
        // INVISIBLE rather than GONE hides the button but keeps its space in the layout, and an
        // invisible view receives no clicks.
        rightOneButton.setVisibility(b ? VISIBLE : INVISIBLE);
    }

    public void setRightTwoVisibility(boolean b) {
        rightTwoButton.setVisibility(b ? VISIBLE : INVISIBLE);
    }


    public void setTitle(String string) {
        titleView.setText(string);
    }

}
