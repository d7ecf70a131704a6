/*
 * Shows an account's portfolio on three pages of one flipper: equity holdings, derivative
 * positions, and a consolidated summary across product kinds. refreshPortfolio picks the session's
 * default account, switches to the matching page and starts an HTTP load. The HTTP callbacks parse
 * the body and post results to the main thread through mainHandler. Quote messages then update the
 * matching rows in place and redraw the total header, pie chart and bar list through updateTotals.
 * The summary page is filled by a background future whose callback also runs on the main thread.
 * Every load calls cancelPendingLoads first, which cancels that future and releases the tags of
 * HTTP calls still in flight.
 */
package app.portfolio3;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SortOrder;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import adapters.PortfolioAdapter;
import adapters.PortfolioAdapter2;
import adapters.PositionAdapter;
import adapters.ThaisBarListAdapter;
import app.alert.AppUtils;
import app.alert.UiActionRunnable2;
import app.binding.ChartSummaryBinding;
import app.binding.ConditionalPriceBinding;
import app.binding.MarketSummaryBinding;
import app.binding.PieSummaryBinding;
import app.binding.PortfolioConsolidateBinding;
import app.binding.TotalSummaryBinding;
import portfolio.consolidate.ConsolidateType;
import app.event.ErrorMessage;
import app.event.PlaceholderEventA;
import app.event.PlaceholderEventP;
import app.format.AmountFormatter;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.FeeSummaryHolder;
import app.orderview.FlipperHeaderHolder;
import com.brabetix.streaming.portfolio.holder.PortConsolidateList;
import app.orderview.PieSummaryHolder;
import app.orderview.PortfolioListController;
import app.orderview.SymbolListController;
import app.orderview.ValueHeaderHolder;
import app.orderview.ValueRowHolder;
import app.pin.AmountSortable;
import app.pin.LabeledValue;
import app.pin.OrderRow;
import app.pin.PositionTotals;
import app.pin.PriceFlags;
import app.pin.PriceFormatter;
import app.pin.PriceSortable;
import app.pin.ProfitSummary;
import app.pin.TradeRow;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.PortEqStats;
import app.session2.Session;
import app.streaming.ListLayoutBinding;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import app.ui.SecondaryClickListener;
import app.alert.TaskRunnable;
import app.ui.UiRunnable;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Implements LocalizedNameProvider and OrderStateListener. The UI fields below are null until
 * onCreateView has run, and most methods reach their list controllers and total holders through
 * view tags that onCreateView sets, so they must not be called before it.
 */
public class PortfolioPortsFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener {

    public static final int INITIAL_STATE = 0;

    /**
     * NORMAL shows the equity or derivative list together with the totals flipper, and
     * updateTotals reads portfolioSummary. SUMMARY shows flipper child 2, hides the totals
     * flipper, and makes updateTotals read summaryTotals.
     */
    public enum ViewMode {
        NORMAL,
        SUMMARY
    }

    /**
     * Selects which product the lists and quote handling use. EQ pairs with eqItems, lastPrices
     * and flipper child 0; DV pairs with dvItems, dvPrices and flipper child 1.
     */
    public enum ProductFilter {
        EQ,
        DV
    }

    /**
     * Chooses which derivative figures feed the bar list, the pie and the adapter's realizedMode.
     * COST is also the flag passed to PositionTotals.accumulate, and showSummaryView resets the
     * basis to COST.
     */
    public enum CostBasis {
        COST,
        SETTLE
    }

    /**
     * Bound to the main looper. The HTTP callbacks post their UI work here, and loadSummaryData
     * uses it as the executor for the future callback, so list and view changes happen on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Last applied equity prices, keyed by symbol. */
    public final HashMap<String, Double> lastPrices = new HashMap<>();
    /** Symbols whose rows are recalculated on the next quote even when the price is unchanged. */
    public final HashSet<String> pendingSymbols = new HashSet<>();
    /** Last applied derivative prices, keyed by symbol. */
    public final HashMap<String, Double> dvPrices = new HashMap<>();
    /**
     * Equity rows the quote handler walks. Several rows can share one symbol, and each matching
     * row is updated and refreshed separately.
     */
    public final ArrayList<TradeRow> eqItems = new ArrayList<>();
    /**
     * Derivative rows the quote handler walks; each row's order object holds the last applied
     * price in its high field.
     */
    public final ArrayList<OrderRow> dvItems = new ArrayList<>();
    /**
     * Summary items that had buyFlag set in the last successful summary load; updateTotals draws
     * them in SUMMARY mode.
     */
    public final ArrayList<PriceFlags> summaryEqItems = new ArrayList<>();
    /**
     * Summary items that had sellFlag set in the last successful summary load; drawn with a "(D)"
     * suffix on their labels.
     */
    public final ArrayList<PriceFlags> summaryDvItems = new ArrayList<>();
    /** Accounts that could not be consolidated into the summary. */
    public final ArrayList<LabeledValue> allItems = new ArrayList<>();

    /**
     * Totals for NORMAL mode. They are recomputed from eqItems or dvItems whenever a quote changes
     * at least one row.
     */
    public final PositionTotals portfolioSummary = new PositionTotals();
    /**
     * Totals for SUMMARY mode. onSuccess of the summary load resets and refills them, and the
     * consolidate adapter holds this same object.
     */
    public final ProfitSummary summaryTotals = new ProfitSummary();

    /**
     * Page 0 is the equity list, page 1 the derivative list and page 2 the consolidated summary.
     */
    public ViewFlipper portsFlipper;
    /**
     * Totals flipper taken from R.id.flipper_total. Every total holder receives it, resetToNormal
     * shows its first page, and showSummaryView hides it entirely.
     */
    public ViewFlipper portfolioPagePath;

    public LinearLayout sortByLayout;
    public StreamingImageView detailExpand;

    public StreamingTextView summaryLabel;
    public StreamingTextView backLabel;
    public StreamingTextView costLabel;
    public StreamingTextView settleLabel;

    public RelativeLayout consolidateLayout;
    public RelativeLayout eqEmptyView;
    public RelativeLayout dvEmptyView;
    public LinearLayout eqList;
    public LinearLayout dvList;
    public LinearLayout consolidateList;

    public RelativeLayout totalLayout;
    public RelativeLayout totalAcLayout;
    public RelativeLayout totalPortLayout;
    public RelativeLayout totalPieLayout;
    public RelativeLayout totalBarLayout;

    public RefreshListView eqRefreshList;
    public RefreshListView dvRefreshList;
    public RefreshListView consolidateRefreshList;
    public AutofitTextView sortByLabel;
    public ImageView sortByIcon;

    /**
     * Holds the three pull-to-refresh lists (equity, derivative, consolidate) so onCreateView can
     * give each the same kind of refresh handler.
     */
    public final ArrayList<RefreshListView> refreshLists = new ArrayList<>();

    /**
     * Shared singleton. Its helper is cast to RealtimeDispatcher to publish events and status
     * bytes and to enqueue HTTP requests.
     */
    public final ResultHandler requestClient = ResultHandler.instance;
    /** Tags of the HTTP calls that are still in flight. */
    public final ConcurrentHashMap.KeySetView<String, Boolean> activeCalls = ConcurrentHashMap.newKeySet();

    /**
     * Never replaced, only mutated: its fields are overwritten in place. Empty strings mark that
     * no account is chosen, and refreshPortfolio compares it with the session's default account
     * through matchesAccount.
     */
    public final AccountInfo selectedAccount = new AccountInfo("", "");

    public ViewMode currentMode = ViewMode.NORMAL;
    /**
     * Also decides which price map the quote handler checks for membership; message.status does
     * not.
     */
    public ProductFilter productFilter = ProductFilter.EQ;
    public CostBasis costBasis = CostBasis.COST;
    /**
     * The running summary load, or null when none is running. cancelPendingLoads cancels it and
     * sets it back to null.
     */
    public ListenableFuture<List<PriceFlags>> pendingLoad = null;
    /**
     * Set by onVisible so that returning to the screen keeps the lists already shown.
     * refreshPortfolio and each load method clear it after reading it, so it affects only the next
     * reload.
     */
    public boolean skipReloadRequested;
    /**
     * Read once in onCreateView from the session's data cache. Each summary load copies it into
     * summaryTotals.hasData.
     */
    public boolean tradingEnabled = false;

    @Override
    public final String getDisplayName() {
        return "portfolio.ports";
    }

    /** Clears the selected account and reloads the holdings. */
    public void onEventMainThread(PlaceholderEventA event) {
        // Emptying the fields in place instead of replacing the object makes refreshPortfolio
        // compare an empty account with the session default. When they do not match and no skip is
        // pending, the lists are cleared and the default account's numbers are copied in.
        AccountInfo account = selectedAccount;
        account.accountNo = "";
        account.market = "";
        refreshPortfolio();
    }

