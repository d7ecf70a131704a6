/*
 * Grid layout whose background follows a ThemeManager key, either as a theme image or as a color.
 * Each onDraw after session load checks whether the key names an image. Images are cached together
 * with the raw theme value they were loaded for and are reloaded only when that value changes.
 * Color keys are applied on every draw according to bgMode and bgAlpha. The color path clears the
 * image cache, so switching back to an image key loads the image again.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;

import com.brabetix.streaming.R;

import app.session2.Session;

import app.theme.ThemeManager;

import android.widget.GridLayout;

public class StreamingGridLayout extends GridLayout {

    public String defaultBgColor;
    public String currentColor;
    /**
     * Raw theme value the cached image was loaded for; an empty string together with a null
     * cachedBackground means nothing is cached.
     */
    public String cachedColor = "";
    public BitmapDrawable cachedBackground;
    /**
     * Read from the attributes with a default of 0. A value of 2 tints the existing background
     * drawable, 1 replaces it with a solid color and applies bgAlpha, and any other value replaces
     * it without applying bgAlpha.
     */
    public int bgMode;
    /**
     * Background alpha from 0 to 255, default 255; for example 128 in bgMode 1 draws the color at
     * about half opacity.
     */
    public int bgAlpha;

    public StreamingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);
        try {
            defaultBgColor = attributeArray.getString(1);
            bgMode = attributeArray.getInt(6, 0);
            bgAlpha = attributeArray.getInt(0, 255);
        } catch (Exception e) {
        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An unset key falls back to "bgDefault", which is resolved like any other key; only the
        // literal "default" switches to currentColor.
        if (defaultBgColor == null) {
            defaultBgColor = "bgDefault";
        }
        if (Session.getInstance().loaded) {
            if (ThemeManager.getInstance().isImageColor(defaultBgColor)) {
                try {
                    // The image is only reloaded when the theme value behind the color key changed
                    boolean setNewImage = false;
                    if (cachedBackground != null) {
                        if (!cachedColor.equals(ThemeManager.getInstance().getRawColor(defaultBgColor))) {
                            setNewImage = true;
                        }
                    } else {
                        setNewImage = true;
                    }
                    if (setNewImage) {
                        cachedBackground = ThemeManager.getInstance().getThemeImage(defaultBgColor);
                        cachedColor = ThemeManager.getInstance().getRawColor(defaultBgColor);
                        this.setBackground(cachedBackground);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Can't Set Background: " + e.getMessage());
                }
            } else {
                // Mode 2 needs a background drawable from the layout, since getBackground() is
                // tinted in place with SRC_ATOP and given bgAlpha.
                if (bgMode == 2) {
                    if (!"default".equals(defaultBgColor)) {
                        getBackground()
                                .setColorFilter(ThemeManager.getInstance().parseColorValue(
                                                defaultBgColor),
                                        PorterDuff.Mode.SRC_ATOP);
                        getBackground().setAlpha(bgAlpha);
                    } else {
                        // With the "default" key and no currentColor the background is left as it
                        // is.
                        if (currentColor != null) {
                            getBackground()
                                    .setColorFilter(ThemeManager.getInstance().parseColorValue(
                                                    currentColor),
                                            PorterDuff.Mode.SRC_ATOP);
                            getBackground().setAlpha(bgAlpha);
                        }
                    }
                } else {
                    if (!"default".equals(defaultBgColor)) {
                        this.setBackgroundColor(ThemeManager.getInstance()
                                .parseColorValue(defaultBgColor));
                    } else {
                        if (currentColor != null) {
                            this.setBackgroundColor(ThemeManager.getInstance()
                                    .parseColorValue(currentColor));
                        }
                    }
                    if (bgMode == 1) {
                        getBackground().setAlpha(bgAlpha);
                    }
                }
                cachedColor = "";
                cachedBackground = null;
            }
        }
    }

    public String getDefaultBgColor() {
        return defaultBgColor;
    }

    public void setDefaultBgColor(String defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
        postInvalidate();
    }

    public String getCurrentColor() {
        return currentColor;
    }

    /**
     * Does not invalidate, so a new currentColor shows only when the view is next drawn.
     */
    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }
}
