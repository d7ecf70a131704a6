/*
 * Shows a watch list symbol. Each constructor inflates rt_watch_item into this frame, then looks
 * up its symbol text view by hand rather than through ButterKnife.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;

public class WatchListItemView extends FrameLayout
{
    TextView symbolText;

    public WatchListItemView(Context context)
    {
        super(context);
        inflateLayout();
        bindViews();
    }

    public WatchListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
        bindViews();
    }

    public WatchListItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
        bindViews();
    }

    private void inflateLayout()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_watch_item, this);
    }


    /**
     * Must run after inflateLayout, since findViewById searches only the children already added. A
     * layout without R.id.symbol leaves symbolText null.
     */
    private void bindViews()
    {
        symbolText = (TextView) findViewById(R.id.symbol);
    }

    /**
     * Replaces the symbol text; relies on bindViews having found the view.
     */
    public void setSystemDataText(String txt)
    {
        symbolText.setText(txt);
    }
}
