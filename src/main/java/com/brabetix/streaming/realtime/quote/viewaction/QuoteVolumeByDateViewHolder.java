package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.quotemodel.PriceCellModel;

import app.quotedata.QuoteItem;

import qc.BaseViewHolder;

/**
 * Header of the volume-by-date table. Its price column label follows config.settled.
 */
public class QuoteVolumeByDateViewHolder extends BaseViewHolder<Void> {

    @BindView(R.id.rt_quote_volume_by_date_index) TextView textClose;
    @BindView(R.id.quote_volume_by_date_header_table) LinearLayout groupData;
    @BindView(R.id.textNoData) TextView textNoData;

    public QuoteVolumeByDateViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(QuoteItem model) {
        // priceCell must not be null. Both flags must be set for the table to show.
        PriceCellModel config = model.priceCell;
        boolean show = config.available && config.visible;
        // When hidden, the no-data text takes the table's place.
        if (!show) {
            groupData.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
            return;
        }
        textClose.setText(config.settled ? "Settle" : "Close");
        groupData.setVisibility(View.VISIBLE);
        textNoData.setVisibility(View.GONE);
    }

}