    /**
     * Applies a quote update to the rows of its symbol and, when the price changed or the symbol is
     * pending, recalculates those rows and the totals.
     */
    public void onEventMainThread(ResponseMessage message) {
        // Both passes below run on the main thread. A symbol is handled only if it is already a
        // key in lastPrices (equity) or dvPrices (derivatives); other symbols change nothing.
        String symbol = message.symbol;
        // First pass: copy the quote and statistics into every row of the symbol and redraw it,
        // even when the price turns out unchanged, so that quote fields stay current.
        if (productFilter == ProductFilter.EQ) {
            if (lastPrices.containsKey(symbol)) {
                // onCreateView stored this controller as the list's tag. refreshSymbol is called
                // once for each matching row, not once per symbol.
                PortfolioListController rootController = (PortfolioListController) eqList.getTag();
                for (TradeRow row : eqItems) {
                    if (row.trade.symbol.equals(symbol)) {
                        if (message.quote != null) {
                            row.orderStatus = message.quote;
                        }
                        if (message.statistics != null) {
                            row.symbolKey = message.statistics.symbol;
                        }
                        rootController.refreshSymbol(symbol);
                    }
                }
            }
        } else if (dvPrices.containsKey(symbol)) {
            // Derivative counterpart of the pass above; the statistics symbol goes into the row's
            // note field instead of symbolKey.
            SymbolListController rootController = (SymbolListController) dvList.getTag();
            for (OrderRow row : dvItems) {
                if (row.order.symbol.equals(symbol)) {
                    if (message.quote != null) {
                        row.orderStatus = message.quote;
                    }
                    if (message.statistics != null) {
                        row.note = message.statistics.symbol;
                    }
                    rootController.refreshRowsFor(symbol);
                }
            }
        }

        // Price types 0 and 3 carry prices with two decimals; the others carry their own scale.
        double price;
        // For any type other than 0 and 3 the first usable source wins: statistics.bidQuantity
        // scaled by volumeScale, then statistics.bidPrice scaled by priceScale, then
        // quote.previousPrice scaled by priceScale, and otherwise 0. Integer.MIN_VALUE and 0 both
        // count as absent. For example, a bidPrice of 12345 with priceScale 2 gives 123.45.
        if (message.status != 0 && message.status != 3) {
            if (message.statistics != null && message.statistics.bidQuantity != Integer.MIN_VALUE
                    && message.statistics.bidQuantity != 0) {
                price = message.statistics.bidQuantity / Math.pow(10.0, message.volumeScale);
            } else if (message.statistics != null && message.statistics.bidPrice != Integer.MIN_VALUE
                    && message.statistics.bidPrice != 0) {
                price = message.statistics.bidPrice / Math.pow(10.0, message.priceScale);
            } else if (message.quote == null || message.quote.previousPrice == Integer.MIN_VALUE
                    || message.quote.previousPrice == 0) {
                price = 0.0;
            } else {
                price = message.quote.previousPrice / Math.pow(10.0, message.priceScale);
            }
        } else if (message.statistics == null || message.statistics.bidPrice == Integer.MIN_VALUE
                || message.statistics.bidPrice == 0) {
            // For types 0 and 3 without a usable statistics.bidPrice, quote.lastPrice divided by
            // 100 is used; for example, 2550 gives 25.5. With neither value present the price is
            // 0.
            if (message.quote == null || message.quote.lastPrice == Integer.MIN_VALUE
                    || message.quote.lastPrice == 0) {
                price = 0.0;
            } else {
                price = message.quote.lastPrice / 100.0;
            }
        } else {
            // For types 0 and 3, a usable statistics.bidPrice takes priority over quote.lastPrice,
            // with the same fixed divisor of 100.
            price = message.statistics.bidPrice / 100.0;
        }

        // The map is chosen by message.status (types 0 and 3 look in lastPrices, others in
        // dvPrices), while the update below follows productFilter. A symbol missing from the map
        // compares against 0.0.
        double lastPrice;
        if (message.status != 0 && message.status != 3) {
            Double stored = dvPrices.get(message.symbol);
            lastPrice = (stored != null) ? stored : 0.0;
        } else {
            Double stored = lastPrices.get(message.symbol);
            lastPrice = (stored != null) ? stored : 0.0;
        }

        // A price of 0 means no usable price arrived, so rows keep their previous figures and no
        // totals are redrawn.
        if (price != 0.0) {
            // Recalculation runs when the price moved or the symbol is pending; pendingSymbols
            // forces it for symbols whose rows need refreshing at an unchanged price.
            if (price != lastPrice || pendingSymbols.contains(message.symbol)) {
                boolean dirty;
                if (productFilter == ProductFilter.EQ) {
                    if (lastPrices.containsKey(symbol)) {
                        PortfolioListController rootController = (PortfolioListController) eqList.getTag();
                        // Becomes true when at least one row of the symbol is marked changed,
                        // which controls both the totals recomputation and the stored price
                        // update.
                        dirty = false;
                        for (TradeRow row : eqItems) {
                            if (row.trade.symbol.equals(symbol)) {
                                PortfolioPosition trade = row.trade;
                                // Only a row whose own marketPrice differs is recomputed. Setting
                                // hiddenRow marks it as changed, and that flag feeds dirty below.
                                if (trade.marketPrice != price) {
                                    row.hiddenRow = true;
                                    trade.marketPrice = price;
                                    // Market value is volume times price; for example, 1000 shares
                                    // at 25.5 give 25500.
                                    double marketValue = trade.marketValue = trade.actualVolume * price;
                                    trade.showNA = false;
                                    // Commission is charged on the absolute market value and VAT
                                    // on the commission. Example: value 25500, amount 24000,
                                    // commRate 0.0015 and vatRate 0.07 give commission 38.25, VAT
                                    // 2.6775, profit 1459.0725 and percentProfit about 6.08.
                                    double commission = row.trade.commRate * Math.abs(marketValue);
                                    double vat = row.trade.vatRate * commission;
                                    row.trade.profit = row.trade.marketValue - row.trade.amount - commission - vat;
                                    // A cost basis under 1e-05 in absolute value counts as zero,
                                    // so the percent is set to 0 instead of dividing by a
                                    // near-zero amount.
                                    if (Math.abs(row.trade.amount) < 1e-05) {
                                        row.trade.percentProfit = 0.0;
                                    } else {
                                        row.trade.percentProfit = row.trade.profit / Math.abs(row.trade.amount) * 100.0;
                                    }
                                    // row.code comes from the position's portFlag (see
                                    // loadPortfolioHoldings). "B" zeroes both profit figures, "S"
                                    // flips their signs, the match ignores case, and any other
                                    // value or null leaves them as computed.
                                    if ("B".equalsIgnoreCase(row.code)) {
                                        row.trade.profit = 0.0;
                                        row.trade.percentProfit = 0.0;
                                    } else if ("S".equalsIgnoreCase(row.code)) {
                                        row.trade.profit = -row.trade.profit;
                                        row.trade.percentProfit = -row.trade.percentProfit;
                                    }
                                    // Residues below 0.001 in absolute value are snapped to
                                    // exactly 0.0 after the sign handling.
                                    if (Math.abs(row.trade.profit) < 0.001) {
                                        row.trade.profit = 0.0;
                                    }
                                    if (Math.abs(row.trade.percentProfit) < 0.001) {
                                        row.trade.percentProfit = 0.0;
                                    }
                                }
                                // Collected per row so that the totals below are recomputed once
                                // per quote, not once per matching row.
                                dirty |= row.hiddenRow;
                                if (message.statistics != null) {
                                    row.symbolKey = message.statistics.symbol;
                                }
                                rootController.refreshSymbol(symbol);
                            }
                        }
                        // The new price is stored only when some row changed. If nothing changed,
                        // lastPrices keeps the old value and the next identical quote passes the
                        // comparison above again.
                        if (dirty) {
                            portfolioSummary.accumulateSelected(eqItems);
                            lastPrices.put(symbol, price);
                        }
                        // The pending mark is consumed here once the equity branch has processed
                        // the symbol, whether or not any row changed.
                        pendingSymbols.remove(message.symbol);
                    } else {
                        dirty = false;
                    }
                } else if (dvPrices.containsKey(symbol)) {
                    // Derivative recalculation. row.order.high holds the applied price, so a row
                    // whose high already equals the price is skipped.
                    SymbolListController rootController = (SymbolListController) dvList.getTag();
                    dirty = false;
                    for (OrderRow row : dvItems) {
                        if (row.order.symbol.equals(symbol)) {
                            if (row.order.high != price) {
                                row.showStyle = true;
                                row.order.high = price;
                                double midPrice;
                                // A non-THB contract converts the price with fxRate and rounds it
                                // to two decimals through OrderRow.roundTo2; THB prices are used
                                // as they are. For example, 10.0 at fxRate 34.567 gives 345.67.
                                if (!"THB".equals(row.order.currency)) {
                                    midPrice = OrderRow.roundTo2(row.order.high * row.order.fxRate);
                                } else {
                                    midPrice = row.order.high;
                                }
                                // close uses the converted price and floor uses the raw price;
                                // each is the rounded product with bidVolume, multiplied by
                                // volume. For example, bidVolume 2, price 345.67 and volume 3 give
                                // 691.34 × 3 = 2074.02.
                                row.order.close = OrderRow.roundTo2(row.order.bidVolume * midPrice) * row.order.volume;
                                row.order.floor = OrderRow.roundTo2(row.order.bidVolume * row.order.high) * row.order.volume;
                                // change and askVolume are profits in currency, based on open with
                                // fxBuy and on totalValue with fxSell respectively. reference and
                                // low52Week are the side profits on the raw price with the same
                                // two bases.
                                row.order.change = row.calcProfitInCurrency(row.order.open, midPrice, row.order.fxBuy, row.order.name);
                                row.order.reference = row.calcSideProfit(row.order.name, row.order.open, row.order.high);
                                row.order.askVolume = row.calcProfitInCurrency(row.order.totalValue, midPrice, row.order.fxSell, row.order.name);
                                row.order.low52Week = row.calcSideProfit(row.order.name, row.order.totalValue, row.order.high);
                                // Percentages are change over |low| and askVolume over
                                // |averagePrice|, times 100; a base under 1e-05 yields 0. For
                                // example, change 150 with low −3000 gives 5.0.
                                double assumeNA = row.order.change / Math.abs(row.order.low);
                                row.order.changePercent = (Math.abs(row.order.low) < 1e-05) ? 0.0 : (assumeNA * 100.0);
                                double assumeNA2 = row.order.askVolume / Math.abs(row.order.averagePrice);
                                row.order.last = (Math.abs(row.order.averagePrice) < 1e-05) ? 0.0 : (assumeNA2 * 100.0);
                            }
                            dirty |= row.showStyle;
                            if (message.statistics != null) {
                                row.note = message.statistics.symbol;
                            }
                            rootController.refreshRowsFor(symbol);
                        }
                    }
                    if (dirty) {
                        // Only derivative rows are summed here, with the COST flag deciding which
                        // basis PositionTotals uses.
                        portfolioSummary.accumulate(dvItems, costBasis == CostBasis.COST);
                        dvPrices.put(symbol, price);
                    }
                } else {
                    dirty = false;
                }
                // Header, pie and bar list are redrawn only when a row actually changed, so
                // repeated identical quotes cost no redraw.
                if (dirty) {
                    updateTotals();
                }
            }
        }
    }

