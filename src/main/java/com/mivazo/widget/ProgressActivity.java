/*
 * Wraps its own child views with three overlay states (loading, empty and error) and swaps between
 * them and the content. Every child added whose tag is not one of the three state tags is recorded
 * as a content view. The show methods all funnel into switchState, which records the state, hides
 * the other overlays and inflates the requested overlay on first use or makes it visible again. It
 * then fills in the overlay's image and text and sets content views to GONE or VISIBLE, except
 * those whose ids are excluded. Sizes and colours read once in the constructors are applied when
 * each overlay is first inflated.
 */
package com.mivazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载状态View，包括：LOADING,EMPTY,ERROR三种状态
 */
public class ProgressActivity extends RelativeLayout {

    /**
     * These tags mark overlay layouts so addView can tell them from content; they are compared
     * with equals, so any other tag value counts as content.
     */
    private static final String LOADING_TAG = "ProgressActivity.TAG_LOADING";
    private static final String EMPTY_TAG = "ProgressActivity.TAG_EMPTY";
    private static final String ERROR_TAG = "ProgressActivity.TAG_ERROR";
    /**
     * Dimensions below are pixel sizes and colours are ARGB ints filled by readAttributes; a
     * colour of 0 means the overlay keeps its layout background.
     */
    int errorImageHeight;
    int errorTitleTextSize;
    int errorContentTextSize;
    int errorTitleTextColor;
    int errorContentTextColor;
    int errorButtonTextColor;
    int errorBackgroundColor;
    /**
     * Obtained in readAttributes and used by the three inflate methods.
     */
    LayoutInflater inflater;
    /**
     * Holds the root of whichever overlay layout was inflated most recently; each inflate method
     * overwrites it.
     */
    View currentView;
    /**
     * Shared params object replaced by each inflate method; every overlay is added at MATCH_PARENT
     * by MATCH_PARENT, centred in this layout.
     */
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout loadingLayout;
    ProgressBar loadingProgressBar;
    RelativeLayout emptyLayout;
    ImageView emptyImageView;
    TextView emptyTitleView;
    TextView emptyContentView;
    RelativeLayout errorLayout;
    ImageView errorImageView;
    TextView errorTitleView;
    TextView errorContentView;
    Button errorButton;
    int loadingWidth;
    int loadingHeight;
    int loadingBackgroundColor;
    int emptyImageWidth;
    int emptyImageHeight;
    int emptyTitleTextSize;
    int emptyContentTextSize;
    int emptyTitleTextColor;
    int emptyContentTextColor;
    int emptyBackgroundColor;
    int errorImageWidth;
    /**
     * Children recorded by addView in the order they were added, including those inflated from
     * XML, since the other ViewGroup addView overloads end in the overridden one.
     */
    List<View> contentViews = new ArrayList<View>();
    /**
     * Starts as CONTENT, so getState reports content until a show method runs.
     */
    private State state = State.CONTENT;

