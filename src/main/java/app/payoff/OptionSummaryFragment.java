/*
 * Shows an options chain as a three-part table, with calls in the left list, puts in the right
 * list and strike labels in the centre, and keeps its cells current from streaming quotes.
 * onVisible loads the saved column set and either fetches the underlying and expiry list over HTTP
 * or sends the summary request and subscribes to every listed series. A chain snapshot arrives in
 * onEventMainThread(HandshakeRequest), which pairs options by strike, picks the strike nearest the
 * spot and rebuilds all three models. Per-series quotes arrive in
 * onEventMainThread(ResponseMessage), which keeps one PriceChangeFormatter per symbol and pushes
 * each derived cell through updateCell into both sides. onInvisible hands the fragment back to the
 * connector and stops codes 25 and 2.
 */
package app.payoff;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.r2d2.message.SessionInfo;
import com.brabetix.r2d2.message.HandshakeRequest;
import com.brabetix.r2d2.message.MarketStatistics;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.CallbackAdapter;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.view.TableOptionSummaryView;
import app.account4.UserLoginInfo;
import app.alert.AppUtils;
import app.alert.MultiListener;
import app.alert.UiActionRunnable;
import app.common.LayoutHolder;
import app.common.OptionSummaryField;
import app.common.ResultPair;
import app.http.HttpMethod;
import app.i18n.LocalizedNameProvider;
import app.list.SummaryAdapter;
import app.marketdata.MarketDataTableBuilder;
import app.marketdata.MessageSeqExtractor;
import app.marketdata.RowSeqExtractor;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model.SeriesDate;
import app.options.ItemSpinnerAdapter;
import spinner.SpinnerItem;
import app.settrade.pricing.PriceChangeFormatter;
import com.brabetix.streaming.util.ApiRequest;
import app.subscription.DepthSubscription;
import app.request.RequestBatch;
import app.status.RequestItem;
import app.session2.Session;
import app.table.CellValue;
import app.table.ColumnSpec;
import app.table.ListItemText;
import app.table.SectionItem;
import app.table.SelectionList;
import app.table.Side;
import app.table.SelectionAdapter;
import app.table.SummaryRow;
import app.tabs.BaseFragment;
import app.theme.ThemeManager;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener6;
import app.ui.SecondaryClickListener;
import network.JsonCallbackListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The LocalizedNameProvider and JsonCallbackListener methods are implemented below. Both HTTP
 * failure callbacks end in onTextResult, which shows the text as an error through the dispatcher.
 */
public class OptionSummaryFragment extends BaseFragment implements LocalizedNameProvider, JsonCallbackListener {

    /**
     * Created in onViewCreated. onVisible reads listView, orderLoading, root and orderHeader from
     * it, so it must exist before the fragment becomes visible.
     */
    public OrderDetailBinding presenter;
    /**
     * Assigned in onCreateView. It holds the left, centre and right models that the quote handler
     * and subscribeSymbols read back.
     */
    public TableOptionSummaryView summaryView;
    public Spinner underlyingSpinner;
    public TextView underlyingText;
    public Spinner monthSpinner;
    public TextView contractMonthText;
    public ImageView refreshButton;
    public TextView lastUpdateText;
    /**
     * A shared instance. Every publish in this class casts its helper to RealtimeDispatcher and
     * uses "fragment.option_summary" as the key.
     */
    public final ResultHandler connector = ResultHandler.instance;
    public final TextColorAnimator timeUtil = new TextColorAnimator();
    /**
     * Fixed to Locale.US so the last-update clock always uses ASCII digits, e.g. "Last Update
     * 14:05:09".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Maps a series symbol to its PriceChangeFormatter. Entries are created lazily by the quote
     * handler and dropped in subscribeSymbols, so a fresh subscription starts with no previous
     * values and no flashes.
     */
    public final HashMap modelsBySymbol = new HashMap<>();
    /**
     * While false, onVisible fetches the underlying and expiry list instead of sending the summary
     * request and subscribing.
     */
    public boolean dataLoaded4 = false;
    /**
     * root holds the underlying, compared with ".SET50" for strike decimals and stripped of
     * leading dots for the request. text1 holds the chosen expiry date, and text2 to text6 feed
     * the remaining sendSummaryRequest parameters.
     */
    public LayoutHolder request = new LayoutHolder();
    /**
     * This stays empty until onVisible runs, so until then the BID and OFFER branches are
     * skipped.
     */
    public List<OptionSummaryField> fields = Collections.EMPTY_LIST;

