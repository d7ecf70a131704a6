/*
 * Swaps an ImageView between two drawables as it is pressed and released, and re-applies the
 * theme's image tint color each time. It always changes the stored imageView, not the view passed
 * to onTouch, so it can be attached to a different view from the one it changes.
 */
package com.brabetix.streaming.util.listener;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.theme.ThemeManager;

public final class ImageTintTouchListener implements View.OnTouchListener {
    public final ImageView imageView;
    public final int normalResId;
    public final int pressedResId;

    public ImageTintTouchListener(ImageView imageView, int normalResId, int pressedResId) {
        this.imageView = imageView;
        this.normalResId = normalResId;
        this.pressedResId = pressedResId;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any other action leaves the image as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.imageView.setImageResource(this.pressedResId);
            ImageView imageView = this.imageView;
            ThemeManager.getInstance().getClass();
            // Color.parseColor throws IllegalArgumentException if the resolved hex is not a color
            // string. Both branches apply the same tint, so only the drawable differs between
            // pressed and normal.
            imageView.setColorFilter(Color.parseColor(ThemeManager.resolveColorHex(ThemeManager.UiColor.imageTintColor.toString())));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.imageView.setImageResource(this.normalResId);
            ImageView imageView = this.imageView;
            ThemeManager.getInstance().getClass();
            imageView.setColorFilter(Color.parseColor(ThemeManager.resolveColorHex(ThemeManager.UiColor.imageTintColor.toString())));
        }
        // Returning false leaves the event unconsumed, so it still goes on to the touched view's
        // own onTouchEvent.
        return false;
    }
}
