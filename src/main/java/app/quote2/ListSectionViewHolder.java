/*
 * Binds a section whose rows come from a list adapter built on the section model. It redraws only
 * when the quote timestamp differs from the last one seen, and it switches between the list
 * container and an empty message depending on whether the adapter's model has data.
 */
package app.quote2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.TickerQtAdapter;
import app.model.DealSummaryBinding;
import app.quotedata.QuoteItem;
import app.quotemodel.SectionModel;

/** View holder for a section that shows its rows in a list. */
public final class ListSectionViewHolder extends BaseHolder {
    public final LinearLayout container;
    public final ListView listView;
    public final TextView emptyView;
    public TickerQtAdapter adapter;
    public long lastUpdate;

    public final SectionModel sectionModel;

    public ListSectionViewHolder(DealSummaryBinding binding, SectionModel model) {
        super((RelativeLayout) binding.rootView);
        // -1 marks a holder that has never been bound, so the first bind runs unless the quote
        // timestamp is itself -1.
        this.lastUpdate = -1;
        this.sectionModel = model;

        listView = (ListView) binding.listView;
        container = (LinearLayout) binding.loadingView;
        emptyView = (TextView) binding.settlementDateView;

        // The list is disabled so its rows do not respond to touches and only display values.
        listView.setEnabled(false);
        adapter = new TickerQtAdapter(((View) binding.rootView).getContext(), model);
        listView.setAdapter(adapter);
    }

    public final void bind(QuoteItem quoteData) {
        long lastUpdate = quoteData.timestamp;
        // A repeat of the same timestamp returns early and avoids a redundant adapter refresh; any
        // different value, older or newer, is redrawn.
        if (this.lastUpdate == lastUpdate) return;
        this.lastUpdate = lastUpdate;

        // The check reads the adapter's model, not the sectionModel field.
        if (adapter.model.hasData) {
            container.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