    /**
     * Rebuilds the whole table from a chain snapshot: it stamps the update time, groups entries
     * into put/call pairs per strike, finds the at-the-money strike, then builds the call and put
     * row models and the centre strike column. The three are swapped into summaryView in one
     * updateModels call.
     */
    public void onEventMainThread(HandshakeRequest event) {
        updateLastUpdateTime();
        // A null entry list gives no pairs, so atm stays 0 and all three models are built empty.
        ArrayList options = event.entries;
        ArrayList pairs;
        if (options == null) {
            pairs = new ArrayList<>();
        } else {
            // The grouping loop below merges only adjacent entries with equal strike. It therefore
            // relies on this sort placing equal strikes together; otherwise one strike would yield
            // several pairs.
            options.sort(Comparator.comparingInt(new MessageSeqExtractor()));
            pairs = new ArrayList<>();
            int i = 0;
            // Group options by strike: the first pair slot takes the first non-call, the second the first call.
            while (i < options.size()) {
                int strike = ((SessionInfo) options.get(i)).strike;
                SessionInfo put = null;
                SessionInfo call = null;
                // The inner loop consumes the whole run of one strike. Only the first call and the
                // first non-call are kept, and later duplicates are skipped. For example, entries
                // put 1000, call 1000, call 1050 give the pairs (put 1000, call 1000) and (null,
                // call 1050).
                for (; i < options.size() && ((SessionInfo) options.get(i)).strike == strike; i++) {
                    SessionInfo opt = (SessionInfo) options.get(i);
                    boolean isCall = opt.isCall;
                    if (isCall && call == null) call = opt;
                    else if (!isCall && put == null) put = opt;
                }
                // first is the put and second the call. Either may be null, but never both,
                // because every run holds at least one entry.
                pairs.add(new ResultPair(put, call));
            }
        }
        // The snapshot's count field serves as the spot price, compared in the same raw units as
        // the strikes.
        int spot = event.count;
        int atm;
        if (pairs.isEmpty()) {
            atm = 0;
        } else {
            // Find the strike nearest to the spot price.
            SessionInfo probe = new SessionInfo();
            probe.strike = spot;
            RowSeqExtractor strikeOf = new RowSeqExtractor();
            // binarySearch needs pairs ascending by this key and returns -(insertion point) - 1 on
            // a miss. With sorted keys 1000, 1050, 1100 and a spot of 1070, idx is -3 and insert
            // is 2. That compares 1050 (off by 20) with 1100 (off by 30), so atm is 1050.
            int idx = Collections.binarySearch(pairs, new ResultPair(probe, null),
                    Comparator.comparingInt(strikeOf));
            if (idx >= 0) {
                atm = strikeOf.applyAsInt((ResultPair) pairs.get(idx));
            } else {
                int insert = -idx - 1;
                // A spot below every key takes the first strike, and one above every key takes the
                // last.
                if (insert <= 0) {
                    atm = strikeOf.applyAsInt((ResultPair) pairs.get(0));
                } else if (insert >= pairs.size()) {
                    atm = strikeOf.applyAsInt((ResultPair) pairs.get(pairs.size() - 1));
                } else {
                    int low = strikeOf.applyAsInt((ResultPair) pairs.get(insert - 1));
                    int high = strikeOf.applyAsInt((ResultPair) pairs.get(insert));
                    // The comparison is strict, so a tie goes to the lower strike: a spot of 1075
                    // between 1050 and 1100 gives 1050.
                    atm = Math.abs(low - spot) > Math.abs(high - spot) ? high : low;
                }
            }
        }
        // Each side's rows are built with the model currently shown on that side, the put side
        // from the right model and the call side from the left. The boolean marks the call side.
        SelectionList rightModel = summaryView.getRightModel();
        SelectionList putSide = new SelectionList("Put",
                MarketDataTableBuilder.toDisplayItems(fields),
                MarketDataTableBuilder.buildRows(fields, event, pairs, atm, rightModel, false, event.version));
        SelectionList leftModel = summaryView.getLeftModel();
        SelectionList callSide = new SelectionList("Call",
                MarketDataTableBuilder.toDisplayItems(fields),
                MarketDataTableBuilder.buildRows(fields, event, pairs, atm, leftModel, true, event.version));
        // Only ".SET50" shows whole-number strikes. Every other root shows two decimals.
        int scale = Objects.equals((String) request.root, ".SET50") ? 0 : 2;
        ArrayList strikeItems = new ArrayList<>();
        for (Object item : pairs) {
            ResultPair pair = (ResultPair) item;
            SessionInfo first = pair.first;
            SessionInfo second = pair.second;
            // The label strike comes from the call when present, otherwise from the put. This is
            // safe because each pair has at least one non-null side.
            int strike = second != null ? second.strike : first.strike;
            ThemeManager.getInstance();
            int textColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.defaultText);
            // Raw strikes are always divided by 100: 87500 becomes 875.0, shown as "875" for
            // .SET50 or "875.00" otherwise.
            float strikeValue = (float) (strike * 1.0F / Math.pow(10.0, 2));
            String pattern = androidx.datastore.preferences.protobuf.WrapText.between(scale, "%.0", "f");
            String formatted = String.format(Locale.US, pattern, strikeValue);
            ListItemText strikeText = new ListItemText(strikeValue, formatted, textColor, 0);
            // The highlight is chosen by comparing raw strikes, so exactly the strike picked as
            // atm is marked.
            int background = strike != atm ? R.drawable.table_option_bg_center
                    : R.drawable.table_option_bg_center_highlight;
            SectionItem sectionItem = new SectionItem();
            sectionItem.firstSymbol = first != null ? first.symbol : null;
            sectionItem.secondSymbol = second != null ? second.symbol : null;
            sectionItem.header = strikeText;
            sectionItem.background = background;
            strikeItems.add(sectionItem);
        }
        SelectionAdapter itemAdapter = new SelectionAdapter(strikeItems);
        summaryView.updateModels(callSide, itemAdapter, putSide, new CallbackAdapter(this, 1));
    }

    /**
     * Applies one series update. The symbol's formatter records it, and its previous and current
     * snapshots are compared to build each column's cell. Every build is passed to updateCell,
     * which writes it only where that column and symbol appear. A null cell is still written and
     * replaces what the column showed.
     */
    public void onEventMainThread(ResponseMessage record) {
        String key = record.symbol;
        HashMap models = this.modelsBySymbol;
        if (!models.containsKey(key)) {
            models.put(key, new PriceChangeFormatter(key));
        }
        PriceChangeFormatter formatter = (PriceChangeFormatter) models.get(key);
        formatter.applyUpdate(record);
        DecimalFormat moneyFmt = formatter.priceFormat;
        ResponseMessage nowBefore = formatter.previous;
        ResponseMessage now = formatter.current;
        // BID and OFFER are the only columns that check fields here. They carry the price as
        // primary and the volume as secondary, with the volume omitted when its text is empty.
        if (fields.contains(OptionSummaryField.BID)) {
            ListItemText volCell = formatter.buildVolumeDisplay(true);
            updateCell(OptionSummaryField.BID, record.symbol, formatter.buildChangeDisplay(true),
                    volCell.text.isEmpty() ? null : volCell);
        }
        if (fields.contains(OptionSummaryField.OFFER)) {
            ListItemText volCell2 = formatter.buildVolumeDisplay(false);
            updateCell(OptionSummaryField.OFFER, record.symbol, formatter.buildChangeDisplay(false),
                    volCell2.text.isEmpty() ? null : volCell2);
        }

        MarketStatistics previousStats;
        ListItemText lastCell;
        // Needs statistics in both the previous and current snapshots. The last price is read from
        // bidPrice and the change from askPrice.
        if (now.statistics != null && (previousStats = nowBefore.statistics) != null) {
            int previousLast = previousStats.bidPrice;
            boolean previousValid = QuoteFieldBinder.isValidValue(previousLast);
            MarketStatistics currentStats = now.statistics;
            int change = currentStats.askPrice;
            int last = currentStats.bidPrice;
            boolean lastValid = QuoteFieldBinder.isValidValue(last);
            Float value;
            if (lastValid) {
                value = (float) (last / formatter.priceScale);
            } else {
                value = null;
            }
            String text = lastValid ? moneyFmt.format(value) : "";
            // Flashes only when both prices are valid and differ, so the first valid value after
            // an invalid one does not flash.
            int flash = previousValid && lastValid && previousLast != last ? 1 : 0;
            boolean colorMode = formatter.isChangeAvailable();
            int color = PriceChangeFormatter.colorForChangeWithFlag(formatter.getReferencePrice(), change, colorMode);
            lastCell = new ListItemText(value, text, color, flash);
        } else {
            lastCell = null;
        }
        updateCell(OptionSummaryField.LAST, record.symbol, lastCell, null);

        MarketStatistics chgStats = now.statistics;
        ListItemText changeCell;
        if (chgStats != null) {
            MarketStatistics chgPrevious = nowBefore.statistics;
            if (chgPrevious != null) {
                int previousChange = chgPrevious.askPrice;
                int last = chgStats.bidPrice;
                int change = chgStats.askPrice;
                // With a zero reference price and a non-zero last, the cell shows "N/A" in the
                // default colour rather than a signed change.
                if (formatter.getReferencePrice() == 0 && last != 0) {
                    changeCell = new ListItemText(null, "N/A", PriceChangeFormatter.defaultColor(), 0);
                } else if (QuoteFieldBinder.isValidValue(change)) {
                    float value = (float) (change / formatter.priceScale);
                    String text = androidx.concurrent.futures.JoinText.concat(QuoteFieldBinder.signPrefix(change), moneyFmt.format(value));
                    boolean colorMode = formatter.isChangeAvailable();
                    int color = PriceChangeFormatter.colorForChangeWithFlag(formatter.getReferencePrice(), change, colorMode);
                    int flash = previousChange != change ? 1 : 0;
                    changeCell = new ListItemText(value, text, color, flash);
                } else {
                    changeCell = null;
                }
            } else {
                changeCell = null;
            }
        } else {
            changeCell = null;
        }
        updateCell(OptionSummaryField.CHG, record.symbol, changeCell, null);

        QuoteRecord highRange = now.quote;
        QuoteRecord highPrevious;
        ListItemText highCell;
        // High and low are coloured by comparing the price itself with the reference price, not by
        // the change as LAST and CHG are.
        if (highRange != null && (highPrevious = nowBefore.quote) != null) {
            int high = highRange.highPrice;
            int previousHigh = highPrevious.highPrice;
            boolean highValid = QuoteFieldBinder.isValidValue(high);
            boolean previousValid = QuoteFieldBinder.isValidValue(previousHigh);
            Float value;
            if (highValid) {
                value = (float) (high / formatter.priceScale);
            } else {
                value = null;
            }
            String text = highValid ? moneyFmt.format(value) : "";
            int flash = previousValid && highValid && high != previousHigh ? 1 : 0;
            int color = PriceChangeFormatter.colorForChange(formatter.getReferencePrice(), high);
            highCell = new ListItemText(value, text, color, flash);
        } else {
            highCell = null;
        }
        updateCell(OptionSummaryField.HIGH, record.symbol, highCell, null);

        QuoteRecord lowRange = now.quote;
        QuoteRecord lowPrevious;
        ListItemText lowCell;
        if (lowRange != null && (lowPrevious = nowBefore.quote) != null) {
            int low = lowRange.lowPrice;
            int previousLow = lowPrevious.lowPrice;
            boolean lowValid = QuoteFieldBinder.isValidValue(low);
            boolean previousValid = QuoteFieldBinder.isValidValue(previousLow);
            Float value;
            if (lowValid) {
                value = (float) (low / formatter.priceScale);
            } else {
                value = null;
            }
            String text = lowValid ? moneyFmt.format(value) : "";
            int flash = previousValid && lowValid && low != previousLow ? 1 : 0;
            int color = PriceChangeFormatter.colorForChange(formatter.getReferencePrice(), low);
            lowCell = new ListItemText(value, text, color, flash);
        } else {
            lowCell = null;
        }
        updateCell(OptionSummaryField.LOW, record.symbol, lowCell, null);

        // Written on every update regardless of fields; a column not shown is ignored inside
        // updateCellInSide.
        updateCell(OptionSummaryField.BID_VOL, record.symbol, formatter.buildVolumeDisplay(true), null);
        updateCell(OptionSummaryField.OFFER_VOL, record.symbol, formatter.buildVolumeDisplay(false), null);

        MarketStatistics percentStats = now.statistics;
        ListItemText percentCell;
        if (percentStats != null) {
            MarketStatistics percentPrevious = nowBefore.statistics;
            if (percentPrevious != null) {
                int previousChange = percentPrevious.askPrice;
                int last = percentStats.bidPrice;
                int change = percentStats.askPrice;
                // lastPrice holds the percent in hundredths, e.g. 250 becomes 2.5 and is shown as
                // sign + "2.50%". The sign and colour come from the change value, not from the
                // percent.
                int percentChange = percentStats.lastPrice;
                if (formatter.getReferencePrice() == 0 && last != 0) {
                    percentCell = new ListItemText(null, "N/A", PriceChangeFormatter.defaultColor(), 0);
                } else if (QuoteFieldBinder.isValidValue(change)) {
                    float value = percentChange / 100.0F;
                    String sign = QuoteFieldBinder.signPrefix(change);
                    StringBuilder builder = new StringBuilder();
                    String text = androidx.concurrent.futures.JoinText.concat(sign,
                            AppUtils.appendFormatted(formatter.percentFormat, value, builder, "%"));
                    boolean colorMode = formatter.isChangeAvailable();
                    int color = PriceChangeFormatter.colorForChangeWithFlag(formatter.getReferencePrice(), change, colorMode);
                    int flash = previousChange != change ? 1 : 0;
                    percentCell = new ListItemText(value, text, color, flash);
                } else {
                    percentCell = null;
                }
            } else {
                percentCell = null;
            }
        } else {
            percentCell = null;
        }
        updateCell(OptionSummaryField.PERCENT_CHG, record.symbol, percentCell, null);

        updateCell(OptionSummaryField.BREAK_EVENT, record.symbol, formatter.getStopPriceDisplay(), null);

        MarketStatistics volumeStats = now.statistics;
        ListItemText volumeCell;
        if (volumeStats == null) {
            volumeCell = null;
        } else {
            // Grouped with commas, e.g. 12345 shows "12,345". An invalid volume gives empty text
            // but keeps its numeric value.
            long volume = (int) volumeStats.volume;
            String text = QuoteFieldBinder.isValidValue((int) volume) ? String.format(Locale.US, "%,d", Long.valueOf(volume)) : "";
            int color = PriceChangeFormatter.defaultColor();
            volumeCell = new ListItemText((float) volume, text, color, 0);
        }
        updateCell(OptionSummaryField.TOTAL_VOL, record.symbol, volumeCell, null);

        MarketStatistics stats = now.statistics;
        if (stats != null) {
            // The strike comes from quote.sequence in tenths, e.g. 8750 becomes 875.0. It is 0
            // when there is no quote, but the cells that use it are built only when a quote
            // exists.
            float strike = now.quote == null ? 0.0F : (float) (now.quote.sequence / Math.pow(10.0, 1.0));
            ListItemText breakEven;
            Float breakEvenValue;
            ListItemText breakEvenPercentCell;
            if (now.quote != null && nowBefore.quote != null && (breakEven = formatter.getStopPriceDisplay()) != null
                    && (breakEvenValue = breakEven.value) != null) {
                // Break-even percent is (breakEven / strike - 1) × 100. A break-even of 900
                // against a strike of 875 gives 2.857…, shown as "2.86%".
                float percent = (breakEvenValue / strike - 1.0F) * 100.0F;
                String text = String.format(Locale.US, "%,.02f%%", percent);
                breakEvenPercentCell = new ListItemText(percent, text, PriceChangeFormatter.defaultColor(), 0);
            } else {
                breakEvenPercentCell = null;
            }
            // These three columns are updated only when current statistics exist. Otherwise their
            // previous cells stay on screen.
            updateCell(OptionSummaryField.BREAK_EVENT_PERCENT, record.symbol, breakEvenPercentCell, null);
            updateCell(OptionSummaryField.INTRINSIC_VALUE, record.symbol,
                    now.quote != null ? formatter.buildStopDisplay(strike) : null, null);

            ListItemText timeValueCell;
            if (now.quote != null) {
                int last = now.statistics.bidPrice;
                ListItemText intrinsic = formatter.buildStopDisplay(strike);
                if (QuoteFieldBinder.isValidValue(last) && intrinsic != null) {
                    Float intrinsicValue = intrinsic.value;
                    if (intrinsicValue != null) {
                        // Time value is the last price scaled down minus the intrinsic value. A
                        // last of 1250 with a priceScale of 100 and an intrinsic of 10 gives 2.5,
                        // shown as "2.50".
                        float timeValue = (float) (last / formatter.priceScale) - intrinsicValue;
                        String text = String.format(Locale.US, "%,.02f", timeValue);
                        timeValueCell = new ListItemText(timeValue, text, PriceChangeFormatter.defaultColor(), 0);
                    } else {
                        timeValueCell = null;
                    }
                } else {
                    timeValueCell = null;
                }
            } else {
                timeValueCell = null;
            }
            updateCell(OptionSummaryField.TIME_VALUE, record.symbol, timeValueCell, null);
        }
        // Runs after every cell is built, so all the formats used above are the ones in place
        // before this update.
        formatter.refreshFormats();
    }

    @Override
    public final String getDisplayName() {
        // The same string is used as the key in every publish this fragment makes.
        return "fragment.option_summary";
    }

    /**
     * Publishes status code 2, then posts ResetViewTask on the table 100 ms later.
     */
    public final void requestSummaryData() {
        ((RealtimeDispatcher) connector.helper).publishByteStatus("fragment.option_summary", (byte) 2);
        summaryView.postDelayed(new ResetViewTask(this, 0), 100L);
    }

    /**
     * Fills the month spinner with expiry dates and selects the last entry flagged isDefault, or
     * the first if none is flagged. The default month is requested through onMonthSelected before
     * the adapter and listener are attached. An empty list requests nothing and leaves the spinner
     * empty.
     */
    public final void setupMonthSpinner(final List<SeriesDate> dates) {
        ArrayList monthItems = new ArrayList<>();
        int selectedMonthIndex = 0;
        for (int i = 0; i < dates.size(); i++) {
            SeriesDate d = dates.get(i);
            monthItems.add(new SpinnerItem(d.date, d.date));
            if (d.isDefault) {
                selectedMonthIndex = i;
            }
        }
        if (!dates.isEmpty()) {
            onMonthSelected(dates.get(selectedMonthIndex));
        }
        ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(getActivity(), R.layout.item_spinner, monthItems);
        monthSpinner.setAdapter(adapter);
        monthSpinner.setSelection(selectedMonthIndex);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                SeriesDate d = dates.get(position);
                OptionSummaryFragment.this.onMonthSelected(d);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * A non-null month stores its date in request.text1 and shows its underlying series. A null
     * month clears both and sends nothing.
     */
    public final void onMonthSelected(SeriesDate selected) {
        if (selected != null) {
            contractMonthText.setText(selected.underlyingSeries);
            request.text1 = selected.date;
            // Month data (code 25) is requested before summary data (code 2), the same order
            // onInvisible uses.
            requestMonthData();
            requestSummaryData();
            return;
        }
        contractMonthText.setText("");
        request.text1 = "";
    }

    /**
     * Sends one batch item of eight string tokens in a fixed order: expiry, theoretical price, the
     * literal "historical", risk-free rate, iv, dividend, theta and underlying.
     */
    public final void sendSummaryRequest() {
        LayoutHolder r = request;
        String expiryDate = (String) r.text1;
        String theoreticalPrice = MarketDataTableBuilder.divideToString((String) r.text2, 1.0);
        // The risk-free rate is divided by 100, unlike the other numeric fields, which are divided
        // by 1.
        String riskFreeRate = MarketDataTableBuilder.divideToString((String) request.text3, 100.0);
        LayoutHolder r2 = request;
        String ivMethod = "historical";
        String iv = (String) r2.text4;
        String dividend = MarketDataTableBuilder.divideToString((String) r2.text5, 1.0);
        String theta = MarketDataTableBuilder.divideToString((String) request.text6, 1.0);

        String s = (String) request.root;
        DecimalFormat fmt = TextUtils2.decimalFormat;
        // Leading dots are removed, so ".SET50" is sent as "SET50".
        String underlying = s == null ? null : s.replaceAll("^\\.+", "");

        // Any missing value, including an unset underlying or expiry, aborts with
        // IllegalArgumentException before anything is published.
        if (null == expiryDate || null == theoreticalPrice || null == riskFreeRate
                || null == iv || null == dividend || null == theta || null == underlying) {
            throw new IllegalArgumentException("null");
        }

        RequestBatch batch = new RequestBatch();
        String[] tokens = new String[]{expiryDate, theoreticalPrice, ivMethod,
                riskFreeRate, iv, dividend, theta, underlying};
        RequestItem item = new RequestItem<>(tokens);
        batch.parameters.add(item);
        ((RealtimeDispatcher) connector.helper).publishStatus("fragment.option_summary", batch);
    }

    /**
     * Collects every put and call symbol from the centre column into a set, so a symbol listed
     * twice is subscribed once. It sends one depth subscription for them, or nothing if the table
     * is empty.
     */
    public final void subscribeSymbols() {
        modelsBySymbol.clear();
        if (summaryView.getCenterModel() != null) {
            ArrayList items = summaryView.getCenterModel().items;
            HashSet symbols = new HashSet<>();
            for (SectionItem sectionItem : (ArrayList<SectionItem>) items) {
                symbols.add(sectionItem.firstSymbol);
                symbols.add(sectionItem.secondSymbol);
            }
            // A strike with only one side leaves the other symbol null.
            symbols.remove(null);
            if (!symbols.isEmpty()) {
                DepthSubscription subscription = DepthSubscription.create((String[]) symbols.toArray(new String[0]));
                ((RealtimeDispatcher) connector.helper).publishStatus("fragment.option_summary", subscription);
            }
        }
    }

    public final void updateLastUpdateTime() {
        TextView y = lastUpdateText;
        Date now = new Date();
        y.setText("Last Update " + timeFormat.format(now));
    }

    /**
     * The same cell is offered to both sides. Each side changes only if the symbol is among its
     * rows and the field is among its columns.
     */
    public final void updateCell(OptionSummaryField d, String symbol, ListItemText a, ListItemText e) {
        SelectionList leftModel = summaryView.getLeftModel();
        updateCellInSide(Side.LEFT, leftModel, d, symbol, a, e);
        SelectionList rightModel = summaryView.getRightModel();
        updateCellInSide(Side.RIGHT, rightModel, d, symbol, a, e);
    }

    /**
     * Looks up the field's column index in the given model, then scans its rows for the series
     * symbol. For each match it builds a CellValue and compares it with the stored one using
     * Objects.equals. Only a changed value is stored in the table's own side model, and it is
     * rebound at once only when that row has a visible SummaryViewHolder with enough child cells
     * and a listener. Other rows get only the model update.
     */
    public final void updateCellInSide(Side side, SelectionList model, OptionSummaryField remark, String seriesSymbol, ListItemText primary, ListItemText secondary) {
        ArrayList<ColumnSpec> fieldSlots = model.columns;
        ArrayList<SummaryRow> rows = model.rows;
        int fieldIndex = MarketDataTableBuilder.indexOfRemark(fieldSlots, remark);
        if (fieldIndex >= 0) {
            int rowCount = rows.size();
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                if (rows.get(rowIndex).symbol.equals(seriesSymbol)) {
                    TableOptionSummaryView table = summaryView;
                    CellValue newCell = new CellValue();
                    newCell.primary = primary;
                    newCell.secondary = secondary;
                    View cell = null;
                    if (side == Side.LEFT) {
                        SelectionList leftModel2 = table.leftModel;
                        if (leftModel2 != null) {
                            ArrayList<SummaryRow> leftRows = leftModel2.rows;
                            // Bounds checks on both the row and the cell list skip the write when
                            // the table's model is shorter than the one searched.
                            if (leftRows.size() > rowIndex && leftRows.get(rowIndex).cells.size() > fieldIndex) {
                                ArrayList<CellValue> cellList = leftRows.get(rowIndex).cells;
                                if (!Objects.equals(cellList.get(fieldIndex), newCell)) {
                                    cellList.set(fieldIndex, newCell);
                                    if (table.leftList.getAdapter() != null) {
                                        RecyclerView.ViewHolder holder = table.leftList.findViewHolderForAdapterPosition(rowIndex);
                                        if (holder instanceof SummaryAdapter.SummaryViewHolder) {
                                            SummaryAdapter.SummaryViewHolder vh = (SummaryAdapter.SummaryViewHolder) holder;
                                            ViewGroup cells = vh.cells;
                                            if (cells.getChildCount() > fieldIndex) {
                                                cell = cells.getChildAt(fieldIndex);
                                            }
                                            if (cell != null && vh.listener != null) {
                                                vh.listener.onCellBound(cell, newCell);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (side == Side.RIGHT) {
                        SelectionList rightModel2 = table.rightModel;
                        if (rightModel2 != null) {
                            ArrayList<SummaryRow> rightRows = rightModel2.rows;
                            if (rightRows.size() > rowIndex && rightRows.get(rowIndex).cells.size() > fieldIndex) {
                                ArrayList<CellValue> cellList = rightRows.get(rowIndex).cells;
                                if (!Objects.equals(cellList.get(fieldIndex), newCell)) {
                                    cellList.set(fieldIndex, newCell);
                                    if (table.rightList.getAdapter() != null) {
                                        RecyclerView.ViewHolder holder = table.rightList.findViewHolderForAdapterPosition(rowIndex);
                                        if (holder instanceof SummaryAdapter.SummaryViewHolder) {
                                            SummaryAdapter.SummaryViewHolder vh = (SummaryAdapter.SummaryViewHolder) holder;
                                            ViewGroup cells = vh.cells;
                                            if (cells.getChildCount() > fieldIndex) {
                                                cell = cells.getChildAt(fieldIndex);
                                            }
                                            if (cell != null && vh.listener != null) {
                                                vh.listener.onCellBound(cell, newCell);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onHttpError() {
        // A server that cannot be reached shows the same message as a network error.
        onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onTextResult(String response) {
        androidx.activity.UiText.showError(response, (RealtimeDispatcher) connector.helper);
    }

    @Override
    public final void onNetworkError() {
        onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final String getType() {
        return "OPTIONS_INFORMATION-OPTIONS_SUMMARY";
    }

    @Override
    public final void onInvisible() {
        // The existing comment's order is what the code does: first emitEntries, then status 25,
        // then status 2.
        getId();
        ResultHandler handler = this.connector;
        // Leaving the page: the fragment leaves the pull bus, then stops code 25 followed by code 2.
        handler.emitEntries(this);
        ((RealtimeDispatcher) handler.helper).publishByteStatus("fragment.option_summary", (byte) 25);
        ((RealtimeDispatcher) handler.helper).publishByteStatus("fragment.option_summary", (byte) 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_mo_option_summary, container, false);
        int viewId;
        RelativeLayout btnMonth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.btn_month);
        if (btnMonth != null) {
            ImageView refresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.btn_refresh);
            if (refresh != null) {
                ImageView payoffBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.btn_theoretical_calculation);
                if (payoffBtn != null) {
                    RelativeLayout btnUnderlying = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.btn_underlying);
                    if (btnUnderlying != null) {
                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                        Spinner monthSpin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.sp_month);
                        if (monthSpin != null) {
                            Spinner underlyingSpin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.sp_underlying);
                            if (underlyingSpin != null) {
                                TableOptionSummaryView tableSummary = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                        viewId = R.id.table_option_summary_view);
                                if (tableSummary != null) {
                                    TextView monthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.tv_contract_month);
                                    if (monthText != null) {
                                        TextView lastUpdate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.tv_last_update);
                                        if (lastUpdate != null) {
                                            if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.tv_month_label) != null) {
                                                TextView underlyingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.tv_underlying);
                                                if (underlyingText != null) {
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId = R.id.tv_underlying_label) != null) {
                                                        summaryView = tableSummary;
                                                        underlyingSpinner = underlyingSpin;
                                                        this.underlyingText = underlyingText;
                                                        monthSpinner = monthSpin;
                                                        contractMonthText = monthText;
                                                        refreshButton = refresh;
                                                        lastUpdateText = lastUpdate;
                                                        payoffBtn.setOnClickListener(new ActionClickListener2(this, 1));
                                                        return rootLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // presenter must be created here, before onVisible reads it.
        super.onViewCreated(view, savedInstanceState);
        presenter = new OrderDetailBinding(getActivity(), this, connector);
        refreshButton.setOnClickListener(new ActionClickListener6(this, 1));
        TableOptionSummaryView table = summaryView;
        // The side is fixed to RIGHT, so only the right edit button gets the edit icon and the
        // listener with code 12.
        Side side = Side.RIGHT;
        MultiListener editListener = new MultiListener(this);
        if (side == Side.LEFT) {
            ImageView btn = table.binding.leftEditButton;
            btn.setImageResource(R.drawable.ic_payoff_chart_edit);
            btn.setOnClickListener(new SecondaryClickListener(editListener, 13));
        } else {
            ImageView btn = table.binding.rightEditButton;
            btn.setImageResource(R.drawable.ic_payoff_chart_edit);
            btn.setOnClickListener(new ActionClickListener3(editListener, 12));
        }
        summaryView.setSideAdapterCallback(new QuoteRowCallback(this));
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        connector.addRecord(this);
        OrderDetailBinding loader = presenter;
        UserLoginInfo user = Session.getInstance().connection;
        List<String> saved = StoragePrefs.loadOptionSummaryColumns((Activity) loader.listView, user.username, user.brokerId);
        fields = saved.isEmpty() ? (List) loader.orderLoading : OptionSummaryField.toOptionSummaryFieldList(saved);
        if (!dataLoaded4) {
            OrderDetailBinding requester = presenter;
            RealtimeDispatcher helper = (RealtimeDispatcher) ((ResultHandler) requester.root).helper;
            Session session = Session.getInstance();
            ApiRequest req = new ApiRequest();
            // The URL is built from the stream host and the data provider's JSON path;
            // SymbolListCallback receives the reply.
            req.url = "https://" + session.streamHandler.getHost() + session.dataCache.getDataProviderJsonUrl();
            req.method = HttpMethod.POST;
            req.params.put("service", "OptionsAllUnderlyingExpireDate");
            helper.dispatchAsync(req, new SymbolListCallback(requester, (Activity) requester.listView, (OptionSummaryFragment) requester.orderHeader));
            return;
        }
        sendSummaryRequest();
        subscribeSymbols();
    }

    /**
     * Publishes status code 25, then posts UiActionRunnable on the table 100 ms later, the same
     * delay requestSummaryData uses.
     */
    public final void requestMonthData() {
        ((RealtimeDispatcher) connector.helper).publishByteStatus("fragment.option_summary", (byte) 25);
        summaryView.postDelayed(new UiActionRunnable(this, 4), 100L);
    }
}
