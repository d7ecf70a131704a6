/*
 * Radio group whose background color follows a ThemeManager key, read from the StreamingView
 * attributes and reapplied on every draw.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

public class StreamingRadioGroup extends RadioGroup {

	public String defaultBgColor;

	public StreamingRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);

		TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultBgColor = attributeArray.getString(1);
		} catch (Exception e) {
		} finally {
			attributeArray.recycle();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// An unset key falls back to "bgDefault"; only the literal "default" leaves the inflated
		// background untouched.
		if (defaultBgColor == null) {
			defaultBgColor = "bgDefault";
		}
		if (!"default".equals(defaultBgColor)) {
			this.setBackgroundColor(ThemeManager.getInstance().parseColorValue(
					defaultBgColor));
		}
	}
}