    /**
     * Looks up every required child view in one nested chain. missingId always holds the ID being
     * looked for, so any null lookup falls through to the exception, which names that view. After
     * all lookups succeed, it stores the views in fields, wires click listeners, attaches list
     * controllers and total holders as view tags, and installs the refresh handlers.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_pf_port, container, false);
        // Starts at the first view looked up and is reassigned before most later lookups.
        int missingId = R.id.back_label;
        StreamingTextView backLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                R.id.back_label);
        if (backLabelView != null) {
            missingId = R.id.consolidate_error;
            View consolidateErrorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.consolidate_error);
            if (consolidateErrorView != null) {
                LinearLayout consolidateErrorLayout = (LinearLayout) consolidateErrorView;
                missingId = R.id.consolidate_list;
                View consolidateListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.consolidate_list);
                if (consolidateListView != null) {
                    PortfolioConsolidateBinding consolidateBinding = PortfolioConsolidateBinding.bind(consolidateListView);
                    missingId = R.id.cost_label;
                    StreamingTextView costLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                            R.id.cost_label);
                    if (costLabelView != null) {
                        missingId = R.id.detail_expand;
                        StreamingImageView detailExpandView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                R.id.detail_expand);
                        if (detailExpandView != null) {
                            missingId = R.id.dv_list;
                            View dvListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dv_list);
                            if (dvListView != null) {
                                io.sentry.android.replay.capture.PortDvListBinding dvListBinding =
                                        io.sentry.android.replay.capture.PortDvListBinding.bind(dvListView);
                                View eqListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.eq_list);
                                if (eqListView != null) {
                                    ListLayoutBinding eqListBinding = ListLayoutBinding.bind(eqListView);
                                    missingId = R.id.flipper_ports;
                                    ViewFlipper portsFlipperView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                            R.id.flipper_ports);
                                    if (portsFlipperView != null) {
                                        missingId = R.id.flipper_total;
                                        ViewFlipper totalFlipperView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                R.id.flipper_total);
                                        if (totalFlipperView != null) {
                                            missingId = R.id.layout_button_action;
                                            // These three views are only checked for presence;
                                            // nothing keeps a reference to them.
                                            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                    R.id.layout_button_action) != null) {
                                                missingId = R.id.line_at_bottom;
                                                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                        R.id.line_at_bottom) != null) {
                                                    missingId = R.id.line_at_listview;
                                                    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                            R.id.line_at_listview) != null) {
                                                        missingId = R.id.settle_label;
                                                        StreamingTextView settleLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                                R.id.settle_label);
                                                        if (settleLabelView != null) {
                                                            missingId = R.id.sort_by_icon;
                                                            ImageView sortByIconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                                    R.id.sort_by_icon);
                                                            if (sortByIconView != null) {
                                                                missingId = R.id.sort_by_label;
                                                                AutofitTextView sortByLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                                        R.id.sort_by_label);
                                                                if (sortByLabelView != null) {
                                                                    missingId = R.id.sort_by_layout;
                                                                    LinearLayout sortByLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                                            R.id.sort_by_layout);
                                                                    if (sortByLayoutView != null) {
                                                                        missingId = R.id.summary_label;
                                                                        StreamingTextView summaryLabelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                                                                                R.id.summary_label);
                                                                        if (summaryLabelView != null) {
                                                                            missingId = R.id.total;
                                                                            View totalView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total);
                                                                            if (totalView != null) {
                                                                                TotalSummaryBinding totalBinding = TotalSummaryBinding.bind(totalView);
                                                                                View totalAcView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_ac);
                                                                                if (totalAcView != null) {
                                                                                    ConditionalPriceBinding totalAcBinding = ConditionalPriceBinding.bind(totalAcView);
                                                                                    missingId = R.id.total_bar;
                                                                                    View totalBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_bar);
                                                                                    if (totalBarView != null) {
                                                                                        ChartSummaryBinding totalBarBinding = ChartSummaryBinding.bind(totalBarView);
                                                                                        View totalPieView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_pie);
                                                                                        if (totalPieView != null) {
                                                                                            PieSummaryBinding totalPieBinding = PieSummaryBinding.bind(totalPieView);
                                                                                            missingId = R.id.total_port;
                                                                                            View totalPortView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.total_port);
                                                                                            if (totalPortView != null) {
                                                                                                MarketSummaryBinding totalPortBinding = MarketSummaryBinding.bind(totalPortView);
                                                                                                // The inflated root must be a RelativeLayout,
                                                                                                // because this cast is returned as the fragment's
                                                                                                // view.
                                                                                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                                summaryLabel = summaryLabelView;
                                                                                                backLabel = backLabelView;
                                                                                                costLabel = costLabelView;
                                                                                                settleLabel = settleLabelView;
                                                                                                sortByIcon = sortByIconView;
                                                                                                sortByLabel = sortByLabelView;
                                                                                                sortByLayout = sortByLayoutView;
                                                                                                // The equity and derivative lists are the roots of
                                                                                                // their included layouts; their tags receive
                                                                                                // controllers below.
                                                                                                eqList = (LinearLayout) eqListBinding.rootView;
                                                                                                dvList = (LinearLayout) dvListBinding.rootView;
                                                                                                consolidateList = consolidateBinding.rootView;
                                                                                                totalLayout = totalBinding.rootView;
                                                                                                totalAcLayout = (RelativeLayout) totalAcBinding.root;
                                                                                                totalPortLayout = totalPortBinding.rootView;
                                                                                                totalPieLayout = totalPieBinding.rootView;
                                                                                                totalBarLayout = (RelativeLayout) totalBarBinding.rootView;
                                                                                                portsFlipper = portsFlipperView;
                                                                                                portfolioPagePath = totalFlipperView;
                                                                                                consolidateLayout = consolidateBinding.portConsolidateLoading;
                                                                                                eqEmptyView = (RelativeLayout) eqListBinding.portEqLoading;
                                                                                                dvEmptyView = (RelativeLayout) dvListBinding.portDvLoading;
                                                                                                detailExpand = detailExpandView;

                                                                                                backLabelView.setOnClickListener(new SecondaryClickListener(this, 17));
                                                                                                summaryLabel.setOnClickListener(new ActionClickListener3(this, 17));
                                                                                                settleLabel.setOnClickListener(new ClickActionHandler(this, 16));
                                                                                                costLabel.setOnClickListener(new ClickRouter(this, 18));
                                                                                                // The sort icon, label and layout share one listener
                                                                                                // instance, so a tap on any of them triggers the
                                                                                                // same action.
                                                                                                ActionClickListener4 listener = new ActionClickListener4(this, 15);
                                                                                                sortByIcon.setOnClickListener(listener);
                                                                                                sortByLabel.setOnClickListener(listener);
                                                                                                sortByLayout.setOnClickListener(listener);
                                                                                                detailExpand.setOnClickListener(new DispatchClickListener(this, 14));

                                                                                                // The controllers are stored as view tags here.
                                                                                                // Every other method reaches them through getTag
                                                                                                // with a cast, which relies on this wiring having
                                                                                                // run.
                                                                                                PortfolioListController eqController = new PortfolioListController(getActivity(), eqList);
                                                                                                eqList.setTag(eqController);
                                                                                                SymbolListController dvController = new SymbolListController(getActivity(), dvList);
                                                                                                dvList.setTag(dvController);
                                                                                                PortConsolidateList feeController1 = new PortConsolidateList(consolidateList);
                                                                                                // An anonymous subclass whose instance initializer
                                                                                                // points the listener's fragment field at this
                                                                                                // fragment.
                                                                                                feeController1.adapter.listener = new PortfolioListener() {{ fragment = PortfolioPortsFragment.this; }
                                                                                                };
                                                                                                consolidateList.setTag(feeController1);

                                                                                                // All five total holders share portfolioPagePath, so
                                                                                                // they act as pages of the same totals flipper.
                                                                                                FlipperHeaderHolder controller = new FlipperHeaderHolder(totalLayout, portfolioPagePath);
                                                                                                totalLayout.setTag(controller);
                                                                                                ValueHeaderHolder feeController2 = new ValueHeaderHolder(totalAcLayout, portfolioPagePath);
                                                                                                totalAcLayout.setTag(feeController2);
                                                                                                ValueRowHolder feeController3 = new ValueRowHolder(totalPortLayout, portfolioPagePath);
                                                                                                totalPortLayout.setTag(feeController3);
                                                                                                PieSummaryHolder feeController4 = new PieSummaryHolder(totalPieLayout, portfolioPagePath);
                                                                                                totalPieLayout.setTag(feeController4);
                                                                                                FeeSummaryHolder feeController5 = new FeeSummaryHolder(totalBarLayout, portfolioPagePath);
                                                                                                totalBarLayout.setTag(feeController5);

                                                                                                // Each included layout has its own R.id.listView.
                                                                                                // Searching within that sub-layout, not the root,
                                                                                                // picks the right list.
                                                                                                eqRefreshList = eqList.findViewById(R.id.listView);
                                                                                                refreshLists.add(eqRefreshList);
                                                                                                dvRefreshList = dvList.findViewById(R.id.listView);
                                                                                                refreshLists.add(dvRefreshList);
                                                                                                consolidateRefreshList = consolidateList.findViewById(R.id.listView);
                                                                                                refreshLists.add(consolidateRefreshList);
                                                                                                // One Session instance is passed to the refresh
                                                                                                // handler of every list.
                                                                                                Session session = Session.getInstance();
                                                                                                for (RefreshListView refreshList : refreshLists) {
                                                                                                    refreshList.setRefreshListener(new PullToRefreshHandler(this, refreshList, session));
                                                                                                }
                                                                                                // Read once per view creation; later changes to the
                                                                                                // cache setting are not picked up until the view is
                                                                                                // rebuilt.
                                                                                                tradingEnabled = session.dataCache.getShowFractionalDr();
                                                                                                return rootLayout;
                                                                                            }
                                                                                        } else {
                                                                                            // total_pie was looked up without missingId being
                                                                                            // set first, so the ID is set here before falling
                                                                                            // through to the exception.
                                                                                            missingId = R.id.total_pie;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // Same pattern as total_pie: total_ac's ID is
                                                                                    // assigned only after its lookup has failed.
                                                                                    missingId = R.id.total_ac;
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
                                } else {
                                    // Same pattern for eq_list, whose lookup also runs without a
                                    // prior missingId assignment.
                                    missingId = R.id.eq_list;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name string, so the message
        // says which view is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Registers this fragment with the shared ResultHandler, then reloads. The skip flag makes the
     * reload keep the rows already shown. In summary mode only the summary page is shown here and
     * no load starts, so the flag stays set until a later load clears it.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        ResultHandler client = requestClient;
        client.addRecord(this);
        client.addDelivery(this);
        skipReloadRequested = true;
        ((RealtimeDispatcher) client.helper).publishEvent(new PlaceholderEventP());
        if (currentMode == ViewMode.SUMMARY) {
            showSummaryView();
            return;
        }
        refreshPortfolio();
    }

    /**
     * Cancels loads first so the HTTP tags are released and the future stops before the caches go.
     * Clearing the price maps also means quotes arriving later match no symbol until the maps are
     * filled again.
     */
    @Override
    public final void onInvisible() {
        getId();
        cancelPendingLoads();
        lastPrices.clear();
        dvPrices.clear();
        eqItems.clear();
        dvItems.clear();
        summaryEqItems.clear();
        summaryDvItems.clear();
        ResultHandler client = requestClient;
        client.emitEntries(this);
        client.removeDelivery(this);
    }

