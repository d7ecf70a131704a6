/*
 * Toggle button colored from the theme's tabbar colors according to its checked state, once the
 * Session has loaded.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import app.session2.Session;
import app.theme.ThemeManager;
import app.theme.ThemeManager.QuoteColor;
import app.theme.ThemeManager.UiColor;

public class StreamingToggleButton extends ToggleButton {

    public String defaultColor;
    public String defaultBgColor;
    public String currentColor;

    public String getCurrentColor() {
		return currentColor;
	}

	public void setCurrentColor(String crntColor) {
		this.currentColor = crntColor;
    	postInvalidate();
    }
    
	public void setDefaultBgColor(String defBgColor) {
		defaultBgColor = defBgColor;
    	postInvalidate();
	}

	/**
	 * Reads no XML attributes, so all color keys start null.
	 */
	public StreamingToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Session.getInstance().loaded) {
			// Fills null keys with defaults, so after the first loaded draw the getters return
			// non-null values.
			if (defaultColor == null)
				defaultColor = QuoteColor.defaultText.toString();
			if (defaultBgColor == null)
				defaultBgColor = "default";

			// Checked uses the highlight tabbar text and background colors, unchecked uses the
			// plain ones; every loaded draw sets both again.
			if (isChecked()) {
				setTextColor(ThemeManager.getInstance().getUiColor(UiColor.tabbarTextHilight));
				setBackgroundColor(ThemeManager.getInstance().getUiColor(UiColor.tabbarBgHilight));
			} else {
				setTextColor(ThemeManager.getInstance().getUiColor(UiColor.tabbarText));
				setBackgroundColor(ThemeManager.getInstance().getUiColor(UiColor.tabbarBg));
			}
		}
	}
	
	public void setDefaultColor(String color) {
		defaultColor = color;
	}

	public String getDefaultColor() {
		return defaultColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

}
