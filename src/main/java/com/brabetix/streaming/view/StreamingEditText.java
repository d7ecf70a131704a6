/*
 * Text field colored from ThemeManager keys that the layout supplies through the StreamingView
 * attributes. Each onDraw after session load sets text color, hint color and opacity, while the
 * background color filter is applied only once until refresh() clears bgFilterApplied. Setting
 * skipColoring in the layout leaves the field's inflated colors alone.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import app.session2.Session;

import com.brabetix.streaming.R;

import app.tabs.Refreshable;

import app.theme.ThemeManager;

public class StreamingEditText extends EditText implements Refreshable {

	public String defaultColor;
	public String labelColor;
	public String currentColor;
	public String defaultBgColor;
	public boolean skipColoring;

	/**
	 * Marks that the background already carries the theme filter; refresh() resets it so the next
	 * draw applies the current defaultBgColor.
	 */
	public boolean bgFilterApplied;

	public StreamingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
		bgFilterApplied = false;

		TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultColor = attributeArray.getString(2);

			defaultBgColor = attributeArray.getString(1);

			labelColor = attributeArray.getString(3);

			skipColoring = attributeArray.getBoolean(4, false);
		} catch (Exception e) {
		} finally {
			attributeArray.recycle();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Colors are set after super.onDraw, so the following draw pass is the one that shows
		// them.
		if (skipColoring || !Session.getInstance().loaded) {
			return;
		}
		if (defaultColor == null) {
			defaultColor = ThemeManager.QuoteColor.defaultText.toString();
		}
		if (labelColor == null) {
			labelColor = ThemeManager.QuoteColor.labelText.toString();
		}
		if (defaultBgColor == null) {
			defaultBgColor = ThemeManager.UiColor.textFieldBg.toString();
		}
		// An empty currentColor counts as unset, so "" falls back to defaultColor.
		if (currentColor != null && currentColor.length() > 0) {
			this.setTextColor(ThemeManager.getInstance().parseColorValue(
					currentColor));
		} else {
			this.setTextColor(ThemeManager.getInstance().parseColorValue(
					defaultColor));
		}
		this.setHintTextColor(ThemeManager.getInstance().parseColorValue(
				labelColor));

		// Disabled fields are drawn at half opacity.
		if (this.isEnabled()) {
			this.setAlpha(1f);
		} else {
			this.setAlpha(0.5f);
		}

		if (!bgFilterApplied) {
			final Drawable drawable = getBackground();
			drawable.setColorFilter(
					ThemeManager.getInstance().parseColorValue(defaultBgColor),
					PorterDuff.Mode.SCREEN);
			bgFilterApplied = true;
		}
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

	/**
	 * This schedules a redraw but leaves bgFilterApplied set, so a new background key is only
	 * applied after refresh().
	 */
	public void setDefaultBgColor(String defaultBgColor) {
		this.defaultBgColor = defaultBgColor;
		super.postInvalidate();
	}

	public String getCurrentColor() {
		return currentColor;
	}

	public void setCurrentColor(String currentColor) {
		this.currentColor = currentColor;
		super.postInvalidate();
	}

	public String getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Does not invalidate; the new key is used on the next draw.
	 */
	public void setDefaultColor(String defaultColor) {
		this.defaultColor = defaultColor;
	}

	@Override
	public final void refresh() {
		bgFilterApplied = false;
		super.postInvalidate();

	}

}
