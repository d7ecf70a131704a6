/*
 * Shows a quote's ticker list, or a no-data message. The constructor disables the list and
 * attaches a TickerQtAdapter built from the SectionModel. bind refreshes only when the snapshot
 * timestamp differs from the last one, and the adapter model's hasData flag chooses between the
 * list group and the message.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.adapter.TickerQtAdapter;

import app.quotemodel.SectionModel;

import app.quotedata.QuoteItem;

import qc.BaseViewHolder;

public class QuoteTickerViewHolder extends BaseViewHolder<Void> {

    @BindView(R.id.lv_tk_qt) ListView tickerQuote;
    @BindView(R.id.groupTickerData) LinearLayout groupTickerData;
    @BindView(R.id.textNoData) TextView textNoData;

    public final SectionModel listener;
    public TickerQtAdapter adapter;
    public long lastTimestamp = -1;

    public QuoteTickerViewHolder(View itemView, SectionModel listener) {
        super(itemView);
        this.listener = listener;

        // tickerQuote is used right after super, so its field must already be bound by then.
        tickerQuote.setEnabled(false);
        setupAdapter();
    }

    public final void bind(QuoteItem snapshot) {
        // An unchanged timestamp skips all work, including the data check below; the starting
        // value of -1 lets the first real timestamp through.
        if (snapshot.timestamp == this.lastTimestamp) {
            return;
        }
        this.lastTimestamp = snapshot.timestamp;

        if (adapter.model.hasData) {
            groupTickerData.setVisibility(View.VISIBLE);
            textNoData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            groupTickerData.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
        }
    }

    public final void setupAdapter() {
        adapter = new TickerQtAdapter(itemView.getContext(), listener);
        tickerQuote.setAdapter(adapter);
    }
}
