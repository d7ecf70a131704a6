package com.brabetix.streaming.moremenu.optioninfo.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.model.ApiResult;
import app.model.SeriesDate;
import app.options.ItemSpinnerAdapter;
import app.session2.DotPrefixer;
import app.session2.Session;
import app.session2.SubscriptionBook;
import expiry.ExpiryMonth;
import network.JsonCallback;
import network.JsonCallbackListener;
import spinner.SpinnerItem;

/**
 * Answer to the underlyings-with-expiry-dates request: fills the underlying spinner (indices
 * first, then symbols, ".SET50" preselected) and the month spinner of the selected underlying.
 */
public final class UnderlyingLoadCallback extends JsonCallback<ApiResult> {
    public final Tracker tracker;

    public UnderlyingLoadCallback(Tracker tracker, Activity activity, final Tracker.Listener listener) {
        super(activity, ApiResult.class, new JsonCallbackListener() {
            @Override
            public void onHttpError() {
                listener.showConnectionError();
            }

            @Override
            public void onTextResult(String payload) {
                listener.showError(payload);
            }

            @Override
            public void onNetworkError() {
                listener.onConnectionFailed();
            }
        });
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(ApiResult result) {
        final OptionSummaryFragment fragment = tracker.listener;
        fragment.updateLastUpdateText();
        if (result.data == null || result.data.isEmpty()) {
            return;
        }
        fragment.underlyingsLoaded = true;
        final Map<String, List<SeriesDate>> data = result.data;
        SubscriptionBook book = Session.getInstance().catalog;
        final ArrayList<String> symbols = new ArrayList<>();
        symbols.addAll((List<String>) book.ipoFilter.stream().map(new DotPrefixer()).collect(Collectors.toList()));
        symbols.addAll(book.marketFilter);
        ArrayList<SpinnerItem> items = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < symbols.size(); i++) {
            items.add(new SpinnerItem(symbols.get(i), symbols.get(i)));
            if (".SET50".equals(symbols.get(i))) {
                selected = i;
            }
        }
        fragment.spUnderlying.setAdapter(new ItemSpinnerAdapter(fragment.getActivity(), R.layout.item_spinner, items));
        fragment.spUnderlying.setSelection(selected);
        fragment.spUnderlying.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String symbol = symbols.get(position);
                fragment.config.underlying = symbol;
                fragment.tvUnderlyingValue.setText(symbol);
                List<SeriesDate> dates = data.get(symbol);
                // An underlying without months keeps the previous underlying's months.
                if (dates != null && !dates.isEmpty()) {
                    fragment.setContractMonths(ExpiryMonth.of(dates));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fragment.tvUnderlyingValue.setText(".SET50");
        List<SeriesDate> dates = data.get(".SET50");
        if (dates != null) {
            fragment.setContractMonths(ExpiryMonth.of(dates));
        }
    }
}
