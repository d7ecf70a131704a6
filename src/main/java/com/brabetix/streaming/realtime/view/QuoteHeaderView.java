/*
 * Shows a single header line: each constructor inflates rt_sum_header into this frame and binds
 * its sumHeadTxt view to header.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class QuoteHeaderView extends FrameLayout
{
    @BindView(R.id.sumHeadTxt)
    TextView header;

    public QuoteHeaderView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public QuoteHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public QuoteHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first, so that ButterKnife.bind finds sumHeadTxt among the children
        // just added.
        inflater.inflate(R.layout.rt_sum_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Relies on header having been bound in the constructor; each call replaces the whole text.
     */
    public void setHeader(String title)
    {
        this.header.setText(title);
    }
}
