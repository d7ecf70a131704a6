/*
 * Relative layout whose background follows a theme color key. An image key loads a theme bitmap,
 * reloaded only when the key's raw value changes; any other key sets a solid color, with the key
 * default deferring to currentColor. Unlike StreamingTopMenuLinearLayout it has no alpha or tint
 * modes and does not wait for the Session.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.brabetix.streaming.R;
import app.theme.ThemeManager;

public class StreamingTopMenuRelativeLayout extends RelativeLayout {

    public String defaultBgColor;
    public String currentColor;
	public String appliedBgColor;
	public BitmapDrawable bgDrawable;

    /**
     * Does not request a redraw; the color applies at the next draw.
     */
    public void setCurrentColor(String crntColor) {
		this.currentColor = crntColor;
    }

	public StreamingTopMenuRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setWillNotDraw(false);

        Resources.Theme theme = context.getTheme();
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultBgColor = attributes.getString(1);
		} catch (Exception e) {
		} finally
		{
			attributes.recycle();
		}        
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
			if (defaultBgColor == null)
				defaultBgColor = "bgDefault";
			
			if (ThemeManager.getInstance().isImageColor(defaultBgColor)) {
				
				try {
					// appliedBgColor starts null, but on first use bgDrawable is also null, so the
					// check short-circuits before equals.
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
			
				if (!"default".equals(defaultBgColor))
					setBackgroundColor(ThemeManager.getInstance().parseColorValue(defaultBgColor));
				else {
					// With default and no currentColor, the background is left unchanged.
					if (currentColor != null)
						setBackgroundColor(ThemeManager.getInstance().parseColorValue(currentColor));
				}
				
				// Resetting the cache makes a later image key load its bitmap again.
				appliedBgColor = "";
				bgDrawable = null;
			}
	}

	public void setDefaultBgColor(String defBgColor) {
		defaultBgColor = defBgColor;
    	super.postInvalidate();
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}
}
