/*
 * Corner bitmaps are decoded in the constructor, recycled on detach and decoded again on attach,
 * so a view that is attached again can still draw them. onDraw fills the whole view until topInset
 * is non-zero. The first draw after that builds the window and four mask rectangles, and every
 * later draw reuses them.
 */
package com.brabetix.streaming.twofa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.brabetix.streaming.R;

/**
 * View that masks the area around a square QR scan window and draws bracket bitmaps at its corners.
 */
public class FrameView extends View {

    public final Paint maskPaint;
    public Bitmap topLeftCorner;
    public Bitmap topRightCorner;
    public Bitmap bottomLeftCorner;
    public Bitmap bottomRightCorner;

    /**
     * Width of the top-left bitmap, used to position all four brackets. It stays 0 if the
     * constructor's decode fails before it is set.
     */
    public int cornerSize;
    /**
     * 24 dp in pixels. It separates topInset from the window and is counted twice in onDraw's
     * height check.
     */
    public final int cornerInset;
    public Rect leftMask;
    public Rect topMask;
    public Rect rightMask;
    public Rect bottomMask;
    public Rect scanRect;
    /**
     * Pixels reserved above the window. This class only sets it to 0, and while it stays 0 onDraw
     * draws only the background colour.
     */
    public int topInset;
    /**
     * Becomes true on the first draw with a non-zero topInset, so the geometry is built once.
     * Later changes to the view size or to topInset do not rebuild it.
     */
    public boolean layoutReady;
    public int scanSize;

    public FrameView(Context context, AttributeSet as) {
        super(context, as);

        this.maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#161616"));
        maskPaint.setStyle(Paint.Style.FILL);
        this.layoutReady = false;
        this.topInset = 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, density 2.0 gives 48 px, and the cast drops any fraction.
        this.cornerInset = (int) (24.0f * metrics.density);
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            this.topLeftCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_left_top);
            this.bottomLeftCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_left_bottom);
            this.topRightCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_right_top);
            this.bottomRightCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_right_bottom);
            this.cornerSize = this.topLeftCorner.getWidth();
        } catch (Exception ex) {
            Log.e("LogQR", "init: load bitmap fail might be OutOfMemory", ex);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reloads any corner bitmap freed by an earlier detach.
        try {
            // A bitmap is decoded again only if it exists and was recycled. One left null by a
            // failed constructor decode stays null.
            if (topLeftCorner != null && topLeftCorner.isRecycled()) {
                this.topLeftCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_left_top);
            }
            if (bottomLeftCorner != null && bottomLeftCorner.isRecycled()) {
                this.bottomLeftCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_left_bottom);
            }
            if (topRightCorner != null && topRightCorner.isRecycled()) {
                this.topRightCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_right_top);
            }
            if (bottomRightCorner != null && bottomRightCorner.isRecycled()) {
                this.bottomRightCorner = BitmapFactory.decodeResource(this.getResources(), R.drawable.qr_scan_right_bottom);
            }
        } catch (Exception ex) {
            Log.e("LogQR", "init: load bitmap fail might be OutOfMemory", ex);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Frees the corner bitmaps. onAttachedToWindow reloads them when the view is attached
        // again.
        try {
            topLeftCorner.recycle();
            bottomLeftCorner.recycle();
            topRightCorner.recycle();
            bottomRightCorner.recycle();
        } catch (Exception ex) {
            Log.e("LogQR", "init: load bitmap fail might be OutOfMemory", ex);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topInset == 0) {
            // fill with the background colour until the top inset is set
            int COLOR_SCANNER_BG = Color.parseColor("#161616");
            canvas.drawColor(COLOR_SCANNER_BG);
            return;
        }
        if (!this.layoutReady) {
            this.layoutReady = true;

            int width = this.getWidth();
            int height = this.getHeight();

            float targetWidth = 800;
            int videoWidth = 1080;
            // Maps an 800 px window in a 1080 px wide frame onto the view. At width 720 the scale
            // is 1.5 and scanSize becomes 533. At width 1080 it stays 800, and in every case it is
            // capped at the view width.
            float videoToScreenScale = videoWidth * 1.0f / width;
            this.scanSize = (int) (targetWidth / videoToScreenScale);
            this.scanSize = Math.min(this.scanSize, width);

            int topHeight = this.topInset + this.cornerInset * 2 + this.scanSize;
            // If topInset plus two cornerInsets plus the window would pass the bottom edge, the
            // window shrinks to fit. For example, topInset 100, cornerInset 48 and height 600 give
            // scanSize 600 - 196 = 404.
            if (topHeight > height) {
                this.scanSize = height - (this.topInset + this.cornerInset * 2);
            }

            // Centres the window horizontally: width 720 and scanSize 533 give 93 px on each side,
            // by integer division.
            int hInset = (width - this.scanSize) / 2;

            int top = this.topInset + this.cornerInset;
            // The top mask spans the full width above the window, the side masks fill the space
            // beside it and the bottom mask spans the full width below it. Together they cover
            // everything except scanRect.
            this.topMask = new Rect(0, 0, width, top);
            this.leftMask = new Rect(0, top, hInset, top + this.scanSize);
            this.rightMask = new Rect(hInset + this.scanSize, top, width, top + this.scanSize);
            this.bottomMask = new Rect(0, top + this.scanSize, width, height);
            this.scanRect = new Rect(hInset, top, hInset + this.scanSize, top + this.scanSize);
        }

        // Draw the opaque background
        canvas.drawRect(topMask, maskPaint);
        canvas.drawRect(leftMask, maskPaint);
        canvas.drawRect(rightMask, maskPaint);
        canvas.drawRect(bottomMask, maskPaint);

        // Any exception while drawing the brackets is logged, and the masks already drawn stay on
        // screen.
        try {
            // Draw the corner brackets
            canvas.drawBitmap(this.topLeftCorner, scanRect.left, scanRect.top, null);
            // Bottom and right brackets are offset by cornerSize so that the outer edge of each
            // bitmap lines up with the window's edge.
            canvas.drawBitmap(this.bottomLeftCorner, scanRect.left, scanRect.top + this.scanSize - cornerSize, null);
            canvas.drawBitmap(this.topRightCorner, scanRect.left + this.scanSize - cornerSize, scanRect.top, null);
            canvas.drawBitmap(this.bottomRightCorner, scanRect.left + this.scanSize - cornerSize, scanRect.top + this.scanSize - cornerSize, null);
        } catch (Exception ex) {
            Log.e("LogQR", "draw bitmap fail", ex);
        }
    }
}
