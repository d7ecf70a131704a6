package com.brabetix.streaming.realtime.quote.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brabetix.streaming.view.text.AutofitTextView;

/**
 * The quote screen's auto-fitting text, the app's AutofitTextView under the name its layouts and
 * holders use.
 */
public class AutoFitTextView extends AutofitTextView {

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
