/*
 * A top bar view that inflates its own layout into itself and keeps references to the back button,
 * title, like and review counters, and font and share buttons. It forwards their clicks to a
 * single NormalTopBarListener. The constructor wires every clickable child to this view's onClick,
 * which picks the listener method by view id. The remaining setters change icons, visibility and
 * counters, so they can only be called once the constructor has finished inflating.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

/**
 * 带返回、标题、评论、点赞、字体和分享按钮的顶部栏
 */
public class BaseNormalTopBar extends RelativeLayout implements View.OnClickListener {
    private ImageView leftButton;
    private TextView titleView;
    private FrameLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeText;
    private FrameLayout reviewLayout;
    private ImageView reviewIcon;
    private TextView reviewText;
    private ImageView fontButton;
    private ImageView shareButton;

    private NormalTopBarListener listener;

    public interface NormalTopBarListener {
        public void onBackClick();

        public void onReviewClick();

        public void onLikeClick();

        public void onFontClick();

        public void onShareClick();
    }

    @Override
    public void onClick(View view) {
        // Clicks on the like and review areas come from their FrameLayout containers, not from the
        // icons inside them. The listener must be set through setStoryToolbarHandle before the
        // first click, because it is called here without a null check.
        switch (view.getId()) {
            case R.id.normal_top_bar_left:
                listener.onBackClick();
                break;
            case R.id.toolbar_review_layout:
                listener.onReviewClick();
                break;
            case R.id.toolbar_like_layout:
                listener.onLikeClick();
                break;
            case R.id.toolbar_font_iv:
                listener.onFontClick();
                break;
            case R.id.toolbar_share_iv:
                listener.onShareClick();
                break;
            default:
                break;
        }
    }

    public void setStoryToolbarHandle(NormalTopBarListener listener) {
        this.listener = listener;
    }

    public BaseNormalTopBar(Context context) {
        this(context, null);
    }

    public BaseNormalTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly to the bar, which is
        // what lets findViewById below find them.
        View.inflate(context, R.layout.base_nomarl_toolbar, this);
        leftButton = (ImageView) findViewById(R.id.normal_top_bar_left);
        leftButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.normal_top_bar_title);

        reviewLayout = (FrameLayout) findViewById(R.id.toolbar_review_layout);
        reviewIcon= (ImageView) findViewById(R.id.toolbar_review_iv);
        reviewText= (TextView) findViewById(R.id.toolbar_review_tv);
        reviewLayout.setOnClickListener(this);

        likeLayout = (FrameLayout) findViewById(R.id.toolbar_like_layout);
        likeIcon = (ImageView) findViewById(R.id.toolbar_like_iv);
        likeText = (TextView) findViewById(R.id.toolbar_like_tv);
        likeLayout.setOnClickListener(this);

        fontButton = (ImageView) findViewById(R.id.toolbar_font_iv);
        fontButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.toolbar_share_iv);
        shareButton.setOnClickListener(this);

    }

    /**
     * Swaps the like icon's background drawable. setlikeIvno switches to the other one, and
     * neither touches the counter.
     */
    public void setlikeIv(){
        likeIcon.setBackgroundResource(R.drawable.afterlike);
    }




    public void setlikeIvno(){
        likeIcon.setBackgroundResource(R.drawable.afterlike_3);
    }

    /**
     * GONE removes the whole review area, counter included, from both layout and click handling.
     */
    public void setreview(){
        reviewLayout.setVisibility(View.GONE);
    }

    public void setTitle(String string) {
        titleView.setText(string);
    }

    /**
     * Counts above 99 are capped, so 150 shows as 99+. Zero hides the counter, and any other
     * value, negatives included, is shown as its number.
     */
    public void setLikeNum(int num){
        if(num>99){
            likeText.setVisibility(VISIBLE);
            likeText.setText("99+");
        }
        else if(num==0)
        likeText.setVisibility(GONE);
        else {
            likeText.setVisibility(VISIBLE);
            likeText.setText(num + "");
        }

    }
    public void setReviewNum(int num){
        if(num>99){
            reviewText.setVisibility(VISIBLE);
            reviewText.setText("99+");
        }
        else if(num==0)
            reviewText.setVisibility(GONE);
        else {
            reviewText.setVisibility(VISIBLE);
            reviewText.setText(num + "");
        }
    }
}
