/*
 * Text view that hands automatic text sizing to an AutoSizeTextHelper. The getters read the
 * helper's size limits and precision. The setters push new values into the helper and call
 * resizeText when the line limit or precision actually changes. Text-size changes are forwarded to
 * the helper as its default size.
 */
package com.brabetix.streaming.view.text;

import android.content.Context;
import android.util.AttributeSet;

import app.text.AutoSizeTextHelper;

import com.brabetix.streaming.view.StreamingTextView;

public class AutofitTextView extends StreamingTextView {
    public AutoSizeTextHelper autofitHelper;

    public AutofitTextView(Context context) {
        super(context);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor creates the helper. The setters that check for null therefore
        // tolerate an unset helper, including calls the superclass constructor makes before this
        // assignment runs.
        autofitHelper = AutoSizeTextHelper.create(this);
    }

    public AutoSizeTextHelper getAutofitHelper() {
        return autofitHelper;
    }

    public float getMaxTextSize() {
        return autofitHelper.maxTextSize;
    }

    public float getMinTextSize() {
        return autofitHelper.minTextSize;
    }

    public float getPrecision() {
        return autofitHelper.precision;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        // Resizing only on a real change skips a redundant pass when the same line count is set
        // again.
        if (autofitHelper != null && autofitHelper.maxLines != lines) {
            autofitHelper.maxLines = lines;
            autofitHelper.resizeText();
        }
    }

    @Override
    public void setMaxLines(int lines) {
        super.setMaxLines(lines);

        if (autofitHelper != null && autofitHelper.maxLines != lines) {
            autofitHelper.maxLines = lines;
            autofitHelper.resizeText();
        }
    }

    public void setMaxTextSize(float size) {
        autofitHelper.setMaxTextSize(size);
    }

    public void setMinTextSize(int size) {
        autofitHelper.setMinTextSize(size, 2);
    }

    public void setPrecision(float precision) {
        if (autofitHelper.precision != precision) {
            autofitHelper.precision = precision;
            autofitHelper.resizeText();
        }
    }

    public void setSizeToFit(boolean sizeToFit) {
        autofitHelper.setEnabled(sizeToFit);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (autofitHelper != null) {
            autofitHelper.setDefaultTextSize(unit, size);
        }
    }
}
