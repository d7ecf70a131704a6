/*
 * A Button whose text and background colours are theme colour keys, resolved through ThemeManager
 * the first time it draws after the Session is loaded. The keys come from StreamingView layout
 * attributes or from setters. setCurrentColor and setDefaultBgColor call refresh, which clears
 * colorApplied and posts an invalidate so the next onDraw resolves the keys again. Until the
 * session is loaded, each draw instead clears colour filters on the compound drawables.
 */
package com.brabetix.streaming.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.brabetix.streaming.R;
import app.session2.Session;
import app.tabs.Refreshable;
import app.theme.ThemeManager;

public class StreamingButton extends Button implements Refreshable {
	/**
	 * colorMode 2 tints the background drawable; any other value sets a plain background colour.
	 */
	public int	colorMode;

	public boolean	colorApplied;
	public String	defaultColor;
	public String	defaultBgColor;
	public String	currentColor;

	public StreamingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		// Indexes 2, 1 and 6 refer to R.styleable.StreamingView.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultColor = a.getString(2);
			defaultBgColor = a.getString(1);
			colorMode = a.getInt(6, 0);
		} catch (Exception e) {
			// Keep the defaults when the attributes cannot be read.
		} finally {
			a.recycle();
		}
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

	public String getDefaultColor() {
		return defaultColor;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Colours are applied once per refresh; later draws skip this block until colorApplied is
		// cleared.
		if (!colorApplied) {

			Session session = Session.getInstance();
			if (session.loaded) {
				if (defaultColor==null) {
					defaultColor = ThemeManager.QuoteColor.defaultText.toString();
				}
				if (defaultBgColor==null) {
					defaultBgColor = "default";
				}
				// A non-empty currentColor takes precedence over defaultColor for the text.
				if (currentColor!=null && currentColor.length()>0) {
					String initialColorStr = currentColor;
					int initialColor = ThemeManager.getInstance().parseColorValue(initialColorStr);
					this.setTextColor(initialColor);
				} else {
					String initialColorStr = defaultColor;
					int initialColor = ThemeManager.getInstance().parseColorValue(initialColorStr);
					this.setTextColor(initialColor);
				}
				
				// SRC_ATOP keeps the background drawable's shape and tints only its drawn pixels.
				if (colorMode == 2) {
					String initialBgColorStr = defaultBgColor;
					Drawable d = this.getBackground();
					int initialBgColor = ThemeManager.getInstance().parseColorValue(initialBgColorStr);
					d.setColorFilter(initialBgColor, PorterDuff.Mode.SRC_ATOP);
				} else {
					// The "default" key, which is also used when no background attribute was
					// given, leaves the background untouched.
					if (!"default".equals(defaultBgColor)) {
						String initialBgColorStr = defaultBgColor;
						int initialBgColor = ThemeManager.getInstance().parseColorValue(initialBgColorStr);
						this.setBackgroundColor(initialBgColor);				 
					}
				}

				colorApplied = true;

			} else {
				final Drawable[] ds = this.getCompoundDrawables();
				if (ds != null) {
					for (int i = 0; i < ds.length; ++i) {
						if (ds[i] != null) {
							ds[i].clearColorFilter();
						}
					}
				}
			}
		}
	}

	@Override
	public final void refresh() {
		colorApplied = false;
		super.postInvalidate();
	}

	public void setCurrentColor(String currentColor) {
		this.currentColor = currentColor;
		refresh();
	}

	public void setDefaultBgColor(String defaultBgColor) {
		this.defaultBgColor = defaultBgColor;
		refresh();
	}

	/**
	 * Unlike the other setters this does not call refresh, so the new colour shows only after the
	 * next refresh.
	 */
	public void setDefaultColor(String defaultColor) {
		this.defaultColor = defaultColor;
	}

}
