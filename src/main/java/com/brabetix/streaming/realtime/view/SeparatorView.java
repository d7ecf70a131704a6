/*
 * Draws a separator line by inflating std_separate_line into this frame from each constructor. The
 * class declares no bound fields, so the bind call assigns nothing.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class SeparatorView extends FrameLayout
{

    public SeparatorView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public SeparatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public SeparatorView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout()
    {
        // start and end bracket the inflate and the bind, so end - start is the wall-clock
        // milliseconds both took.
        long start = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.std_separate_line, this);
        ButterKnife.bind(this);
        long end = System.currentTimeMillis();

        getClass().getName();
        new StringBuilder("WatchListItemNuuNeoI time: ").append(end - start);

    }

}
