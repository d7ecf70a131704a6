/*
 * Linear layout whose background follows a theme color key. Image keys load a theme bitmap, cached
 * by the key's raw value, so it is reloaded only when that value changes. Color keys either set a
 * solid color or, in bgMode 2, tint the existing background, with bgAlpha applied in modes 1 and
 * 2. The key default means use currentColor.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.brabetix.streaming.R;
import app.session2.Session;
import app.theme.ThemeManager;

public class StreamingTopMenuLinearLayout extends LinearLayout {

    public int bgMode;
    public String defaultBgColor;
    public String currentColor;
	public int bgAlpha;
	/**
	 * Starts empty so the cache comparison never runs on null.
	 */
	public String appliedBgColor = "";
	public BitmapDrawable bgDrawable;

    public void setCurrentColor(String crntColor) {
		this.currentColor = crntColor;
    }

	public StreamingTopMenuLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setWillNotDraw(false);

        Resources.Theme theme = context.getTheme();
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultBgColor = attributes.getString(1);
			bgMode = attributes.getInt(6, 0);
			bgAlpha = attributes.getInt(0, 255);
		} catch (Exception e) {
		} finally
		{
			attributes.recycle();
		}        
	}

	/**
	 * Switches to tint mode without requesting a redraw; the alpha shows at the next draw.
	 */
	public void setBgAlpha(int alhpa)
	{
		this.bgMode = 2;
		this.bgAlpha = alhpa;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInEditMode())
		{
			if (defaultBgColor == null)
				defaultBgColor = "bgDefault";
			
			if (Session.getInstance().loaded) 
			{
				if (ThemeManager.getInstance().isImageColor(defaultBgColor)) {
					
					try {
						// Reloads only when nothing is cached or the key's raw value has changed.
						if (bgDrawable == null || !appliedBgColor.equals(ThemeManager.getInstance().getRawColor(defaultBgColor))) 
						{
							bgDrawable = ThemeManager.getInstance().getThemeImage(defaultBgColor);
							appliedBgColor = ThemeManager.getInstance().getRawColor(defaultBgColor);
							setBackground(bgDrawable);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("Error", "Can't Set Background: " + e.getMessage());
					}
					
				} else {
					// Mode 2 tints and fades the existing background; it expects one to be
					// present.
					if (bgMode == 2)
					{
						if (!"default".equals(defaultBgColor)) {
							this.getBackground().setColorFilter(ThemeManager.getInstance().parseColorValue(defaultBgColor), PorterDuff.Mode.SRC_ATOP);
							this.getBackground().setAlpha(bgAlpha);
						}
						else {
							if (currentColor != null)
							{
								this.getBackground().setColorFilter(ThemeManager.getInstance().parseColorValue(currentColor), PorterDuff.Mode.SRC_ATOP);
								this.getBackground().setAlpha(bgAlpha);
							}
								
						}
					} else {
						if (!"default".equals(defaultBgColor))
							setBackgroundColor(ThemeManager.getInstance().parseColorValue(defaultBgColor));
						else {
							if (currentColor != null)
								setBackgroundColor(ThemeManager.getInstance().parseColorValue(currentColor));
						}
						
						// Mode 1 fades the color just set; mode 0 leaves it opaque.
						if (bgMode == 1)
						{
							this.getBackground().setAlpha(bgAlpha);
						}
					}
					
					// Clearing the cache makes a later switch back to an image key load the bitmap
					// again.
					appliedBgColor = "";
					bgDrawable = null;
				}
			}
		}
	}

	/**
	 * Returns to solid-color mode at full opacity.
	 */
	public void setDefaultBgColor(String defBgColor) {
		defaultBgColor = defBgColor;
		bgMode = 1;
		bgAlpha = 255;
		
    	super.postInvalidate();
	}

	public final void setBgColorWithAlpha(String defBgColor) {
		defaultBgColor = defBgColor;
		bgMode = 2;
		// Tint mode at alpha 172 of 255, about 67% opaque.
		bgAlpha = 172;
		
    	super.postInvalidate();
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}
}
