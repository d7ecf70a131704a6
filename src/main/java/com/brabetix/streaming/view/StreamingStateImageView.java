/*
 * Tints its drawable with the theme's tabbar text color, or with the highlight color while the
 * view is in the selected drawable state. onDraw compares the current selected state with the
 * cached selected field and re-tints when it changes, while colorApplied makes the first draw, and
 * the first draw after refresh, apply the color once. Setting colorLocked true stops all tinting.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brabetix.streaming.R;
import app.tabs.Refreshable;
import app.theme.ThemeManager;
import app.theme.ThemeManager.IconType;
import app.theme.ThemeManager.UiColor;

public class StreamingStateImageView extends ImageView implements Refreshable {

    public boolean selected;
    public IconType iconType;
	public boolean colorApplied;
    public boolean colorLocked;

    public StreamingStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    	Resources.Theme theme = context.getTheme();
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
	        // IconType comes from the styleable with a lookup default of 1; a read failure leaves
	        // it null.
	        iconType = IconType.lookUp(attributes.getInt(5, 1));
		} catch (Exception e) {
		} finally
		{
			attributes.recycle();
		}        
    }

    public IconType getIconType() {
		return iconType;
	}

    /**
     * True when state_selected appears among the drawable states.
     */
    public boolean getSelectedState() {
    	boolean isSelected = false;
    	int[] states = getDrawableState();
    	for (int state : states) {
			if (state == android.R.attr.state_selected) {
				isSelected = true;
			}
		}
    	return isSelected;
    }
    
	@Override
	public final void onDraw(Canvas canvas) {
		boolean newSelected = getSelectedState();
		if (!colorLocked)
		{
	        ThemeManager themeManager = ThemeManager.getInstance();
			// On the first draw of an unselected view the states match, so the else branch applies
			// the plain color because colorApplied starts false.
			if (newSelected != selected)
	        {
	        	selected = newSelected;
	        	getDrawable().setColorFilter(Color.parseColor(selected ? themeManager.resolveColorHex(UiColor.tabbarTextHilight.toString()) : themeManager.resolveColorHex(UiColor.tabbarText.toString())), PorterDuff.Mode.SRC_ATOP);
	        } else {
	        	if (!colorApplied)
	        	{
					getDrawable().setColorFilter(Color.parseColor(selected ? themeManager.resolveColorHex(UiColor.tabbarTextHilight.toString()) : themeManager.resolveColorHex(UiColor.tabbarText.toString())), PorterDuff.Mode.SRC_ATOP);
		        	colorApplied = true;
	        	}
	        }
		}
		
		super.onDraw(canvas);
	}

	@Override
	public final void refresh() {
		colorApplied = false;
		super.postInvalidate();
	}
}
