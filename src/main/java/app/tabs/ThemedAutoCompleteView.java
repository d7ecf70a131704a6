/*
 * Auto-complete field that takes its colors from the theme. The constructor reads optional text,
 * background and label colors from the StreamingView attributes. onDraw fills any missing color
 * from ThemeManager, sets the text color from currentColor or else defaultColor, sets the hint
 * color from labelColor and tints the background in SCREEN mode.
 */
package app.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.brabetix.streaming.R;
import app.theme.ThemeManager;

public class ThemedAutoCompleteView extends AutoCompleteTextView implements Refreshable {
	public String currentColor;
	/**
	 * When true, onDraw skips all coloring.
	 */
	public boolean colorApplied;
	public boolean colored;
	public String defaultColor;
	public String defaultBgColor;
	public String labelColor;

	public ThemedAutoCompleteView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setWillNotDraw(false);
		this.colored = false;
		// Index 2 is the text color, 1 the background color and 3 the label color; missing
		// attributes leave null for onDraw to fill.
		TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.StreamingView, 0, 0);
		try {
			this.defaultColor = obtainStyledAttributes.getString(2);
			this.defaultBgColor = obtainStyledAttributes.getString(1);
			this.labelColor = obtainStyledAttributes.getString(3);
		} catch (Exception e) {
		} finally {
			// Recycled in finally so the TypedArray is released even when reading fails.
			obtainStyledAttributes.recycle();
		}
	}

	@Override
	public final void refresh() {
		// Clearing colored makes the next draw apply the background filter again with the current
		// defaultBgColor.
		this.colored = false;
		postInvalidate();
	}

	public String getCurrentColor() {
		return this.currentColor;
	}

	public String getDefaultBgColor() {
		return this.defaultBgColor;
	}

	public String getDefaultColor() {
		return this.defaultColor;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!this.colorApplied) {
			if (this.defaultColor == null) {
				this.defaultColor = ThemeManager.QuoteColor.defaultText.toString();
			}
			if (this.labelColor == null) {
				this.labelColor = ThemeManager.QuoteColor.labelText.toString();
			}
			if (this.defaultBgColor == null) {
				this.defaultBgColor = ThemeManager.UiColor.buttonBg.toString();
			}
			// An empty string counts as unset, so defaultColor is used for both null and empty
			// values.
			if (this.currentColor == null || this.currentColor.length() <= 0) {
				ThemeManager themeManager = ThemeManager.getInstance();
				String str = this.defaultColor;
				themeManager.getClass();
				setTextColor(ThemeManager.parseColorValue(str));
			} else {
				ThemeManager themeManager2 = ThemeManager.getInstance();
				String str2 = this.currentColor;
				themeManager2.getClass();
				setTextColor(ThemeManager.parseColorValue(str2));
			}
			ThemeManager themeManager3 = ThemeManager.getInstance();
			String str3 = this.labelColor;
			themeManager3.getClass();
			setHintTextColor(ThemeManager.parseColorValue(str3));
			// The background filter is applied once; later draws skip it until refresh sets
			// colored back to false.
			if (!this.colored) {
				Drawable background = getBackground();
				ThemeManager themeManager4 = ThemeManager.getInstance();
				String str4 = this.defaultBgColor;
				themeManager4.getClass();
				background.setColorFilter(ThemeManager.parseColorValue(str4), PorterDuff.Mode.SCREEN);
				this.colored = true;
			}
		}
	}

	public void setCurrentColor(String str) {
		this.currentColor = str;
		postInvalidate();
	}

	public void setDefaultBgColor(String str) {
		this.defaultBgColor = str;
		postInvalidate();
	}

	public void setDefaultColor(String str) {
		// No redraw is requested here, and the value shows on a later draw only while currentColor
		// is empty.
		this.defaultColor = str;
	}
}
