/*
 * Reads the autofit settings once, in the constructor, and applies them to the AutoSizeTextHelper
 * it creates for each child as that child is added. With no attributes the defaults are autofit
 * on, and -1 for both minimum text size and precision; addView treats -1 as unset because it
 * applies only positive values. Helpers are stored in a WeakHashMap whose keys are the child
 * views, so the map holds its keys weakly.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import com.brabetix.streaming.R;
import app.text.AutoSizeTextHelper;

/**
 * FrameLayout that attaches an {@link AutoSizeTextHelper} to every TextView child.
 */

public class AutofitLayout extends FrameLayout {

    public final WeakHashMap<View, AutoSizeTextHelper> helperMap = new WeakHashMap<>();
    public final boolean autofitEnabled;
    public final float minTextSize;
    public final float precision;

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        boolean autofitEnabled = true;
        int minTextSize = -1;
        float precision = -1f;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, 0, 0);

            // The indexes are positions in R.styleable.AutofitTextView: index 0 is read as a pixel
            // dimension, index 1 as a float and index 2 as a boolean.
            autofitEnabled = a.getBoolean(2, true);
            minTextSize = a.getDimensionPixelSize(0, -1);
            precision = a.getFloat(1, -1f);

            // recycle hands the TypedArray back to the framework, so it must come after all the
            // reads.
            a.recycle();
        }

        this.autofitEnabled = autofitEnabled;
        this.minTextSize = (float) minTextSize;
        this.precision = precision;
    }

    /**
     * Every child is expected to be a TextView; its helper gets this layout's settings.
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // For a child that is not a TextView, the cast throws ClassCastException after
        // super.addView has already attached that child.
        TextView textView = (TextView) child;
        AutoSizeTextHelper helper = AutoSizeTextHelper.create(textView);
        helper.setEnabled(autofitEnabled);

        // The helper's precision is overwritten and its text resized only when the value is
        // positive and differs from the helper's current one, so a matching value causes no extra
        // resize.
        if (precision > 0 && helper.precision != precision) {
            helper.precision = precision;
            helper.resizeText();
        }

        // minTextSize already holds pixels from getDimensionPixelSize, so it is passed with
        // COMPLEX_UNIT_PX and is not converted again.
        if (minTextSize > 0) {
            helper.setMinTextSize(minTextSize, TypedValue.COMPLEX_UNIT_PX);
        }

        helperMap.put(textView, helper);
    }
}
