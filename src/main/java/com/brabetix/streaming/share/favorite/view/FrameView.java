/*
 * Draws the scanner overlay: a half-transparent black mask around a centred square, with a corner
 * bitmap at each of the square's corners. The square's geometry is worked out lazily on the first
 * onDraw after construction or a size change, which the sizesComputed flag controls. The corner
 * bitmaps are decoded in initView, recycled when the view is detached, and decoded again on
 * reattach if they were recycled.
 */
package com.brabetix.streaming.share.favorite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.brabetix.streaming.R;

public class FrameView extends View {

    private static final String TAG = "LogQR";

    private Paint maskPaint;

    private Rect frameRect;
    /**
     * With topRect and bottomRect, these tile the whole view outside the frame without
     * overlapping.
     */
    private Rect leftRect, rightRect;
    private Rect topRect, bottomRect;

    private Bitmap cornerTopLeft;
    private Bitmap cornerBottomLeft;
    private Bitmap cornerTopRight;
    private Bitmap cornerBottomRight;
    /**
     * Width of the top-left bitmap, used as the offset for placing all four corners.
     */
    private int cornerSize;

    private int frameSize;
    /**
     * False after init and after every size change; onDraw recomputes the rectangles while it is
     * false.
     */
    private boolean sizesComputed;

    public FrameView(Context context) {
        super(context);
        initView();
    }

    public FrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the top-left bitmap is checked; the four are always recycled and decoded together.
        if (cornerTopLeft != null && cornerTopLeft.isRecycled()) {
            initView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // A bitmap left null by a failed decode throws here; the exception is caught and
            // logged.
            cornerTopLeft.recycle();
            cornerBottomLeft.recycle();
            cornerTopRight.recycle();
            cornerBottomRight.recycle();
        } catch (Exception e) {
            Log.e(TAG, "init: load bitmap fail might be OutOfMemory", e);
        }
    }

    private void initView() {
        maskPaint = new Paint();
        // Alpha 0x7F on black gives a mask of about half opacity.
        maskPaint.setColor(Color.parseColor("#7F000000"));
        maskPaint.setStyle(Paint.Style.FILL);

        sizesComputed = false;

        try {
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(90);

            cornerTopLeft =
                    BitmapFactory.decodeResource(getResources(), R.drawable.qr_scan_left_top);
            cornerBottomLeft =
                    BitmapFactory.decodeResource(getResources(), R.drawable.qr_scan_left_bottom);
            cornerTopRight =
                    BitmapFactory.decodeResource(getResources(), R.drawable.qr_scan_right_top);
            cornerBottomRight =
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.qr_scan_right_bottom);
            // If decoding returned null, this throws, the exception is logged and cornerSize keeps
            // its old value.
            cornerSize = cornerTopLeft.getWidth();
        } catch (Exception e) {
            Log.e(TAG, "init: load bitmap fail might be OutOfMemory", e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces onDraw to rebuild the frame and mask rectangles for the new size.
        sizesComputed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is computed on the first draw after each size change.
        if (!sizesComputed) {
            sizesComputed = true;

            final int W = canvas.getWidth();
            final int H = canvas.getHeight();

            // 800 px at a 1080 px wide canvas, never wider than the canvas
            frameSize = (int) (800 / (1080.0f / W));
            frameSize = frameSize > W ? W : frameSize;

            int left = (W - frameSize) / 2;
            // Example: H=1920 with frameSize 800 gives top 560, so the square is vertically
            // centred.
            int top = (H - frameSize) / 2 - 0;

            // mask rect
            topRect = new Rect(0, 0, W, top);
            // The side rectangles span only the frame's height, so they do not overlap the top and
            // bottom strips.
            leftRect = new Rect(0, top, left, top + frameSize);
            rightRect = new Rect(left + frameSize, top, W, top + frameSize);
            bottomRect = new Rect(0, top + frameSize, W, H);

            // frame rect
            frameRect = new Rect(left, top, left + frameSize, top + frameSize);
        }

        // mask
        canvas.drawRect(this.topRect, maskPaint);
        canvas.drawRect(this.leftRect, maskPaint);
        canvas.drawRect(this.rightRect, maskPaint);
        canvas.drawRect(this.bottomRect, maskPaint);

        // frame
        try {
            canvas.drawBitmap(this.cornerTopLeft, frameRect.left, frameRect.top, null);
            // Offsetting by frameSize - cornerSize lines the bitmap's far edge up with the frame's
            // edge.
            canvas.drawBitmap(this.cornerBottomLeft, frameRect.left, frameRect.top + frameSize - cornerSize, null);
            canvas.drawBitmap(this.cornerTopRight, frameRect.left + frameSize - cornerSize, frameRect.top, null);
            canvas.drawBitmap(this.cornerBottomRight, frameRect.left + frameSize - cornerSize, frameRect.top + frameSize - cornerSize, null);
        } catch (Exception e) {
            Log.e(TAG, "draw bitmap fail", e);
        }

    }
}
