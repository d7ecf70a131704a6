/*
 * Builds the rows of a market summary list in several layouts. getView reads each MarketDataItem's
 * kind, reuses the recycled convertView when it is already the matching view class, and otherwise
 * creates that view, inflates its layout and wires the required children. It then hands the view
 * to a per-kind fill method. The fill methods read the shared quote record, the item's binding and
 * the dealMode flag. When the binding's QuoteFieldBinder is initialized they delegate formatting
 * to it; otherwise they compute values from the record's ExchangeInfo detail, dividing raw fields
 * by 100. Two inner click listeners send taps back to the fragment field, and items, quote and
 * fragment must be assigned before the list draws or taps arrive.
 */
package app.adapter;

import app.account4.StatusRecord;
import app.alert.SumFragment;
import app.binding.FmCustomizeWebviewBinding;
import com.brabetix.streaming.util.NumberFormatter;
import app.marketdata2.MarketDataItem;
import app.popup.DetailView;
import app.popup.HeaderView;
import app.popup.PairChartView;
import app.popup.PlaceholderView;
import app.popup.SingleSymbolView;
import app.popup.SummaryItemView;
import app.popup.TfexSummaryView;
import app.popup.TopMenuView;
import app.popup.TotalMarketView;
import app.theme.ThemeManager;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.ColumnInfo;
import com.brabetix.r2d2.message.ExchangeInfo;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TradeStatsFormatter;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SummaryAdapter extends BaseAdapter implements SummaryItemView.Listener {
    /**
     * Shared record that getView copies into a local on each call and passes to the fill methods
     * as quoteRecord. It may be null: the top-menu row then keeps its previous status text, the
     * index header blanks its values, and the total market row shows zeros.
     */
    public OrderRecord quote;

    /**
     * Raw list of row data. getItem casts each element to MarketDataItem, so an element of any
     * other type fails with ClassCastException only when that row is drawn. The count and
     * positions come straight from this list.
     */
    public ArrayList items;

    /**
     * Read at bind time. It picks the "Deal" or "OI" label in the TFEX header row and decides
     * whether the total market row shows formatter.updateBid or totalMarketPre. It is also passed
     * to TfexSummaryView.bind.
     */
    public boolean dealMode;

    /**
     * Target of both inner click listeners. It is read when a click happens, not when a listener
     * is built, so it must be set before the user can tap a row.
     */
    public SumFragment fragment;

    public SummaryAdapter() {
        // Not usable: always throws.
        throw null;
    }

    /**
     * Usable constructor. The int argument is never read, and every field keeps its default of
     * null or false. The caller must assign items before the adapter is attached, because getCount
     * dereferences it at once.
     */
    public SummaryAdapter(int ignored) {
    }

    @Override
    public final MarketDataItem getItem(int position) {
        // The position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
        return (MarketDataItem) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever rows are inserted into or
        // removed from items.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the list keeps views for null rows out of
        // its recycling pool.
        if (getItem(position) == null) {
            return -1;
        }
        // kind is also the switch key in getView, so recycling buckets match the view classes
        // built there. Values must stay within 0..8 to fit the 9 types reported by
        // getViewTypeCount.
        return getItem(position).kind;
    }


    /**
     * Fills a top-menu row. It shows item.symbol as the title, fetches a status string from the
     * record's extra data using a key picked from item.code, and reapplies the sub-header
     * background color from the theme.
     */
    private View getView0(MarketDataItem item, TopMenuView topMenuView, OrderRecord quoteRecord) {
        String title = item.symbol;
        topMenuView.titleView.setText(title);
        if (quoteRecord != null && quoteRecord.extra != null) {
            // Maps item.code to a lookup key. Codes 1 and 8 share "TXI", and codes 5 and 12 share
            // "TXC". Codes 3, 9, 4, 6, 7 and 10 each map to their own key, and any other code
            // falls through to an empty key. For example, code 12 looks up "TXC".
            String symbol = item.code == 1 || item.code == 8 ?
                    "TXI" :
                    item.code == 3 ?
                            "TXM" :
                            item.code == 9 ?
                                    "TXA" :
                                    item.code == 4 ?
                                            "TXE" :
                                            item.code == 6 ?
                                                    "TXR" :
                                                    item.code == 5 || item.code == 12 ?
                                                            "TXC" :
                                                            item.code == 7 ?
                                                                    "TXS" :
                                                                    item.code == 10 ?
                                                                            "TXD" :
                                                                            "";
            ColumnInfo columnInfo = quoteRecord.extra.findEntry(symbol);
            // If findEntry returns null, the status text is blanked rather than left showing the
            // previous row's value.
            String sta = columnInfo != null ?
                    columnInfo.title :
                    "";
            // This runs only when the record and its extra data are present. Otherwise a recycled
            // view keeps whatever status text it showed before.
            topMenuView.valueView.setText(sta);
        }
        // The color is set on every bind, not only at creation, so recycled rows pick up the
        // current theme color.
        topMenuView.menuView.setBackgroundColor(ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.subHeaderBg));
        return topMenuView;
    }

    /**
     * Fills an index header row with a title, a value and a percent change. The title is set from
     * item.symbol first and may be replaced by the binder in the default case.
     */
    private View getView1(MarketDataItem item, HeaderView headerView, OrderRecord quoteRecord) {
        String title = item.symbol;
        HeaderView hvisView = headerView;
        hvisView.titleView.setText(title);
        hvisView.titleView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());

        // Only code 0 has a fallback that computes values from ExchangeInfo when the binder is
        // missing or not ready. Every other code relies on the binder alone.
        switch (item.code) {

            case 0: {
                // If the binding is null for code 0, the value and change views are left as they
                // were, so a recycled row keeps stale numbers.
                FmCustomizeWebviewBinding binding = item.binding;
                if (binding != null) {
                    QuoteFieldBinder binder = (QuoteFieldBinder) binding.rootLayout;
                    // An initialized binder owns the formatting. resetHighlight and refreshFormats
                    // run after the bind calls so highlight state and number formats follow the
                    // values just written.
                    if (binder != null && binder.initialized) {
                        binder.bindLastPrice(hvisView.valueView);
                        binder.bindPercent(hvisView.changeView);
                        binder.resetHighlight();
                        binder.refreshFormats();
                    } else {
                        double lastPrice;
                        double percent;
                        if (quoteRecord != null && quoteRecord.detail != null) {
                            ExchangeInfo detail = quoteRecord.detail;
                            // The title is compared with the sum_set string resource. That row
                            // reads its numbers from the detail object itself, while every other
                            // title goes through a per-symbol lookup.
                            if (headerView.getResources().getString(R.string.sum_set).equals(title)) {
                                lastPrice = detail.major / 100.0;
                                percent = detail.bidCount / 100.0;
                            } else if (detail.findSymbol(title) == null) {
                                lastPrice = 0.0;
                                percent = 0.0;
                            } else {
                                lastPrice = detail.findSymbol(title).index / 100.0;
                                percent = detail.findSymbol(title).change / 100.0;
                            }
                            // The second argument is the previous level, computed as level minus
                            // change. For example, level 1500.25 and change 12.50 give 1487.75.
                            hvisView.valueView.setPriceOrStatus(lastPrice, lastPrice - percent);
                            // The percent change is change divided by the previous level, times
                            // 100. For example, 12.50 / 1487.75 * 100 is about 0.84. With both
                            // values zero the division is 0/0, which gives NaN, and that is shown
                            // as 0.
                            double percentChange = (percent / (lastPrice - percent)) * 100.0;
                            hvisView.changeView.setDecimalValue(Double.isNaN(percentChange) ? 0.0 : percentChange, 0.0, true);
                        } else {
                            hvisView.valueView.setText("");
                            hvisView.changeView.setText("");
                        }
                    }
                }
            }
            break;

            default: {
                // A binding without a binder gives null here, and that case leaves the row
                // untouched.
                QuoteFieldBinder binder = item.binding != null ? (QuoteFieldBinder) item.binding.rootLayout : null;
                if (binder != null) {
                    if (binder.initialized) {
                        // In this branch the binder also writes the title, replacing the
                        // item.symbol text set above.
                        binder.bindTitle(hvisView.titleView);
                        binder.bindLastPrice(hvisView.valueView);
                        binder.bindPercent(hvisView.changeView);
                        binder.resetHighlight();
                        binder.refreshFormats();
                    } else {
                        // A binder that exists but is not initialized blanks both numbers, so
                        // stale values from a recycled row are not shown.
                        hvisView.valueView.setText("");
                        hvisView.changeView.setText("");
                    }
                }
            }
            break;
        }

        return hvisView;
    }

    /**
     * Fills the expanded index card. Steps run in order: column visibility, then values from the
     * binder or from detail, then overrides from detail, then chart data and loading state. Later
     * steps overwrite earlier ones on purpose, so reordering them changes what the user sees.
     */
    private View getView2(SymbolSelectorClickListener symbolListener, SymbolClickListener symbolClickListener, MarketDataItem item, DetailView detailView, OrderRecord quoteRecord) {
        String title = item.symbol;
        FmCustomizeWebviewBinding binding = item.binding;

        // Without a binding the card is returned as is. For a recycled card that means only the
        // chart reset done in getView has taken effect.
        if (binding == null)
            return detailView;

        QuoteFieldBinder binder = (QuoteFieldBinder) binding.rootLayout;
        ExchangeInfo detail = quoteRecord != null ? quoteRecord.detail : null;

        detailView.titleView.setText(title);
        detailView.titleView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());

        //show/hide column
        if (detailView.getResources().getString(R.string.sum_set).equals(title)) {
            // The three count columns are shown only for the sum_set row. INVISIBLE rather than
            // GONE keeps their space, so the other columns do not shift between rows.
            detailView.changeView.setVisibility(View.VISIBLE);
            detailView.askView.setVisibility(View.VISIBLE);
            detailView.bidView.setVisibility(View.VISIBLE);
        } else {
            detailView.changeView.setVisibility(View.INVISIBLE);
            detailView.askView.setVisibility(View.INVISIBLE);
            detailView.bidView.setVisibility(View.INVISIBLE);
        }

        //show/hide symbol search button
        if (detailView.getResources().getString(R.string.sum_set).equals(title)
                || detailView.getResources().getString(R.string.sum_set50).equals(title)) {
            // The search button is hidden for the sum_set and sum_set50 rows. Every other title
            // gets the selector listener, which opens the symbol picker for this row.
            detailView.logoImage.setVisibility(View.GONE);
        } else {
            detailView.logoImage.setVisibility(View.VISIBLE);
            detailView.logoImage.setOnClickListener(symbolListener);
        }

        // Binder path, taken only when the binder is initialized; otherwise the card falls back to
        // detail when a record is present.
        if (binder != null && binder.initialized) {
            TextColorAnimator changeHighlighter = binder.changeHighlighter;
            NumberFormat priceFormat = binder.priceFormat;
            ResponseMessage quoteMsg = binder.current;
            ResponseMessage preQuoteMsg = binder.previous;

            // Field names do not match content here: openView gets the change, highView gets the
            // change wrapped in parentheses through the "(%s)" pattern, and averageView gets trade
            // volume.
            binder.bindLastPrice(detailView.priceView);
            binder.bindChange(detailView.openView);
            binder.bindFormattedChange(detailView.highView, "(%s)");
            binder.bindTradeVolume(detailView.averageView);

            // High and low rows are written only when both the previous and current quotes exist,
            // because each blink check compares the two.
            if (preQuoteMsg.quote != null && quoteMsg.quote != null) {
                binder.bindHighPrice(detailView.lowView);

                {
                    // Shows the distance from the session high to a reference price. The reference
                    // is lastPrice when status is 0 or 3, and previousPrice otherwise. For
                    // example, high 10250 and reference 10100 give 150, which is shown in
                    // parentheses as signPrefix(150) followed by priceFormat of 150 divided by
                    // priceScale.
                    SmartTextView defaultColorTV = detailView.prevCloseView;
                    QuoteRecord quoteRecord1 = quoteMsg.quote;
                    if (quoteRecord1 != null && quoteMsg.statistics != null
                            && QuoteFieldBinder.isValidValue(quoteRecord1.highPrice)
                            && ((quoteMsg.status == 0 || quoteMsg.status == 3) ?
                                    QuoteFieldBinder.isValidValue(quoteMsg.quote.lastPrice) :
                                    QuoteFieldBinder.isValidValue(quoteMsg.quote.previousPrice))) {
                        int valueQo = 0;
                        // The difference stays 0 unless statistics.bidPrice is valid, the high is
                        // nonzero, and volume or askPrice is nonzero. A row with no trading
                        // therefore shows a zero difference, not a spurious one.
                        if (QuoteFieldBinder.isValidValue(quoteMsg.statistics.bidPrice)) {
                            if (quoteMsg.quote.highPrice != 0
                                    && (quoteMsg.statistics.volume != 0L || quoteMsg.statistics.askPrice != 0)) {
                                valueQo = quoteMsg.quote.highPrice - ((quoteMsg.status == 0 || quoteMsg.status == 3) ?
                                        quoteMsg.quote.lastPrice :
                                        quoteMsg.quote.previousPrice);
                            }
                        }
                        defaultColorTV.setText("(" + new StringBuilder().append(QuoteFieldBinder.signPrefix(valueQo)).append(priceFormat.format(valueQo / binder.priceScale)) + ")");
                        // The color is chosen from the high price itself, not from the difference.
                        binder.applySmartColor(defaultColorTV, quoteMsg.quote.highPrice);
                    } else {
                        defaultColorTV.setText("");
                    }

                    // objectsEqual compares the boxed previous and current highs, allowing null on
                    // either side. The view blinks only when the high actually changed between
                    // updates.
                    if (!QuoteFieldBinder.objectsEqual(
                            (preQuoteMsg.quote != null) ?
                                    Integer.valueOf(preQuoteMsg.quote.highPrice) :
                                    null,
                            (quoteMsg.quote != null) ?
                                    Integer.valueOf(quoteMsg.quote.highPrice) :
                                    null)) {
                        changeHighlighter.addBlinkView(defaultColorTV);
                    }
                }

                // Low price goes into valueView. The next block mirrors the high block but uses
                // lowPrice and writes volumeView.
                binder.bindLowPrice(detailView.valueView);

                {
                    SmartTextView defaultColorTV = detailView.volumeView;
                    QuoteRecord quoteRecord1 = quoteMsg.quote;
                    // Same rules as the high block: a valid low and a valid reference price are
                    // needed, or the text is blanked.
                    if (quoteRecord1 != null && quoteMsg.statistics != null
                            && QuoteFieldBinder.isValidValue(quoteRecord1.lowPrice)
                            && ((quoteMsg.status == 0 || quoteMsg.status == 3) ?
                                    QuoteFieldBinder.isValidValue(quoteMsg.quote.lastPrice) :
                                    QuoteFieldBinder.isValidValue(quoteMsg.quote.previousPrice))) {
                        int valueQo = 0;
                        if (QuoteFieldBinder.isValidValue(quoteMsg.statistics.bidPrice)) {
                            if (quoteMsg.quote.lowPrice != 0
                                    && (quoteMsg.statistics.volume != 0L || quoteMsg.statistics.askPrice != 0)) {
                                valueQo = quoteMsg.quote.lowPrice - ((quoteMsg.status == 0 || quoteMsg.status == 3) ?
                                        quoteMsg.quote.lastPrice :
                                        quoteMsg.quote.previousPrice);
                            }
                        }
                        // For example, low 9980 and reference 10100 give -120 before scaling.
                        defaultColorTV.setText("(" + new StringBuilder().append(QuoteFieldBinder.signPrefix(valueQo)).append(priceFormat.format(valueQo / binder.priceScale)) + ")");
                        binder.applySmartColor(defaultColorTV, quoteMsg.quote.lowPrice);
                    } else {
                        defaultColorTV.setText("");
                    }

                    if (!QuoteFieldBinder.objectsEqual(
                            (preQuoteMsg.quote != null) ?
                                    Integer.valueOf(preQuoteMsg.quote.lowPrice) :
                                    null,
                            (quoteMsg.quote != null) ?
                                    Integer.valueOf(quoteMsg.quote.lowPrice) :
                                    null)) {
                        // The low difference blinks only when lowPrice changed since the previous
                        // update.
                        changeHighlighter.addBlinkView(defaultColorTV);
                    }
                }
            }

            // Runs after all binder writes in this path, so highlights and formats cover every
            // field set above.
            binder.resetHighlight();
            binder.refreshFormats();

        } else if (detail != null) {
            // Fallback path: every bind without a ready binder but with detail logs an error line
            // containing the title.
            Log.e("Error", "SafeCheck SumIndexExpandView indexStr: " + title);
            double open = 0.0;
            double primaryValueMajorOrLast = 0.0;
            double primaryValueBuyBack = 0.0;
            double primaryValueBidBack = 0.0;
            double primaryValueHighBack = 0.0;
            double primaryValueValueBack = 0.0;
            double primaryValueVolumeBack = 0.0;
            long primaryValueTimesatamp = 0;

            // The sum_set row reads its totals from fields on detail. Its timestamp goes to
            // averageView here and again at the end of this branch.
            if (detailView.getResources().getString(R.string.sum_set).equals(title)) {

                open = detail.major / 100.0;
                primaryValueBuyBack = detail.bidCount / 100.0;

                primaryValueMajorOrLast = detail.minor / 100.0;
                primaryValueBidBack = detail.askCount / 100.0;

                primaryValueValueBack = detail.maxDepth / 100.0;
                primaryValueVolumeBack = detail.tradeCount / 100.0;

                long timesatamp = detail.timestamp;
                detailView.averageView.setVolumeValue(timesatamp);
                primaryValueTimesatamp = timesatamp;

                primaryValueHighBack = detail.sessionId / 100.0;

            } else if (detail.findSymbol(title) != null) {

                open = detail.findSymbol(title).index / 100.0;
                primaryValueBuyBack = detail.findSymbol(title).change / 100.0;

                primaryValueMajorOrLast = detail.findSymbol(title).high / 100.0;
                primaryValueBidBack = detail.findSymbol(title).highChange / 100.0;

                primaryValueValueBack = detail.findSymbol(title).low / 100.0;
                primaryValueVolumeBack = detail.findSymbol(title).lowChange / 100.0;

                primaryValueHighBack = detail.findSymbol(title).totalValue / 100.0;
            }

            // The previous level is the level minus its change, and the percent is change divided
            // by previous, times 100. For example, 850.00 and 5.00 give 845.00 and about 0.59. An
            // unmatched title leaves every value at zero, so the 0/0 NaN is shown as 0.
            double primaryValueChange = open - primaryValueBuyBack;
            double primaryValueBidValue = (primaryValueBuyBack / primaryValueChange) * 100.0;

            detailView.priceView.setPriceOrStatus(open, primaryValueChange);
            detailView.openView.setDecimalValue(primaryValueBuyBack, 0.0, true);
            detailView.highView.setDecimalValue(Double.isNaN(primaryValueBidValue) ? 0.0 : primaryValueBidValue, 0.0, true);
            // High and low are each shown with their own change. The previous value for each is
            // again level minus change, for example a high of 860 with change 15 compares against
            // 845.
            detailView.lowView.setPriceOrStatus(primaryValueMajorOrLast, primaryValueMajorOrLast - primaryValueBidBack);
            detailView.prevCloseView.setDecimalValue(primaryValueBidBack, 0.0, true);
            detailView.valueView.setPriceOrStatus(primaryValueValueBack, primaryValueValueBack - primaryValueVolumeBack);
            detailView.volumeView.setDecimalValue(primaryValueVolumeBack, 0.0, true);
            // Turnover is passed as both arguments, so it is compared against itself.
            detailView.turnoverView.setPriceOrStatus(primaryValueHighBack, primaryValueHighBack);
            detailView.averageView.setVolumeValue(primaryValueTimesatamp);
        }

        // When a binder exists but has no current quote, the binder path skipped the high and low
        // block. This pass writes those four views from detail, using the same field mapping as
        // the fallback.
        if (binder != null && binder.current.quote == null && detail != null) {
            double previous2 = 0.0, low7 = 0.0, volume8 = 0.0, turnover9 = 0.0;

            if (detailView.getResources().getString(R.string.sum_set).equals(title)) {

                low7 = detail.minor / 100.0;
                previous2 = detail.askCount / 100.0;

                volume8 = detail.maxDepth / 100.0;
                turnover9 = detail.tradeCount / 100.0;

            } else if (detail.findSymbol(title) != null) {

                low7 = detail.findSymbol(title).high / 100.0;
                previous2 = detail.findSymbol(title).highChange / 100.0;

                volume8 = detail.findSymbol(title).low / 100.0;
                turnover9 = detail.findSymbol(title).lowChange / 100.0;
            }

            detailView.lowView.setPriceOrStatus(low7, low7 - previous2);
            detailView.prevCloseView.setDecimalValue(previous2, 0.0, true);
            detailView.valueView.setPriceOrStatus(volume8, volume8 - turnover9);
            detailView.volumeView.setDecimalValue(turnover9, 0.0, true);
        }

        // Last pass over detail: the three count columns and turnover always come from detail when
        // it exists, overriding any turnover text written earlier.
        if (detail != null) {
            double turnover = 0.0;
            if (detailView.getResources().getString(R.string.sum_set).equals(title)) {

                // openTime, closeTime and phase go into the changeView, askView and bidView
                // fields, which hold the gainer, loser and unchanged texts. These views are
                // visible only for the sum_set row.
                detailView.changeView.setVolumeValue(detail.openTime);
                detailView.askView.setVolumeValue(detail.closeTime);
                detailView.bidView.setVolumeValue(detail.phase);
                turnover = detail.sessionId / 100.0;

            } else if (detail.findSymbol(title) != null) {

                turnover = detail.findSymbol(title).totalValue / 100.0;
            }
            detailView.turnoverView.setPriceOrStatus(turnover, turnover);
        }

        // The binding's title holds the intraday chart data. When present, both charts are filled
        // and the status line shows the chart's last update time.
        IntradayChart iChart = (IntradayChart) binding.title;
        if (iChart != null) {
            detailView.priceChart.setSingleSymbolChartData(iChart);
            detailView.volumeChart.setData(iChart);

            // Each of hour, minute and second below 10 gets the default_zero string in front. For
            // example, 9 hours, 5 minutes and 30 seconds prefix the first two values only.
            detailView.statusView.setText(detailView.getResources().getString(R.string.last_update) + " " + new StringBuilder().append(iChart.timeHour < 10 ? detailView.getResources().getString(R.string.default_zero) + iChart.timeHour : iChart.timeHour + "")
                    .append(":").append(iChart.timeMin < 10 ? detailView.getResources().getString(R.string.default_zero) + iChart.timeMin : iChart.timeMin + "")
                    .append(":").append(iChart.timeSec < 10 ? detailView.getResources().getString(R.string.default_zero) + iChart.timeSec : iChart.timeSec + "").toString());
            // A new dispatcher for the info arrow is created on every bind and replaces the
            // previous one.
            detailView.arrowImage.setOnClickListener(new ClickDispatcher2(detailView, 8));
            detailView.priceChart.invalidate();
            detailView.volumeChart.invalidate();
            // Setting expanded here lets the next block skip a second invalidate in the same bind.
            detailView.expanded = true;
        }

        // expanded is false only on a freshly created card. Its first bind without chart data
        // still invalidates both charts once.
        if (!detailView.expanded) {
            detailView.priceChart.invalidate();
            detailView.volumeChart.invalidate();
            detailView.expanded = true;
        }

        // The progress bar stays visible until the price chart reports visible data, so an empty
        // or just reset chart shows loading.
        if ( detailView.priceChart.hasVisibleData() ) {
            detailView.progressBar.setVisibility( View.GONE );
        } else {
            detailView.progressBar.setVisibility( View.VISIBLE );
        }

        // Tapping the price chart opens the big chart for this row's symbol through the fragment.
        detailView.priceChart.setOnClickListener(symbolClickListener);

        return detailView;
    }

    /**
     * Pair chart row: all filling is delegated to PairChartView.bind, which also receives the
     * item's subtitle and both listeners.
     */
    private View getView3(SymbolSelectorClickListener symbolListener, SymbolClickListener symbolClickListener, MarketDataItem item, PairChartView pairChartView) {
        String title = item.symbol;

        pairChartView.bind(item.binding, title, item.subtitle, symbolListener, symbolClickListener);
        return pairChartView;
    }

    /**
     * Single-symbol chart row: delegated like the pair row but without a subtitle.
     */
    private View getView4(SymbolSelectorClickListener symbolListener, SymbolClickListener symbolClickListener, MarketDataItem item, SingleSymbolView singleSymbolView) {
        String title = item.symbol;
        singleSymbolView.bind(item.binding, title, symbolListener, symbolClickListener);
        return singleSymbolView;
    }

    /**
     * Fills the TFEX header row, whose toggle label reflects dealMode.
     */
    private View getView5(MarketDataItem item, SummaryItemView summaryItemView) {

        String title = item.symbol;
        boolean dealMode = this.dealMode;
        SummaryItemView sivView = summaryItemView;

        sivView.titleView.setText(title);
        sivView.titleView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());

        // The label background is tinted with the theme's sub-header text color using SRC_ATOP on
        // every bind.
        sivView.valueView.getBackground().setColorFilter(ThemeManager.getInstance().getUiColor(ThemeManager.UiColor.subHeaderText), PorterDuff.Mode.SRC_ATOP);
        // The label names the mode now active: "Deal" when dealMode is true, "OI" otherwise.
        if (dealMode) {
            sivView.valueView.setText("Deal");
        } else {
            sivView.valueView.setText("OI");
        }

        // The adapter registers itself on each bind, since it implements SummaryItemView.Listener,
        // so a recycled view always reports to this adapter.
        sivView.setListener(this);
        return sivView;

    }

    /**
     * Fills the total market row through its TradeStatsFormatter. New data is staged on
     * currentQuote, and changes are detected against previousQuote.
     */
    private View getView6(TotalMarketView totalMarketView, OrderRecord quoteRecord) {

        boolean dealMode = this.dealMode;
        TotalMarketView tmuView = totalMarketView;

        TradeStatsFormatter formatter = tmuView.formatter;
        tmuView.updateGroup.setVisibility(View.VISIBLE);
        // With no record or no extra data, the row shows zeros and a blank update time, and the
        // formatter is not touched.
        if (quoteRecord == null || quoteRecord.extra == null) {
            tmuView.volumeView.setText("0");
            tmuView.totalView.setText("0");
            tmuView.updateView.setText("");
        } else {
            TextColorAnimator tca = formatter.colorizer;
            OrderRecord pendingQuote = formatter.currentQuote;
            // Any update still pending from an earlier bind is committed before new data is
            // staged, so two updates are never merged.
            if (formatter.pendingUpdate) {
                formatter.commitPending();
            }
            // The record's extra object is assigned by reference onto the staged quote, then
            // marked pending.
            pendingQuote.extra = quoteRecord.extra;
            formatter.pendingUpdate = true;

            // On the formatter's first use, changed is false, so the staged data is committed at
            // once. Later binds skip this step.
            if (!formatter.changed) {
                formatter.commitPending();
                formatter.changed = true;
            }

            // The volume view is written by updateAsk; the total view depends on dealMode below.
            formatter.updateAsk(tmuView.volumeView);

            tmuView.updateView.setText(pendingQuote.extra.totalMarketLastUpdate);

            if (dealMode) {
                formatter.updateBid(tmuView.totalView);
            } else {
                tmuView.totalView.setText(
                        NumberFormatter.format(pendingQuote.extra.totalMarketPre)
                );

                // In OI mode the total blinks only when totalMarketPre differs between the
                // previous and the staged quote.
                if (formatter.previousQuote.extra.totalMarketPre != pendingQuote.extra.totalMarketPre)
                    tca.addBlinkView(tmuView.totalView);
            }
            // The animation is started before the final commit. The next bind then compares
            // against the data shown now.
            tca.startAnimation();
            formatter.commitPending();
        }


        return tmuView;

    }

    /**
     * TFEX summary row: binding is delegated to the view with the shared record and the current
     * dealMode.
     */
    private View getView8(TfexSummaryView tfexSummaryView, OrderRecord quoteRecord) {

        boolean dealMode = this.dealMode;
        TfexSummaryView intView = tfexSummaryView;

        intView.bind(quoteRecord, dealMode);

        return intView;

    }

    /**
     * Picks the view class by item.kind. A recycled convertView is reused only when it is an
     * instance of that class; otherwise a new view is built. Each branch then calls its fill
     * method, except the separator branch, which returns directly.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MarketDataItem item = getItem(position);

        View resultView;

        // The record is read once, so every fill in this call uses the same snapshot even if the
        // field is reassigned.
        OrderRecord quoteRecord = quote;

        switch (item.kind) {
            case 0: {

                TopMenuView topMenuView;
                if (convertView != null && convertView instanceof TopMenuView) {
                    topMenuView = (TopMenuView) convertView;
                } else {
                    // New rows inflate the layout with attachToRoot false and then add it. The
                    // inflated root is cast to StreamingTopMenuLinearLayout, so the layout's root
                    // must be that class. Each required child is looked up by id, and a missing
                    // one throws through missingView.
                    topMenuView = new TopMenuView(parent.getContext());
                    View root = LayoutInflater.from(topMenuView.getContext()).inflate(R.layout.rt_sum_header, topMenuView, false);
                    topMenuView.addView(root);
                    StreamingTopMenuLinearLayout menuLayout = (StreamingTopMenuLinearLayout) root;
                    AutofitTextView statusView = ViewBindings.findChildViewById(root, R.id.rt_sum_header_mkt_status);
                    if (statusView == null) {
                        throw missingView(root, R.id.rt_sum_header_mkt_status);
                    }
                    StreamingTextView headerText = ViewBindings.findChildViewById(root, R.id.sumHeadTxt);
                    if (headerText == null) {
                        throw missingView(root, R.id.sumHeadTxt);
                    }
                    topMenuView.titleView = headerText;
                    topMenuView.valueView = statusView;
                    topMenuView.menuView = menuLayout;
                }

                resultView = getView0(item, topMenuView, quoteRecord);
            }
            break;

            case 1: {
                HeaderView aview;
                if (convertView != null && convertView instanceof HeaderView) {
                    aview = (HeaderView) convertView;
                } else {
                    // Same build pattern: inflate rt_sum_index_child, check the three text
                    // children, then keep them on the view's fields.
                    aview = new HeaderView(parent.getContext());
                    View root = LayoutInflater.from(aview.getContext()).inflate(R.layout.rt_sum_index_child, aview, false);
                    aview.addView(root);
                    SmartTextView percentView = ViewBindings.findChildViewById(root, R.id.txtSumIndexPercent);
                    if (percentView == null) {
                        throw missingView(root, R.id.txtSumIndexPercent);
                    }
                    SmartTextView indexValueView = ViewBindings.findChildViewById(root, R.id.txtSumIndexValue);
                    if (indexValueView == null) {
                        throw missingView(root, R.id.txtSumIndexValue);
                    }
                    AutofitTextView symbolView = ViewBindings.findChildViewById(root, R.id.txtSymbol);
                    if (symbolView == null) {
                        throw missingView(root, R.id.txtSymbol);
                    }
                    aview.titleView = symbolView;
                    aview.valueView = indexValueView;
                    aview.changeView = percentView;
                }
                resultView = getView1(item, aview, quoteRecord);
            }
            break;

            case 2: {
                DetailView detailView;
                if (convertView != null && convertView instanceof DetailView) {
                    // A recycled card has its line chart reset and its volume chart items cleared
                    // before rebinding, so data from another row never mixes into the new one.
                    detailView = (DetailView) convertView;
                    detailView.priceChart.resetData();
                    detailView.volumeChart.chartModel.items.clear();
                } else {
                    detailView = new DetailView(parent.getContext());
                    // A fresh card starts unexpanded, so the first getView2 call invalidates its
                    // charts.
                    detailView.expanded = false;
                    View root = LayoutInflater.from(detailView.getContext()).inflate(R.layout.rt_sum_index, detailView, false);
                    detailView.addView(root);
                    StreamingImageView infoImage = ViewBindings.findChildViewById(root, R.id.info);
                    if (infoImage == null) {
                        throw missingView(root, R.id.info);
                    }
                    StreamingTextView infoText = ViewBindings.findChildViewById(root, R.id.info_txt);
                    if (infoText == null) {
                        throw missingView(root, R.id.info_txt);
                    }
                    DynamicLineChart lineChart = ViewBindings.findChildViewById(root, R.id.new_graph_view);
                    if (lineChart == null) {
                        throw missingView(root, R.id.new_graph_view);
                    }
                    ProgressBar bar = ViewBindings.findChildViewById(root, R.id.progressBar);
                    if (bar == null) {
                        throw missingView(root, R.id.progressBar);
                    }
                    StreamingImageView searchButton = ViewBindings.findChildViewById(root, R.id.searchBtn);
                    if (searchButton == null) {
                        throw missingView(root, R.id.searchBtn);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView10) == null) {
                        throw missingView(root, R.id.textView10);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView12) == null) {
                        throw missingView(root, R.id.textView12);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView14) == null) {
                        throw missingView(root, R.id.textView14);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView16) == null) {
                        throw missingView(root, R.id.textView16);
                    }
                    SmartTextView chgView = ViewBindings.findChildViewById(root, R.id.txtChg);
                    if (chgView == null) {
                        throw missingView(root, R.id.txtChg);
                    }
                    SmartTextView gainerView = ViewBindings.findChildViewById(root, R.id.txtGainer);
                    if (gainerView == null) {
                        throw missingView(root, R.id.txtGainer);
                    }
                    SmartTextView highView = ViewBindings.findChildViewById(root, R.id.txtHigh);
                    if (highView == null) {
                        throw missingView(root, R.id.txtHigh);
                    }
                    SmartTextView highChangeView = ViewBindings.findChildViewById(root, R.id.txtHighChange);
                    if (highChangeView == null) {
                        throw missingView(root, R.id.txtHighChange);
                    }
                    SmartTextView indexView = ViewBindings.findChildViewById(root, R.id.txtIndex);
                    if (indexView == null) {
                        throw missingView(root, R.id.txtIndex);
                    }
                    SmartTextView loserView = ViewBindings.findChildViewById(root, R.id.txtLoser);
                    if (loserView == null) {
                        throw missingView(root, R.id.txtLoser);
                    }
                    SmartTextView lowView = ViewBindings.findChildViewById(root, R.id.txtLow);
                    if (lowView == null) {
                        throw missingView(root, R.id.txtLow);
                    }
                    SmartTextView lowChangeView = ViewBindings.findChildViewById(root, R.id.txtLowChange);
                    if (lowChangeView == null) {
                        throw missingView(root, R.id.txtLowChange);
                    }
                    SmartTextView percentChangeView = ViewBindings.findChildViewById(root, R.id.txtPChg);
                    if (percentChangeView == null) {
                        throw missingView(root, R.id.txtPChg);
                    }
                    AutofitTextView symbolView = ViewBindings.findChildViewById(root, R.id.txtSymbol);
                    if (symbolView == null) {
                        throw missingView(root, R.id.txtSymbol);
                    }
                    SmartTextView unchangedView = ViewBindings.findChildViewById(root, R.id.txtUnchanged);
                    if (unchangedView == null) {
                        throw missingView(root, R.id.txtUnchanged);
                    }
                    SmartTextView valView = ViewBindings.findChildViewById(root, R.id.txtVal);
                    if (valView == null) {
                        throw missingView(root, R.id.txtVal);
                    }
                    SmartTextView volView = ViewBindings.findChildViewById(root, R.id.txtVol);
                    if (volView == null) {
                        throw missingView(root, R.id.txtVol);
                    }
                    DynamicVolumeChart volChart = ViewBindings.findChildViewById(root, R.id.vol_graph_view_dynamic);
                    if (volChart == null) {
                        throw missingView(root, R.id.vol_graph_view_dynamic);
                    }
                    // Ids map to fields under different names: txtGainer to changeView,
                    // txtUnchanged to bidView, txtLoser to askView, txtChg to openView, txtPChg to
                    // highView, txtHigh to lowView, txtLow to valueView, txtVol to averageView and
                    // txtVal to turnoverView. getView2 writes by field, so changing this mapping
                    // changes what each text shows.
                    detailView.logoImage = searchButton;
                    detailView.titleView = symbolView;
                    detailView.priceView = indexView;
                    detailView.changeView = gainerView;
                    detailView.bidView = unchangedView;
                    detailView.askView = loserView;
                    detailView.openView = chgView;
                    detailView.highView = percentChangeView;
                    detailView.lowView = highView;
                    detailView.prevCloseView = highChangeView;
                    detailView.averageView = volView;
                    detailView.valueView = lowView;
                    detailView.volumeView = lowChangeView;
                    detailView.turnoverView = valView;
                    detailView.arrowImage = infoImage;
                    detailView.statusView = infoText;
                    detailView.progressBar = bar;
                    detailView.priceChart = lineChart;
                    detailView.volumeChart = volChart;
                    // The search button and the info arrow each get a touch listener built with
                    // their normal and active drawables. This is set once at creation, not on
                    // every bind.
                    searchButton.setOnTouchListener(new ImageTintTouchListener(searchButton,
                            R.drawable.std_button_search,
                            R.drawable.std_button_search_active));
                    StreamingImageView arrowImage = detailView.arrowImage;
                    arrowImage.setOnTouchListener(new ImageTintTouchListener(arrowImage,
                            R.drawable.button_chart_information,
                            R.drawable.button_chart_information_active));
                }

                // Listeners are rebuilt on every bind so they carry this row's code and position.
                // The chart listener here uses a dot plus the uppercased symbol, for example
                // "set50" becomes ".SET50", while kinds 3 and 4 pass the symbol unchanged.
                SymbolSelectorClickListener symbolListener = new SymbolSelectorClickListener(item.code, position);
                SymbolClickListener symbolClickListener = new SymbolClickListener("." + item.symbol.toUpperCase());

                resultView = getView2(symbolListener, symbolClickListener, item, detailView, quoteRecord);
            }
            break;

            case 3: {

                PairChartView pairChartView;
                if (convertView != null && convertView instanceof PairChartView) {
                    // A recycled pair view has its chart reset before bind fills it again.
                    pairChartView = (PairChartView) convertView;
                    ((PairChartView) convertView).chart.resetData();
                } else {
                    pairChartView = new PairChartView(parent.getContext());
                    View root = LayoutInflater.from(pairChartView.getContext()).inflate(R.layout.rt_sum_futures, pairChartView, false);
                    pairChartView.addView(root);
                    if (ViewBindings.findChildViewById(root, R.id.button_panel) == null) {
                        throw missingView(root, R.id.button_panel);
                    }
                    DynamicLineChart lineChart = ViewBindings.findChildViewById(root, R.id.dynamic_chart);
                    if (lineChart == null) {
                        throw missingView(root, R.id.dynamic_chart);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.frameLayout) == null) {
                        throw missingView(root, R.id.frameLayout);
                    }
                    StreamingImageView infoImage = ViewBindings.findChildViewById(root, R.id.info);
                    if (infoImage == null) {
                        throw missingView(root, R.id.info);
                    }
                    StreamingTextView infoText = ViewBindings.findChildViewById(root, R.id.info_txt);
                    if (infoText == null) {
                        throw missingView(root, R.id.info_txt);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.linearLayout) == null) {
                        throw missingView(root, R.id.linearLayout);
                    }
                    ProgressBar bar = ViewBindings.findChildViewById(root, R.id.progressBar);
                    if (bar == null) {
                        throw missingView(root, R.id.progressBar);
                    }
                    StreamingImageView searchButton = ViewBindings.findChildViewById(root, R.id.searchBtn);
                    if (searchButton == null) {
                        throw missingView(root, R.id.searchBtn);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView2) == null) {
                        throw missingView(root, R.id.textView2);
                    }
                    SmartTextView chgView = ViewBindings.findChildViewById(root, R.id.txtChg);
                    if (chgView == null) {
                        throw missingView(root, R.id.txtChg);
                    }
                    SmartTextView indexView = ViewBindings.findChildViewById(root, R.id.txtIndex);
                    if (indexView == null) {
                        throw missingView(root, R.id.txtIndex);
                    }
                    StreamingTextView lastTradeDateView = ViewBindings.findChildViewById(root, R.id.txtLastTradeDate);
                    if (lastTradeDateView == null) {
                        throw missingView(root, R.id.txtLastTradeDate);
                    }
                    StreamingTextView openInterestView = ViewBindings.findChildViewById(root, R.id.txtOI);
                    if (openInterestView == null) {
                        throw missingView(root, R.id.txtOI);
                    }
                    AutofitTextView symbolView = ViewBindings.findChildViewById(root, R.id.txtSymbol);
                    if (symbolView == null) {
                        throw missingView(root, R.id.txtSymbol);
                    }
                    SmartTextView underlyingChgView = ViewBindings.findChildViewById(root, R.id.txtUChg);
                    if (underlyingChgView == null) {
                        throw missingView(root, R.id.txtUChg);
                    }
                    SmartTextView underlyingIndexView = ViewBindings.findChildViewById(root, R.id.txtUIndex);
                    if (underlyingIndexView == null) {
                        throw missingView(root, R.id.txtUIndex);
                    }
                    AutofitTextView underlyingView = ViewBindings.findChildViewById(root, R.id.txtUnderlying);
                    if (underlyingView == null) {
                        throw missingView(root, R.id.txtUnderlying);
                    }
                    SmartTextView volView = ViewBindings.findChildViewById(root, R.id.txtVol);
                    if (volView == null) {
                        throw missingView(root, R.id.txtVol);
                    }
                    // Fields are named differently from ids: info to logoImage, info_txt to
                    // highView, searchBtn to detailButton, txtUnderlying to subtitleView,
                    // txtUIndex to valueView and txtUChg to percentView.
                    pairChartView.titleView = symbolView;
                    pairChartView.priceView = indexView;
                    pairChartView.changeView = chgView;
                    pairChartView.subtitleView = underlyingView;
                    pairChartView.valueView = underlyingIndexView;
                    pairChartView.percentView = underlyingChgView;
                    pairChartView.volumeView = volView;
                    pairChartView.updateTimeView = lastTradeDateView;
                    pairChartView.oiView = openInterestView;
                    pairChartView.logoImage = infoImage;
                    pairChartView.highView = infoText;
                    pairChartView.detailButton = searchButton;
                    pairChartView.progressBar = bar;
                    pairChartView.chart = lineChart;
                    searchButton.setOnTouchListener(new ImageTintTouchListener(searchButton,
                            R.drawable.std_button_search,
                            R.drawable.std_button_search_active));
                    StreamingImageView pairInfoImage = pairChartView.logoImage;
                    pairInfoImage.setOnTouchListener(new ImageTintTouchListener(pairInfoImage,
                            R.drawable.button_chart_information,
                            R.drawable.button_chart_information_active));
                }

                resultView = getView3(new SymbolSelectorClickListener(item.code, position), new SymbolClickListener(item.symbol), item, pairChartView);
            }
            break;

            case 4: {

                SingleSymbolView singleSymbolView;
                if (convertView != null && convertView instanceof SingleSymbolView) {
                    // A recycled single-symbol view has its chart reset before rebinding.
                    singleSymbolView = (SingleSymbolView) convertView;
                    ((SingleSymbolView) convertView).chart.resetData();
                } else {
                    singleSymbolView = new SingleSymbolView(parent.getContext());
                    View root = LayoutInflater.from(singleSymbolView.getContext())
                            .inflate(R.layout.rt_sum_futures_no_underlying, singleSymbolView, false);
                    singleSymbolView.addView(root);
                    DynamicLineChart lineChart = ViewBindings.findChildViewById(root, R.id.graph_view);
                    if (lineChart == null) {
                        throw missingView(root, R.id.graph_view);
                    }
                    StreamingImageView infoImage = ViewBindings.findChildViewById(root, R.id.info);
                    if (infoImage == null) {
                        throw missingView(root, R.id.info);
                    }
                    StreamingTextView infoText = ViewBindings.findChildViewById(root, R.id.info_txt);
                    if (infoText == null) {
                        throw missingView(root, R.id.info_txt);
                    }
                    ProgressBar bar = ViewBindings.findChildViewById(root, R.id.progressBar);
                    if (bar == null) {
                        throw missingView(root, R.id.progressBar);
                    }
                    StreamingImageView searchButton = ViewBindings.findChildViewById(root, R.id.searchBtn);
                    if (searchButton == null) {
                        throw missingView(root, R.id.searchBtn);
                    }
                    if (ViewBindings.findChildViewById(root, R.id.textView2) == null) {
                        throw missingView(root, R.id.textView2);
                    }
                    SmartTextView chgView = ViewBindings.findChildViewById(root, R.id.txtChg);
                    if (chgView == null) {
                        throw missingView(root, R.id.txtChg);
                    }
                    SmartTextView indexView = ViewBindings.findChildViewById(root, R.id.txtIndex);
                    if (indexView == null) {
                        throw missingView(root, R.id.txtIndex);
                    }
                    StreamingTextView lastTradeDateView = ViewBindings.findChildViewById(root, R.id.txtLastTradeDate);
                    if (lastTradeDateView == null) {
                        throw missingView(root, R.id.txtLastTradeDate);
                    }
                    StreamingTextView openInterestView = ViewBindings.findChildViewById(root, R.id.txtOI);
                    if (openInterestView == null) {
                        throw missingView(root, R.id.txtOI);
                    }
                    AutofitTextView symbolView = ViewBindings.findChildViewById(root, R.id.txtSymbol);
                    if (symbolView == null) {
                        throw missingView(root, R.id.txtSymbol);
                    }
                    SmartTextView volView = ViewBindings.findChildViewById(root, R.id.txtVol);
                    if (volView == null) {
                        throw missingView(root, R.id.txtVol);
                    }
                    // Fields are named differently from ids: searchBtn to logoImage, info to
                    // alertIcon, info_txt to volumeView and txtVol to percentView.
                    singleSymbolView.logoImage = searchButton;
                    singleSymbolView.nameView = symbolView;
                    singleSymbolView.priceView = indexView;
                    singleSymbolView.changeView = chgView;
                    singleSymbolView.percentView = volView;
                    singleSymbolView.updateTimeView = lastTradeDateView;
                    singleSymbolView.oiView = openInterestView;
                    singleSymbolView.chart = lineChart;
                    singleSymbolView.alertIcon = infoImage;
                    singleSymbolView.volumeView = infoText;
                    singleSymbolView.progressBar = bar;
                    searchButton.setOnTouchListener(new ImageTintTouchListener(searchButton,
                            R.drawable.std_button_search,
                            R.drawable.std_button_search_active));
                    StreamingImageView singleInfoImage = singleSymbolView.alertIcon;
                    singleInfoImage.setOnTouchListener(new ImageTintTouchListener(singleInfoImage,
                            R.drawable.button_chart_information,
                            R.drawable.button_chart_information_active));
                }

                resultView = getView4(new SymbolSelectorClickListener(item.code, position), new SymbolClickListener(item.symbol), item, singleSymbolView);
            }
            break;

            case 6: {
                SummaryItemView summaryItemView;
                if (convertView != null && convertView instanceof SummaryItemView) {
                    summaryItemView = (SummaryItemView) convertView;
                } else {
                    summaryItemView = new SummaryItemView(parent.getContext());
                    View root = LayoutInflater.from(summaryItemView.getContext()).inflate(R.layout.rt_sum_tfex_header, summaryItemView, false);
                    summaryItemView.addView(root);
                    if (ViewBindings.findChildViewById(root, R.id.rt_sum_header_layout) == null) {
                        throw missingView(root, R.id.rt_sum_header_layout);
                    }
                    AutofitTextView previousOiView = ViewBindings.findChildViewById(root, R.id.txtPreviousOI);
                    if (previousOiView == null) {
                        throw missingView(root, R.id.txtPreviousOI);
                    }
                    AutofitTextView symbolView = ViewBindings.findChildViewById(root, R.id.txtSymbol);
                    if (symbolView == null) {
                        throw missingView(root, R.id.txtSymbol);
                    }
                    summaryItemView.titleView = symbolView;
                    summaryItemView.valueView = previousOiView;
                    // The previous-OI label's click dispatcher is set once when the view is
                    // created and is kept on reuse.
                    previousOiView.setOnClickListener(new ClickDispatcher3(summaryItemView, 12));
                }

                resultView = getView5(item, summaryItemView);
            }
            break;

            case 7: {
                TotalMarketView totalMarketView;
                // Total market and TFEX summary views build their own content in their
                // constructors, so no inflation or id checks happen here.
                if (convertView != null && convertView instanceof TotalMarketView) {
                    totalMarketView = (TotalMarketView) convertView;
                } else {
                    totalMarketView = new TotalMarketView(parent.getContext());
                }

                resultView = getView6(totalMarketView, quoteRecord);
            }
            break;

            case 8: {
                TfexSummaryView tfexSummaryView;
                if (convertView != null && convertView instanceof TfexSummaryView) {
                    tfexSummaryView = (TfexSummaryView) convertView;
                } else {
                    tfexSummaryView = new TfexSummaryView(parent.getContext());
                }

                resultView = getView8(tfexSummaryView, quoteRecord);
            }
            break;

            // separator line
            default: {
                // The default branch covers kind 5 and every unhandled kind. A separator carries
                // no data, so a recycled one is returned untouched.
                if (convertView != null && convertView instanceof PlaceholderView) {
                    return convertView;
                }
                PlaceholderView placeholderView = new PlaceholderView(parent.getContext());
                System.currentTimeMillis();
                View root = LayoutInflater.from(placeholderView.getContext()).inflate(R.layout.std_separate_line, placeholderView, false);
                placeholderView.addView(root);
                if (ViewBindings.findChildViewById(root, R.id.imageView) == null) {
                    throw missingView(root, R.id.imageView);
                }
                System.currentTimeMillis();

                return placeholderView;
            }
        }

        return resultView;
    }

    /**
     * Android requires every recyclable getItemViewType value to lie in 0..count-1, so kinds above
     * 8 would break view recycling.
     */
    @Override
    public final int getViewTypeCount() {
        return 9;
    }

    // Error raised when an inflated layout lacks a required child view.
    private static NullPointerException missingView(View root, int id) {
        // The id comes from R, so getResourceName resolves it, and the full resource name goes
        // into the exception message.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Opens the fragment's big chart for one fixed symbol string, fixed when the listener is
     * built.
     */
    public final class SymbolClickListener implements View.OnClickListener {

        public final String symbol;


        public SymbolClickListener(String symString) {
            symbol = symString;
        }


        @Override
        public final void onClick(View view) {
            // fragment is read from the adapter at click time, so the most recent assignment is
            // used.
            SumFragment sumFragment = fragment;
            String symbolString = symbol;
            sumFragment.openBigChart(symbolString);
        }
    }


    /**
     * Opens the symbol selector for one row. viewType holds the item's code, not its kind, and
     * position is the row index in the fragment's item list.
     */
    public final class SymbolSelectorClickListener implements View.OnClickListener {

        public final int viewType;

        public final int position;


        public SymbolSelectorClickListener(int viewType, int position) {
            this.viewType = viewType;
            this.position = position;
        }


        @Override
        public final void onClick(View view) {
            SumFragment sumFragment = fragment;

            Intent intent = new Intent(sumFragment.getActivity(), SymbolSelectorActivity.class);

            ArrayList blacklistArrayList = new ArrayList<>();
            ArrayList symbolArrayList;

            int position1 = position;
            int symbolType = viewType;

            // Code 0 offers every symbol, with ".SET" and ".SET50" blacklisted. This branch does
            // not sort the list.
            if (symbolType == 0) {
                symbolArrayList = new ArrayList<>(sumFragment.marketData.allSymbols);

                blacklistArrayList.add(".SET");
                blacklistArrayList.add(".SET50");

            } else {
                List symbolsInAllExc;

                // Every other code picks one match list from the fragment's market data. Code 11
                // and unknown codes get an empty list.
                switch (symbolType) {
                    case 1:
                        symbolsInAllExc = sumFragment.marketData.orderMatches;
                        break;
                    case 2:
                        symbolsInAllExc = sumFragment.marketData.tradeMatches;
                        break;
                    case 3:
                        symbolsInAllExc = sumFragment.marketData.portfolioMatches;
                        break;
                    case 4:
                        symbolsInAllExc = sumFragment.marketData.watchlistMatches;
                        break;
                    case 5:
                        symbolsInAllExc = sumFragment.marketData.alertMatches;
                        break;
                    case 6:
                        symbolsInAllExc = sumFragment.marketData.stopMatches;
                        break;
                    case 7:
                        symbolsInAllExc = sumFragment.marketData.conditionMatches;
                        break;
                    case 8:
                        symbolsInAllExc = sumFragment.marketData.unlistedMatches;
                        break;
                    case 9:
                        symbolsInAllExc = sumFragment.marketData.warrantMatches;
                        break;
                    case 10:
                        symbolsInAllExc = sumFragment.marketData.dividendMatches;
                        break;
                    case 12:
                        symbolsInAllExc = sumFragment.marketData.ipoMatches;
                        break;
                    default:
                        symbolsInAllExc = new ArrayList<>();
                        break;
                }

                // A null list gives an empty selection. Otherwise the key of each StatusRecord is
                // copied in order.
                if (symbolsInAllExc == null) {
                    symbolArrayList = new ArrayList<>();
                } else {
                    symbolArrayList = new ArrayList<>();
                    for (int i = 0; i < symbolsInAllExc.size(); i++) {
                        symbolArrayList.add(((StatusRecord) symbolsInAllExc.get(i)).key);
                    }
                }

                // For codes other than 1, 2, 8 and 12, the symbol of a neighbouring row is
                // blacklisted. If the row above is a kind 0 top menu, it takes position+2;
                // otherwise it takes position-2. For example, position 5 with a top menu at 4
                // blacklists row 7's symbol. Both indexes must exist in the fragment's items list.
                if (symbolType != 8 && symbolType != 1 && symbolType != 2 && symbolType != 12) {
                    if (((MarketDataItem) sumFragment.items.get(position1 - 1)).kind == 0) {
                        blacklistArrayList.add(((MarketDataItem) sumFragment.items.get(position1 + 2)).symbol);
                    } else {
                        blacklistArrayList.add(((MarketDataItem) sumFragment.items.get(position1 - 2)).symbol);
                    }
                }

                // Keys are sorted by natural order, so every key must be mutually comparable or
                // sort throws ClassCastException.
                Collections.sort(symbolArrayList);
            }

            // The requesting row's position is stored on the fragment before the selector starts.
            sumFragment.pendingPosition = position1;

            intent.putExtra("SYMBOL_LIST_KEY", symbolArrayList);
            intent.putExtra("BLACKLIST_KEY", blacklistArrayList);
            intent.putExtra("IS_SHOW_BAR", false);
            intent.putExtra("IS_SET_CURRENT", false);
            // The flags combine single-top, previous-is-top and brought-to-front for the selector
            // launch, and setFlags replaces any flags set earlier on this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            sumFragment.getActivity().startActivity(intent);

        }
    }
}
