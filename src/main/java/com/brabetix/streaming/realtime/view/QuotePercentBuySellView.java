/*
 * Shows a header with a market-status text. Each constructor inflates rt_sum_header and binds both
 * its sumHeadTxt and rt_sum_header_mkt_status views. setHeader sets the header text; nothing here
 * writes the status view.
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
import com.brabetix.streaming.view.text.AutofitTextView;

public class QuotePercentBuySellView extends FrameLayout
{
    @BindView(R.id.sumHeadTxt)
    TextView header;
    @BindView(R.id.rt_sum_header_mkt_status)
    AutofitTextView mRtSumHeaderMktStatus;

    public QuotePercentBuySellView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public QuotePercentBuySellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public QuotePercentBuySellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_header, this);
        ButterKnife.bind(this);
    }

    /**
     * The number is shown as its decimal digits through the String overload; for example, 42
     * becomes "42".
     */
    public void setHeader(int title)
    {
        setHeader(String.valueOf(title));
    }

    /**
     * Needs the binding done in the constructor, since header is null before it.
     */
    public void setHeader(String title)
    {
        this.header.setText(title);
    }

}
