/*
 * Paints the scanner overlay on each frame: onDraw reads the framing rectangle from the
 * CameraManager singleton, masks everything outside it, draws corner brackets and a scan line, and
 * plots the points queued by addPossibleResultPoint. That queue is the only state shared with the
 * decoding thread; both sides lock it, and onDraw empties it after each draw. The delayed
 * invalidate at the end of onDraw schedules the next frame, so the animation keeps itself going
 * once the first draw has run.
 */
package com.mivazo.zx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivazo.zx.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview of the scanner: a dark mask around the framing square, its corners,
 * a moving scan line, and the points where the decoder thinks a code may be.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY_MS = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF149BF0;
    private static final int POINT_COLOR = 0xC0FFBD21;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possiblePoints = new ArrayList<>();
    /**
     * The value -1 lies above any framing rectangle, so the first draw snaps the line to
     * frame.top.
     */
    private int scanLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        // With no camera manager yet, nothing is drawn and no next frame is scheduled; only a
        // later invalidate, such as drawViewfinder, starts the loop again.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Both sizes scale with the frame. For a 600 px frame, corner = 60 and thickness = max(4,
        // 10) = 10. For a 120 px frame, corner = 12 and the thickness is held at 4.
        int corner = frame.width() / 10;
        int thickness = Math.max(4, corner / 6);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thickness, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thickness, paint);
        canvas.drawRect(frame.right - thickness, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thickness, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thickness, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thickness, frame.bottom - corner, frame.right, frame.bottom, paint);

        // The line moves 5 px a frame, which is 250 px/s at 20 ms a frame. It jumps back to the
        // top once it would overlap the bottom bracket. Example: top 100, bottom 700, thickness 10
        // gives 100, 105, … and a reset once the line reaches 690.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - thickness) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += 5;
        }
        canvas.drawRect(frame.left + thickness, scanLineTop, frame.right - thickness, scanLineTop + thickness / 2 + 1, paint);

        paint.setColor(POINT_COLOR);
        synchronized (possiblePoints) {
            for (ResultPoint point : possiblePoints) {
                // Each point is scaled from the view's size into the frame and offset to the
                // frame's corner. Example: frame.left 100, frame 400 wide, view 800 wide, point x
                // 200 gives 100 + 200·400/800 = 200. Math.max(1, …) keeps a view of zero size from
                // dividing by zero.
                canvas.drawCircle(frame.left + point.getX() * frame.width() / Math.max(1, width),
                        frame.top + point.getY() * frame.height() / Math.max(1, height), 6f, paint);
            }
            // Clearing the list after drawing means each point shows for one frame only, unless
            // the decoder adds it again.
            possiblePoints.clear();
        }

        // Only the frame rectangle is invalidated, so the mask outside it is not redrawn on each
        // tick.
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Redraws the viewfinder. */
    public void drawViewfinder() {
        invalidate();
    }

    /** Called from the decoding thread. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possiblePoints) {
            possiblePoints.add(point);
        }
    }
}
