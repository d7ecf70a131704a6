/*
 * Drives a full-screen landscape quote chart for one symbol, switching between a live intraday
 * chart and a historical chart cut to one, three or six months, or the whole series for the
 * one-year tab. A symbol typed by the user goes through onSymbolEntered and loadSymbol, which
 * check it against the catalog, rebuild the QuoteFieldBinder and subscribe a depth request plus
 * either the intraday or the historical request on the "chart.landscape_chart" channel. The quote,
 * intraday and historical onEventMainThread handlers then ignore or blank out messages for any
 * other symbol. Historical entries are trimmed by filterByPeriod and folded by buildRangeStats
 * into rangeStats, which updateQuoteViews merges with the live quote to fill last, change, volume,
 * value, high and low. onResume hands the activity to the shared ResultHandler and reloads the
 * symbol, and onPause takes it back out.
 */
package com.brabetix.streaming.popupactivity;

import app.message.MessageUtils;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.ui.ActionClickListener6;
import app.ui.ClickDispatcher3;
import app.ui.ClickHandler3;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import app.analytics.RecentQuoteSymbols;

import app.config.ExceptionFactory;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;

import app.model.stats.MarketStats;

import app.session2.Session;
import app.session2.SubscriptionBook;

import app.sense.action.ActionClient;

import app.tdx.account.BigChartDismissListener;

import app.theme.ThemeManager;

import app.favorite.ActionClickListener;
import app.device.DialogClickListener;
import app.gesture.RowClickListener;
import app.payoff.FocusChangeHandler;
import app.quote2.ClickHandler;

import app.i18n.AppEvent;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.MarketStatistics;
import com.brabetix.r2d2.message.OrderBookEntry;
import com.brabetix.r2d2.message.OrderBookMessage2;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.graph.HistoricalAreaGraph;
import com.brabetix.streaming.view.graph.HistoricalVolumeGraph;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.SmartTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import analytics.AlertStatFactory;
import analytics.StatData;
import analytics.StatTracker;

import androidx.core.content.ContextCompat;

import app.ui.ActionClickListener3;

import app.subscription.DepthSubscription;
import request.HistoricalRequest;
import app.subscription.TradeSubscription;

