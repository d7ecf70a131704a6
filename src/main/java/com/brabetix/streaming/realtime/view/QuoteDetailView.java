/*
 * Shows the detail block of a quote. Each constructor inflates rt_quote_quote into this frame,
 * then lets ButterKnife fill the annotated fields from it, so the fields are non-null once
 * construction returns. Nothing here writes to the text views. The fields are package-private,
 * which the generated binding needs in order to assign them.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class QuoteDetailView extends FrameLayout
{
    @BindView(R.id.quoteAllDetail)
    LinearLayout quoteAllDetail;
    @BindView(R.id.rt_quote_symbol_tradevalue)
    TextView tradeLabel;
    @BindView(R.id.rt_quote_symbol_tradevalue_value)
    TextView tradeValue;
    @BindView(R.id.rt_quote_symbol_high_value)
    TextView high;
    @BindView(R.id.rt_quote_symbol_low_value)
    TextView low;
    @BindView(R.id.rt_quote_symbol_ceiling_value)
    TextView ceiling;
    @BindView(R.id.rt_quote_symbol_floor_value)
    TextView floor;
    @BindView(R.id.rt_quote_symbol_vol_value)
    TextView volume;
    @BindView(R.id.rt_quote_symbol_avg_value)
    TextView average;
    @BindView(R.id.rt_quote_symbol_more)
    TextView more;


    public QuoteDetailView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public QuoteDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public QuoteDetailView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Passing this as root attaches the inflated views directly. Binding must follow the inflate,
     * since the lookup needs those ids to be present already.
     */
    private void inflateLayout()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_quote_quote, this);
        ButterKnife.bind(this);
    }
}
