package com.brabetix.streaming.util;

import android.widget.TextView;

import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.view.StreamingTextView;

/**
 * Recolors a row's text with the theme's blink color; PortEQValue applies it to highlighted rows.
 */
public final class TextColorizer {

    public void apply(TextView view) {
        StreamingTextView.applyCurrentColor(view, ThemeColorManager.COLOR_TEXT.blink.toString());
    }
}
