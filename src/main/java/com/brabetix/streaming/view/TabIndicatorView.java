/*
 * Draws a tab highlight behind the selected child and a full-width bar along the bottom. While the
 * selection moves toward the next child, the highlight slides between the two, and the label text
 * colours are swapped at fixed offsets. Callers set `selectedPosition` and `positionOffset`, and
 * every draw reads them. Colours are theme keys taken from `TabLabels` and resolved through
 * `ThemeManager.parseColorValue`. A `customColorizer` replaces `labels`, but it is cast to
 * `TabLabels`, so it has to be one.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.UiUtils;

import app.theme.ThemeManager;

/**
 * Tab strip that highlights the selected tab and switches the label colors
 * while the selection moves to a neighbouring tab.
 */

public final class TabIndicatorView extends LinearLayout {

    /**
     * Fraction of the way from `selectedPosition` to the next child: 0 means at rest, and values
     * above 0 move the highlight toward the next child.
     */
    public float positionOffset;
    /**
     * Must be a valid child index when children exist, or `getChildAt` yields null and the draw
     * fails. It is also used modulo each colour array's length.
     */
    public int selectedPosition;
    public StreamingBSSlidingTabLayout.TabColorizer customColorizer;

    /**
     * Caches of the last label colours applied during a swipe, so `setTextColor` is skipped when
     * nothing changed; -1 means nothing is cached.
     */
    public int lastSelectedPosition = -1;
    public String lastSelectedText;
    public int lastNextPosition = -1;
    /**
     * Child that received the selected colour at the last at-rest draw; the next at-rest draw
     * resets it to the unselected colour.
     */
    public int lastTextPosition = 0;
    /**
     * 2 dp in pixels, for example density 3.0 gives 6 px. It is the height of the bottom bar, and
     * the highlight stops that far above the bottom.
     */
    public final int indicatorThickness;
    public final Paint indicatorPaint;
    public final Paint underlinePaint;
    public final TabLabels labels;
    public final static String TOP_MENU_BG = ThemeManager.UiColor.topMenuBg.toString();

    public TabIndicatorView(Context context) {
        super(context, null);

        // A `LinearLayout` skips `onDraw` by default, so this flag is needed for the indicator to
        // be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        labels = new TabLabels();
        // Only the indicator colours get a default. `selectedTextColors` and
        // `unselectedTextColors` stay null and must be filled before any draw that reaches the
        // label-colour code.
        labels.indicatorColors = new String[]{TOP_MENU_BG};
        indicatorThickness = (int) (density * 2.0F);
        underlinePaint = new Paint();
        indicatorPaint = new Paint();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final StreamingBSSlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : labels;

        // tab bar
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            ThemeManager themeManager = ThemeManager.getInstance();
            TabLabels colors = (TabLabels) tabColorizer;
            // The modulo cycles through the colour keys, for example one key and position 3 gives
            // index 3 % 1 = 0.
            int color = themeManager.parseColorValue(colors.indicatorColors[selectedPosition % colors.indicatorColors.length]);

            // Interpolation only happens when a next child exists to move toward.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                themeManager = ThemeManager.getInstance();
                int nextColor = themeManager.parseColorValue(colors.indicatorColors[(selectedPosition + 1) % colors.indicatorColors.length]);

                // The colour jumps to the next tab's colour past the halfway point; it is not
                // blended.
                if (color != nextColor && positionOffset > 0.5) {
                    color = nextColor;
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation, for example offset 0.25, current left 0 and next left 200
                // gives 0.25*200 + 0.75*0 = 50.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);

                String selectedText = null;
                // The outgoing label loses its selected colour once the swipe passes 10%.
                if (positionOffset < 0.1)
                    selectedText = colors.selectedTextColors[selectedPosition % colors.selectedTextColors.length];
                else
                    selectedText = colors.unselectedTextColors[selectedPosition % colors.unselectedTextColors.length];

                String nextText = null;
                // The incoming label gains the selected colour only after 90% of the swipe.
                if (positionOffset > 0.9)
                    nextText = colors.selectedTextColors[(selectedPosition + 1) % colors.selectedTextColors.length];
                else
                    nextText = colors.unselectedTextColors[(selectedPosition + 1) % colors.unselectedTextColors.length];

                if (selectedText != lastSelectedText || lastSelectedPosition != selectedPosition) {
                    UiUtils.setTextColor((TextView) selectedTitle, selectedText);
                    lastSelectedPosition = selectedPosition;
                    lastSelectedText = selectedText;
                }

                if (nextText != null || lastNextPosition != selectedPosition + 1) {
                    UiUtils.setTextColor((TextView) nextTitle, nextText);
                    lastNextPosition = selectedPosition;
                    lastSelectedText = selectedText;
                }
            } else {
                // Clearing the caches makes the next swipe reapply both label colours.
                lastSelectedPosition = -1;
                lastNextPosition = -1;
            }

            indicatorPaint.setColor(color);
            // The highlight fills from the top down to the bottom bar, and the bar then spans the
            // full width in the same colour.
            canvas.drawRect(left, 0, right, height - indicatorThickness, indicatorPaint);

            underlinePaint.setColor(color);

            canvas.drawRect(0, height - indicatorThickness, getWidth(), height, underlinePaint);
        }


        // tab label color
        if (!isInEditMode() && positionOffset == 0) {
            if (lastTextPosition >= 0) {
                // `getChildAt` returns null for an out-of-range index, which is why only this
                // lookup is guarded.
                TextView labelText = ((TextView) getChildAt(lastTextPosition));
                if (labelText != null) {
                    String[] unselectedTextColors = ((TabLabels) tabColorizer).unselectedTextColors;
                    String color = unselectedTextColors[lastTextPosition % unselectedTextColors.length];
                    UiUtils.setTextColor(labelText, color);
                }
                labelText = ((TextView) getChildAt(selectedPosition));
                String[] selectedTextColors = ((TabLabels) tabColorizer).selectedTextColors;
                String color = selectedTextColors[selectedPosition % selectedTextColors.length];
                UiUtils.setTextColor(labelText, color);
                // Remembered so the next at-rest draw can reset this label once the selection
                // moves.
                lastTextPosition = selectedPosition;
            }
        }
    }

    /**
     * Parallel arrays of theme colour keys, each indexed by tab position modulo its length;
     * `titles` is not read in this view.
     */
    public static final class TabLabels implements StreamingBSSlidingTabLayout.TabColorizer {

        public String[] titles;
        public String[] indicatorColors;
        public String[] selectedTextColors;
        public String[] unselectedTextColors;

    }
}
