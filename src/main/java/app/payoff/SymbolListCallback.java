/*
 * Fills an OptionSummaryFragment's underlying-symbol spinner once the series-date reply arrives.
 * On a non-empty reply it marks the fragment loaded and builds the symbol list from the session
 * catalog: first the ipoFilter symbols mapped through DotPrefixer, then the marketFilter symbols.
 * It selects a hard-coded default symbol and attaches an UnderlyingSelectListener holding the list
 * and the series map keyed by symbol. The month spinner is set up from the default symbol's series
 * when the reply contains them.
 */
package app.payoff;

import android.app.Activity;

import com.brabetix.streaming.R;

import app.model.ApiResult;
import app.model.SeriesDate;
import app.session2.DotPrefixer;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.options.ItemSpinnerAdapter;
import spinner.SpinnerItem;
import network.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class SymbolListCallback extends JsonCallback {
    public final OrderDetailBinding presenter;

    public SymbolListCallback(OrderDetailBinding presenter,
                              Activity activity,
                              OptionSummaryFragment loader) {
        super(activity, ApiResult.class, loader);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        ApiResult result = (ApiResult) o;
        // The presenter's orderHeader must be the requesting OptionSummaryFragment; the update
        // time is refreshed even when the reply carries no data.
        OptionSummaryFragment loader = (OptionSummaryFragment) this.presenter.orderHeader;
        // update last updated time
        loader.updateLastUpdateTime();
        // update data since success
        if (result.data != null
                && !result.data.isEmpty()) {
            // mark is loaded
            loader.dataLoaded4 = true;
            // load series date
            Map<String, List<SeriesDate>> data = result.data;
            // load underlying
            SubscriptionBook book = Session.getInstance().catalog;
            ArrayList<String> list = new ArrayList<>();
            list.addAll((List<String>) book.ipoFilter.stream().map(new DotPrefixer()).collect(Collectors.toList()));
            list.addAll(book.marketFilter);
            ArrayList<SpinnerItem> itemList = new ArrayList<>();
            // find default
            int find = 0;
            // If the default symbol appears more than once, the last index wins; if it is absent,
            // index 0 stays selected.
            for (int i = 0; i < list.size(); i++) {
                String symbol = list.get(i);
                // add symbol
                itemList.add(new SpinnerItem(symbol, symbol));
                // find default
                if (".SET50".equals(symbol)) {
                    find = i;
                }
            }
            // set data
            ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(
                    loader.getActivity(), R.layout.item_spinner, itemList);
            loader.underlyingSpinner.setAdapter(adapter);
            // change select
            loader.underlyingSpinner.setSelection(find);
            // hook select
            loader.underlyingSpinner.setOnItemSelectedListener(
                    new UnderlyingSelectListener(loader, list, data));
            // The text shows the default symbol even when the selection fell back to index 0.
            loader.underlyingText.setText(".SET50");

            // If the reply has no series for the default symbol, the month spinner is left as it
            // was.
            List<SeriesDate> seriesList = result.data.get(".SET50");
            if (seriesList != null) {
                loader.setupMonthSpinner(seriesList);
            }
        }
    }
}
