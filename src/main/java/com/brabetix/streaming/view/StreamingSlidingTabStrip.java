/*
 * Draws a selected-tab indicator and a bottom border under a row of tab titles, and recolours the
 * titles as the pager scrolls. The owning layout pushes colour arrays through the setters and
 * scroll state through setScrollPosition, and each of these calls invalidates the view. onDraw
 * then reads those fields to paint. Colours are kept as strings and converted at draw time through
 * ThemeColorManager.resolveColor and Color.parseColor. A custom colorizer, while set, takes
 * precedence over the default one, and any of the three colour setters clears it. Children are
 * cast to TextView whenever their colour is changed.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.theme.ThemeColorManager;

public class StreamingSlidingTabStrip extends LinearLayout {

  private StreamingSlidingTabLayout.TabColorizer customTabColorizer;
  final DefaultTabColorizer defaultColorizer;
  /**
   * Position of the tab whose title colour was last set during a scroll; -1 means none. Together
   * with lastSelectedText it lets a draw skip reapplying the same colour.
   */
  int lastTextPosition = -1;
  int nextTextPosition = -1;
  String lastNextText;
  String lastSelectedText;
  private final int indicatorHeight;
  private final Paint selectedIndicatorPaint;
  private final Paint bottomBorderPaint;
  /**
   * Read once, when the class loads, and used as the initial single-entry indicator palette.
   */
  private static final String defaultIndicatorColor =
      ThemeColorManager.COLOR_COMPONENT.topMenuBg.toString();
  private int selectedPosition;
  private float positionOffset;

  public StreamingSlidingTabStrip(Context context) {
    this(context, null);
  }

  public StreamingSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // LinearLayout skips onDraw by default, so without this call nothing would be painted.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    defaultColorizer = new DefaultTabColorizer();
    // Only the indicator palette is filled here; the text colour arrays stay null until their
    // setters run, and the text getters throw before then.
    defaultColorizer.indicatorColors = new String[] {defaultIndicatorColor};

    // Two density-independent pixels converted to pixels, e.g. density 3.0 gives 6 px.
    indicatorHeight = (int) (2 * density);

    bottomBorderPaint = new Paint();

    selectedIndicatorPaint = new Paint();
  }

  void setCustomTabColorizer(StreamingSlidingTabLayout.TabColorizer customTabColorizer) {
    this.customTabColorizer = customTabColorizer;
    invalidate();
  }

  void setSelectedIndicatorColors(String... colors) {
    // Make sure that the custom colorizer is removed
    customTabColorizer = null;
    defaultColorizer.indicatorColors = colors;
    invalidate();
  }

  void setTextSelectedColors(String... colors) {
    // Make sure that the custom colorizer is removed
    customTabColorizer = null;
    defaultColorizer.selectedTextColors = colors;
    invalidate();
  }

  void setTextUnselectColors(String... colors) {
    // Make sure that the custom colorizer is removed
    customTabColorizer = null;
    defaultColorizer.unselectedTextColors = colors;
    invalidate();
  }

  /**
   * selectedPosition is the left of the two tabs in view, and selectionOffset is the fraction
   * scrolled toward the tab to its right.
   */
  final void setScrollPosition(int selectedPosition, float selectionOffset) {
    this.selectedPosition = selectedPosition;
    this.positionOffset = selectionOffset;
    invalidate();
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int tabCount = getChildCount();

    final StreamingSlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
        ? customTabColorizer
        : defaultColorizer;

    if (tabCount > 0) {
      // selectedPosition must be a valid child index, or getChildAt returns null and the next line
      // throws.
      View selectedTitle = getChildAt(selectedPosition);
      int selectedLeft = selectedTitle.getLeft();
      int selectedRight = selectedTitle.getRight();
      ThemeColorManager.getInstance();
      int color =
          Color.parseColor((ThemeColorManager.resolveColor(tabColorizer.getIndicatorColor(selectedPosition))));

      // Interpolation runs only mid-scroll and only when a right neighbour exists.
      if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
        ThemeColorManager.getInstance();
        int nextColor =
            Color.parseColor(ThemeColorManager.resolveColor(tabColorizer.getIndicatorColor(selectedPosition + 1)));

        // The indicator colour is not blended: it switches to the next tab's colour once the
        // scroll passes halfway.
        if (color != nextColor && positionOffset > .5) {
          color = nextColor;
        }

        View nextTitle = getChildAt(selectedPosition + 1);
        // Linear interpolation, e.g. current left 0, next left 200 and offset 0.25 give 50.
        selectedLeft =
            (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * selectedLeft);
        selectedRight =
            (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * selectedRight);

        String lastText;
        String nextText;
        // The current title keeps its selected colour only for the first tenth of the scroll, and
        // the next title gets it only in the last tenth; in between, both show the unselected
        // colour.
        if (positionOffset < .1) {
          lastText = tabColorizer.getSelectedTextColor(selectedPosition);
        } else {
          lastText = tabColorizer.getUnselectedTextColor(selectedPosition);
        }
        if (positionOffset > .9) {
          nextText = tabColorizer.getSelectedTextColor(selectedPosition + 1);
        } else {
          nextText = tabColorizer.getUnselectedTextColor(selectedPosition + 1);
        }

        // String references are compared, so a colour is reapplied only when the colorizer returns
        // another instance or the position changes.
        if (lastText != lastSelectedText || lastTextPosition != selectedPosition) {
          StreamingTextView.applyCurrentColor(((TextView) selectedTitle), lastText);
          lastTextPosition = selectedPosition;
          lastSelectedText = lastText;
        }
        if (nextText != lastNextText || nextTextPosition != selectedPosition + 1) {
          StreamingTextView.applyCurrentColor(((TextView) nextTitle), nextText);
          nextTextPosition = selectedPosition;
          lastSelectedText = lastText;
        }
      } else {
        // Resting state: the cached positions are cleared so the next scroll reapplies title
        // colours.
        lastTextPosition = -1;
        nextTextPosition = -1;
      }

      selectedIndicatorPaint.setColor(color);

      // A block spanning from the top to just above the border band, covering the selected title's
      // horizontal extent.
      canvas.drawRect(
          selectedLeft,
          0,
          selectedRight,
          height - indicatorHeight,
          selectedIndicatorPaint);
      bottomBorderPaint.setColor(color);
      canvas.drawRect(
          0,
          height - indicatorHeight,
          getWidth(),
          height,
          bottomBorderPaint);
    }

    // Once the scroll has settled exactly (offset 0), the tab at lastScrollPosition is set to the
    // unselected colour and the current tab to the selected colour. This is skipped in the layout
    // editor.
    if (!isInEditMode() && positionOffset == 0) {
      if (lastScrollPosition >= 0) {
        StreamingTextView.applyCurrentColor(((TextView) getChildAt(lastScrollPosition)),
            tabColorizer.getUnselectedTextColor(lastScrollPosition));
        StreamingTextView.applyCurrentColor(((TextView) getChildAt(selectedPosition)),
            tabColorizer.getSelectedTextColor(selectedPosition));
        this.lastScrollPosition = selectedPosition;
      }
    }
  }

  /**
   * Each getter cycles through its array by position modulo length, e.g. three colours and
   * position 4 give index 1. An empty array throws ArithmeticException.
   */
  static final class DefaultTabColorizer implements StreamingSlidingTabLayout.TabColorizer {

    String[] indicatorColors;
    String[] selectedTextColors;
    String[] unselectedTextColors;

    @Override
    public final String getIndicatorColor(int position) {
      return indicatorColors[position % indicatorColors.length];
    }

    @Override
    public final String getSelectedTextColor(int position) {
      return selectedTextColors[position % selectedTextColors.length];
    }

    @Override
    public final String getUnselectedTextColor(int position) {
      return unselectedTextColors[position % unselectedTextColors.length];
    }
  }

  /**
   * Starts at 0, so the first settled draw recolours tab 0.
   */
  int lastScrollPosition = 0;
}