    @Override
    public final String getType() {
        return "PORTFOLIO-PORTFOLIO";
    }

    @Override
    public final boolean isRootFragment() {
        return true;
    }

    /**
     * Returns a fixed key string used by the base fragment.
     */
    @Override
    public final String textUnselectedColors() {
        return "PORTFOLIO_PORTFOLIO";
    }

    /** Reloads the holdings of the default account, clearing the lists when the account changed. */
    public final void refreshPortfolio() {
        // Looks up the session's default account. Lists are cleared only when it differs from
        // selectedAccount and no skip is pending. A null default can still clear the lists but
        // leaves the account fields untouched.
        Session session = Session.getInstance();
        AccountInfo selectedSymbol = session.getDefaultInstrument();
        AccountInfo account = selectedAccount;
        if (!account.matchesAccount(selectedSymbol) && !skipReloadRequested) {
            PositionAdapter adapter = ((PortfolioListController) eqList.getTag()).adapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            PortfolioAdapter2 adapter2 = ((SymbolListController) dvList.getTag()).adapter;
            adapter2.items.clear();
            adapter2.notifyDataSetChanged();
            if (selectedSymbol != null) {
                account.accountNo = selectedSymbol.accountNo;
                account.market = selectedSymbol.market;
            }
        }
        // Because the flag is cleared here, the load methods called below see it as false and show
        // their loading view whenever their list is empty.
        skipReloadRequested = false;

        Session model = Session.getInstance();
        SortOrder sortOrder = Session.getInstance().tracker;
        // Resets the expand icon to its collapsed-state drawable on every refresh.
        detailExpand.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand));
        // For market "D" the session's saved showCost preference decides the cost basis, which is
        // then pushed to the derivative adapter and redrawn in the totals.
        if (selectedSymbol != null && "D".equals(selectedSymbol.market)) {
            costBasis = sortOrder.showCost ? CostBasis.COST : CostBasis.SETTLE;
            updateCostMode();
            updateTotals();
        }
        updateTotalText();
        // A load starts only when the session has detail info for the account number. Otherwise,
        // or for any other market, only the header text is updated.
        if (selectedSymbol != null && selectedSymbol.isDerivativeMarket()) {
            DerivativesAccountInfo symbolInfo = session.getSymbolInfo(selectedSymbol.accountNo);
            if (symbolInfo != null) {
                // The show call sets productFilter before resetToNormal reads it, so swapping
                // these two calls would show the wrong page.
                showDerivativeView();
                resetToNormal();
                loadPortfolioPorts(symbolInfo);
                return;
            }
        } else if (selectedSymbol != null && selectedSymbol.isEquityMarket()) {
            AccountEquityInfo futureInfo = session.getFutureInfo(selectedSymbol.accountNo);
            if (futureInfo != null) {
                showEquityView();
                resetToNormal();
                loadPortfolioHoldings(futureInfo);
            }
        }
    }

    /** Leaves the summary mode and shows the port list of the current product. */
    public final void resetToNormal() {
        // Keeps the product chosen by productFilter. INVISIBLE rather than GONE keeps the summary
        // label's space in the layout.
        currentMode = ViewMode.NORMAL;
        if (Session.getInstance().dataCache.getShowConsolidatePort()) {
            summaryLabel.setVisibility(View.VISIBLE);
        } else {
            summaryLabel.setVisibility(View.INVISIBLE);
        }
        backLabel.setVisibility(View.INVISIBLE);
        if (productFilter == ProductFilter.EQ) {
            showEquityView();
        } else {
            showDerivativeView();
        }
        // Brings back the totals flipper, which showSummaryView sets to GONE, and returns it to
        // its first page.
        portfolioPagePath.setVisibility(View.VISIBLE);
        portfolioPagePath.setDisplayedChild(0);
    }

    /** Applies the cost or settle basis to the derivative list. */
    public final void updateCostMode() {
        // The adapter's realizedMode is true under the COST basis and false under SETTLE.
        SymbolListController depthPageController = (SymbolListController) dvList.getTag();
        boolean costMode = costBasis == CostBasis.COST;
        PortfolioAdapter2 adapter = depthPageController.adapter;
        adapter.realizedMode = costMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Used by both list views: hides the cost and settle labels and shows the sort control and the
     * expand icon.
     */
    public final void hideSummaryViews() {
        costLabel.setVisibility(View.INVISIBLE);
        settleLabel.setVisibility(View.INVISIBLE);
        sortByLayout.setVisibility(View.VISIBLE);
        detailExpand.setVisibility(View.VISIBLE);
    }

    /**
     * The label shows the session tracker's toString, so the text always follows the session-wide
     * sort order.
     */
    public final void updateTotalText() {
        sortByLabel.setText(Session.getInstance().tracker.toString());
    }

    /** Shows the equity port list. */
    public final void showEquityView() {
        // Sets productFilter before switching the page, which makes quote updates target equity
        // rows from now on.
        productFilter = ProductFilter.EQ;
        portsFlipper.setDisplayedChild(0);
        hideSummaryViews();
        updateTotalText();
    }

    /** Shows the derivative port list. */
    public final void showDerivativeView() {
        productFilter = ProductFilter.DV;
        portsFlipper.setDisplayedChild(1);
        hideSummaryViews();
        updateTotalText();
    }

    /** Draws the pie of the five largest amounts; from the fifth on they are merged into "Other". */
    public final void updatePieChart(ArrayList<AmountSortable> pieList) {
        // Relies on AmountSortable's natural ordering. With more than five entries, the absolute
        // amounts from index 4 onward are summed into one "Other" entry that replaces index 4; for
        // example, 30, 20 and 10 at indexes 4–6 give Other = 60.
        Collections.sort(pieList);
        if (pieList.size() > 5) {
            AmountSortable summary = new AmountSortable();
            summary.label = "Other";
            for (int i = 4; i < pieList.size(); i++) {
                double amount = summary.amount;
                summary.amount = Math.abs(pieList.get(i).amount) + amount;
            }
            pieList.set(4, summary);
        }
        PieSummaryHolder pieController = (PieSummaryHolder) totalPieLayout.getTag();
        // A view of at most the first five entries; the entries after index 4 stay in pieList but
        // are never drawn.
        List<AmountSortable> topItems = pieList.subList(0, Math.min(5, pieList.size()));
        // Old slices are removed and every legend label hidden, so only the labels for the current
        // slices end up visible.
        pieController.pieChart.sliceValues.clear();
        for (TextView textView : pieController.summaryViews) {
            textView.setVisibility(View.INVISIBLE);
        }
        // Each slice's percent is its amount over the sum of absolute amounts; for example, 60, 30
        // and 10 give 60, 30 and 10 percent.
        double totalAmount = 0.0;
        for (AmountSortable item : topItems) {
            totalAmount += Math.abs(item.amount);
        }
        for (int i = 0; i < topItems.size(); i++) {
            AmountSortable stats = topItems.get(i);
            // The raw amount becomes the slice value. Every caller in this fragment passes
            // absolute values, and so does the "Other" entry.
            pieController.pieChart.sliceValues.add(stats.amount);
            // summaryViews needs at least five labels, because index i goes up to four here.
            TextView textView = pieController.summaryViews[i];
            StringBuilder builder = new StringBuilder().append(stats.label).append(" , ");
            textView.setText(AppUtils.appendFormatted(pieController.decimalFormat,
                    stats.amount / totalAmount * 100.0, builder, "%"));
            pieController.summaryViews[i].setVisibility(View.VISIBLE);
        }
        pieController.pieChart.invalidate();
    }

    /** Fills the bar list, scaling every bar to at least the range -10..10. */
    public final void updateBarList(ArrayList<PriceSortable> detailList) {
        // Every item receives the same bounds: the range starts at −10..10 and widens to the
        // extreme prices. For example, prices 25, −4 and 3 give a weight of −10 and a cost of 25
        // on every item, so all bars share one scale.
        Collections.sort(detailList);
        double minPrice = -10.0;
        double maxPrice = 10.0;
        for (PriceSortable item : detailList) {
            minPrice = Math.min(item.price, minPrice);
            maxPrice = Math.max(item.price, maxPrice);
        }
        for (PriceSortable item : detailList) {
            item.weight = minPrice;
            item.cost = maxPrice;
        }
        ThaisBarListAdapter adapter = ((FeeSummaryHolder) totalBarLayout.getTag()).feeAdapter;
        adapter.items.clear();
        adapter.items.addAll(detailList);
        // The adapter's items are replaced wholesale, so the list is invalidated rather than just
        // notified of changes.
        adapter.notifyDataSetInvalidated();
    }

    /** Redraws the total header, the pie and the bar list for the current mode. */
    public final void updateTotals() {
        // NORMAL mode draws portfolioSummary for the current product. The code after the NORMAL
        // block draws summaryTotals for SUMMARY mode.
        if (currentMode == ViewMode.NORMAL) {
            AutofitTextView sortLabel = ((FlipperHeaderHolder) totalLayout.getTag()).titleView;
            PositionTotals totals = portfolioSummary;
            double percent = totals.percent;
            DecimalFormat formatter = totals.formatter;
            String emptySign = "";
            // Only positive values get a "+" prefix; zero and negative values get none, and the
            // formatter supplies the minus sign.
            StringBuilder amountText = AppUtils.newBuilder(percent > 0.0 ? "+" : "");
            AmountFormatter.appendAmount(formatter, totals.percent, amountText, sortLabel);
            PositionTotals.applyChangeColor(sortLabel, totals.percent);
            ValueRowHolder feeAcController = (ValueRowHolder) totalPortLayout.getTag();
            // Cost and market value are shown without sign or color; only the profit fields below
            // get a prefix and a color by sign.
            feeAcController.openValueView.setText(formatter.format(totals.totalCost));
            feeAcController.closeValueView.setText(formatter.format(totals.totalMarketValue));
            TextView pinValueView = feeAcController.highValueView;
            String pinType;
            // The profit and its percent share the prefix chosen by totalProfit. For example, a
            // profit of 1459.07 with 6.08 percent gets "+" before both numbers.
            if (totals.totalProfit > 0.0) {
                pinType = "+";
            } else {
                pinType = "";
            }
            String pinText = AppUtils.newBuilder(pinType).append(formatter.format(totals.totalProfit)).toString();
            StringBuilder percentText = AppUtils.newBuilder(pinType);
            pinValueView.setText(pinText + " ("
                    + AppUtils.appendFormatted(formatter, totals.profitPercent, percentText, "%") + ")");
            PositionTotals.applyChangeColor(pinValueView, totals.totalProfit);
            AutofitTextView markLabel = feeAcController.lowValueView;
            StringBuilder marketAmountText = AppUtils.newBuilder(totals.totalRealizedProfit > 0.0 ? "+" : emptySign);
            AmountFormatter.appendAmount(formatter, totals.totalRealizedProfit, marketAmountText, markLabel);
            PositionTotals.applyChangeColor(markLabel, totals.totalRealizedProfit);
            // Equity rows whose hasChange is false are left out of both the pie and the bar list.
            if (productFilter == ProductFilter.EQ) {
                ArrayList<AmountSortable> pieList = new ArrayList<>();
                for (TradeRow row : eqItems) {
                    if (!row.hasChange()) {
                        continue;
                    }
                    AmountSortable stats = new AmountSortable();
                    stats.amount = Math.abs(row.trade.marketValue);
                    stats.label = row.trade.symbol;
                    pieList.add(stats);
                }
                updatePieChart(pieList);
                ArrayList<PriceSortable> detailList = new ArrayList<>();
                for (TradeRow row : eqItems) {
                    if (!row.hasChange()) {
                        continue;
                    }
                    PriceSortable stats = new PriceSortable();
                    PortfolioPosition trade = row.trade;
                    stats.price = trade.percentProfit;
                    String suffix = trade.nvdrFlag;
                    // A non-blank nvdrFlag is trimmed and appended to the symbol, so lines with
                    // and without it appear as separate bars; for example, "ABC" with " X "
                    // becomes "ABCX".
                    if (suffix != null && !suffix.trim().isEmpty()) {
                        stats.symbol = row.trade.symbol + row.trade.nvdrFlag.trim();
                    } else {
                        stats.symbol = row.trade.symbol;
                    }
                    detailList.add(stats);
                }
                updateBarList(detailList);
                return;
            }
            // Only positions with a positive close go into the pie, but every derivative row gets
            // a bar, valued by last under COST and by changePercent under SETTLE.
            ArrayList<AmountSortable> pieList = new ArrayList<>();
            for (OrderRow row : dvItems) {
                if (row.order.close <= 0.0) {
                    continue;
                }
                AmountSortable stats = new AmountSortable();
                stats.amount = Math.abs(row.order.close);
                stats.label = row.order.symbol;
                pieList.add(stats);
            }
            updatePieChart(pieList);
            ArrayList<PriceSortable> detailList = new ArrayList<>();
            for (OrderRow row : dvItems) {
                PriceSortable stats = new PriceSortable();
                if (costBasis == CostBasis.COST) {
                    stats.price = row.order.last;
                } else {
                    stats.price = row.order.changePercent;
                }
                stats.symbol = row.order.symbol;
                detailList.add(stats);
            }
            updateBarList(detailList);
            return;
        }
        // Summary header: the sum of the equity, derivative, fund and DRX totals, prefixed and
        // colored by the sign of that sum.
        AutofitTextView sortLabel = ((FlipperHeaderHolder) totalLayout.getTag()).titleView;
        ProfitSummary totals = summaryTotals;
        double eqTotal = totals.eqTotal;
        DecimalFormat formatter = totals.formatter;
        double total = eqTotal + totals.dvValue + totals.fundValue + totals.drxValue;
        AmountFormatter.appendAmount(formatter, total, AppUtils.newBuilder(ProfitSummary.signPrefix(total)), sortLabel);
        ProfitSummary.applyChangeColor(sortLabel, total);
        // The four summary fields are numeratorB with percentB, then eqTotal, then numeratorH with
        // percentH, then dvValue, each prefixed and colored by its own sign.
        ValueHeaderHolder feeAcController = (ValueHeaderHolder) totalAcLayout.getTag();
        TextView buyLabel = feeAcController.firstValueView;
        String buyType = ProfitSummary.signPrefix(totals.numeratorB);
        String buyText = AppUtils.newBuilder(buyType).append(formatter.format(totals.numeratorB)).toString();
        StringBuilder buyPercent = AppUtils.newBuilder(buyType);
        buyLabel.setText(buyText + " (" + AppUtils.appendFormatted(formatter, totals.percentB, buyPercent, "%") + ")");
        ProfitSummary.applyChangeColor(buyLabel, totals.numeratorB);
        AutofitTextView sellLabel = feeAcController.secondValueView;
        StringBuilder sellText = AppUtils.newBuilder(ProfitSummary.signPrefix(totals.eqTotal));
        AmountFormatter.appendAmount(formatter, totals.eqTotal, sellText, sellLabel);
        ProfitSummary.applyChangeColor(sellLabel, totals.eqTotal);
        TextView pinValueView = feeAcController.thirdValueView;
        String pinType = ProfitSummary.signPrefix(totals.numeratorH);
        String pinText = AppUtils.newBuilder(pinType).append(formatter.format(totals.numeratorH)).toString();
        StringBuilder pinPercent = AppUtils.newBuilder(pinType);
        pinValueView.setText(pinText + " (" + AppUtils.appendFormatted(formatter, totals.percentH, pinPercent, "%") + ")");
        ProfitSummary.applyChangeColor(pinValueView, totals.numeratorH);
        AutofitTextView markLabel = feeAcController.fourthValueView;
        StringBuilder profitText = AppUtils.newBuilder(ProfitSummary.signPrefix(totals.dvValue));
        AmountFormatter.appendAmount(formatter, totals.dvValue, profitText, markLabel);
        ProfitSummary.applyChangeColor(markLabel, totals.dvValue);
        // Equity slices use |close|. Derivative slices use |vwap| under COST and |close|
        // otherwise, and get a "(D)" suffix so the same tag from both kinds stays distinct.
        ArrayList<AmountSortable> pieList = new ArrayList<>();
        for (PriceFlags summary : summaryEqItems) {
            AmountSortable stats = new AmountSortable();
            stats.amount = Math.abs(summary.close);
            stats.label = summary.tag;
            pieList.add(stats);
        }
        for (PriceFlags summary : summaryDvItems) {
            AmountSortable stats = new AmountSortable();
            if (costBasis == CostBasis.COST) {
                stats.amount = Math.abs(summary.vwap);
            } else {
                stats.amount = Math.abs(summary.close);
            }
            stats.label = summary.tag + "(D)";
            pieList.add(stats);
        }
        updatePieChart(pieList);
        ArrayList<PriceSortable> detailList = new ArrayList<>();
        // Equity bars show high over close as a percent, and 0 when close is not positive; for
        // example, 500 over 10000 gives 5.0.
        for (PriceFlags summary : summaryEqItems) {
            PriceSortable stats = new PriceSortable();
            stats.price = summary.close > 0.0 ? summary.high / summary.close * 100.0 : 0.0;
            stats.symbol = summary.tag;
            detailList.add(stats);
        }
        // Derivative bars under COST use bid over vwap, and under SETTLE the same high-over-close
        // ratio as equities, each guarded against a non-positive base.
        for (PriceFlags summary : summaryDvItems) {
            PriceSortable stats = new PriceSortable();
            if (costBasis == CostBasis.COST) {
                stats.price = summary.vwap > 0.0 ? summary.bid / summary.vwap * 100.0 : 0.0;
            } else {
                stats.price = summary.close > 0.0 ? summary.high / summary.close * 100.0 : 0.0;
            }
            stats.symbol = summary.tag + "(D)";
            detailList.add(stats);
        }
        updateBarList(detailList);
    }

    /** Loads the consolidated summary in the background and fills the summary list with it. */
    public final void loadSummaryData() {
        // Cancels the previous future first, so at most one summary load runs at a time. The
        // loading view appears only when no skip is pending.
        cancelPendingLoads();
        if (!skipReloadRequested) {
            consolidateLayout.setVisibility(View.VISIBLE);
        }
        skipReloadRequested = false;
        ((RealtimeDispatcher) requestClient.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // The static executor is read right after this call, so initialization must come first.
        BackgroundExecutor.ensureInitialized();
        ExecutorService executorService = BackgroundExecutor.executor;
        // Guava's listeningDecorator wraps the shared executor so the task's List<PriceFlags>
        // result can take a callback.
        pendingLoad = MoreExecutors.listeningDecorator(executorService).submit(new PortfolioLoadTask(this));
        // Runs the callback through mainHandler.post, so onSuccess and onFailure touch views only
        // on the main thread.
        Executor executor = mainHandler::post;
        ListenableFuture<List<PriceFlags>> future = pendingLoad;
        FutureCallback<List<PriceFlags>> listener = new FutureCallback<List<PriceFlags>>() {
            @Override
            public void onFailure(Throwable throwable) {
                // cancelPendingLoads cancels any running summary load; in summary mode the list
                // stays shown for the load that replaces it. Other failures hide the loading view
                // and report an error.
                if (throwable instanceof CancellationException) {
                    // The list page is re-selected so summary mode keeps showing page 2 while the
                    // replacing load runs.
                    if (currentMode == ViewMode.SUMMARY) {
                        portsFlipper.setDisplayedChild(2);
                    }
                } else if (dataLoaded) {
                    // On a real failure the list stops its refresh spinner, is re-enabled, and the
                    // loading view is hidden before the error event is published.
                    consolidateRefreshList.finishRefresh();
                    consolidateRefreshList.setEnabled(true);
                    consolidateLayout.setVisibility(View.GONE);
                    ((RealtimeDispatcher) requestClient.helper).publishEvent(
                            new ErrorMessage(getString(R.string.msg_invalid_response)));
                }
            }

            @Override
            public void onSuccess(List<PriceFlags> items) {
                // The whole update is guarded by dataLoaded; when it is false the result is
                // discarded without touching the views.
                if (dataLoaded) {
                    // Items are grouped by four independent flags, so one item can count in
                    // several groups, and an item with no flag set is dropped.
                    ArrayList<PriceFlags> equityItems = new ArrayList<>();
                    ArrayList<PriceFlags> derivativeItems = new ArrayList<>();
                    ArrayList<PriceFlags> fundItems = new ArrayList<>();
                    ArrayList<PriceFlags> drxItems = new ArrayList<>();
                    for (PriceFlags summary : items) {
                        if (summary.buyFlag) {
                            equityItems.add(summary);
                        }
                        if (summary.sellFlag) {
                            derivativeItems.add(summary);
                        }
                        if (summary.hidden) {
                            fundItems.add(summary);
                        }
                        if (summary.enabled) {
                            drxItems.add(summary);
                        }
                    }
                    // The summary lists are replaced wholesale; only buyFlag and sellFlag items
                    // are kept for drawing the pie and bars.
                    summaryEqItems.clear();
                    summaryEqItems.addAll(equityItems);
                    summaryDvItems.clear();
                    summaryDvItems.addAll(derivativeItems);
                    // summaryTotals is reset and rebuilt from scratch, and its page entries list
                    // is emptied before the groups add theirs.
                    ProfitSummary totals = summaryTotals;
                    totals.items.clear();
                    totals.hasData = tradingEnabled;
                    // Refers to the same list as allItems, which the background task filled with
                    // the accounts that failed to consolidate.
                    ArrayList<LabeledValue> details = allItems;

                    // Equity
                    totals.numeratorB = 0.0;
                    totals.eqTotal = 0.0;
                    totals.denominatorE = 0.0;
                    totals.eqCost = 0.0;
                    totals.eqAverage = 0.0;
                    // Equity sums map open to eqCost, high to numeratorB, low to eqTotal, close to
                    // denominatorE and avg to eqAverage.
                    for (PriceFlags summary : equityItems) {
                        totals.eqCost += summary.open;
                        totals.numeratorB += summary.high;
                        totals.eqTotal += summary.low;
                        totals.denominatorE += summary.close;
                        totals.eqAverage += summary.avg;
                    }
                    // percentB is numeratorB over denominatorE, times 100; for example, 500 over
                    // 10000 gives 5.0. A zero denominator yields 0.
                    if (totals.denominatorE != 0.0) {
                        totals.percentB = totals.numeratorB / totals.denominatorE * 100.0;
                    } else {
                        totals.percentB = 0.0;
                    }
                    // A page entry is added only for a group with items. showDetail compares the
                    // group's size with the number of allItems entries of that kind.
                    if (!equityItems.isEmpty()) {
                        PriceFormatter pageSummary = new PriceFormatter();
                        ConsolidateType type = ConsolidateType.EQUITY;
                        ArrayList<LabeledValue> sources = ProfitSummary.collectByKind(details, type);
                        pageSummary.detail = type;
                        pageSummary.change = totals.eqCost;
                        pageSummary.openValue = totals.numeratorB;
                        pageSummary.lastValue = totals.percentB;
                        pageSummary.highValue = totals.denominatorE;
                        pageSummary.lowValue = totals.eqAverage;
                        pageSummary.showDetail = equityItems.size() == sources.size();
                        totals.items.add(pageSummary);
                    }

                    // DRX
                    totals.numeratorT = 0.0;
                    totals.drxValue = 0.0;
                    totals.denominatorW = 0.0;
                    totals.drxCost = 0.0;
                    totals.drxAverage = 0.0;
                    // DRX uses the same field mapping as equities, into its own counters:
                    // numeratorT, drxValue, denominatorW, drxCost and drxAverage.
                    for (PriceFlags summary : drxItems) {
                        totals.drxCost += summary.open;
                        totals.numeratorT += summary.high;
                        totals.drxValue += summary.low;
                        totals.denominatorW += summary.close;
                        totals.drxAverage += summary.avg;
                    }
                    if (totals.denominatorW != 0.0) {
                        totals.percentT = totals.numeratorT / totals.denominatorW * 100.0;
                    } else {
                        totals.percentT = 0.0;
                    }
                    if (!drxItems.isEmpty()) {
                        PriceFormatter pageSummary = new PriceFormatter();
                        ConsolidateType type = ConsolidateType.DRX;
                        ArrayList<LabeledValue> sources = ProfitSummary.collectByKind(details, type);
                        pageSummary.detail = type;
                        pageSummary.change = totals.drxCost;
                        pageSummary.openValue = totals.numeratorT;
                        pageSummary.lastValue = totals.percentT;
                        pageSummary.highValue = totals.denominatorW;
                        pageSummary.lowValue = totals.drxAverage;
                        pageSummary.showDetail = drxItems.size() == sources.size();
                        totals.items.add(pageSummary);
                    }

                    // Derivatives
                    totals.numeratorH = 0.0;
                    totals.dvValue = 0.0;
                    totals.denominatorK = 0.0;
                    totals.dvAverageAll = 0.0;
                    totals.dvAverage = 0.0;
                    boolean priceNaN = false;
                    // Derivative sums map ask to dvValue, bid to numeratorH, vwap to denominatorK
                    // and avg to dvAverageAll. dvAverage takes avg only from items whose dirty
                    // flag is clear.
                    for (PriceFlags summary : derivativeItems) {
                        totals.dvValue += summary.ask;
                        totals.numeratorH += summary.bid;
                        totals.denominatorK += summary.vwap;
                        double average = summary.avg;
                        totals.dvAverageAll += average;
                        if (summary.dirty) {
                            totals.dvAverage += 0.0;
                            priceNaN = true;
                            continue;
                        }
                        totals.dvAverage += average;
                    }
                    // If any item is dirty, the whole dvAverageAll, including the clean items'
                    // averages, is added to denominatorK. For example, a vwap sum of 8000 and an
                    // avg sum of 2000 give 10000.
                    if (priceNaN) {
                        totals.denominatorK += totals.dvAverageAll;
                    }
                    double denominatorK = totals.denominatorK;
                    double numeratorH = totals.numeratorH;
                    // dvTotal is the base plus profit; for example, denominatorK 10000 and
                    // numeratorH 300 give dvTotal 10300 and percentH 3.0.
                    totals.dvTotal = denominatorK + numeratorH;
                    if (denominatorK != 0.0) {
                        totals.percentH = numeratorH / denominatorK * 100.0;
                    } else {
                        totals.percentH = 0.0;
                    }
                    if (!derivativeItems.isEmpty()) {
                        PriceFormatter pageSummary = new PriceFormatter();
                        ConsolidateType type = ConsolidateType.DERIVATIVE;
                        ArrayList<LabeledValue> sources = ProfitSummary.collectByKind(details, type);
                        pageSummary.detail = type;
                        pageSummary.change = totals.dvTotal;
                        pageSummary.openValue = totals.numeratorH;
                        pageSummary.lastValue = totals.percentH;
                        pageSummary.highValue = totals.denominatorK;
                        pageSummary.lowValue = totals.dvAverageAll;
                        pageSummary.showDetail = derivativeItems.size() == sources.size();
                        totals.items.add(pageSummary);
                    }

                    // Funds
                    totals.numeratorO = 0.0;
                    totals.fundValue = 0.0;
                    totals.denominatorR = 0.0;
                    totals.fundCost = 0.0;
                    // Funds sum only four fields and have no average, so their page entry reports
                    // 0 as lowValue.
                    for (PriceFlags summary : fundItems) {
                        totals.fundCost += summary.open;
                        totals.numeratorO += summary.high;
                        totals.fundValue += summary.low;
                        totals.denominatorR += summary.close;
                    }
                    if (totals.denominatorR != 0.0) {
                        totals.percentO = totals.numeratorO / totals.denominatorR * 100.0;
                    } else {
                        totals.percentO = 0.0;
                    }
                    if (!fundItems.isEmpty()) {
                        PriceFormatter pageSummary = new PriceFormatter();
                        ConsolidateType type = ConsolidateType.FUND;
                        ArrayList<LabeledValue> sources = ProfitSummary.collectByKind(details, type);
                        pageSummary.detail = type;
                        pageSummary.change = totals.fundCost;
                        pageSummary.openValue = totals.numeratorO;
                        pageSummary.lastValue = totals.percentO;
                        pageSummary.highValue = totals.denominatorR;
                        pageSummary.lowValue = 0.0;
                        pageSummary.showDetail = fundItems.size() == sources.size();
                        totals.items.add(pageSummary);
                    }

                    // The adapter receives a copy of allItems, which the next load's background
                    // task clears and fills.
                    PortfolioAdapter adapter = ((PortConsolidateList) consolidateList.getTag()).adapter;
                    // The adapter receives the summaryTotals object itself, so values written into
                    // it by a later load show up there too.
                    adapter.portfolio = totals;
                    adapter.positionDetails = new ArrayList<>(details);
                    adapter.notifyDataSetChanged();
                    // The spinner is stopped and the list re-enabled only after the adapter has
                    // its new data.
                    consolidateRefreshList.finishRefresh();
                    consolidateRefreshList.setEnabled(true);
                    consolidateLayout.setVisibility(View.GONE);
                    // Warn about the accounts that could not be consolidated.
                    if (!details.isEmpty()) {
                        // Each failed account label is wrapped in brackets and the labels are
                        // joined with commas, e.g. "[A], [B]", then formatted into the dialog
                        // message.
                        ArrayList<String> errorAssets = new ArrayList<>();
                        for (LabeledValue holding : details) {
                            errorAssets.add("[" + holding.label + "]");
                        }
                        Object[] args = {String.join(", ", errorAssets)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(getString(R.string.alert_warning));
                        builder.setMessage(getString(R.string.alert_consolidate_error, args));
                        builder.setPositiveButton(getString(R.string.alert_continue), null);
                        // The continue button only dismisses the dialog; the cancel button hands
                        // off to DialogClickListener with this fragment and 0.
                        builder.setNegativeButton(getString(R.string.alert_cancel),
                                new DialogClickListener(PortfolioPortsFragment.this, 0));
                        builder.show();
                    }
                }
            }
        };
        // The callback is registered after the future is stored in pendingLoad, so
        // cancelPendingLoads can reach this run from then on.
        Futures.addCallback(future, listener, executor);
    }

    /** Enters the consolidated-summary mode. */
    public final void showSummaryView() {
        // Forces the COST basis and switches to page 2 without loading anything. Filling the
        // summary is loadSummaryData's job.
        currentMode = ViewMode.SUMMARY;
        costBasis = CostBasis.COST;
        summaryLabel.setVisibility(View.INVISIBLE);
        backLabel.setVisibility(View.VISIBLE);
        costLabel.setVisibility(View.INVISIBLE);
        settleLabel.setVisibility(View.INVISIBLE);
        portsFlipper.setDisplayedChild(2);
        portfolioPagePath.setVisibility(View.GONE);
    }

    /** Cancels the running loads, releases the active HTTP calls and hides the loading views. */
    public final void cancelPendingLoads() {
        // The set is copied before being cleared, so the background TaskRunnable gets a fixed set
        // of tags while new loads add to the live set.
        HashSet<String> tags = new HashSet<>(activeCalls);
        activeCalls.clear();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new TaskRunnable(7, this, tags));
        // cancel(true) interrupts the task. If the task was still running, its callback receives a
        // CancellationException on the main thread.
        if (pendingLoad != null) {
            pendingLoad.cancel(true);
        }
        // Reset even when no load was running, so a second call has nothing left to cancel.
        pendingLoad = null;
        ((RealtimeDispatcher) requestClient.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // All three loading views are hidden, whichever product was loading.
        consolidateLayout.setVisibility(View.GONE);
        dvEmptyView.setVisibility(View.GONE);
        eqEmptyView.setVisibility(View.GONE);
    }

    /** Requests the derivative positions of the account. */
    public final void loadPortfolioPorts(DerivativesAccountInfo filter) {
        // The loading view appears only when the derivative list is missing or empty and no skip
        // is pending, so a reload over shown rows keeps them visible.
        cancelPendingLoads();
        View list = dvList;
        if ((list == null || ((SymbolListController) list.getTag()).adapter.items.size() <= 0) && !skipReloadRequested) {
            dvEmptyView.setVisibility(View.VISIBLE);
        }
        skipReloadRequested = false;
        ResultHandler client = requestClient;
        ((RealtimeDispatcher) client.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // The request tag is recorded so cancelPendingLoads can release the call. Each callback
        // removes it first, so activeCalls holds only calls still in flight.
        ApiRequest request = ApiRequestFactory.selectEndpoints(filter).portfolioRequest(filter);
        activeCalls.add(request.tag);
        ((RealtimeDispatcher) client.helper).enqueueWith(request, new ki.e_2() {
            @Override
            public final void onFailure(ki.d_2 httpCall, IOException e) {
                // A transport failure goes to the main thread together with the IOException;
                // nothing is parsed.
                activeCalls.remove(request.tag);
                mainHandler.post(new androidx.fragment.app.RequestOutcomeTask(6, PortfolioPortsFragment.this, e));
            }

            @Override
            public final void onResponse(ki.d_2 httpCall, ki.d0_2 response) {
                // The response callback does its parsing in place and posts only the final UI work
                // to mainHandler.
                ResultHandler caller = requestClient;
                Handler provider = mainHandler;
                activeCalls.remove(request.tag);
                byte[] responseBody = response.o.f();
                boolean successful = response.x;
                // An unsuccessful response posts its raw body and the filter to the main thread
                // for handling, and nothing is parsed.
                if (!successful) {
                    provider.post(new androidx.fragment.app.SubscribeOrRefusalTask(PortfolioPortsFragment.this, filter, responseBody, 2));
                    return;
                }
                // The body format is chosen by isJsonApiAccount for this account, and the result
                // is expected to hold PortInfo entries.
                ArrayList<TradeResponse> details = TradeResponse.parseResponse(
                        com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(filter), TradeResponse.ResponseType.PortInfo, responseBody);
                // A null or empty parse result publishes the generic invalid-response error and
                // posts no rows.
                if (details != null && !details.isEmpty()) {
                    ArrayList<OrderRow> rows = new ArrayList<>();
                    // Successful PortInfo entries become rows. A successful entry of any other
                    // type is only logged, and a failed entry publishes its own message. Rows from
                    // all entries are merged, so an all-failed response still posts an empty list.
                    for (TradeResponse detail : details) {
                        if (detail.success) {
                            if (TradeResponse.ResponseType.PortInfo == detail.type) {
                                for (QuoteDetail item : (ArrayList<QuoteDetail>) detail.portItems) {
                                    OrderRow row = new OrderRow();
                                    row.order = item;
                                    rows.add(row);
                                }
                                continue;
                            }
                            Log.e("g0", "Invalid service type " + detail.type);
                            continue;
                        }
                        ((RealtimeDispatcher) caller.helper).publishEvent(new ErrorMessage(detail.message));
                    }
                    // Sorted by OrderRow's natural ordering before being handed to the main
                    // thread.
                    Collections.sort(rows);
                    provider.post(new com.google.firebase.messaging.e_2(6, PortfolioPortsFragment.this, rows));
                    return;
                }
                ((RealtimeDispatcher) caller.helper).publishEvent(
                        new ErrorMessage(getString(R.string.msg_invalid_response)));
            }
        });
    }

    /** Requests the equity holdings of the account and caches them for other screens. */
    public final void loadPortfolioHoldings(AccountEquityInfo filter) {
        // Same pattern as the derivative load: the loading view shows only over an empty list with
        // no skip pending.
        cancelPendingLoads();
        View list = eqList;
        if ((list == null || ((PortfolioListController) list.getTag()).adapter.items.size() <= 0) && !skipReloadRequested) {
            eqEmptyView.setVisibility(View.VISIBLE);
        }
        skipReloadRequested = false;
        ResultHandler client = requestClient;
        ((RealtimeDispatcher) client.helper).publishByteStatus("portfolio.ports", (byte) 2);
        ClientInfoParams params = ApiRequestFactory.tradingSessionHelper.portfolioRequest(filter);
        activeCalls.add(params.tag);
        ((RealtimeDispatcher) client.helper).enqueueWith(params, new ki.e_2() {
            @Override
            public final void onFailure(ki.d_2 httpCall, IOException e) {
                // A transport failure is released from activeCalls and reported on the main thread
                // with its exception.
                activeCalls.remove(params.tag);
                mainHandler.post(new UiActionRunnable2(2, PortfolioPortsFragment.this, e));
            }

            @Override
            public final void onResponse(ki.d_2 httpCall, ki.d0_2 response) {
                ResultHandler caller = requestClient;
                Handler provider = mainHandler;
                activeCalls.remove(params.tag);
                byte[] responseBody = response.o.f();
                // An unsuccessful response posts its raw body for handling on the main thread, and
                // no cache update happens.
                if (!response.x) {
                    provider.post(new com.google.firebase.messaging.RequestReplyTask(6, PortfolioPortsFragment.this, responseBody));
                    return;
                }
                // The account's frontType is passed to the parser as the language of the response.
                String language = filter.frontType;
                ArrayList<QueryResponse> result = QueryResponse.parse(QueryResponse.QueryType.Portfolio, language, responseBody);
                // An empty result publishes the generic error, and neither the cache nor the list
                // is changed.
                if (result.isEmpty()) {
                    ((RealtimeDispatcher) caller.helper).publishEvent(
                            new ErrorMessage(getString(R.string.msg_invalid_response)));
                    return;
                }
                ArrayList<TradeRow> rows = new ArrayList<>();
                for (QueryResponse query : result) {
                    if (query.success) {
                        if (QueryResponse.QueryType.Portfolio == query.type) {
                            for (PortfolioPosition item : (ArrayList<PortfolioPosition>) query.portfolioItems) {
                                TradeRow row = new TradeRow();
                                row.trade = item;
                                // portFlag goes into row.code, which the quote handler reads to
                                // zero ("B") or negate ("S") a row's profit.
                                row.label = item.flag;
                                row.code = item.portFlag;
                                rows.add(row);
                            }
                            continue;
                        }
                        Log.e("g0", "Invalid service type " + query.type);
                        continue;
                    }
                    ((RealtimeDispatcher) caller.helper).publishEvent(new ErrorMessage(query.errorMessage));
                }
                Collections.sort(rows);
                // Positions are taken in the sorted row order, so the cached snapshot matches the
                // list order.
                ArrayList<PortfolioPosition> trans = new ArrayList<>();
                for (TradeRow row : rows) {
                    trans.add(row.trade);
                }
                PortEqStats summary = PortEqStats.getInstance();
                HoldingsSnapshot shares = new HoldingsSnapshot(filter, trans);
                // The map is created lazily the first time any account is cached.
                if (summary.portEqByKey == null) {
                    summary.portEqByKey = new HashMap<>();
                }
                // A snapshot per account number replaces any earlier one, and portEqReady is set
                // before the rows are posted to the UI.
                summary.portEqByKey.put(filter.accountNo, shares);
                summary.portEqReady = true;
                provider.post(new UiRunnable(6, PortfolioPortsFragment.this, rows));
            }
        });
    }
}