import chart.BigChartBackCallback;
import chart.IntradayClickListener;
import chart.SymbolItemClickListener;
import chart.SymbolKeyListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RealtimeBigChartActivity extends FragmentActivity implements LocalizedNameProvider,
        OrderStateListener, StatData {

    /**
     * Tab indexes shared by viewIndex, selectedPeriod and Session.sessionIndex: 0 is intraday, 1
     * to 3 are the one-, three- and six-month views, and the literal 4 is the one-year view, which
     * filterByPeriod leaves untrimmed.
     */
    public static final int INTRADAY_TAB = 0;

    private static final int HIST_1M_TAB = 1;
    private static final int HIST_3M_TAB = 2;
    private static final int HIST_6M_TAB = 3;

    /**
     * Symbol currently loaded. It is unset until onResume first runs onSymbolEntered, and every
     * symbol-checked handler compares incoming messages against it case-insensitively.
     */
    public String symbol;
    /**
     * Text written back into the symbol box when loadSymbol rejects an entry; onSymbolEntered
     * copies it from the binder before each new lookup.
     */
    public String lastValidSymbol = "";
    public int defaultColor = Color.WHITE;

    /**
     * Shared handler whose helper is cast to RealtimeDispatcher for every subscribe, setChannel,
     * pause and resume call in this class.
     */
    public final ResultHandler streamingSession = ResultHandler.instance;
    /**
     * Replaced by loadSymbol for each symbol, so its current and previous quotes always belong to
     * the symbol being shown.
     */
    public QuoteFieldBinder quoteData;

    /**
     * Start indexes of the six-, three- and one-month windows in the historical series, in that
     * order. It is null until filterByPeriod first fills it, and loadSymbol sets it back to null
     * so a new series is measured again.
     */
    public ArrayList<Integer> cachedIndexes;

    /**
     * Sorted, case-insensitive list of catalog keys that backs the autocomplete and decides which
     * resolved names loadSymbol accepts.
     */
    public final ArrayList<String> symbolList = new ArrayList<String>();

    // Bind
    public ClearableAutoCompleteTextView symbolInput;
    public SmartTextView txtLast, txtHigh, txtVal, txtChg, txtLow, txtVol;
    public ImageView logoView, logoImage;
    public AutofitTextView labelVolume;
    public ViewSwitcher viewSwitcher;
    public DynamicLineChart intradayChart;
    public DynamicVolumeChart volumeChart;
    public HistoricalAreaGraph historicalChart;
    public HistoricalVolumeGraph historicalVolumeChart;
    public StreamingButton intradayButton, hist1mButton, hist3mButton, hist6mButton, hist1yButton, openTechChartButton;
    public StreamingImageView infoIcon;
    public StreamingTextView infoText;
    public AutofitTextView valueLabel;

    public TradeSubscription intradayRequest;
    public HistoricalRequest historicalRequest;
    /**
     * Last historical series received for the current symbol. showHistoricalView keeps it so that
     * switching between period tabs can be redrawn without a new request.
     */
    public OrderBookMessage2 historicalEvent;

    public SubscriptionBook symbolManager;
    public Session settings;

    /**
     * viewIndex is the tab the data follows, selectedPeriod the tab whose button is highlighted,
     * and periodIndex which child of the ViewSwitcher is shown (0 intraday, 1 for any historical
     * tab).
     */
    public int viewIndex = INTRADAY_TAB;
    public int selectedPeriod;
    public int periodIndex = INTRADAY_TAB;

    public com.brabetix.streaming.util.listener.ScreenOrientationListener chartListener;
    public ActionClient sessionManager;
    public AlertStatFactory quoteListener;

    /**
     * Totals over the chosen historical period, or null when there is no series, no entries or a
     * tab change is still pending. updateQuoteViews blanks every range-based field while it is
     * null.
     */
    public MarketStats rangeStats;

    /**
     * Takes an intraday snapshot for the current symbol, feeds it to the line and volume charts
     * and stamps the info text with its time.
     */
    public void onEventMainThread(final IntradayChart data) {
        if (data == null || !this.symbol.equalsIgnoreCase(data.instrumentId)) {
            return;
        }
        this.intradayChart.setSingleSymbolChartData(data);
        this.volumeChart.setData(data);

        // Each of hour, minute and second gets the default_zero string prefixed when it is below
        // 10, so the stamp keeps two places per part.
        this.infoText.setText(getResources().getString(R.string.last_update) + " "
                + (data.timeHour < 10 ? getString(R.string.default_zero) + data.timeHour : data.timeHour + "") + ":"
                + (data.timeMin < 10 ? getString(R.string.default_zero) + data.timeMin : data.timeMin + "") + ":"
                + (data.timeSec < 10 ? getString(R.string.default_zero) + data.timeSec : data.timeSec + ""));
        // Swaps the info icon listener set up in onCreate with index 10 for one built with index
        // 11 once intraday data has arrived.
        this.infoIcon.setOnClickListener(new ActionClickListener3(this, 11));

        // The charts only redraw on invalidate, so this follows both setData calls.
        this.intradayChart.invalidate();
        this.volumeChart.invalidate();
    }

    /**
     * Handles a live quote. For a message about another symbol, or none, the six quote fields are
     * cleared and nothing else changes.
     */
    public void onEventMainThread(ResponseMessage event) {
        if (event == null || !this.symbol.equalsIgnoreCase(event.symbol)) {
            this.txtLast.setText("");
            this.txtChg.setText("");
            this.txtLow.setText("");
            this.txtVal.setText("");
            this.txtHigh.setText("");
            this.txtVol.setText("");
            return;
        }
        // The binder must hold this message as its current quote before any bind call, since every
        // field below reads binder.current and compares with binder.previous.
        this.quoteData.applyUpdate(event);

        // Rewrites the symbol box only while the user is not typing in it, so a quote tick cannot
        // overwrite a half-entered symbol.
        if (!symbolInput.hasFocus()) {
            this.quoteData.bindTitleOrSymbol(symbolInput, false);
        }

        // Historical tabs merge the quote with rangeStats; the intraday tab shows the day's
        // figures alone.
        if (this.viewIndex != INTRADAY_TAB) {
            updateQuoteViews();
        } else {
            updateVolumeLabels();
        }
        this.quoteData.refreshFormats();

        // Period buttons are shown and enabled only for symbols isIntradaySupported accepts, and
        // hidden for the rest.
        if (isIntradaySupported(this.symbol)) {
            this.showButtons();
        } else {
            this.hideButtons();
        }
    }

    /**
     * Handles a historical series: drops it unless it matches the current symbol, then redraws
     * both historical charts for the selected period and rebuilds rangeStats.
     */
    public void onEventMainThread(OrderBookMessage2 event) {
        if (event == null) {
            return;
        }
        ArrayList<OrderBookEntry> data = event.levels;
        if (!this.symbol.equalsIgnoreCase(event.symbol)) {
            return;
        }
        // Clears the old charts and rangeStats first so a short or empty new series cannot leave
        // the previous symbol's points behind.
        this.clearHistoricalData();
        this.historicalEvent = event;

        // The series carries its price precision in flags; the same value is passed to
        // buildRangeStats below.
        this.historicalChart.decimalPlaces = event.flags;
        // filterByPeriod is called three times here; only the first call scans the series, the
        // later ones reuse cachedIndexes.
        this.historicalChart.setDataPrice(this.filterByPeriod(data));
        this.historicalChart.invalidate();
        this.historicalVolumeChart.setData(this.filterByPeriod(data));
        this.historicalVolumeChart.invalidate();
        rangeStats = buildRangeStats(event.depthLevel, event.flags,
                this.filterByPeriod(data));
        updateQuoteViews();
    }

    /**
     * Folds a period's entries into one MarketStats. basePrice is the first entry's price, high is
     * the largest volume field, low is the smallest positive count field, volume sums the value
     * fields and value sums the extraValue fields.
     */
    public static MarketStats buildRangeStats(byte marketType, int precision, List<OrderBookEntry> entries) {
        // An empty period yields null, which the view code treats as no range data.
        if (entries.isEmpty()) {
            return null;
        }
        MarketStats stats = new MarketStats();
        stats.marketType = marketType;
        stats.basePrice = entries.get(0).price;
        // Sentinels so the first entry always replaces them. With count fields 0, 110 and 105 the
        // low ends at 105 because the zero is skipped; if every count is 0 the low stays
        // Integer.MAX_VALUE.
        stats.high = Integer.MIN_VALUE;
        stats.low = Integer.MAX_VALUE;
        stats.volume = 0L;
        stats.value = 0L;
        stats.precision = precision;
        for (OrderBookEntry entry : entries) {
            stats.high = Math.max(stats.high, entry.volume);
            if (entry.count > 0) {
                stats.low = Math.min(stats.low, entry.count);
            }
            stats.volume += entry.value;
            stats.value += entry.extraValue;
        }
        return stats;
    }

    /**
     * Any AppEvent only makes the activity store its last symbol through MessageUtils.
     */
    public void onEventMainThread(AppEvent event) {
        MessageUtils.saveLastSymbol(this);
    }

    /**
     * Returns the tail of a historical series that falls inside the selected tab's window. The cut
     * points depend only on the date of the last entry, so they are worked out once per series and
     * cached.
     */
    public final List<OrderBookEntry> filterByPeriod(ArrayList<OrderBookEntry> entries) {
        // An entry's date is stored as side for the day, levelType for the one-based month and
        // orderCount for the year.
        if (this.cachedIndexes == null) {
            this.cachedIndexes = new ArrayList<Integer>();
            int size = entries.size();
            if (size >= 1) {
                byte days = entries.get(size - 1).side;
                byte months = entries.get(size - 1).levelType;
                short years = entries.get(size - 1).orderCount;
                // The three add calls are cumulative: minus one month, then two more for minus
                // three, then three more for minus six. With the last entry in month 7 the cutoffs
                // land in months 6, 4 and 1 of the same year.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, years);
                cal.set(Calendar.MONTH, months - 1);
                cal.set(Calendar.DATE, days);
                cal.add(Calendar.MONTH, -1); // 1 Month ago
                Date previous1M = cal.getTime();
                cal.add(Calendar.MONTH, -2); // 3 Month ago
                Date previous3M = cal.getTime();
                cal.add(Calendar.MONTH, -3); // 6 Month ago
                Date previous6M = cal.getTime();

                // Collects the first index inside the 6M, then the 3M, then the 1M window.
                for (int i = 0; i < entries.size(); i++) {
                    // The same Calendar is reused, so each entry keeps the time of day of the
                    // cutoffs and the comparisons below act on the date alone.
                    short y = entries.get(i).orderCount;
                    byte m = entries.get(i).levelType;
                    byte d = entries.get(i).side;
                    cal.set(Calendar.YEAR, y);
                    cal.set(Calendar.MONTH, m - 1);
                    cal.set(Calendar.DATE, d);
                    Date entryDate = cal.getTime();

                    // The first entry strictly after the six-month cutoff is recorded, then i--
                    // repeats that same entry against the three-month cutoff, and again against
                    // the one-month cutoff, so an entry that falls inside all three windows can be
                    // recorded up to three times. The loop stops after the third index.
                    if (entryDate.compareTo(previous6M) > 0) {
                        this.cachedIndexes.add(i);
                        if (this.cachedIndexes.size() == 1) {
                            i--;
                            previous6M = previous3M;
                        } else if (this.cachedIndexes.size() == 2) {
                            i--;
                            previous6M = previous1M;
                        } else if (this.cachedIndexes.size() == 3) {
                            break;
                        }
                    }
                }
            }
        }
        // With no cut points, such as an empty series, the whole list is returned.
        if (this.cachedIndexes.isEmpty()) {
            return entries;
        }
        int index = 0;
        // The one-month tab uses the last cached index and the six-month tab the first; an index
        // of 0 already means the whole list, so no sublist is made. Intraday and the one-year tab
        // fall through to the full series.
        if (this.viewIndex == HIST_1M_TAB) {
            index = cachedIndexes.get(2).intValue();
            if (index > 0) {
                return entries.subList(index, entries.size());
            }
        } else if (this.viewIndex == HIST_3M_TAB) {
            index = cachedIndexes.get(1).intValue();
            if (index > 0) {
                return entries.subList(index, entries.size());
            }
        } else if (this.viewIndex == HIST_6M_TAB) {
            index = cachedIndexes.get(0).intValue();
            if (index > 0) {
                return entries.subList(index, entries.size());
            }
        }
        return entries;
    }

    /**
     * INVISIBLE keeps the buttons' layout space while they are hidden, and disabling them also
     * stops clicks; the tech chart button is left alone.
     */
    public final void hideButtons() {
        intradayButton.setVisibility(View.INVISIBLE);
        hist1mButton.setVisibility(View.INVISIBLE);
        hist3mButton.setVisibility(View.INVISIBLE);
        hist6mButton.setVisibility(View.INVISIBLE);
        hist1yButton.setVisibility(View.INVISIBLE);
        intradayButton.setEnabled(false);
        hist1mButton.setEnabled(false);
        hist3mButton.setEnabled(false);
        hist6mButton.setEnabled(false);
        hist1yButton.setEnabled(false);
    }

    /**
     * Switches the screen to a new symbol after checking it exists, then sends the subscriptions
     * for it. txtSearchBox is passed through to RecentQuoteSymbols.
     */
    public final void loadSymbol(String symbol, boolean txtSearchBox) {
        try {

            final String symbolLoad = this.symbolManager.findDisplayName(symbol);
            // A name the catalog cannot resolve, or one missing from symbolList, stops here with
            // an error dialog and no new subscription.
            if (symbolLoad == null || !(this.symbolList.contains(symbolLoad))) {
                // The box is reset only once some symbol has been loaded before; on the very first
                // lookup the bad text stays in the box.
                if (quoteData != null && quoteData.symbol != null) {
                    //set data to last textbox data .
                    symbolInput.setText(lastValidSymbol);
                    symbolInput.setTextColor(defaultColor);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Error!");
                builder.setMessage("Symbol not found.");
                builder.setPositiveButton("Ok", new BigChartDismissListener(3));
                builder.show();

                return;
            }
            // When the catalog returns a different spelling, the box shows it and that spelling is
            // used from here on.
            if (!symbolLoad.equals(symbol)) {
                this.symbolInput.setText(symbolLoad);
                symbol = symbolLoad;
            }
            this.symbol = symbol;

            RecentQuoteSymbols.getInstance().selectSymbol(symbol, txtSearchBox);

            // A fresh binder, so no change highlight compares the new symbol against the old one's
            // prices.
            this.quoteData = new QuoteFieldBinder(symbol);

            // The depth request is always subscribed; of the intraday and historical requests only
            // the one for viewIndex is sent now, and the other is sent by showIntradayView or
            // showHistoricalView when the tab changes.
            final DepthSubscription quoteRequest = DepthSubscription.create(new String[] {symbol});
            this.intradayRequest = TradeSubscription.create(new int[] {3}, new String[] {symbol.toUpperCase()}, new String[] {""});
            this.historicalRequest = HistoricalRequest.create(new String[] {symbol.toUpperCase()});

            // Forces filterByPeriod to measure the new symbol's series instead of reusing the old
            // cut points.
            this.cachedIndexes = null;

            this.clearHistoricalData();

            ((RealtimeDispatcher) this.streamingSession.helper).subscribe("chart.landscape_chart",
                    quoteRequest);

            if (this.viewIndex == INTRADAY_TAB) {
                ((RealtimeDispatcher) this.streamingSession.helper).subscribe("chart.landscape_chart",
                        this.intradayRequest);
            } else {
                ((RealtimeDispatcher) this.streamingSession.helper).subscribe(
                        "chart.landscape_chart",
                        this.historicalRequest);
            }
            this.symbolInput.dismissDropDown();
        } catch (Exception e) {
        }
    }

    @Override
    public final List<String> getSymbols() {
        // No symbol list is offered through LocalizedNameProvider; the caller receives null.
        return null;
    }

    /**
     * Resets both historical charts and rangeStats, which leaves the range-based quote fields
     * blank until a new series arrives.
     */
    public final void clearHistoricalData() {
        this.historicalEvent = null;
        this.historicalChart.points = new ArrayList<>();
        // The chart goes back to two decimal places and a zero axis until a series supplies its
        // own precision through flags.
        this.historicalChart.decimalPlaces = 2;
        this.historicalChart.layoutAxis(0.0F, 0.0F, 0);
        this.historicalChart.invalidate();
        this.historicalVolumeChart.volumes = new ArrayList<>();
        this.historicalVolumeChart.invalidate();
        this.rangeStats = null;
    }

    public final void showButtons() {
        intradayButton.setVisibility(View.VISIBLE);
        hist1mButton.setVisibility(View.VISIBLE);
        hist3mButton.setVisibility(View.VISIBLE);
        hist6mButton.setVisibility(View.VISIBLE);
        hist1yButton.setVisibility(View.VISIBLE);

        intradayButton.setEnabled(true);
        hist1mButton.setEnabled(true);
        hist3mButton.setEnabled(true);
        hist6mButton.setEnabled(true);
        hist1yButton.setEnabled(true);
    }

    /**
     * Handles the text in the symbol box: it hides the keyboard, ignores blank or unchanged input
     * and loads anything new. onResume also calls it to load the symbol from the launching intent.
     */
    public final void onSymbolEntered(ClearableAutoCompleteTextView actionView, boolean txtSearchBox) {
        try {

            this.hideKeyboard(actionView);

            String symbol;
            // The symbol shown so far is kept as the fallback before the new text is read, so
            // loadSymbol can restore it if the new one is rejected.
            if (quoteData != null && quoteData.symbol != null) {
                lastValidSymbol = quoteData.symbol;
            }

            symbol = actionView.getText().toString().trim();
            if (symbol.isEmpty()) {
                return;
            }
            this.symbolInput.dismissDropDown();

            if (!symbol.equals(this.symbol)) {
                // A symbol without intraday support is forced onto the intraday tab, and the
                // choice is stored in Session.sessionIndex so it survives a restart of the screen.
                if (!isIntradaySupported(symbol)) {
                    viewIndex = INTRADAY_TAB;
                    showIntradayView();
                    this.selectPeriodButton(INTRADAY_TAB);
                    settings.sessionIndex = INTRADAY_TAB;
                }
                // The event handlers dereference this.symbol, so it is set here on first entry;
                // loadSymbol overwrites it with the resolved name.
                if (this.symbol == null) {
                    this.symbol = symbol;
                }

                loadSymbol(symbol, txtSearchBox);
            }
            this.symbolInput.clearFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Decides whether the period buttons are offered for a symbol. ".FSTHL" is always refused;
     * otherwise any symbol passes unless the session separator is 'D', in which case only ".SET50"
     * or a symbol the catalog knows passes.
     */
    public static boolean isIntradaySupported(String symbol) {
        Session settings = Session.getInstance();
        boolean hasSeparator = settings.separator == 'D';

        return (!".FSTHL".equalsIgnoreCase(symbol))
                && (!hasSeparator || ".SET50".equalsIgnoreCase(symbol) || settings.catalog.findItem(symbol) != null);
    }

    /**
     * Moves to the historical chart and redraws it for the current viewIndex. The ViewSwitcher
     * flip and the subscription happen only when coming from the intraday child, tracked by
     * periodIndex.
     */
    public final void showHistoricalView() {
        if (this.periodIndex != 1) {
            this.viewSwitcher.showPrevious();
            this.periodIndex = HIST_1M_TAB;
            try {

                // The request can still be null when no symbol has been loaded yet, so it is built
                // here from the current symbol.
                if (this.historicalRequest == null) {
                    this.historicalRequest = HistoricalRequest.create(new String[] { this.symbol.toUpperCase() });
                }
                ((RealtimeDispatcher) this.streamingSession.helper).subscribe("chart.landscape_chart",
                        this.historicalRequest);
                ((RealtimeDispatcher) this.streamingSession.helper).setChannel("chart.landscape_chart",
                        (byte) 32);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared first so the fields blank out when there is no stored series for this symbol; a
        // series that does match is trimmed again for the new tab without waiting for the server.
        this.rangeStats = null;
        if ((this.historicalEvent != null)
                && (this.historicalEvent.symbol.equals(this.symbol))) {
            List<OrderBookEntry> entries = this.filterByPeriod(this.historicalEvent.levels);
            this.historicalChart
                    .setDataPrice(entries);
            this.historicalVolumeChart
                    .setData(entries);
            this.rangeStats = buildRangeStats(this.historicalEvent.depthLevel,
                    this.historicalEvent.flags,
                    entries);
        }
        updateQuoteViews();
        this.historicalVolumeChart.invalidate();
        this.historicalChart.invalidate();
    }

    /**
     * Moves to the intraday chart, flipping the ViewSwitcher only when coming from the historical
     * child, and resubscribes the intraday request on every call.
     */
    public final void showIntradayView() {
        if (this.periodIndex != INTRADAY_TAB) {
            this.viewSwitcher.showNext();
            this.periodIndex = INTRADAY_TAB;
        }
        // Any exception here is caught and only printed, so the view switch above has already
        // happened whatever the outcome.
        try {
            ((RealtimeDispatcher) this.streamingSession.helper).subscribe("chart.landscape_chart",
                    this.intradayRequest);
            ((RealtimeDispatcher) this.streamingSession.helper).setChannel("chart.landscape_chart",
                    (byte) 18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the active button background from the previously selected tab to selectedTab. A value
     * outside 0 to 4 changes no button but is still stored.
     */
    public final void selectPeriodButton(int selectedTab) {
        // selectedPeriod is the tab highlighted so far, so only that one button is reset before
        // the new one is lit.
        switch (this.selectedPeriod) {
            case INTRADAY_TAB:
                this.intradayButton.setBackgroundResource(R.drawable.button_empty);
                break;
            case HIST_1M_TAB:
                this.hist1mButton.setBackgroundResource(R.drawable.button_empty);
                break;
            case HIST_3M_TAB:
                this.hist3mButton.setBackgroundResource(R.drawable.button_empty);
                break;
            case HIST_6M_TAB:
                this.hist6mButton.setBackgroundResource(R.drawable.button_empty);
                break;
            case 4:
                this.hist1yButton.setBackgroundResource(R.drawable.button_empty);
                break;
        }
        switch (selectedTab) {
            case INTRADAY_TAB:
                this.intradayButton
                        .setBackgroundResource(R.drawable.button_empty_active);
                break;
            case HIST_1M_TAB:
                this.hist1mButton
                        .setBackgroundResource(R.drawable.button_empty_active);
                break;
            case HIST_3M_TAB:
                this.hist3mButton
                        .setBackgroundResource(R.drawable.button_empty_active);
                break;
            case HIST_6M_TAB:
                this.hist6mButton
                        .setBackgroundResource(R.drawable.button_empty_active);
                break;
            case 4:
                this.hist1yButton
                        .setBackgroundResource(R.drawable.button_empty_active);
                break;
        }
        this.selectedPeriod = selectedTab;
    }

    /**
     * Fills the quote fields from the day's data alone for the intraday tab. Nothing is filled
     * unless the current quote has both a quote record and statistics.
     */
    @SuppressWarnings("ConstantConditions")
    public final void updateVolumeLabels() {
        ResponseMessage quote = this.quoteData.current;
        if (quote.quote != null && quote.statistics != null) {
            this.quoteData.bindLastPrice(this.txtLast);
            this.quoteData.bindChange(this.txtChg);
            this.quoteData.bindTradeVolume(this.txtVol);
            // Status 3 switches the volume label to its K resource; the same status also triggers
            // the times-1000 volume scaling in updateQuoteViews.
            if (this.quoteData.current.status == 3) {
                labelVolume.setText(R.string.chart_volume_k);
            } else {
                labelVolume.setText(R.string.chart_volume);
            }
            byte marketType = this.quoteData.current.status;
            // Market types 1 and 2 show a last trading date from the quote record in the value
            // slot; every other type shows turnover in thousands.
            if (marketType != 1 && marketType != 2) {
                valueLabel.setText(getString(R.string.chart_value_k));
                QuoteFieldBinder binder = this.quoteData;
                SmartTextView valueView = this.txtVal;
                MarketStatistics statistics = binder.current.statistics;
                if (statistics != null) {
                    // Turnover is divided by 1000 and floored, so 1,234,567 shows as 1234.
                    valueView.setText(binder.integerFormat.format(Math.floor(statistics.turnover / 1000.0)));
                    valueView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    valueView.setText("");
                }
                // The value field blinks only when turnover differs from the previous quote's; a
                // missing statistics block counts as null on either side.
                MarketStatistics previousStatistics = binder.previous.statistics;
                Long previousValue = previousStatistics != null ? Long.valueOf(previousStatistics.turnover) : null;
                if (!QuoteFieldBinder.objectsEqual(previousValue,
                        statistics != null ? Long.valueOf(statistics.turnover) : null)) {
                    binder.changeHighlighter.addBlinkView(valueView);
                }
            } else {
                valueLabel
                        .setText(getString(R.string.chart_last_trading_date));
                QuoteRecord record = this.quoteData.current.quote;
                if (record != null) {
                    this.txtVal.setText(record.market);
                } else {
                    this.txtVal.setText("");
                }
            }
            this.quoteData.bindHighPrice(this.txtHigh);
            this.quoteData.bindLowPrice(this.txtLow);
        } else {
            this.txtLast.setText("");
            this.txtChg.setText("");
            this.txtVol.setText("");
            this.txtVal.setText("");
            this.txtHigh.setText("");
            this.txtLow.setText("");
        }
        // Runs after every field has been bound, for both paths.
        this.quoteData.resetHighlight();
    }

    /**
     * Fills the quote fields for a historical tab by merging the live quote with rangeStats, so
     * high, low, volume and value cover the whole period up to now and change is measured from the
     * period's first price. Each field blinks when its shown text or value changes.
     */
    public final void updateQuoteViews() {
        // Last price
        QuoteFieldBinder lastBinder = this.quoteData;
        TextView lastView = this.txtLast;
        MarketStats lastStats = this.rangeStats;
        DecimalFormat lastFormat = lastBinder.priceFormat;
        ResponseMessage lastQuote = lastBinder.current;
        // Last price needs the quote record, its statistics and a period range; otherwise the
        // field is blank.
        if (lastQuote.quote != null) {
            MarketStatistics statistics = lastQuote.statistics;
            if (statistics != null && lastStats != null) {
                int last = statistics.bidPrice;
                Integer lastValue = last;
                // The period's first price is rescaled from the series precision to the binder's
                // price digits so it can be compared with the live price.
                int base = QuoteFieldBinder.scaleValue(lastStats.basePrice, lastStats.precision, lastBinder.priceDigits);
                // A zero last price is shown as zero in the default colour with no blink.
                if (last == 0) {
                    lastView.setText(lastFormat.format(lastValue));
                    com.google.gson.internal.UiUtils.setTextColor(lastView, ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    if (QuoteFieldBinder.isValidValue(last)) {
                        lastView.setText(lastFormat.format(last / lastBinder.priceScale));
                        // Colour follows the move from the base price. It is applied when the
                        // binder reports a change, or when the period shows activity: for market
                        // type 3 a non-zero high or low, otherwise a positive summed volume.
                        QuoteFieldBinder.applyChangeColor(lastView, base, last - base, lastBinder.isChangeAvailable()
                                || (lastStats.marketType == 3 ? lastStats.high != 0 || lastStats.low != 0
                                : lastStats.volume > 0L));
                    } else {
                        lastView.setText("");
                    }
                    // Blinks when the bid price differs from the previous quote's, even if the
                    // field was blanked as invalid.
                    MarketStatistics previousStatistics = lastBinder.previous.statistics;
                    if (!QuoteFieldBinder.objectsEqual(
                            previousStatistics != null ? Integer.valueOf(previousStatistics.bidPrice) : null, lastValue)) {
                        lastBinder.changeHighlighter.addBlinkView(lastView);
                    }
                }
            } else {
                lastView.setText("");
            }
        } else {
            lastView.setText("");
        }

        // Change and percent change
        QuoteFieldBinder changeBinder = this.quoteData;
        SmartTextView changeView = this.txtChg;
        MarketStats changeStats = this.rangeStats;
        DecimalFormat percentFormat = changeBinder.percentFormat;
        NumberFormat changeFormat = changeBinder.priceFormat;
        ResponseMessage changeQuote = changeBinder.current;
        if (changeQuote.quote != null) {
            MarketStatistics statistics = changeQuote.statistics;
            if (statistics != null && changeStats != null) {
                int last = statistics.bidPrice;
                // Change is measured from the period's first price, not from the previous close.
                double base = QuoteFieldBinder.scaleValue(changeStats.basePrice, changeStats.precision,
                        changeBinder.priceDigits);
                // A zero base with a non-zero price cannot give a percentage, so both parts read
                // N/A.
                if (base == 0.0 && last != 0) {
                    changeView.setText("N/A (N/A)");
                    com.google.gson.internal.UiUtils.setTextColor(changeView, ThemeManager.QuoteColor.defaultText.toString());
                } else if (last == 0) {
                    // A zero price shows a zero change and zero percent in the default colour.
                    long zero = last;
                    String change = changeFormat.format(zero);
                    String percent = percentFormat.format(zero) + "%";
                    changeView.setText(change + " (" + percent + ")");
                    com.google.gson.internal.UiUtils.setTextColor(changeView, ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    String oldText = changeView.getText().toString();
                    // The percent is difference / base × 10000 / 100, which is difference / base ×
                    // 100. With a base of 10000 and a last of 10500 the difference is 500, the
                    // change is 500 / priceScale and the percent part is 5.
                    double difference = last - base;
                    int roundedDifference = (int) difference;
                    String sign = QuoteFieldBinder.signPrefix(roundedDifference);
                    String text = sign + changeFormat.format(difference / changeBinder.priceScale) + " ("
                            + sign + percentFormat.format(difference / base * 10000.0 / 100.0) + "%" + ")";
                    if (QuoteFieldBinder.isValidValue(last)) {
                        changeView.setText(text);
                        QuoteFieldBinder.applyChangeColor(changeView, (int) base, roundedDifference,
                                changeBinder.isChangeAvailable() || (changeStats.marketType == 3
                                        ? changeStats.high != 0 || changeStats.low != 0
                                        : changeStats.volume > 0L));
                    } else {
                        // An invalid price leaves a line break in place of the text, and no blink
                        // follows.
                        changeView.setText("\r\n");
                    }
                    // The old text is read before the update, so the blink fires only on a real
                    // visible change.
                    if (QuoteFieldBinder.isValidValue(last) && !oldText.equals(text)) {
                        changeBinder.changeHighlighter.addBlinkView(changeView);
                    }
                }
            } else {
                changeView.setText("");
            }
        } else {
            changeView.setText("");
        }

        // Volume
        QuoteFieldBinder volumeBinder = this.quoteData;
        TextView volumeLabelView = this.labelVolume;
        SmartTextView volumeView = this.txtVol;
        MarketStats volumeStats = this.rangeStats;
        NumberFormat volumeFormat = volumeBinder.integerFormat;
        MarketStatistics volumeStatistics = volumeBinder.current.statistics;
        long volume;
        // Long.MIN_VALUE marks a missing volume. The shown total adds today's volume to the
        // period's summed volume. When the current quote's market type is 3, today's volume is
        // multiplied by 1000 first, so 250 adds 250,000.
        if (volumeStatistics != null && (volume = volumeStatistics.volume) != Long.MIN_VALUE && volumeStats != null) {
            long totalVolume = volumeStats.volume + (volumeBinder.current.status == 3 ? volume * 1000L : volume);
            String oldText = volumeView.getText().toString();
            String text;
            // From 100,000,000 the total is shown in millions with the M label, so 250,000,000 is
            // formatted from 250,000,000 / 1E06 = 250.
            if (totalVolume >= 100000000L) {
                volumeLabelView.setText(getString(R.string.chart_volume_m));
                text = volumeFormat.format(totalVolume / 1E06);
            } else {
                volumeLabelView.setText(getString(R.string.chart_volume));
                text = volumeFormat.format(totalVolume);
            }
            volumeView.setText(text);
            volumeView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
            if (!oldText.equals(text)) {
                volumeBinder.changeHighlighter.addBlinkView(volumeView);
            }
        } else {
            volumeView.setText("");
        }

        // Value, or last trading date for market types 1 and 2
        QuoteFieldBinder valueBinder = this.quoteData;
        ResponseMessage valueQuote = valueBinder.current;
        byte marketType = valueQuote.status;
        // Market types 1 and 2 show the last trading date, as in updateVolumeLabels; the others
        // show the period's summed value plus today's turnover.
        if (marketType != 1 && marketType != 2) {
            TextView valueLabelView = this.valueLabel;
            SmartTextView valueView = this.txtVal;
            MarketStats valueStats = this.rangeStats;
            NumberFormat valueFormat = valueBinder.integerFormat;
            MarketStatistics valueStatistics = valueQuote.statistics;
            if (valueStatistics != null && valueStats != null) {
                // Unlike volume, today's turnover is added unscaled whatever the status.
                long totalValue = valueStats.value + valueStatistics.turnover;
                String oldText = valueView.getText().toString();
                String text;
                // Same 100,000,000 switch to millions as volume, floored after the division, so
                // 345,600,000 shows as 345.
                if (totalValue >= 100000000L) {
                    valueLabelView.setText(getString(R.string.chart_value_m));
                    text = valueFormat.format(Math.floor(totalValue / 1E06));
                } else {
                    valueLabelView.setText(getString(R.string.chart_value));
                    text = valueFormat.format(Math.floor(totalValue));
                }
                valueView.setText(text);
                valueView.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
                if (!oldText.equals(text)) {
                    valueBinder.changeHighlighter.addBlinkView(valueView);
                }
            } else {
                valueView.setText("");
            }
        } else {
            this.valueLabel.setText(getString(R.string.chart_last_trading_date));
            QuoteRecord record = this.quoteData.current.quote;
            if (record != null) {
                this.txtVal.setText(record.market);
            } else {
                this.txtVal.setText("");
            }
        }

        // High
        QuoteFieldBinder highBinder = this.quoteData;
        SmartTextView highView = this.txtHigh;
        MarketStats highStats = this.rangeStats;
        ResponseMessage highQuote = highBinder.current;
        if (highQuote.quote != null && highStats != null) {
            // The period high is rescaled to the binder's digits and compared with the day's high;
            // the larger one is shown and coloured against the rescaled base price.
            int high = Math.max(QuoteFieldBinder.scaleValue(highStats.high, highStats.precision, highBinder.priceDigits),
                    highQuote.quote.highPrice);
            String oldText = highView.getText().toString();
            String text = highBinder.priceFormat.format(high / highBinder.priceScale);
            if (QuoteFieldBinder.isValidValue(high)) {
                highView.setText(text);
                highBinder.applyTrendColorFor(highView, high,
                        QuoteFieldBinder.scaleValue(highStats.basePrice, highStats.precision, highBinder.priceDigits));
            } else {
                highView.setText("");
            }
            // Compares text built before the validity check, so a change can blink even when the
            // field ends up blank.
            if (!oldText.equals(text)) {
                highBinder.changeHighlighter.addBlinkView(highView);
            }
        } else {
            highView.setText("");
        }

        // Low
        QuoteFieldBinder lowBinder = this.quoteData;
        SmartTextView lowView = this.txtLow;
        MarketStats lowStats = this.rangeStats;
        ResponseMessage lowQuote = lowBinder.current;
        if (lowQuote.quote != null && lowStats != null) {
            // Prefers the smaller of the rescaled period low and the day's low when both are
            // positive. A non-positive period low gives way to the day's low, and if that is not
            // positive either, Integer.MIN_VALUE goes through the isValidValue check. A positive
            // period low with no day low is kept as it is.
            int low = QuoteFieldBinder.scaleValue(lowStats.low, lowStats.precision, lowBinder.priceDigits);
            int dayLow;
            if (low > 0 && (dayLow = lowQuote.quote.lowPrice) > 0) {
                low = Math.min(low, dayLow);
            } else if (low <= 0) {
                low = lowQuote.quote.lowPrice;
                if (low <= 0) {
                    low = Integer.MIN_VALUE;
                }
            }
            String oldText = lowView.getText().toString();
            String text = lowBinder.priceFormat.format(low / lowBinder.priceScale);
            if (QuoteFieldBinder.isValidValue(low)) {
                lowView.setText(text);
                lowBinder.applyTrendColorFor(lowView, low,
                        QuoteFieldBinder.scaleValue(lowStats.basePrice, lowStats.precision, lowBinder.priceDigits));
            } else {
                lowView.setText("");
            }
            if (!oldText.equals(text)) {
                lowBinder.changeHighlighter.addBlinkView(lowView);
            }
        } else {
            lowView.setText("");
        }
        // Runs once after all six fields, as updateVolumeLabels does.
        this.quoteData.resetHighlight();
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    public void hideKeyboard(View actionView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(actionView.getWindowToken(), 0);
    }

    /**
     * This name is also the channel every subscribe and setChannel call in this class uses.
     */
    @Override
    public final String getDisplayName() {
        return "chart.landscape_chart";
    }

    @Override
    public final String getType() {
        return "HISTORICAL_CHART";
    }

    @Override
    public final Map<String, String> getAttributes() {
        return null;
    }

    /**
     * The value 1 is Configuration.ORIENTATION_PORTRAIT, so turning the device upright closes this
     * landscape-only screen.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == 1) {
            finish();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen. It leaves at once when the session is not loaded, binds every required
     * view or throws, and wires listeners, the autocomplete and the period buttons. The symbol
     * itself is loaded later by onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back callback is registered before the session check, so it is in place even on the
        // early finish path.
        getOnBackPressedDispatcher().addCallback(this, new BigChartBackCallback(this));

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        if (!Session.getInstance().loaded) {
            this.finish();
            return;
        }
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        final View root = this.getLayoutInflater().inflate(R.layout.activity_big_chart, null, false);

        // Required views are checked in layout order; the first missing one is reported after this block.
        int missingId = R.id.button_panel;
        bind:
        {
            if (ViewBindings.findChildViewById(root, R.id.button_panel) == null) break bind;
            missingId = R.id.close_btn;
            this.logoImage = (ImageView) ViewBindings.findChildViewById(root, R.id.close_btn);
            if (this.logoImage == null) break bind;
            missingId = R.id.graph_view;
            this.intradayChart = (DynamicLineChart) ViewBindings.findChildViewById(root, R.id.graph_view);
            if (this.intradayChart == null) break bind;
            missingId = R.id.hist_1m_button;
            this.hist1mButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.hist_1m_button);
            if (this.hist1mButton == null) break bind;
            missingId = R.id.hist_1y_button;
            this.hist1yButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.hist_1y_button);
            if (this.hist1yButton == null) break bind;
            missingId = R.id.hist_3m_button;
            this.hist3mButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.hist_3m_button);
            if (this.hist3mButton == null) break bind;
            missingId = R.id.hist_6m_button;
            this.hist6mButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.hist_6m_button);
            if (this.hist6mButton == null) break bind;
            missingId = R.id.hist_graph_view;
            this.historicalChart = (HistoricalAreaGraph) ViewBindings.findChildViewById(root, R.id.hist_graph_view);
            if (this.historicalChart == null) break bind;
            missingId = R.id.hist_vol_graph_view;
            this.historicalVolumeChart = (HistoricalVolumeGraph) ViewBindings.findChildViewById(root, R.id.hist_vol_graph_view);
            if (this.historicalVolumeChart == null) break bind;
            missingId = R.id.historical_chart;
            if (ViewBindings.findChildViewById(root, R.id.historical_chart) == null) break bind;
            missingId = R.id.info;
            this.infoIcon = (StreamingImageView) ViewBindings.findChildViewById(root, R.id.info);
            if (this.infoIcon == null) break bind;
            missingId = R.id.info_txt;
            this.infoText = (StreamingTextView) ViewBindings.findChildViewById(root, R.id.info_txt);
            if (this.infoText == null) break bind;
            missingId = R.id.intraday_button;
            this.intradayButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.intraday_button);
            if (this.intradayButton == null) break bind;
            missingId = R.id.intraday_chart;
            if (ViewBindings.findChildViewById(root, R.id.intraday_chart) == null) break bind;
            missingId = R.id.labelHigh;
            if (ViewBindings.findChildViewById(root, R.id.labelHigh) == null) break bind;
            missingId = R.id.labelLow;
            if (ViewBindings.findChildViewById(root, R.id.labelLow) == null) break bind;
            missingId = R.id.labelValue;
            this.valueLabel = (AutofitTextView) ViewBindings.findChildViewById(root, R.id.labelValue);
            if (this.valueLabel == null) break bind;
            missingId = R.id.labelVolume;
            this.labelVolume = (AutofitTextView) ViewBindings.findChildViewById(root, R.id.labelVolume);
            if (this.labelVolume == null) break bind;
            // The root view itself is cast to the top menu layout and later becomes the content
            // view.
            final StreamingTopMenuRelativeLayout topLayout = (StreamingTopMenuRelativeLayout) root;
            missingId = R.id.linearLayout;
            if (ViewBindings.findChildViewById(root, R.id.linearLayout) == null) break bind;
            missingId = R.id.linearLayout2;
            if (ViewBindings.findChildViewById(root, R.id.linearLayout2) == null) break bind;
            missingId = R.id.logo;
            this.logoView = (ImageView) ViewBindings.findChildViewById(root, R.id.logo);
            if (this.logoView == null) break bind;
            missingId = R.id.open_tech_chart_button;
            this.openTechChartButton = (StreamingButton) ViewBindings.findChildViewById(root, R.id.open_tech_chart_button);
            if (this.openTechChartButton == null) break bind;
            missingId = R.id.txtChg;
            this.txtChg = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtChg);
            if (this.txtChg == null) break bind;
            missingId = R.id.txtHigh;
            this.txtHigh = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtHigh);
            if (this.txtHigh == null) break bind;
            missingId = R.id.txtLast;
            this.txtLast = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtLast);
            if (this.txtLast == null) break bind;
            missingId = R.id.txtLow;
            this.txtLow = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtLow);
            if (this.txtLow == null) break bind;
            missingId = R.id.txtSymbol;
            this.symbolInput = (ClearableAutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.txtSymbol);
            if (this.symbolInput == null) break bind;
            missingId = R.id.txtVal;
            this.txtVal = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtVal);
            if (this.txtVal == null) break bind;
            missingId = R.id.txtVol;
            this.txtVol = (SmartTextView) ViewBindings.findChildViewById(root, R.id.txtVol);
            if (this.txtVol == null) break bind;
            missingId = R.id.viewSwitcher;
            this.viewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(root, R.id.viewSwitcher);
            if (this.viewSwitcher == null) break bind;
            missingId = R.id.vol_graph_view;
            this.volumeChart = (DynamicVolumeChart) ViewBindings.findChildViewById(root, R.id.vol_graph_view);
            if (this.volumeChart == null) break bind;

            this.setContentView(topLayout);

            // A logo bitmap held by ExceptionFactory is shown when present; otherwise the default
            // launcher drawable is used.
            if (ExceptionFactory.getInstance() != null
                    && (Bitmap) ExceptionFactory.getInstance().client != null) {
                this.logoView.setImageBitmap((Bitmap) ExceptionFactory.getInstance().client);
            } else {
                this.logoView.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_launcher_default));
            }

            this.getApplicationContext();

            SenseTrackingHelper.setDefaultFont("SANS");

            Intent intent = this.getIntent();

            // The intent's symbol only fills the symbol box here; quoteData is built from
            // this.symbol, which is still unset, and the real load happens in onResume through
            // onSymbolEntered.
            String symbol = intent.getStringExtra("symbol");

            this.quoteData = new QuoteFieldBinder(this.symbol);

            // Set before selectPeriodButton runs, so that first call clears the one-month button's
            // background and then lights the restored tab.
            this.selectedPeriod = HIST_1M_TAB;

            this.settings = Session.getInstance();

            this.symbolManager = this.settings.catalog;
            // Filled once from the catalog keys; the check keeps a second onCreate on the same
            // instance from adding duplicates.
            if (this.symbolList.isEmpty()) {
                this.symbolList.addAll(this.symbolManager.keyList);
            }

            this.chartListener = new com.brabetix.streaming.util.listener.ScreenOrientationListener(this, 2) {

                @Override
                public final void onModeChanged(
                        com.brabetix.streaming.util.listener.ScreenOrientationListener.OrientationMode mode) {
                    // Only on phones with system auto-rotate on (missing setting read as 1) does a
                    // portrait reading request portrait orientation, which onConfigurationChanged
                    // then turns into finish.
                    if ((!BackgroundExecutor.isTablet(RealtimeBigChartActivity.this))
                            && (Settings.System.getInt(RealtimeBigChartActivity.this.getContentResolver(),
                            "accelerometer_rotation", 1) == 1)
                            && (com.brabetix.streaming.util.listener.ScreenOrientationListener.OrientationMode.PORTRAIT == mode)) {
                        RealtimeBigChartActivity.this.setRequestedOrientation(mode
                                .getValue());
                    }
                }

            };

            this.symbolInput.setText(symbol);

            final Session session = Session.getInstance();
            // Each period button gets its own listener with an index and the session; the tech
            // chart button and the info icon take the activity and a numeric code.
            this.intradayButton.setOnClickListener(new IntradayClickListener(this, session));
            this.hist1mButton.setOnClickListener(new ClickHandler(1, this, session));
            this.hist3mButton.setOnClickListener(new RowClickListener(2, this, session));
            this.hist6mButton.setOnClickListener(new ActionClickListener(1, this, session));
            this.hist1yButton.setOnClickListener(new DialogClickListener(2, this, session));
            this.openTechChartButton.setOnClickListener(new ClickDispatcher3(this, 9));
            this.infoIcon.setOnClickListener(new ActionClickListener6(this, 10));

            // The last tab used is restored from the session and highlighted before any data
            // arrives.
            this.viewIndex = Session.getInstance().sessionIndex;
            this.selectPeriodButton(this.viewIndex);

            this.symbolList.sort(String.CASE_INSENSITIVE_ORDER);

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.autocomplete_item,
                    this.symbolList);

            this.symbolInput.setAdapter(adapter);
            // Suggestions appear after one typed character, drawn from the sorted symbol list.
            this.symbolInput.setThreshold(1);
            symbolInput.setOnKeyListener(new SymbolKeyListener(this, adapter, 0));

            symbolInput.setOnFocusChangeListener(new FocusChangeHandler(this, 1));

            symbolInput.setOnItemClickListener(new SymbolItemClickListener(this));

            this.intradayChart.invalidate();
            this.volumeChart.invalidate();

            // Uses the intent's symbol, since this.symbol is not yet set at this point.
            if (isIntradaySupported(symbol)) {
                showButtons();
            } else {
                hideButtons();
            }
            // The tech chart button is shown only when the session's data cache enables it, and
            // GONE removes its space otherwise.
            this.openTechChartButton.setVisibility(
                    Session.getInstance().dataCache.isTechChartEnabled() ? View.VISIBLE : View.GONE);
            this.logoImage.setOnClickListener(new ClickHandler3(this, 9));

            this.sessionManager = ActionClient.getInstance();
            this.quoteListener = ActionClient.getInstance().connector;
            return;
        }
        // Reached only through a break above; the exception names the first required view that was
        // missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stops orientation tracking, pauses the dispatcher and takes the activity off the shared
     * handler, in reverse of onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.chartListener != null) {
            this.chartListener.disable();
        }
        ((RealtimeDispatcher) this.streamingSession.helper).pause();
        // emitEntries is called with the activity before removeDelivery takes it off delivery.
        this.streamingSession.emitEntries(this);
        this.streamingSession.removeDelivery(this);
    }

    /**
     * Puts the activity back on the shared handler, resumes the dispatcher, reloads the symbol in
     * the box and restores the saved tab's chart and button.
     */
    @Override
    public final void onResume() {
        super.onResume();

        StatTracker.getInstance().track(this, true);
        this.streamingSession.addRecord(this);
        this.streamingSession.addDelivery(this);

        ((RealtimeDispatcher) this.streamingSession.helper).resume();

        // Loads whatever is in the box, which on the first resume is the intent's symbol; an
        // unchanged symbol is skipped there.
        this.onSymbolEntered(this.symbolInput, false);
        int viewIndex = this.viewIndex;
        // Intraday goes through showIntradayView; any other index goes through showHistoricalView,
        // which trims the stored series for that tab.
        if (viewIndex == INTRADAY_TAB) {
            this.viewIndex = INTRADAY_TAB;
            showIntradayView();
        } else {
            this.viewIndex = viewIndex;
            showHistoricalView();
        }
        // The active button and the saved session tab are brought into line with viewIndex.
        this.selectPeriodButton(viewIndex);
        this.settings.sessionIndex = viewIndex;
        // A non-empty box triggers loadSymbol again so the subscriptions are sent afresh after the
        // resume, even for an unchanged symbol.
        if (symbolInput.length() > 0) {
            loadSymbol(this.symbol, false);
        }
        // Orientation tracking starts last, after the chart and subscriptions are back in place.
        if (this.chartListener != null) {
            this.chartListener.enable();
        }
    }


    // The views under the names RealtimeBigChartActivity_ViewBinding fills.
    public ImageView logo;
    public android.widget.AutoCompleteTextView labelSymbol;
    public SmartTextView labelLast;
    public SmartTextView labelHigh;
    public SmartTextView labelVal;
    public SmartTextView labelChg;
    public SmartTextView labelLow;
    public SmartTextView labelVol;
    public AutofitTextView volLabel;
    public android.widget.LinearLayout buttonPanel;
    public DynamicLineChart areaGraph;
    public DynamicVolumeChart volGraph;
    public HistoricalAreaGraph histAreaGraph;
    public HistoricalVolumeGraph histVolGraph;
    public android.widget.Button intradayBtn;
    public android.widget.Button hist1MBtn;
    public android.widget.Button hist3MBtn;
    public android.widget.Button hist6MBtn;
    public android.widget.Button hist1YBtn;
    public android.widget.Button openTechChartBtn;
    public ImageView infoBtn;
    public TextView infoTxt;
    public AutofitTextView valLabel;
    public ImageView closeBtn;
    // The chart containers the binding fills; intradayChart and historicalChart hold the graphs.
    public android.widget.RelativeLayout intradayLayout;
    public android.widget.LinearLayout historicalLayout;
}
