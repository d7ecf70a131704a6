/*
 * A horizontal LinearLayout of tab title views that paints its own selection indicator and
 * recolors the titles as the selection slides. onDraw reads selectedPosition and positionOffset
 * from public fields and takes colors from the custom colorizer, or from the built-in Colors
 * arrays when none is set. It blends the indicator bounds between the current and next tab and
 * sets the title text colors. Each color setter drops the custom colorizer, so the last setter
 * call decides the color source. The last* fields carry text-color state from one draw to the
 * next.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

public final class SlidingTabStrip extends LinearLayout {

    /**
     * The single starting indicator color, taken from the theme, so every tab shares it until
     * setSelectedIndicatorColors replaces it.
     */
    public static final String defaultColor = ThemeManager.UiColor.topMenuBg.toString();

    public SlidingTabStrip(final Context context) {
        super(context, null);

        // A LinearLayout skips onDraw by default, so without this call the indicator would never
        // be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        this.colors = new Colors();
        colors.indicatorColors = new String[]{defaultColor};

        // Two density-independent pixels converted to device pixels; for example, density 3.0
        // gives 6 px.
        this.indicatorThickness = (int) (2 * density);

        this.underlinePaint = new Paint();
        this.indicatorPaint = new Paint();
    }

    public void setCustomTabColorizer(StreamingSlidingTabLayout.TabColorizer customTabColorizer) {
        this.customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * The array is used as given and must hold at least one color, because the Colors getters take
     * the position modulo its length and a length of zero throws ArithmeticException.
     */
    public void setSelectedIndicatorColors(String... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        this.colors.indicatorColors = colors;
        invalidate();
    }

    public void setTextSelectedColors(String... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        this.colors.textSelectedColors = colors;
        invalidate();
    }

    public void setTextUnselectColors(String... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        this.colors.textUnselectedColors = colors;
        invalidate();
    }

    public static final class Colors implements StreamingSlidingTabLayout.TabColorizer {
        public String[] indicatorColors;
        public String[] textSelectedColors;
        public String[] textUnselectedColors;

        @Override
        public final String getIndicatorColor(int position) {
            // The colors cycle by position; with two colors, position 3 reads index 1.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final String getSelectedTextColor(int position) {
            return textSelectedColors[position % textSelectedColors.length];
        }

        @Override
        public final String getUnselectedTextColor(int position) {
            return textUnselectedColors[position % textUnselectedColors.length];
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Thick colored underline below the current selection
        final int height = getHeight();
        final int childCount = getChildCount();
        // Uses the custom colorizer when one is set, otherwise the built-in arrays, whose text
        // arrays stay null until their setters run.
        final StreamingSlidingTabLayout.TabColorizer customColorizer = this.customColorizer != null ? this.customColorizer: colors;

        if (childCount > 0) {
            // selectedPosition must be a valid child index here.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();

            // Colors come from the active colorizer
            final StreamingSlidingTabLayout.TabColorizer colorSet = customColorizer;
            String indicatorColor = colorSet.getIndicatorColor(selectedPosition);

            int color = ThemeManager.getInstance().parseColorValue(indicatorColor);

            // A positive offset means the selection is moving toward the next tab; this branch is
            // skipped on the last tab, which has no next tab.
            if (positionOffset > 0.0f && selectedPosition < (getChildCount() - 1)) {

                String enColor = colorSet.getIndicatorColor(selectedPosition + 1);
                int nextColor = ThemeManager.getInstance().parseColorValue(enColor);

                // The indicator color switches to the next tab's color at the halfway point
                // instead of blending.
                if (color != nextColor && positionOffset > 0.5) {
                    color = nextColor;
                }

                View nextTitle = getChildAt(selectedPosition + 1);

                // Linear interpolation between the two tabs; for example, with left at 0, the next
                // tab's left at 200 and an offset of 0.25, the result is 50.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);

                String selectedStr = null;
                String nextSelectedStr = null;

                // The current title keeps its selected color only for the first tenth of the
                // swipe, and the next title takes its selected color only after nine tenths.
                if (positionOffset < 0.1) {
                    selectedStr = colorSet.getSelectedTextColor(selectedPosition);
                } else {
                    selectedStr = colorSet.getUnselectedTextColor(selectedPosition);
                }
                if (positionOffset > 0.9) {
                    nextSelectedStr = colorSet.getSelectedTextColor(selectedPosition + 1);
                } else {
                    nextSelectedStr = colorSet.getUnselectedTextColor(selectedPosition + 1);
                }

                // The text color is reapplied only when the color string or the position changes,
                // not on every frame.
                if(selectedStr != lastSelectedText || lastSelectedPosition != selectedPosition) {
                    UiUtils.setTextColor((TextView) selectedTitle, selectedStr);
                    lastSelectedPosition = selectedPosition;
                    lastSelectedText = selectedStr;
                }

                if(nextSelectedStr != null || lastNextPosition != selectedPosition + 1) {
                    UiUtils.setTextColor((TextView) nextTitle, nextSelectedStr);
                    lastNextPosition = selectedPosition;
                    lastSelectedText = selectedStr;
                }

            }  else {
                // Resetting the cached positions when no swipe is under way makes the next swipe
                // repaint both titles.
                lastSelectedPosition = -1;
                lastNextPosition = -1;
            }

            // Draw the selection partway between the tabs
            indicatorPaint.setColor(color);
            // A block fills the selected tab's height down to the top of the underline, then a
            // full-width underline in the same color runs along the bottom.
            canvas.drawRect(left, 0, right,height - indicatorThickness, indicatorPaint);
            underlinePaint.setColor(color);
            canvas.drawRect(0, height - indicatorThickness, getWidth(), height, underlinePaint);
        }

        // Change text color for others layout
        if (!isInEditMode() && positionOffset == 0) {
            if(lastTextPosition >= 0) {
                TextView lastTitle = (TextView) getChildAt(lastTextPosition);
                final StreamingSlidingTabLayout.TabColorizer textColors = customColorizer;
                UiUtils.setTextColor(lastTitle, textColors.getUnselectedTextColor(lastTextPosition));
                UiUtils.setTextColor((TextView) getChildAt(selectedPosition), textColors.getSelectedTextColor(selectedPosition));
                lastTextPosition = selectedPosition;
            }
        }
    }

    /**
     * The paints are reused across draws and only have their color changed.
     */
    public final Paint underlinePaint;
    public final Paint indicatorPaint;
    public final int indicatorThickness;
    public final Colors colors;

    /**
     * When this is non-null it replaces the Colors arrays for both the indicator and the text.
     */
    public StreamingSlidingTabLayout.TabColorizer customColorizer;

    public String lastSelectedText;
    public int lastSelectedPosition = -1;
    public int lastNextPosition = -1;

    /**
     * Keep position & offset
     * for set text color using in onDraw method
     * */
    public int selectedPosition;
    /**
     * onDraw treats any value above zero as a swipe toward the next tab.
     */
    public float positionOffset;
    /**
     * Keep last text position selected or unselected
     * for set text color using in onDraw method
     * */
    public int lastTextPosition = 0;

}
