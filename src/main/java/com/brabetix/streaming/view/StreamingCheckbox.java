/*
 * Checkbox whose text, background and box colors come from ThemeManager color keys rather than
 * fixed values. The constructor reads the text and background keys from the StreamingView
 * attributes, and every onDraw pass resolves them through ThemeManager before drawing, so a theme
 * change shows on the next redraw. A non-empty currentColor takes precedence over defaultColor for
 * the text.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.brabetix.streaming.R;


import app.theme.ThemeManager;

public class StreamingCheckbox extends CheckBox {

	public String defaultColor;
	public String defaultBgColor;
	/**
	 * Overrides defaultColor for the text while it is non-null and non-empty; setCurrentColor
	 * schedules a redraw so the change shows at once.
	 */
	public String currentColor;

	public StreamingCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
		this.setButtonDrawable(R.drawable.streaming_checkbox);

		TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultColor = attributeArray.getString(2);

			defaultBgColor = attributeArray.getString(1);
		} catch (Exception e) {
		} finally {
			attributeArray.recycle();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {

		// Keys the layout left unset fall back here, at draw time; a background key of "default"
		// keeps the view's own background untouched.
		if (defaultColor == null) {
			defaultColor = ThemeManager.QuoteColor.defaultText.toString();
		}
		if (defaultBgColor == null) {
			defaultBgColor = "default";
		}
		if (currentColor != null && currentColor.length() > 0) {
			this.setTextColor(ThemeManager.getInstance().parseColorValue(
					currentColor));
		} else {
			this.setTextColor(ThemeManager.getInstance().parseColorValue(
					defaultColor));
		}
		if (!"default".equals(defaultBgColor)) {
			this.setBackgroundColor(ThemeManager.getInstance().parseColorValue(
					defaultBgColor));
		}

		// The button drawable is reloaded and re-tinted with imageTintColor on every draw, with
		// SRC_ATOP recoloring only its opaque pixels, so the box follows the current theme.
		final Drawable drawable = getContext().getResources().getDrawable(
				R.drawable.streaming_checkbox);
		drawable.setColorFilter(
				Color.parseColor(ThemeManager.getInstance().resolveColorHex(
						ThemeManager.UiColor.imageTintColor.toString())),
				PorterDuff.Mode.SRC_ATOP);
		setButtonDrawable(drawable);
		super.onDraw(canvas);
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

	public void setDefaultBgColor(String defaultBgColor) {
		this.defaultBgColor = defaultBgColor;
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public void setCurrentColor(String currentColor) {
		this.currentColor = currentColor;
		this.postInvalidate();
	}

	public String getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Unlike setCurrentColor this does not invalidate, so the new key applies on the next redraw.
	 */
	public void setDefaultColor(String defaultColor) {
		this.defaultColor = defaultColor;
	}

}
