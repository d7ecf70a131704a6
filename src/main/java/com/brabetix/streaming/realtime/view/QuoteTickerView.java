/*
 * Shows a ticker header with a market-status text. Each constructor inflates rt_quote_ticker and
 * binds its sumHeadTxt and rt_sum_header_mkt_status views, so that layout must define both ids.
 * setHeader writes only the header.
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

public class QuoteTickerView extends FrameLayout
{
    @BindView(R.id.sumHeadTxt)
    TextView header;
    @BindView(R.id.rt_sum_header_mkt_status)
    AutofitTextView mRtSumHeaderMktStatus;

    public QuoteTickerView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public QuoteTickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public QuoteTickerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_quote_ticker, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows the decimal digits of the number; for example, 7 becomes "7".
     */
    public void setHeader(int title)
    {
        setHeader(String.valueOf(title));
    }

    /**
     * Works only after the constructor's binding has set header.
     */
    public void setHeader(String title)
    {
        this.header.setText(title);
    }

}
