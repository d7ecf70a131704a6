/*
 * Shows an options chain for one underlying and expiry month: a list titled Call on the left, a
 * list titled Put on the right and a strike column in the middle. loadData reads the user's chosen
 * columns into fields, then either requests the underlyings over HTTP or subscribes to the summary
 * topic built from config and to the quotes of every symbol in the table. A HandshakeRequest event
 * rebuilds all three table models, and each ResponseMessage then rewrites single cells through
 * updateCell and updateSideCell. Both handlers share fields, config, modelsByCode and the table
 * view's models. onViewCreated must run before loadData, because loadData reads the presenter it
 * creates.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.TableOptionSummaryView;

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

import app.account4.UserLoginInfo;
import app.list.SummaryAdapter;
import app.message.ResultHandler;
import base.BaseFragment;
import app.i18n.LocalizedNameProvider;
import app.theme.ThemeManager;
import expiry.ExpiryMonth;
import handler.DelegateClickListener;
import app.marketdata.MessageSeqExtractor;
import optionutil.OptionUtils;
import app.marketdata.RowSeqExtractor;
import app.http.HttpMethod;
import listener.AddClickListener;
import app.common.ResultPair;
import app.common.OptionSummaryField;
import ka.OptionSummaryParams;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.HandshakeRequest;
import com.brabetix.r2d2.message.SessionInfo;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.streaming.util.ApiRequest;
import request.Subscription;
import app.status.RequestItem;
import app.session2.Session;
import spinner.SpinnerItem;
import app.options.ItemSpinnerAdapter;
import store.FieldStore;
import na.OptionSummaryConfigListener;
import summary.EditCallback;
import summary.SideCallback;
import symbol.SymbolModel;
import app.table.ColumnSpec;
import table.CellValue;
import app.table.SelectionAdapter;
import app.table.SummaryRow;
import app.table.SectionItem;
import app.table.Side;
import app.table.SelectionList;

import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TextUtils2;
import app.marketdata.MarketDataTableBuilder;
import util.QuoteFeed;

/**
 * A fragment that also acts as the Tracker listener, so the presenter and the HTTP callback report
 * errors and results back to it. Its realtime calls all use the topic key
 * "fragment.option_summary", the same string getDisplayName returns.
 */
