/*
 * Picker-style text field that draws a themed background with a dropdown arrow on the right, and
 * dims both when disabled. Colors come from ThemeManager keys resolved on each onDraw once the
 * session is loaded; before that the view keeps its inflated look. refresh() only schedules a
 * redraw, which reapplies the current theme.
 */
package com.brabetix.streaming.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brabetix.streaming.R;

import app.session2.Session;

import app.tabs.Refreshable;

import app.theme.ThemeManager;

import androidx.core.content.ContextCompat;

@SuppressLint("AppCompatCustomView")
public class StreamingCombo extends TextView implements Refreshable {

	public String defaultColor;
	public String labelColor;
	/**
	 * Theme keys for text, hint and background; null keys are filled with defaults on the first
	 * draw after the session loads.
	 */
	public String bgColor;

	public StreamingCombo(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isEnabled()) {
			setBackgroundResource(R.drawable.bg_combo);
			setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.std_button_picker_small, 0);
		} else {
			// TextView's constructor clears the compound drawables after its setEnabled(false),
			// so the dimmed arrow is set again here.
			final Drawable drawable = ContextCompat.getDrawable(getContext(),
					R.drawable.std_button_picker_small);
			if (drawable != null) {
				drawable.setAlpha(50);
				setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			}
		}
		setWillNotDraw(false);
	}

	@Override
	public final void refresh() {
		postInvalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (Session.getInstance().loaded) {

			if (defaultColor == null) {
				defaultColor = ThemeManager.QuoteColor.defaultText.toString();
			}
			if (labelColor == null) {
				labelColor = ThemeManager.QuoteColor.labelText.toString();
			}
			if (bgColor == null) {
				bgColor = ThemeManager.UiColor.textFieldBg.toString();
			}
			setTextColor(ThemeManager.getInstance().parseColorValue(
					defaultColor));
			setHintTextColor(ThemeManager.getInstance()
					.parseColorValue(labelColor));

			// Disabled combos are drawn at half opacity on top of the dimmed background and arrow.
			if (isEnabled()) {
				setAlpha(1f);
			} else {
				setAlpha(0.5f);
			}

			// SCREEN blending lightens the bg_combo or bg_combo_dim background toward the theme
			// color instead of replacing it.
			final Drawable drawable = getBackground();
			drawable.setColorFilter(
					ThemeManager.getInstance().parseColorValue(bgColor),
					PorterDuff.Mode.SCREEN);
		}
	}

	/**
	 * The old state is read from isEnabled() before super.setEnabled runs, so drawables are
	 * swapped only on a real change; an arrow alpha of 50 out of 255 leaves it at about a fifth of
	 * full opacity.
	 */
	@Override
	public void setEnabled(boolean enabled) {

		if (enabled) {
			if (!isEnabled()) {
				setBackgroundResource(R.drawable.bg_combo);
				final Drawable drawable = ContextCompat.getDrawable(getContext(),
						R.drawable.std_button_picker_small);
				if (drawable != null) {
					drawable.setAlpha(255);
					setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawable, null);
				}
			}
		} else {
			if (isEnabled()) {
				setBackgroundResource(R.drawable.bg_combo_dim);
				final Drawable drawable = ContextCompat.getDrawable(getContext(),
						R.drawable.std_button_picker_small);
				if (drawable != null) {
					drawable.setAlpha(50);
					setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawable, null);
				}
			}
		}
		super.setEnabled(enabled);
	}
}
