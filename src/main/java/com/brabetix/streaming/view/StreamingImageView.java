/*
 * Image view that tints its drawable with a theme color chosen by the iconType attribute. Tinting
 * is one-shot: onDraw applies it once and sets tintApplied, and refresh() clears the flag so the
 * next draw re-tints with the current theme. Replacing the image through setImageDrawable or
 * setImageResource calls refresh(), so a new image is tinted as well.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.session2.Session;

import com.brabetix.streaming.R;

import app.tabs.Refreshable;

import app.theme.ThemeManager;

public class StreamingImageView extends AppCompatImageView implements Refreshable {

	public ThemeManager.IconType iconType;
	public boolean tintApplied;
	/**
	 * When true the drawable keeps its own colors and onDraw never touches its color filter.
	 */
	public boolean skipTint = false;

	public StreamingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.StreamingView, 0, 0);

		try {
			// An absent attribute maps through lookUp(0).
			iconType = ThemeManager.IconType.lookUp(attributeArray.getInt(5, 0));
		} catch (Exception e) {
		} finally {
			attributeArray.recycle();
		}

	}

	@Override
	public final void refresh() {
		tintApplied = false;
		super.postInvalidate();
	}

	public ThemeManager.IconType getIconType() {
		return iconType;
	}

	@Override
	public final void onDraw(Canvas canvas) {

		final Drawable image = getDrawable();
		// Skipped when the view is rendered in the layout editor.
		if (!isInEditMode()) {
			if (image != null) {
				if (!skipTint) {
					if (!tintApplied) {
						if (Session.getInstance().loaded) {
							// SRC_ATOP replaces the color of opaque pixels, so each icon type gets
							// one flat color: icon uses imageTintColor, icon_dark uses buttonBg,
							// icon_button uses buttonText and icon_label uses labelText; any other
							// type is left unchanged.
							if (iconType == ThemeManager.IconType.icon) {
								image.setColorFilter(
										Color.parseColor(ThemeManager
												.getInstance()
												.resolveColorHex(
														ThemeManager.UiColor.imageTintColor
																.toString())),
										PorterDuff.Mode.SRC_ATOP);
							} else if (iconType == ThemeManager.IconType.icon_dark) {
								image.setColorFilter(
										Color.parseColor(ThemeManager
												.getInstance()
												.resolveColorHex(
														ThemeManager.UiColor.buttonBg
																.toString())),
										PorterDuff.Mode.SRC_ATOP);
							} else if (iconType == ThemeManager.IconType.icon_button) {
								image.setColorFilter(
										Color.parseColor(ThemeManager
												.getInstance()
												.resolveColorHex(
														ThemeManager.UiColor.buttonText
																.toString())),
										PorterDuff.Mode.SRC_ATOP);
							} else if (iconType == ThemeManager.IconType.icon_label) {
								image.setColorFilter(
										Color.parseColor(ThemeManager
												.getInstance()
												.resolveColorHex(
														ThemeManager.QuoteColor.labelText
																.toString())),
										PorterDuff.Mode.SRC_ATOP);
							}

						} else {
							// Before the session loads, any filter is removed and tintApplied is
							// still set, so a refresh() is needed to tint once the theme is
							// available.
							image.clearColorFilter();
						}
						tintApplied = true;
					}
				}
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		refresh();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		refresh();
	}
}
