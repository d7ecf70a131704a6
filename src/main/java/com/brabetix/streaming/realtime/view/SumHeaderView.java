/*
 * Shows a header for the realtime summary: a title, a market status text, and a themed background.
 * updateHeader sets the title, maps the market id to a status code, looks that code up in the
 * market info's extra data and shows the matching entry's title, then reapplies the theme's
 * sub-header background color.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.theme.ThemeManager;

import com.brabetix.r2d2.message.ColumnInfo;
import com.brabetix.r2d2.message.OrderRecord;

public class SumHeaderView extends FrameLayout {

    @BindView(R.id.rt_sum_header_layout)
    LinearLayout layout;
    @BindView(R.id.sumHeadTxt)
    StreamingTextView mSumHeadTxt;
    @BindView(R.id.rt_sum_header_mkt_status)
    AutofitTextView mRtSumHeaderMktStatus;

    public SumHeaderView(Context context) {
        // The layout is inflated into this frame before binding, so the three fields can be found
        // by id.
        super(context);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_header, this);
        ButterKnife.bind(this);
    }

    public final void updateHeader(String headerText, int marketId, OrderRecord marketInfo) {
        mSumHeadTxt.setText(headerText);

        // Without market info, or without its extra data, the status label keeps whatever text it
        // had before.
        if(marketInfo !=null && marketInfo.extra!= null){
            // Each market id has its own market status code
            String marketStatusName ;
            // Ids 1 and 8 map to the same code, as do 5 and 12; any id not listed gets an empty
            // code.
            if (marketId == 1 || marketId == 8) {
                marketStatusName  = "TXI";
            } else if (marketId == 3) {
                marketStatusName  = "TXM";
            } else if (marketId == 9) {
                marketStatusName  = "TXA";
            } else if (marketId == 4) {
                marketStatusName  = "TXE";
            } else if (marketId == 6) {
                marketStatusName  = "TXR";
            } else if (marketId == 5 || marketId == 12) {
                marketStatusName  = "TXC";
            } else if (marketId == 7) {
                marketStatusName  = "TXS";
            } else if (marketId == 10) {
                marketStatusName  = "TXD";
            } else{
                marketStatusName  = "";
            }
            ColumnInfo mMarketStatus = marketInfo.extra.findEntry(marketStatusName);
            // The label is blanked when no entry matches the code.
            mRtSumHeaderMktStatus.setText(mMarketStatus !=null ? mMarketStatus.title : "");
        }
        ThemeManager.getInstance();
        // The color is read from ThemeManager on every update, so a theme change shows on the next
        // call.
        layout.setBackgroundColor(ThemeManager.getUiColor(ThemeManager.UiColor.subHeaderBg));
    }

}
