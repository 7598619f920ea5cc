/*
 * A self-paging image banner built entirely in code: a ViewPager filling the frame, with a
 * translucent bar along the bottom holding a title and a row of dots. setImageUris replaces the
 * shared imageUris list that the adapter counts and loads from, rebuilds the dots, jumps to page 0
 * and restarts the timer. A Handler reposts nextPage every PAGE_DELAY while the view is attached.
 * Touching the pager pauses that timer and, for sideways drags, stops the surrounding
 * AroundPtrFrame from taking the gesture. Page changes flow through PageListener into showPage,
 * which keeps the title and dot colours in step with the current page.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.listener.AdClickListener;
import com.mivazo.widget.AroundPtrFrame;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner at the top of the hot, audition and VIP lists: pages its images by itself every four
 * seconds and under the finger, shows the current image's name and a dot per image in a bar at
 * the bottom, and reports the tapped image's position to the page click listener.
 */
public class FlashView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, also used after a touch ends before the next
     * turn.
     */
    private static final long PAGE_DELAY = 4000;

    /**
     * This is null until setOnPageClickListener is called.
     */
    AdClickListener onItemClickListener;

    private final ViewPager pager;
    private final ImageAdapter adapter;
    private final LinearLayout linear;
    private final TextView titleView;
    private final LinearLayout dots;
    /**
     * The list is final and changed in place, so the adapter's getCount always reads the current
     * contents through its outer reference.
     */
    private final List<String> imageUris = new ArrayList<String>();
    /**
     * The names list is held by reference and may be null or shorter than imageUris. showPage
     * tolerates both.
     */
    private List<String> imageNames;
    private AroundPtrFrame nestParent;
    /**
     * The Handler binds to the Looper of the thread that builds the view, so nextPage runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * Moves one page forward and wraps around. For example, with 3 images on page 2, (2+1)%3 gives
     * 0, the first. With 0 or 1 image it stays put but still reposts itself, so the tick continues
     * until it is removed.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = imageUris.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, PAGE_DELAY);
        }
    };

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The adapter gets this view so it can read imageUris and the listeners directly.
        adapter = new ImageAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageListener());
        pager.setOnTouchListener(new PagerTouchListener());
        // The pager is added first, so the bar added later draws over its bottom edge.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // For example, at density 2.0, dp(6) is (int)(12+0.5) = 12 px, so the bar gets 24 px of
        // horizontal and 12 px of vertical padding.
        int padding = dp(6);
        linear = new LinearLayout(context);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setPadding(padding * 2, padding, padding * 2, padding);
        linear.setBackgroundColor(Color.parseColor("#33000000"));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the title take all space the dots leave, which pushes the
        // dots to the right end.
        linear.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        linear.addView(dots);
        addView(linear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows these images, one a page, from the first. */
    public void setImageUris(List<String> uris) {
        imageUris.clear();
        // Passing null throws NullPointerException from addAll after the old images are already
        // cleared.
        imageUris.addAll(uris);
        // Because getItemPosition returns POSITION_NONE, this notification makes the pager drop
        // and recreate every page.
        adapter.notifyDataSetChanged();
        dots.removeAllViews();
        // Creates one 6dp dot with a 5dp left margin per image. Their colours are only set by
        // showPage.
        for (int i = 0; i < imageUris.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(5);
            dots.addView(dot, params);
        }
        pager.setCurrentItem(0, false);
        // Calling showPage directly refreshes the title and dots without relying on the page
        // listener firing.
        showPage(0);
        // Restarting means a fresh list always waits a full PAGE_DELAY before its first automatic
        // turn.
        restartPaging();
    }

    /** The names shown for the images, in the same order. */
    public void setImageNameList(List<String> names) {
        imageNames = names;
        // The new names appear at once for the page already showing.
        showPage(pager.getCurrentItem());
    }

    /** The pull frame around the list, kept from pulling while the banner is swiped. */
    public void setNestParent(AroundPtrFrame nestParent) {
        this.nestParent = nestParent;
    }

    public void setOnPageClickListener(AdClickListener listener) {
        onItemClickListener = listener;
    }

    /** Hides the bar of names and dots. */
    public void setLinearVisibility() {
        linear.setVisibility(View.GONE);
    }

    public void setLinearLayoutBack(int resId) {
        linear.setBackgroundResource(resId);
    }

    private void showPage(int position) {
        // Shows an empty title when there are no names or too few. For example, with 3 images, 2
        // names and page 2, the title is "".
        titleView.setText(imageNames != null && position < imageNames.size() ? imageNames.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is solid white and the others are half-transparent white. A
            // new drawable is made for every dot on each call.
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            dots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void restartPaging() {
        // Removing before posting keeps at most one nextPage pending. When the view is not
        // attached, nothing is posted, and onAttachedToWindow starts the timer instead.
        handler.removeCallbacks(nextPage);
        if (getWindowToken() != null) {
            handler.postDelayed(nextPage, PAGE_DELAY);
        }
    }

    private int dp(int value) {
        // The +0.5f rounds to the nearest pixel before truncation.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPaging();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting tick so no page turns are scheduled while the view is off
        // screen.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            showPage(position);
        }
    }

    private class PagerTouchListener implements OnTouchListener {
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The mask strips the pointer index, so secondary-finger events are compared by their
            // bare action.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Automatic paging pauses for as long as the finger is down.
                    handler.removeCallbacks(nextPage);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The parent is only told to keep out when the drag is more sideways than
                    // vertical. For example, 30 px across against 10 px down disallows
                    // interception, while 5 across and 20 down leaves the frame free to pull.
                    if (nestParent != null && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                        nestParent.setdisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (nestParent != null) {
                        // Up and cancel both hand interception back to the frame and restart the
                        // 4-second wait from the release.
                        nestParent.setdisallowInterceptTouchEvent(false);
                    }
                    restartPaging();
                    break;
                default:
                    break;
            }
            // Returning false lets the ViewPager still receive every event, so swiping keeps
            // working.
            return false;
        }
    }

    /** One ImageView a page; a tap reports its position through FlashItemClickListener. */
    static class ImageAdapter extends PagerAdapter {
        final FlashView outer;

        ImageAdapter(FlashView outer) {
            this.outer = outer;
        }

        @Override
        public int getCount() {
            return outer.imageUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so a replaced image list never
            // leaves old images on screen.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, and nothing is reused. The click listener is tied to
            // the page position fixed at creation.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new FlashItemClickListener(this, position));
            // The image loads asynchronously through Universal Image Loader, with a loading
            // listener that holds the banner.
            ImageLoader.getInstance().displayImage(outer.imageUris.get(position), imageView,
                    new FlashLoadingListener(outer));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned by instantiateItem is the ImageView itself, which is why
            // isViewFromObject can compare by identity.
            container.removeView((View) object);
        }
    }
}
