/*
 * A RecyclerView subclass that adds nothing; it only passes the context and XML attributes on to
 * its parent.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