@SuppressLint("NonConstantResourceId")
public class OptionSummaryFragment extends BaseFragment
    implements LocalizedNameProvider
        , Tracker.Listener {
    //region variables
    @BindView(R.id.table_option_summary_view)
    TableOptionSummaryView tableOptionSummaryView;

    @BindView(R.id.btn_refresh)
    ImageView btnRefresh;
    @BindView(R.id.tv_underlying)
    TextView tvUnderlyingValue;
    @BindView(R.id.tv_contract_month)
    TextView tvContractMonth;
    @BindView(R.id.tv_last_update)
    TextView tvLastUpdate;

    @BindView(R.id.sp_underlying)
    Spinner spUnderlying;
    @BindView(R.id.sp_month)
    Spinner spMonth;


    /**
     * The shared ResultHandler singleton; its helper is cast to RealtimeDispatcher for every
     * subscribe, publish and HTTP request here.
     */
    public final ResultHandler bridge = ResultHandler.instance;
    public final TextColorAnimator helper = new TextColorAnimator();





    /**
     * Fixed pattern and US locale, so the last-update label reads like "14:05:09" whatever the
     * device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Quote models keyed by symbol code; ResponseMessage creates them lazily, and
     * subscribeTableSymbols clears them so each new set of subscriptions starts from fresh models.
     */
    public final HashMap<String, SymbolModel> modelsByCode = new HashMap<>();

    public static final int placeholderIndex;

    static {
        placeholderIndex = 0;
    }

    /**
     * Decides which path loadData takes: false sends the underlying request, true subscribes
     * directly.
     */
    public boolean underlyingsLoaded = false;
    /**
     * Current query settings (underlying, expiry, prices, rates); the config dialog receives this
     * same object reference, not a copy.
     */
    public OptionSummaryParams config = new OptionSummaryParams();
    /**
     * Columns to show, empty until loadData runs; both event handlers read it, so no cell is built
     * before loadData.
     */
    public List<OptionSummaryField> fields = Collections.emptyList();
    /**
     * Created in onViewCreated; loadData dereferences it, so it is null until the view exists.
     */
    public Tracker presenter;

    //end region
    @OnClick(R.id.btn_config)
    public void showOptionSummaryConfig() {
        // The dialog gets the live config object and a listener that wraps this fragment, so
        // results come back here.
        OptionSummaryConfigDialog dialog = new OptionSummaryConfigDialog();
        dialog.params = this.config;
        dialog.callback = new OptionSummaryConfigListener(this);
        dialog.show(getChildFragmentManager(), "OptionSummaryConfigDialog");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before any @BindView field is used; every later method relies on
        // these views being non-null.
        View view = inflater.inflate(R.layout.fm_mo_option_summary, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the activity, this fragment as its listener and the shared
        // bridge.
        this.presenter = new Tracker(this.getActivity(), this, this.bridge);
        // The refresh button's listener is an AddClickListener holding this fragment and the
        // action code 3.
        this.btnRefresh.setOnClickListener(new AddClickListener(this, 3));

        // Show the payoff chart edit button on the chosen side of the table
        View tableView = this.tableOptionSummaryView;
        // The side is fixed to RIGHT, so the right layout's edit button gets the payoff icon and
        // the EditCallback.
        Side side = Side.RIGHT;
        EditCallback editCallback = new EditCallback(this);
        if (side == Side.LEFT) {
            ImageView editButton = (ImageView) tableView.findViewById(R.id.left_layout)
                    .findViewById(R.id.left_edit_button);
            editButton.setImageResource(R.drawable.ic_payoff_chart_edit);
            editButton.setOnClickListener(new DelegateClickListener(editCallback, 12));
        } else {
            ImageView editButton = (ImageView) tableView.findViewById(R.id.right_layout)
                    .findViewById(R.id.right_edit_button);
            editButton.setImageResource(R.drawable.ic_payoff_chart_edit);
            editButton.setOnClickListener(new AddClickListener(editCallback, 9));
        }
        // Side-list events from the table are passed back to this fragment through SideCallback.
        this.tableOptionSummaryView.setSideAdapterCallback(new SideCallback(this));
    }

    @Override
    public final String getDisplayName() {
        // The same string is used as the realtime topic key in every subscribe and publish call.
        return "fragment.option_summary";
    }

    @Override
    public final String getScreenName() {
        return "OPTIONS_INFORMATION-OPTIONS_SUMMARY";
    }

    /**
     * Leaves the bridge first, then stops command 25 and command 2 for this topic.
     */
    @Override
    public final void onInvisible() {
        getId();
        ResultHandler bridge = this.bridge;
        bridge.emitEntries(this);
        ((RealtimeDispatcher) bridge.helper).publishByteStatus("fragment.option_summary", (byte) 25);
        unsubscribeSummary();
    }

    @Override
    public final void loadData() {
        // Registers this fragment on the shared bridge; onInvisible calls emitEntries with this
        // fragment on the same bridge.
        super.loadData();

        this.bridge.addRecord(this);
        Tracker presenter = this.presenter;
        UserLoginInfo account = Session.getInstance().connection;
        String brokerId = account.brokerId;
        String userId = account.username;
        // Saved columns are looked up by broker id and user name, so each login keeps its own
        // column choice.
        List list = FieldStore.load(presenter.context, brokerId, userId);
        // An empty saved list falls back to the presenter's default fields; otherwise the stored
        // entries are converted to OptionSummaryField values.
        fields = list.isEmpty() ? presenter.defaultFields : OptionSummaryField.toOptionSummaryFieldList(list);

        if (!underlyingsLoaded) {
            // Request all underlyings with their expiry dates
            Tracker tracker = this.presenter;
            RealtimeDispatcher client = (RealtimeDispatcher) tracker.appContext.helper;
            Session session = Session.getInstance();
            ApiRequest request = new ApiRequest();
            // The URL is always https, built from the stream host plus the data provider's JSON
            // path.
            request.url = "https://" + session.streamHandler.getHost() + session.dataCache.getDataProviderJsonUrl();
            request.method = HttpMethod.POST;
            // The request is a POST with a single service parameter naming the
            // underlying-and-expiry query.
            request.params.put("service", "OptionsAllUnderlyingExpireDate");
            // The callback gets the tracker's context and listener, so the result and any error
            // reach this fragment.
            client.request(request, new UnderlyingLoadCallback(tracker, tracker.context, tracker.listener));
        } else {
            // Summary first, then the table symbols; subscribeTableSymbols reads symbols from the
            // center model that an earlier summary event built.
            subscribeSummary();
            subscribeTableSymbols();
        }
    }

    //region event
    public void onEventMainThread(HandshakeRequest event) {
        // The timestamp refreshes on every summary event, even when it carries no entries.
        updateLastUpdateText();

        ArrayList<ResultPair> pairs;
        if (event.entries == null) {
            pairs = new ArrayList<>();
        } else {
            List<SessionInfo> copy = event.entries;
            // copy refers to the event's own list, so this sort reorders event.entries in place;
            // the grouping below needs equal strikes to be adjacent.
            copy.sort(Comparator.comparingInt(new MessageSeqExtractor()));
            // Group entries by strike, keeping the first put and the first call of each strike
            pairs = new ArrayList<>();
            // The outer loop never advances i itself; the inner loop consumes one run of equal
            // strikes. For example, strikes 900 put, 900 call, 950 call give the pairs (900 put,
            // 900 call) and (null, 950 call). Further entries of the same side and strike are
            // dropped.
            for (int i = 0; i < copy.size(); ) {
                int strike = copy.get(i).strike;
                SessionInfo put = null;
                SessionInfo call = null;
                for (; i < copy.size(); i++) {
                    if (copy.get(i).strike != strike) {
                        break;
                    }

                    SessionInfo entry = copy.get(i);
                    if (entry.isCall) {
                        if (call == null) {
                            call = entry;
                        }
                    } else {
                        if (put == null) {
                            put = entry;
                        }
                    }
                }
                // Every pair holds at least one non-null entry, because each run has at least one
                // element.
                pairs.add(new ResultPair(put, call));
            }
        }

        // Find the strike closest to the event's center strike
        int center = event.count;
        if (pairs.isEmpty()) {
            center = 0;
        } else {
            SessionInfo probe = new SessionInfo();
            probe.strike = center;
            // The probe has only a strike and sits in the first slot of the pair. The search uses
            // RowSeqExtractor as its key, so pairs must already be ordered by that key, which the
            // sort above provides.
            int index = Collections.binarySearch(pairs, new ResultPair(probe, null)
                    , Comparator.comparingInt(new RowSeqExtractor()));
            if (index >= 0) {
                center = OptionUtils.adjustIndex(index, pairs);
            } else {
                // A miss returns minus the insertion point minus one, so -3 becomes insertion
                // point 2.
                index = -index - 1;
                // A target below every strike snaps to the first pair, and one above every strike
                // snaps to the last pair.
                if (index <= 0) {
                    center = OptionUtils.adjustIndex(0, pairs);
                } else if (index >= pairs.size()) {
                    center = OptionUtils.adjustIndex(pairs.size() - 1, pairs);
                } else {
                    // Between two pairs, both neighbours are resolved and the nearer one wins. If
                    // they yield 950 and 1000 for a target of 960, the distances are 10 and 40, so
                    // 950 is chosen.
                    int prev = OptionUtils.adjustIndex(index - 1, pairs);
                    int next = OptionUtils.adjustIndex(index, pairs);
                    // Strictly greater, so an equal distance keeps the lower neighbour.
                    if (Math.abs(prev - center) > Math.abs(next - center)) {
                        center = next;
                    } else {
                        center = prev;
                    }
                }
            }
        }

        SelectionList rightModel = tableOptionSummaryView.getRightModel();
        ArrayList<ColumnSpec> rightFields = OptionUtils.toColumnHeaders(fields);
        // The current right model is passed in with false and the left model with true. Each side
        // gets its own header list from the same fields, so the column order matches on both
        // sides.
        ArrayList<SummaryRow> rightLines = MarketDataTableBuilder.buildRows(fields, event, pairs, center, rightModel, false, event.version);
        SelectionList rightSide = new SelectionList("Put", rightFields, rightLines);
        SelectionList leftModel = tableOptionSummaryView.getLeftModel();
        ArrayList<ColumnSpec> leftFields = OptionUtils.toColumnHeaders(fields);
        ArrayList<SummaryRow> leftLines = MarketDataTableBuilder.buildRows(fields, event, pairs, center, leftModel, true, event.version);
        SelectionList leftSide = new SelectionList("Call", leftFields, leftLines);
        // Strikes of .SET50 are shown without decimals
        int scale = Objects.equals(config.underlying, ".SET50") ? 0 : 2;
        ArrayList<SectionItem> result = new ArrayList<>();
        for (ResultPair pair : pairs) {
            // Uses the call's strike when present, otherwise the put's; the invariant above
            // ensures one of them exists.
            int strike = pair.second != null ? pair.second.strike : pair.first.strike;

            ThemeManager instance = ThemeManager.getInstance();
            ThemeManager.QuoteColor labels = ThemeManager.QuoteColor.defaultText;
            int color = ThemeManager.getQuoteColor(labels);
            // Strikes arrive multiplied by 100: 95000 becomes 950.0, shown as "950" for .SET50 and
            // "950.00" otherwise.
            float px = (float) (strike * 1.0F / Math.pow(10, 2));
            String text = String.format(Locale.US
                    , androidx.activity.UiText.concat("%.0", scale, "f")
                    , px);

            CellValue value = new CellValue(px, text, color, 0);

            int bgRes = R.drawable.table_option_bg_center;
            // Only a row whose strike equals the chosen center gets the highlighted background.
            if (strike == center) {
                bgRes = R.drawable.table_option_bg_center_highlight;
            }

            // Both option symbols are kept on the center row; subscribeTableSymbols later collects
            // them for quote subscriptions.
            SectionItem row = new SectionItem(); row.firstSymbol = pair.first != null ? pair.first.symbol : null; row.secondSymbol = pair.second != null ? pair.second.symbol : null;
            row.header = value.item;
            row.background = bgRes;
            result.add(row);
        }
        SelectionAdapter centerModel = new SelectionAdapter(result);
        // All three models are swapped in together, so the left, center and right rows stay
        // aligned by index.
        this.tableOptionSummaryView.updateModels(leftSide, centerModel, rightSide
                , new EditCallback(this));
    }

    public void onEventMainThread(ResponseMessage tradeEvent) {
        final String symbolCode = tradeEvent.symbol;
        final HashMap<String, SymbolModel> modelsByCode = this.modelsByCode;
        // The first message for a symbol creates its model; later messages update the same
        // instance.
        if (!modelsByCode.containsKey(symbolCode)) {
            modelsByCode.put(symbolCode, new SymbolModel(symbolCode));
        }
        SymbolModel model = modelsByCode.get(symbolCode);
        // The message is applied first, and every cell below reads the model's latest and previous
        // snapshots.
        model.update(tradeEvent);

        // Update cells
        if (fields.contains(OptionSummaryField.BID)) {
            // Bid and offer show the price with the volume as a second value; an empty volume text
            // passes null, so only the price is shown.
            CellValue vol = model.getVolumeCell(true);
            updateCell(OptionSummaryField.BID
                    , tradeEvent.symbol
                    , model.getPriceCell(true)
                    , vol.text.isEmpty() ? null : vol);
        }

        if (fields.contains(OptionSummaryField.OFFER)) {
            CellValue vol = model.getVolumeCell(false);
            updateCell(OptionSummaryField.OFFER
                    , tradeEvent.symbol
                    , model.getPriceCell(false)
                    , vol.text.isEmpty() ? null : vol);
        }

        {
            OptionSummaryField TAG = OptionSummaryField.LAST;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = null;
            // Needs both snapshots; if either is missing the cell is written as null, which clears
            // it.
            if (model.latest.priceInfo != null && model.previous.priceInfo != null) {
                int prevPrice = model.previous.priceInfo.lastPrice;
                boolean prevValid = QuoteFeed.isValid(prevPrice);
                int basePrice = model.latest.priceInfo.basePrice;
                int price = model.latest.priceInfo.lastPrice;
                boolean priceValid = QuoteFeed.isValid(price);
                Float value = null;
                if (priceValid) {
                    value = (float) (price / model.scale);
                }
                String text = priceValid ? model.format.format(value) : "";
                // The flash flag is set only when the old and new last prices are both valid and
                // differ, so the first valid price never flashes.
                boolean changed = prevValid && priceValid && prevPrice != price;
                boolean lot = model.usesLotSize();
                // The color comes from the base price and the lot-size flag, not from the last
                // price itself.
                int color = SymbolModel.changeColor(model.getMarketState(), basePrice, lot);
                // Background change only on different price
                cellValue = new CellValue(value, text, color, changed ? 1 : 0);
            }
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.CHG;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = null;
            if (model.latest.priceInfo != null && model.previous.priceInfo != null) {
                int prevBasePrice = model.previous.priceInfo.basePrice;
                int lastPrice = model.latest.priceInfo.lastPrice;
                int price = model.latest.priceInfo.basePrice;

                // With market state 0 and a last price present, the change shows "N/A" in the
                // neutral color instead of a number.
                if (model.getMarketState() == 0 && lastPrice != 0) {
                    cellValue = new CellValue(null, "N/A", SymbolModel.neutralColor(), 0);
                } else {
                    // An invalid base price leaves the cell null, which clears the change column.
                    boolean priceValid = QuoteFeed.isValid(price);
                    if (priceValid) {
                        float value = (float) (price / model.scale);
                        String s = QuoteFeed.sign(price);

                        DecimalFormat format = model.format;
                        String o = format.format(value);
                        String text = String.format("%s%s", s, o);
                        boolean usesLotSize = model.usesLotSize();
                        int changeColor = SymbolModel.changeColor(model.getMarketState(), price, usesLotSize);
                        boolean changed = (prevBasePrice != price);

                        cellValue = new CellValue(value, text, changeColor, changed ? 1 : 0);
                    }
                }
            }
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.HIGH;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = null;
            // High and low need both high-low snapshots; their colors depend on the market state
            // and the price itself, not on a base price.
            if (model.latest.highLow != null && model.previous.highLow != null) {
                int high = model.latest.highLow.high;
                int prevHigh = model.previous.highLow.high;

                boolean valid = QuoteFeed.isValid(high);
                boolean prevValid = QuoteFeed.isValid(prevHigh);

                Float value = null;
                if (valid) {
                    value = (float) (high / model.scale);
                }
                String text = valid ? model.format.format(value) : "";
                boolean changed = prevValid && valid && high != prevHigh;
                int state = model.getMarketState();
                int color = SymbolModel.priceColor(state, high);
                // Background change only on different price
                cellValue = new CellValue(value, text, color, changed ? 1 : 0);
            }
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.LOW;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = null;
            if (model.latest.highLow != null && model.previous.highLow != null) {
                int low = model.latest.highLow.low;
                int prevLow = model.previous.highLow.low;

                boolean valid = QuoteFeed.isValid(low);
                boolean prevValid = QuoteFeed.isValid(prevLow);

                Float value = null;
                if (valid) {
                    value = (float) (low / model.scale);
                }

                String text = valid ? model.format.format(value) : "";
                boolean changed = prevValid && valid && low != prevLow;

                int state = model.getMarketState();
                int color = SymbolModel.priceColor(state, low);
                // Background change only on different price
                cellValue = new CellValue(value, text, color, changed ? 1 : 0);
            }
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.BID_VOL;
            final String symbolCode1 = tradeEvent.symbol;
            // Volume cells are written on every message without a snapshot check; getVolumeCell
            // decides their content.
            CellValue cellValue = model.getVolumeCell(true);
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.OFFER_VOL;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = model.getVolumeCell(false);
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.PERCENT_CHG;
            final String symbolCode1 = tradeEvent.symbol;

            CellValue cellValue = null;
            if (model.latest.priceInfo != null && model.previous.priceInfo != null) {
                int prevBasePrice = model.previous.priceInfo.basePrice;

                int lastPrice = model.latest.priceInfo.lastPrice;
                int price = model.latest.priceInfo.basePrice;
                // changePercent is stored times 100: 1234 becomes 12.34 before the sign and the
                // "%" are added.
                int dot = model.latest.priceInfo.changePercent;
                // Same "N/A" rule as the change column, tested on market state and last price.
                if (model.getMarketState() == 0 && lastPrice != 0) {
                    cellValue = new CellValue(null, "N/A", SymbolModel.neutralColor(), 0);
                } else {
                    boolean priceValid = QuoteFeed.isValid(price);
                    if (priceValid) {
                        float value = (float) dot / 100;
                        String s = QuoteFeed.sign(price);
                        DecimalFormat format = model.percentFormat;
                        String o = format.format(value) + "%";
                        String text = String.format("%s%s", s, o);
                        boolean b = model.usesLotSize();
                        int changeColor = SymbolModel.changeColor(model.getMarketState(), price, b);
                        boolean changed = (prevBasePrice != price);

                        cellValue = new CellValue(value, text, changeColor, changed ? 1 : 0);
                    }
                }
            }
            final CellValue cellValue1 = cellValue;
            updateCell(TAG, symbolCode1, cellValue1, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.BREAK_EVENT;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = model.getBreakEvenCell();
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        {
            OptionSummaryField TAG = OptionSummaryField.TOTAL_VOL;
            final String symbolCode1 = tradeEvent.symbol;
            CellValue cellValue = null;
            if (model.latest.priceInfo != null) {
                // The volume is cast to int before widening back to long, and the validity check
                // uses that int. With the US locale, 1234567 prints as "1,234,567".
                long vol = (int) model.latest.priceInfo.totalVolume;
                int iVol = (int) vol;
                String text = QuoteFeed.isValid(iVol) ? String.format(Locale.US, "%,d", vol) : "";
                int color = SymbolModel.neutralColor();

                cellValue = new CellValue((float) vol, text, color, 0);
            }
            updateCell(TAG, symbolCode1, cellValue, null);
        }
        // The break-even percent, intrinsic value and time value need priceInfo, and all three use
        // the same base.
        if (model.latest.priceInfo != null) {
            // The close price is divided by 10: 9505 gives a base of 950.5.
            float breakEvenBase = (float) (model.latest.priceInfo.closePrice / Math.pow(10, 1));
            {
                OptionSummaryField TAG = OptionSummaryField.BREAK_EVENT_PERCENT;
                final String symbolCode1 = tradeEvent.symbol;

                CellValue cellValue = null;
                if (model.latest.highLow != null
                        && model.previous.highLow != null) {

                    CellValue breakEvenCell = model.getBreakEvenCell();
                    if (breakEvenCell != null && breakEvenCell.value != null) {
                        // Break-even over base, minus one, as a percent: 969.51 over 950.5 gives
                        // 2.00, shown as "2.00%".
                        float percent = (breakEvenCell.value / breakEvenBase - 1) * 100;
                        String text = String.format(Locale.US, "%,.02f%%", percent);
                        cellValue = new CellValue(percent, text, SymbolModel.neutralColor(), 0);
                    }
                }
                final CellValue cellValue1 = cellValue;
                updateCell(TAG, symbolCode1, cellValue1, null);
            }
            {
                OptionSummaryField TAG = OptionSummaryField.INTRINSIC_VALUE;
                final String symbolCode1 = tradeEvent.symbol;
                CellValue cellValue = model.getIntrinsicCell(breakEvenBase);
                updateCell(TAG, symbolCode1, cellValue, null);
            }
            {
                OptionSummaryField TAG = OptionSummaryField.TIME_VALUE;
                final String symbolCode1 = tradeEvent.symbol;

                CellValue cellValue = null;
                if (model.latest.highLow != null) {
                    // The last price is read without a null check on priceInfo; the enclosing
                    // block already requires it.
                    int price = model.latest.priceInfo.lastPrice;

                    CellValue INTRINSIC_VALUE = model.getIntrinsicCell(breakEvenBase);
                    boolean priceValid = QuoteFeed.isValid(price);
                    // Time value is the scaled last price minus the intrinsic value. A last of
                    // 25.0 and an intrinsic of 10.0 give "15.00". An invalid price or a missing
                    // intrinsic clears the cell.
                    if (priceValid && INTRINSIC_VALUE != null && INTRINSIC_VALUE.value != null) {
                        float n = (float) (price / model.scale);
                        float timeValue = n - INTRINSIC_VALUE.value;
                        String text = String.format(Locale.US, "%,.02f", timeValue);
                        cellValue = new CellValue(timeValue, text, SymbolModel.neutralColor(), 0);
                    }
                }
                updateCell(TAG, symbolCode1, cellValue, null);
            }
        }
        // Called once, after every cell has been computed from this message's snapshots.
        model.finish();
    }
    //end region

    @Override
    public final void showError(String errorMessage) {
        // Errors are shown through the dispatcher behind the shared bridge.
        androidx.activity.UiText.showError(errorMessage, (RealtimeDispatcher) this.bridge.helper);
    }

    @Override
    public final void showConnectionError() {
        // A connection error and a failed connection show the same message.
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onConnectionFailed() {
        showError(getString(R.string.cannot_connectserver));
    }

    public final void refreshSummary() {
        ((RealtimeDispatcher) this.bridge.helper).publishByteStatus("fragment.option_summary", (byte) 25);
        this.tableOptionSummaryView.postDelayed(new androidx.activity.SubscribeOrFitTask(this, 9), 100L);
    }

    public final void refreshTable() {
        // Unsubscribes first, then posts a FollowUpTask (code 10) 100 ms later.
        unsubscribeSummary();
        this.tableOptionSummaryView.postDelayed(new androidx.activity.FollowUpTask(this, 10), 100L);
    }

    public final void setContractMonths(List<ExpiryMonth> months) {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        // The index of the month marked selected; if several are marked, the last one wins, and if
        // none is marked the first month is used.
        int selected = 0;
        for (int i = 0; i < months.size(); i++) {
            ExpiryMonth month = months.get(i);
            String code = month.code;
            items.add(new SpinnerItem(code, code));
            if (month.selected) {
                selected = i;
            }
        }
        // With no months there is no selection, so config.expireDate keeps its previous value and
        // nothing is refreshed.
        if (!months.isEmpty()) {
            // The chosen month is applied, which refreshes both subscriptions, before the spinner
            // is filled.
            selectMonth(months.get(selected));
        }
        ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(getActivity(), R.layout.item_spinner, items);
        this.spMonth.setAdapter(adapter);
        this.spMonth.setSelection(selected);
        this.spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions match indexes in months, because each item was added in the
                // same loop order.
                ExpiryMonth month = months.get(position);
                int index = OptionSummaryFragment.placeholderIndex;
                OptionSummaryFragment.this.selectMonth(month);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public final void selectMonth(ExpiryMonth month) {
        // A month sets the label and the expiry, then runs refreshSummary before refreshTable.
        if (month != null) {
            this.tvContractMonth.setText(month.label);
            this.config.expireDate = month.code;
            refreshSummary();
            refreshTable();
        } else {
            // With no month both the label and the expiry are cleared and nothing is refreshed.
            this.tvContractMonth.setText("");
            this.config.expireDate = "";
        }
    }

    public final void subscribeSummary() {
        String series = this.config.expireDate;
        // Each number in config is turned into a string with its own factor; volatility is
        // multiplied by 100.
        String spotPrice = OptionUtils.formatScaled(this.config.underlyingPrice, 1.0);
        // The fourth topic value is the volatility in percent, the sixth the interest rate.
        String interestRate = OptionUtils.formatScaled(this.config.volatility, 100.0);
        String calculationMode = this.config.remainDay;
        String volatility = OptionUtils.formatScaled(this.config.interestRate, 1.0);
        String dividendYield = OptionUtils.formatScaled(this.config.dividend, 1.0);
        String underlying = this.config.underlying;
        DecimalFormat format = TextUtils2.decimalFormat;
        // Underlying without its leading dots
        String symbol;
        if (underlying == null) {
            symbol = null;
        } else {
            // Leading dots are stripped from the underlying, so ".SET50" is sent as "SET50".
            symbol = underlying.replaceAll("^\\.+", "");
        }
        // Any missing value, including a null from formatScaled, throws before anything is
        // subscribed.
        if (series == null || spotPrice == null || interestRate == null || calculationMode == null
                || volatility == null || dividendYield == null || symbol == null) {
            throw new IllegalArgumentException("null");
        }
        Subscription subscription = new Subscription(5);
        HashSet topics = subscription.topics;
        // The position of each value in this array matters; the fixed string "historical" always
        // takes the third slot.
        String[] values = {series, spotPrice, "historical", interestRate, calculationMode, volatility, dividendYield, symbol};
        topics.add(new RequestItem<>(values));
        ((RealtimeDispatcher) this.bridge.helper).subscribe("fragment.option_summary", subscription);
    }

    public final void subscribeTableSymbols() {
        // Clearing the models means the next quote for each symbol starts with a new model.
        this.modelsByCode.clear();
        // Before the first summary event there is no center model, so nothing is subscribed.
        if (this.tableOptionSummaryView.getCenterModel() != null) {
            List<SectionItem> rows = this.tableOptionSummaryView.getCenterModel().items;
            // A set, so a symbol that appears in more than one row is subscribed only once.
            HashSet<String> symbols = new HashSet<>();
            for (SectionItem row : rows) {
                if (row.firstSymbol != null) {
                    symbols.add(row.firstSymbol);
                }
                if (row.secondSymbol != null) {
                    symbols.add(row.secondSymbol);
                }
            }
            // An empty table sends no subscription.
            if (!symbols.isEmpty()) {
                Subscription subscription = Subscription.forSymbols(symbols.toArray(new String[0]));
                ((RealtimeDispatcher) this.bridge.helper).subscribe("fragment.option_summary", subscription);
            }
        }
    }

    public final void unsubscribeSummary() {
        ((RealtimeDispatcher) this.bridge.helper).publishByteStatus("fragment.option_summary", (byte) 2);
    }

    public final void updateLastUpdateText() {
        // Produces text such as "Last Update 14:05:09".
        String result = String.format("Last Update %s", this.timeFormat.format(new Date()));
        this.tvLastUpdate.setText(result);
    }

    //region update
    public final void updateCell(OptionSummaryField field, String symbol, CellValue left, CellValue right) {
        SelectionList leftModel = this.tableOptionSummaryView.getLeftModel();
        updateSideCell(Side.LEFT, leftModel, field, symbol, left, right);

        SelectionList rightModel = this.tableOptionSummaryView.getRightModel();
        updateSideCell(Side.RIGHT, rightModel, field, symbol, left, right);
    }

    public final void updateSideCell(Side side, SelectionList model, OptionSummaryField field, String symbol, CellValue left, CellValue right) {
        // A negative index means the field's column is absent from this side, so that side is
        // skipped.
        int colIndex = MarketDataTableBuilder.indexOfRemark(model.columns, field);
        if (colIndex < 0) {
            return; // Field is not available
        }

        List<SummaryRow> lines = model.rows;
        int count = lines.size();
        // The loop keeps going after a match, so every row with this symbol is updated.
        for (int i = 0; i < count; i++) {
            SummaryRow line = lines.get(i);
            if (line.symbol.equals(symbol)) {
                TableOptionSummaryView view = this.tableOptionSummaryView;
                // The two values are paired into one table cell; a null right value leaves only
                // the left value.
                app.table.CellValue pair = CellValue.pair(left, right);
                Side left1 = Side.LEFT;
                if (side == left1) {
                    SelectionList leftModel = view.leftModel;
                    // The row is looked up again in the view's own model at the same index. Each
                    // guard uses continue rather than return, so later rows are still processed.
                    if (leftModel == null) {
                        continue;
                    }
                    List<SummaryRow> lines2 = leftModel.rows;
                    if (lines2 == null) {
                        continue;
                    }

                    if (lines2.size() <= i) {
                        continue;
                    }
                    SummaryRow line2 = lines2.get(i);

                    List<app.table.CellValue> cells = line2.cells;
                    if (cells.size() <= colIndex) {
                        continue;
                    }
                    // An equal cell is skipped, which avoids rebinding and flashing a cell whose
                    // value did not change.
                    if (Objects.equals(cells.get(colIndex), pair)) {
                        continue;
                    }
                    cells.set(colIndex, pair);
                    // Update view if changed and exists
                    SummaryAdapter adapter = (SummaryAdapter) view.leftList.getAdapter();
                    if (adapter == null) {
                        continue;
                    }
                    // Only a row that is on screen has a view holder; other rows just keep the new
                    // value in their cell list.
                    RecyclerView.ViewHolder viewHolder = view.leftList.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof SummaryAdapter.SummaryViewHolder) {
                        SummaryAdapter.SummaryViewHolder holder = (SummaryAdapter.SummaryViewHolder) viewHolder;
                        ViewGroup layout = holder.cells;
                        View cell = null;
                        // The child index must exist in the holder's layout before the new value
                        // is bound to that cell view.
                        if (layout.getChildCount() > colIndex) {
                            cell = layout.getChildAt(colIndex);
                        }
                        if (cell != null && holder.listener != null) {
                            SummaryAdapter.SummaryListener cellListener = holder.listener;
                            cellListener.onCellBound(cell, pair);
                        }
                    }
                } else if (side == Side.RIGHT) {
                    // Same steps as the left side, against the right model and the right list.
                    SelectionList rightModel = view.rightModel;
                    if (rightModel == null) {
                        continue;
                    }

                    List<SummaryRow> lines2 = rightModel.rows;
                    if (lines2 == null) {
                        continue;
                    }

                    if (lines2.size() <= i) {
                        continue;
                    }

                    SummaryRow line2 = lines2.get(i);

                    List<app.table.CellValue> cells = line2.cells;

                    if (cells.size() <= colIndex) {
                        continue;
                    }
                    // Skips an unchanged cell, as on the left side.
                    if (Objects.equals(cells.get(colIndex), pair)) {
                        continue;
                    }
                    cells.set(colIndex, pair);
                    SummaryAdapter adapter = (SummaryAdapter) view.rightList.getAdapter();
                    if (adapter == null) {
                        continue;
                    }

                    // Only a visible row of the right list is rebound.
                    RecyclerView.ViewHolder viewHolder = view.rightList.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof SummaryAdapter.SummaryViewHolder) {
                        SummaryAdapter.SummaryViewHolder holder = (SummaryAdapter.SummaryViewHolder) viewHolder;
                        ViewGroup layout = holder.cells;
                        View cell = null;
                        if (layout.getChildCount() > colIndex) {
                            cell = holder.cells.getChildAt(colIndex);
                        }
                        if (cell != null && holder.listener != null) {
                            holder.listener.onCellBound(cell, pair);
                        }
                    }
                }
            }
        }
    }
    //end region
}
