/*
 * Shrinks a TextView's text so it fits its width and line limit, between a minimum and a maximum
 * size. create wires a text watcher and a layout listener to the view, and both call resizeText.
 * resizeText measures the text with a private TextPaint and picks a size by a linear search for
 * single-line text or a binary search for several lines. The resizing flag makes
 * setDefaultTextSize ignore calls made during a resize, and disabling restores the default size.
 * All sizes are kept in pixels.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class AutoSizeTextHelper {

    public static AutoSizeTextHelper create(TextView view) {
        final AutoSizeTextHelper helper = new AutoSizeTextHelper();

        // The watcher and listener are inner instances bound to this helper; they and textView
        // must exist before setEnabled below uses them.
        helper.textWatcher = helper.new TextChangeWatcher();
        helper.layoutListener = helper.new LayoutChangeListener();

        final float scaledDensity = view.getContext().getResources().getDisplayMetrics().scaledDensity;

        final float textSize = view.getTextSize();
        helper.textView = view;
        helper.textPaint = new TextPaint();

        // defaultTextSize starts at 0, so it takes the view's current pixel size unless that size
        // is also 0; it then seeds maxTextSize.
        if (helper.defaultTextSize != textSize) {
            helper.defaultTextSize = textSize;
        }

        // A single-line transformation counts as one line; otherwise the view's own max lines is
        // used, which resizeText skips when it is 0 or less or Integer.MAX_VALUE.
        helper.maxLines = (view.getTransformationMethod() instanceof SingleLineTransformationMethod)
                ? 1
                : view.getMaxLines();
        // The minimum is 5 scaled pixels, so with scaledDensity 2 it is 10 px.
        helper.minTextSize = (5 * scaledDensity);
        helper.maxTextSize = helper.defaultTextSize;
        helper.precision = 1f;

        // enabled starts false, so this always attaches both listeners and runs a first resize.
        helper.setEnabled(true);

        return helper;
    }

    /**
     * Smallest and largest sizes, in pixels, that resizeText may choose.
     */
    public float minTextSize;
    public float maxTextSize;
    /**
     * Step, in scaled pixels, for the linear search, and the range width at which the binary
     * search stops.
     */
    public float precision;
    public boolean enabled;

    public int maxLines;

    /**
     * Pixel size restored on the view when the helper is disabled.
     */
    public float defaultTextSize;

    public TextView textView;
    public TextPaint textPaint;

    // set while the text size is being adjusted
    public boolean resizing;

    public LayoutChangeListener layoutListener;
    public TextChangeWatcher textWatcher;

    /**
     * Calling with the current state returns early, so the listeners are not added or removed
     * twice.
     */
    public final void setEnabled(boolean enabled) {
        final LayoutChangeListener layoutListener = this.layoutListener;
        final TextChangeWatcher textWatcher = this.textWatcher;
        final TextView textView = this.textView;

        if (this.enabled == enabled) {
            return;
        }

        this.enabled = enabled;

        if (enabled) {
            textView.addTextChangedListener(textWatcher);
            textView.addOnLayoutChangeListener(layoutListener);
            resizeText();
        } else {
            textView.removeTextChangedListener(textWatcher);
            textView.removeOnLayoutChangeListener(layoutListener);
            // Disabling puts the view back at defaultTextSize in pixels, undoing any shrink.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
    }

    /**
     * COMPLEX_UNIT_PX passes size through unchanged, so size is read as pixels; a changed value
     * triggers a resize at once.
     */
    public final void setMaxTextSize(float size) {
        Context context = textView.getContext();
        final Resources resources = (context == null) ? Resources.getSystem() : context.getResources();
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, resources.getDisplayMetrics());
        if (value != maxTextSize) {
            maxTextSize = value;
            resizeText();
        }
    }

    /**
     * Converts size from the given unit to pixels, for example 8 dp at density 2 gives 16 px, and
     * resizes only if the value changed.
     */
    public final void setMinTextSize(float size, int unit) {
        Context context = textView.getContext();
        final Resources resources = (context == null) ? Resources.getSystem() : context.getResources();
        float value = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        if (value != minTextSize) {
            minTextSize = value;
            resizeText();
        }
    }

    /**
     * Returns at once while resizing is true, so a call arriving during resizeText leaves the
     * default alone; it never resizes or changes the current size.
     */
    public final void setDefaultTextSize(int unit, float size) {
        if (resizing) {
            return;
        }
        Context context = textView.getContext();
        final Resources resources = (context == null) ? Resources.getSystem() : context.getResources();
        float value = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        if (defaultTextSize != value) {
            defaultTextSize = value;
        }
    }

    /**
     * Sets resizing for the whole run and clears it on every exit, including the two early
     * returns, since setDefaultTextSize reads it.
     */
    public final void resizeText() {
        final TextView userTextView = textView;
        final float userTextSize = userTextView.getTextSize();
        resizing = true;

        final TextPaint textPaintInstance = textPaint;
        final float textSizeMin = minTextSize;
        final float textSizeMax = maxTextSize;
        final int maxLines = this.maxLines;
        float precision = this.precision;
        System.currentTimeMillis();

        // An unlimited or unset line count leaves the size untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            resizing = false;
            return;
        }

        // Index 0 is the left compound drawable and 2 the right; each present one takes its width
        // plus the drawable padding from the available width.
        final int left = userTextView.getCompoundDrawables()[0] != null
                ? userTextView.getCompoundDrawables()[0].getIntrinsicWidth()
                + userTextView.getCompoundDrawablePadding()
                : 0;
        final int right = userTextView.getCompoundDrawables()[2] != null
                ? userTextView.getCompoundDrawables()[2].getIntrinsicWidth()
                + userTextView.getCompoundDrawablePadding()
                : 0;

        // Example: width 300, padding 10 on each side and a 24 px left drawable with 8 px padding
        // leave 300 - 20 - 32 = 248 px.
        int targetWidth = userTextView.getWidth()
                - userTextView.getPaddingLeft()
                - userTextView.getPaddingRight()
                - left - right;
        // A view not yet laid out has width 0, so the resize waits for a later layout change to
        // call again.
        if (targetWidth <= 0) {
            resizing = false;
            return;
        }

        CharSequence text = userTextView.getText();
        final TransformationMethod method = userTextView.getTransformationMethod();
        // Measures the transformed text, as it appears on screen, rather than the raw text.
        if (method != null) {
            text = method.getTransformation(text, userTextView);
        }
        final Context context = userTextView.getContext();

        final Resources res = context == null ? Resources.getSystem() : context.getResources();

        final float targetSize;
        // Copies the view's paint so that measuring at other sizes leaves the view's own paint
        // alone.
        textPaintInstance.set(userTextView.getPaint());
        textPaintInstance.setTextSize(textSizeMax);
        if (maxLines == 1) {
            // Single line: keep max if it fits; otherwise search down from max if even the minimum
            // fits, else fall back to min.
            if (textPaintInstance.measureText(text, 0, text.length()) > targetWidth) {
                textPaintInstance.setTextSize(textSizeMin);
                if (textPaintInstance.measureText(text, 0, text.length()) < targetWidth) {
                    targetSize = searchTextSizeLinear(
                            text,
                            textPaintInstance,
                            targetWidth,
                            textSizeMin,
                            textSizeMax,
                            precision,
                            res.getDisplayMetrics());
                } else {
                    targetSize = textSizeMin;
                }
            } else {
                targetSize = textSizeMax;
            }
        } else {
            // COMPLEX_UNIT_PX leaves textSizeMax unchanged here.
            textPaintInstance.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    textSizeMax, res.getDisplayMetrics()));

            // Lays out at max size across the available width; only if that takes more lines than
            // allowed is the binary search run.
            final StaticLayout layout = new StaticLayout(text, textPaintInstance,
                    (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f,
                    0.0f, true);

            if (layout.getLineCount() > maxLines) {
                targetSize = searchTextSizeBinary(text, textPaintInstance,
                        targetWidth, maxLines, textSizeMin,
                        textSizeMax, precision, res.getDisplayMetrics());
            } else {
                targetSize = textSizeMax;
            }
        }

        // Clamps the chosen size to the minimum before applying it in pixels.
        if (targetSize < textSizeMin) {
            userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeMin);
        } else {
            userTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
        }

        resizing = false;
    }

    /**
     * Steps down from maxTextSize by precision scaled pixels until the text fits maxWidth, and
     * returns minTextSize once the next step would go below it. Example: max 40, min 10, precision
     * 1 and scaledDensity 2 try 38, 36, 34 in turn and return the first that fits.
     */
    public static float searchTextSizeLinear(CharSequence text, TextPaint tp,
                                             float maxWidth, float minTextSize, float maxTextSize,
                                             float precision, DisplayMetrics dm) {
        System.currentTimeMillis();
        float size;
        do {
            size = maxTextSize - (precision * dm.scaledDensity);
            if (size < minTextSize) {
                System.currentTimeMillis();
                return minTextSize;
            }
            tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, dm));
            // Too wide: this size becomes the new top and the loop steps down again.
            if (tp.measureText(text, 0, text.length()) > maxWidth) {
                maxTextSize = size;
                continue;
            }
            if (tp.measureText(text, 0, text.length()) <= maxWidth) {
                System.currentTimeMillis();
                return size;
            }
        } while (true);
    }

    /**
     * Halves the range between minTextSize and maxTextSize, first by line count and then by the
     * widest line. It stops when the range is under precision scaled units.
     */
    public static float searchTextSizeBinary(CharSequence text, TextPaint tp,
                                             float maxWidth, int maxLines, float minTextSize, float maxTextSize,
                                             float precision, DisplayMetrics dm) {
        StaticLayout tempLayout;
        int lineCount = 1;
        // Example: min 10 and max 40 try 25 first; with too many lines, the next range is 10 to
        // 25, with middle 17.5.
        float middleSize = (minTextSize + maxTextSize) / 2;

        tp.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, middleSize, dm));

        // For one line no layout is built and lineCount stays 1, so the search goes straight to
        // the width check.
        if (maxLines != 1) {
            tempLayout = new StaticLayout(text, tp, (int) maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = tempLayout.getLineCount();
        } else {
            tempLayout = null;
        }

        if (lineCount > maxLines) {
            // Stops once the range is narrower than precision scaled pixels, for example under 2
            // px at scaledDensity 2 and precision 1, returning the range's lower end.
            if ((maxTextSize - minTextSize) / dm.scaledDensity < precision) {
                return minTextSize;
            }
            return searchTextSizeBinary(text, tp, maxWidth, maxLines,
                    minTextSize, middleSize, precision, dm);
        } else if (lineCount < maxLines) {
            if ((maxTextSize - minTextSize) / dm.scaledDensity < precision) {
                return minTextSize;
            }
            // Fewer lines than allowed means the text can grow, so the middle becomes the new
            // lower bound.
            return searchTextSizeBinary(text, tp, maxWidth, maxLines,
                    middleSize, maxTextSize, precision, dm);
        } else {
            // Same line count: the widest line, or the whole text width for one line, is compared
            // against maxWidth.
            float maxLineWidth = 0;
            if (maxLines == 1) {
                maxLineWidth = tp.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (tempLayout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = tempLayout.getLineWidth(i);
                    }
                }
            }

            if ((maxTextSize - minTextSize) / dm.scaledDensity < precision) {
                return minTextSize;
            } else if (maxLineWidth > maxWidth) {
                return searchTextSizeBinary(text, tp, maxWidth, maxLines,
                        minTextSize, middleSize, precision, dm);
            } else if (maxLineWidth < maxWidth) {
                return searchTextSizeBinary(text, tp, maxWidth, maxLines,
                        middleSize, maxTextSize, precision, dm);
            } else {
                // An exact width match returns the middle size.
                return middleSize;
            }
        }

    }

    /*
     * Inner Class.
     **-----------------------------------------------------------------------------
     */

    public final class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public final void onLayoutChange(View v, int left, int top, int right,
                                         int bottom, int oldLeft, int oldTop,
                                         int oldRight, int oldBottom) {
            // Any layout change, including the first one that gives the view a width, triggers a
            // resize.
            resizeText();
        }
    }

    public final class TextChangeWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count,
                                            int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
            // onTextChanged runs once the new text is already in the view, so resizeText measures
            // the updated text.
            resizeText();
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

}
