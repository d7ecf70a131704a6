/*
 * Shows a volume-by-date header with a market-status text. Each constructor inflates rt_sum_header
 * into this frame and binds its sumHeadTxt and rt_sum_header_mkt_status views. setHeader writes
 * only the header.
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

public class QuoteVolumeByDateView extends FrameLayout
{
    @BindView(R.id.sumHeadTxt)
    TextView header;
    @BindView(R.id.rt_sum_header_mkt_status)
    AutofitTextView mRtSumHeaderMktStatus;

    public QuoteVolumeByDateView(Context context)
    {
        super(context);
        inflateLayout();
    }

    public QuoteVolumeByDateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public QuoteVolumeByDateView(Context context, AttributeSet attrs, int defStyleAttr)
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
     * The int is turned into its decimal text; for example, 30 shows "30".
     */
    public void setHeader(int title)
    {
        setHeader(String.valueOf(title));
    }

    /**
     * Depends on the binding in the constructor having set header.
     */
    public void setHeader(String title)
    {
        this.header.setText(title);
    }

}
