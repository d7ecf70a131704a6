/*
 * Shows a quote's volume-by-price data in a chart, or a no-data label when there is none, and
 * redraws only when the quote's depthVersion changes.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.VolumeByPriceChart;

import app.quotedata.QuoteItem;

import qc.BaseViewHolder;

public class QuoteVolumeByPriceViewHolder extends BaseViewHolder<Void> {

    public long lastVersion;

    @BindView(R.id.rt_quote_volume_by_price)
    VolumeByPriceChart volumeByPriceChart;
    @BindView(R.id.textNoData)
    TextView textNoData;

    public QuoteVolumeByPriceViewHolder(View itemView) {
        super(itemView);
        // -1 lets the first quote draw unless its depthVersion is also -1.
        lastVersion = -1;
    }

    public final void updateVolumeByPrice(QuoteItem quote) {
        if (quote.depthVersion == lastVersion) {
            return;
        }

        // Stored before the null check, so a version with no data is not handled again either.
        lastVersion = quote.depthVersion;

        if (quote.volumeByPrice == null) {
            volumeByPriceChart.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
        } else {
            volumeByPriceChart.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
            volumeByPriceChart.setData(quote.volumeByPrice);
        }
    }
}
