/*
 * Text view whose text, background and compound-drawable colors are theme keys resolved through
 * ThemeManager on each draw. Keys come from XML attributes or setters; a non-empty currentColor
 * overrides defaultColor. Compound drawables are tinted once, and again only after refresh clears
 * tintApplied. Nothing is themed in edit mode, when skipTinting is set, or before the Session has
 * loaded.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brabetix.streaming.R;
import app.session2.Session;
import app.tabs.Refreshable;
import app.theme.ThemeManager;
import app.theme.ThemeManager.IconType;
import app.theme.ThemeManager.QuoteColor;
import app.theme.ThemeManager.UiColor;

public class StreamingTextView extends AppCompatTextView implements Refreshable {

    public String defaultColor;
    public String defaultBgColor;
    public String currentColor;
	public boolean tintApplied;
	/**
	 * Background mode: 2 tints the existing background drawable, and any other value sets a solid
	 * color when defaultBgColor is non-null.
	 */
	public int bgMode;
	public ThemeManager.IconType iconType;
	public boolean skipTinting;
	public static final int NO_FLAGS = 0;

    public void setDefaultBgColor(String defBgColor) {
		defaultBgColor = defBgColor;
    	super.postInvalidate();
	}

	public void setCurrentColor(String crntColor) {
		this.currentColor = crntColor;
    	super.postInvalidate();
    }

	public String getCurrentColor() {
		return currentColor;
	}

	/**
	 * Reads no attributes, so bgMode is 0, skipTinting is false and iconType is null; a null
	 * iconType still passes the icon_dontchange check, so drawables get imageTintColor.
	 */
	public StreamingTextView(Context context) {
		super(context, null);
        // Keeps onDraw running, which is where all theming happens.
        this.setWillNotDraw(false);
        this.tintApplied = false;
	}

	public StreamingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setWillNotDraw(false);
        this.tintApplied = false;
        readAttributes(context, attrs);
	}

	public StreamingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.setWillNotDraw(false);
        this.tintApplied = false;
        readAttributes(context, attrs);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		Resources.Theme theme = context.getTheme();
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
	        defaultColor = attributes.getString(2);
			defaultBgColor = attributes.getString(1);
			bgMode = attributes.getInt(6, 0);
	        iconType = IconType.lookUp(attributes.getInt(5, 0));
	        skipTinting = attributes.getBoolean(4, false);
		} catch (Exception e) {
		} finally
		{
			attributes.recycle();
		}        
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInEditMode() && !skipTinting && Session.getInstance().loaded) {
			if (defaultColor == null)
				defaultColor = QuoteColor.defaultText.toString();

			// An empty currentColor counts as unset, so defaultColor is used.
			if (currentColor != null && currentColor.length() > 0) {
				setTextColor(ThemeManager.getInstance().parseColorValue(currentColor));
			} else {
				setTextColor(ThemeManager.getInstance().parseColorValue(defaultColor));
			}

			if (bgMode == 2) {
				// Mode 2 expects a background drawable to exist and tints it in place with
				// SRC_ATOP.
				this.getBackground().setColorFilter(ThemeManager.getInstance().parseColorValue(defaultBgColor), PorterDuff.Mode.SRC_ATOP);
			} else if (defaultBgColor != null) {
				setBackgroundColor(ThemeManager.getInstance().parseColorValue(defaultBgColor));
			}

			if (!tintApplied) {
				// Covers the four compound drawables (left, top, right, bottom) and skips missing
				// ones. Gain, lose and unchange icon types use quote colors; all other types use
				// imageTintColor.
				for (int i = 0; i < getCompoundDrawables().length; i++) {
					Drawable drawable = getCompoundDrawables()[i];
					if (iconType != IconType.icon_dontchange && drawable != null) {
						int color = Color.parseColor(ThemeManager.getInstance().resolveColorHex(UiColor.imageTintColor.toString()));
						if (iconType == IconType.gain_lose_icon) {
							color = ThemeManager.getInstance().getQuoteColor(QuoteColor.gainer);
						} else if (iconType == IconType.lose_icon) {
							color = ThemeManager.getInstance().getQuoteColor(QuoteColor.loser);
						} else if (iconType == IconType.unchange_icon) {
							color = ThemeManager.getInstance().getQuoteColor(QuoteColor.unchange);
						}
						drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
					}
				}
				tintApplied = true;
			}
		}
	}
	
	public void setDefaultColor(String color) {
		// Takes effect at the next draw; unlike setCurrentColor it does not request one.
		defaultColor = color;
	}

	public String getDefaultColor() {
		return defaultColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

	@Override
	public final void refresh() {
		// Forces the compound drawables to be tinted again on the next draw, for example after
		// theme colors change.
		tintApplied = false;
		super.postInvalidate();
	}

	public void setIconType(ThemeManager.IconType type)
	{
		this.iconType = type;
	}

	/**
	 * Sets currentColor only on StreamingTextView instances; any other TextView is left as is.
	 */
	public static void applyCurrentColor(TextView textView, String currentColor)
	{
    	if (textView instanceof StreamingTextView)
    	{
    		((StreamingTextView)textView).setCurrentColor(currentColor);
    	}

	}
    
}