    public ProgressActivity(Context context) {
        super(context);
        readAttributes(null);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Indexes 0 to 17 must follow the attribute order of R.styleable.ProgressActivity.
     * Dimension defaults are raw pixels, not dp. The TypedArray is recycled once everything is
     * read.
     */
    private void readAttributes(AttributeSet attrs) {
        // The inflater is kept because the overlays are inflated later, on the first switch to
        // each state.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressActivity);
        loadingWidth = a.getDimensionPixelSize(0, 108);
        loadingHeight = a.getDimensionPixelSize(1, 108);
        // A colour of 0 is the unset value: the inflate methods apply a background only when it is
        // non-zero, so an explicit fully transparent black attribute acts the same as no
        // attribute.
        loadingBackgroundColor = a.getColor(2, 0);

        emptyImageWidth = a.getDimensionPixelSize(3, 308);
        emptyImageHeight = a.getDimensionPixelSize(4, 308);
        emptyTitleTextSize = a.getDimensionPixelSize(5, 15);
        emptyContentTextSize = a.getDimensionPixelSize(6, 14);
        emptyTitleTextColor = a.getColor(7, 0xFF000000);
        emptyContentTextColor = a.getColor(8, 0xFF000000);
        emptyBackgroundColor = a.getColor(9, 0);

        errorImageWidth = a.getDimensionPixelSize(10, 308);
        errorImageHeight = a.getDimensionPixelSize(11, 308);
        errorTitleTextSize = a.getDimensionPixelSize(12, 15);
        errorContentTextSize = a.getDimensionPixelSize(13, 14);
        errorTitleTextColor = a.getColor(14, 0xFF000000);
        errorContentTextColor = a.getColor(15, 0xFF000000);
        errorButtonTextColor = a.getColor(16, 0xFF000000);
        errorBackgroundColor = a.getColor(17, 0);
        a.recycle();
    }

    @Override
    public void addView(@android.support.annotation.NonNull View child, int index, ViewGroup.LayoutParams params) {
        // The view is added first, then classified; overlay layouts get their tag before the
        // inflate methods call addView, which keeps them out of contentViews.
        super.addView(child, index, params);
        // 未使用状态tag的view为内容View
        if (child.getTag() == null || (!child.getTag().equals(LOADING_TAG)
                && !child.getTag().equals(EMPTY_TAG)
                && !child.getTag().equals(ERROR_TAG))) {
            contentViews.add(child);
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        switchState(State.CONTENT, null, null, null, null, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示内容（有需要排除的View ids）
     *
     * @param exclude 排除的View ids
     */
    public void showContent(List<Integer> exclude) {
        // exclude must not be null, since setContentVisibility calls contains on it; its ids are
        // matched against each content view's getId.
        switchState(State.CONTENT, null, null, null, null, null, exclude);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        switchState(State.LOADING, null, null, null, null, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示加载（有需要排除的View ids）
     *
     * @param exclude 排除的View ids
     */
    public void showLoading(List<Integer> exclude) {
        switchState(State.LOADING, null, null, null, null, null, exclude);
    }

    /**
     * 显示空闲
     *
     * @param image   图片Drawable
     * @param title   标题
     * @param content 提示内容
     */
    public void showEmpty(Drawable image, String title, String content) {
        // Passing null for image clears the image left by an earlier empty call, because the
        // overlay is reused and setImageDrawable runs on every EMPTY switch.
        switchState(State.EMPTY, image, title, content, null, null, Collections.<Integer>emptyList());
    }

    /**
     * 显示空闲（有需要排除的View ids）
     *
     * @param image   图片Drawable
     * @param title   标题
     * @param content 提示内容
     * @param exclude 排除的View ids
     */
    public void showEmpty(Drawable image, String title, String content, List<Integer> exclude) {
        switchState(State.EMPTY, image, title, content, null, null, exclude);
    }

    /**
     * 显示错误
     *
     * @param image           图片Drawable
     * @param title           标题
     * @param content         提示内容
     * @param buttonText      按钮文字
     * @param buttonClickLitener 按钮点击事件
     */
    public void showError(Drawable image, String title, String content, String buttonText, OnClickListener buttonClickLitener) {
        // The listener replaces any listener set by an earlier error call, since the same button
        // is reused.
        switchState(State.ERROR, image, title, content, buttonText, buttonClickLitener, Collections.<Integer>emptyList());
    }

    /**
     * 显示错误（有需要排除的View ids）
     *
     * @param image           图片Drawable
     * @param title           标题
     * @param content         提示内容
     * @param buttonText      按钮文字
     * @param buttonClickLitener 按钮点击事件
     * @param exclude         排除的View ids
     */
    public void showError(Drawable image, String title, String content, String buttonText, OnClickListener buttonClickLitener, List<Integer> exclude) {
        switchState(State.ERROR, image, title, content, buttonText, buttonClickLitener, exclude);
    }

    public State getState() {
        return state;
    }

    public boolean isContent() {
        return state == State.CONTENT;
    }

    public boolean isLoading() {
        return state == State.LOADING;
    }

    public boolean isEmpty() {
        return state == State.EMPTY;
    }

    public boolean isError() {
        return state == State.ERROR;
    }

    /**
     * Runs on every show call even when the state is unchanged, so calling showLoading twice still
     * reapplies visibility with the new exclude list.
     */
    private void switchState(State state, Drawable image, String title, String content, String btnText, OnClickListener btnClickListener, List<Integer> exclude) {
        // The field is set before any view work, so getState and the is methods already report the
        // new state.
        this.state = state;
        switch (state) {
            case CONTENT:
                // CONTENT only hides the overlays; they stay attached as children and are reused
                // on the next switch.
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                setContentVisibility(true, exclude);
                break;
            case EMPTY:
                hideLoadingView();
                hideErrorView();
                // The layout is inflated and added once, then shown again on later calls, so the
                // view fields point at it before the image and text are set on it.
                if (emptyLayout == null) {
                    inflateEmptyView();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                emptyImageView.setImageDrawable(image);
                emptyTitleView.setText(title);
                emptyContentView.setText(content);
                setContentVisibility(false, exclude);
                break;
            case LOADING:
                hideEmptyView();
                hideErrorView();
                if (loadingLayout == null) {
                    inflateLoadingView();
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                setContentVisibility(false, exclude);
                break;
            case ERROR:
                hideLoadingView();
                hideEmptyView();
                if (errorLayout == null) {
                    inflateErrorView();
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                errorImageView.setImageDrawable(image);
                errorTitleView.setText(title);
                errorContentView.setText(content);
                errorButton.setText(btnText);
                errorButton.setOnClickListener(btnClickListener);
                setContentVisibility(false, exclude);
                break;
        }
    }

    private void inflateLoadingView() {
        // The view added to this layout is the one found by id, and it is tagged before addView so
        // it is not counted as content.
        currentView = inflater.inflate(R.layout.progress_loading_view, null);
        loadingLayout = (RelativeLayout) currentView.findViewById(R.id.loadingStateRelativeLayout);
        loadingLayout.setTag(LOADING_TAG);
        loadingProgressBar = (ProgressBar) currentView.findViewById(R.id.loadingStateProgressBar);
        // The progress bar's inflated params are edited in place, then requestLayout makes the new
        // size take effect; by default that is 108 by 108 pixels.
        loadingProgressBar.getLayoutParams().width = loadingWidth;
        loadingProgressBar.getLayoutParams().height = loadingHeight;
        loadingProgressBar.requestLayout();
        // Zero means no colour attribute was given, so the layout's own background is kept.
        if (loadingBackgroundColor != 0) {
            loadingLayout.setBackgroundColor(loadingBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(loadingLayout, layoutParams);
    }

    private void inflateEmptyView() {
        // Runs only on the first EMPTY switch; the views found here are kept in fields that
        // switchState writes image and text into on every EMPTY call.
        currentView = inflater.inflate(R.layout.progress_empty_view, null);
        emptyLayout = (RelativeLayout) currentView.findViewById(R.id.emptyStateRelativeLayout);
        emptyLayout.setTag(EMPTY_TAG);
        emptyImageView = (ImageView) currentView.findViewById(R.id.emptyStateImageView);
        emptyTitleView = (TextView) currentView.findViewById(R.id.emptyStateTitleTextView);
        emptyContentView = (TextView) currentView.findViewById(R.id.emptyStateContentTextView);

        emptyImageView.getLayoutParams().width = emptyImageWidth;
        emptyImageView.getLayoutParams().height = emptyImageHeight;
        emptyImageView.requestLayout();
        // Sizes from getDimensionPixelSize are already pixels, so they are applied as
        // COMPLEX_UNIT_PX to avoid scaling them again; the default 15 gives a 15 px title and 14 a
        // 14 px content line.
        emptyTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTitleTextSize);
        emptyContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyContentTextSize);
        emptyTitleView.setTextColor(emptyTitleTextColor);
        emptyContentView.setTextColor(emptyContentTextColor);
        if (emptyBackgroundColor != 0) {
            emptyLayout.setBackgroundColor(emptyBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(emptyLayout, layoutParams);
    }

    private void inflateErrorView() {
        // Mirrors inflateEmptyView and also keeps the button so switchState can set its text and
        // click listener on each ERROR call.
        currentView = inflater.inflate(R.layout.progress_error_view, null);
        errorLayout = (RelativeLayout) currentView.findViewById(R.id.errorStateRelativeLayout);
        errorLayout.setTag(ERROR_TAG);
        errorImageView = (ImageView) currentView.findViewById(R.id.errorStateImageView);
        errorTitleView = (TextView) currentView.findViewById(R.id.errorStateTitleTextView);
        errorContentView = (TextView) currentView.findViewById(R.id.errorStateContentTextView);
        errorButton = (Button) currentView.findViewById(R.id.errorStateButton);

        errorImageView.getLayoutParams().width = errorImageWidth;
        errorImageView.getLayoutParams().height = errorImageHeight;
        errorImageView.requestLayout();
        errorTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTitleTextSize);
        errorContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorContentTextSize);
        errorTitleView.setTextColor(errorTitleTextColor);
        errorContentView.setTextColor(errorContentTextColor);
        errorButton.setTextColor(errorButtonTextColor);
        if (errorBackgroundColor != 0) {
            errorLayout.setBackgroundColor(errorBackgroundColor);
        }
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(errorLayout, layoutParams);
    }

    /**
     * Content views are set to GONE rather than INVISIBLE, so they take no space while an overlay
     * shows. Example: with exclude holding a toolbar's id, showLoading hides every other content
     * view and leaves the toolbar as it was; a view without an id has View.NO_ID and is excluded
     * only if that value is in the list.
     */
    private void setContentVisibility(boolean visible, List<Integer> exclude) {
        for (View view : contentViews) {
            if (!exclude.contains(view.getId())) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The null checks let a state be left before its overlay was ever inflated.
     */
    private void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 状态（内容 , 加载, 空闲 , 错误 )
     */
    public enum State {
        CONTENT, LOADING, EMPTY, ERROR
    }
}
