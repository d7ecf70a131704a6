/*
 * Adds nothing to StreamingTopMenuLinearLayout; it only passes the inflation arguments to its
 * constructor.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.util.AttributeSet;

public class StreamingMainLinearLayout extends StreamingTopMenuLinearLayout {

    public StreamingMainLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
