/*
 * Binds one QuoteItem's SessionMessage into a quote detail row made of a grid of header price
 * fields and a collapsible pair of left and right detail panels. bind skips versions it has
 * already drawn. When the item is flagged dirty, it picks a panel pair by message status (and, for
 * status 0, by reason), inflating and checking each pair once and caching it in this holder, then
 * swaps the pair into the two containers. It then sets captions for the status, and
 * bindPriceFields computes derived warrant and derivative figures and writes formatted values
 * through the shared QuoteTextFormatter. The formatter's currentMessage and previousMessage are
 * shared state, read for values and for change highlighting.
 */
package app.quote2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.OrderStatus;
import com.brabetix.r2d2.message.TradeRecord2;
import com.brabetix.r2d2.message.SecurityDetail;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.MessagePriceParser;
import com.brabetix.streaming.util.OptionMetrics;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.twofa.TableRowBinding;
import app.common.LayoutHolder;
import app.callbacks.BoundCallback;
import app.device.DialogClickListener;
import app.listeners2.LongClickListener;
import app.session2.Session;
import com.brabetix.streaming.util.AmountFormatter;
import app.trading.OrderActions;
import app.theme.ThemeManager;
import app.binding.DwLeftDetail;
import app.binding.DwRightDetail;
import app.binding.MultiLayoutBinding;
import app.binding.OrderDetailBinding;
import app.binding.PriceRowBinding;
import app.binding.PriceSummaryRowBinding;
import app.binding.ScreenerPagerItemBinding;
import app.binding.StockLeftDetail;
import app.binding.StockRightDetail;
import app.binding.TableSummaryBinding;
import app.binding.TextRowsBinding;
import app.binding.WarrantRightDetail;

import app.rows.RowBinding;
import app.quotedata.QuoteItem;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * All view and panel fields are public and are mutated in place across binds. The same holder is
 * handed to the long-click, dialog-click and callback objects it creates, so it is shared with
 * them rather than copied.
 */
public final class QuoteDetailViewHolder extends BaseHolder {

    /**
     * Comes from the root view's context. UrlClickListener uses it to start browser intents, so
     * the root must have been inflated with an Activity context or the constructor's cast fails.
     */
    public final Activity activity;
    /**
     * Built from the activity and used for every detail layout. Each layout is inflated with a
     * null parent, so its LayoutParams stay null until showDetailPanels attaches it.
     */
    public final LayoutInflater inflater;
    /**
     * The shared formatter. Its currentMessage and previousMessage supply every displayed value
     * and change check, and its formats and scales turn raw integers into text. bind branches on
     * item.message, so both messages are expected to carry the same status and reason.
     */
    public final QuoteTextFormatter presenter;
    public final DetailListener actionListener;
    /**
     * Version of the last message drawn. Starting at -1 means the first bind always draws unless
     * the item's version is also -1. A matching version makes bind return before any view work,
     * the dirty branch included.
     */
    public long lastUpdateId = -1L;
    /**
     * Set at the top of every bind, even when the message is null. setContentVisibility reads its
     * collapsed flag to decide whether the detail containers may show.
     */
    public QuoteItem currentItem;


    //==================================Common Region=======================================
    public final LinearLayout headerLayout;
    public final AutofitTextView valueLabel;
    public final AutofitTextView volumeValue;
    public final AutofitTextView highValue;
    public final AutofitTextView lowValue;
    public final AutofitTextView peLabel;
    public final AutofitTextView changeText;
    public final AutofitTextView bidLabel;
    public final AutofitTextView askLabel;
    public final AutofitTextView prevCloseLabel;
    public final AutofitTextView openValue;
    public final AutofitTextView lastTradeValue;
    public final AutofitTextView totalValueLabel;
    //==================================Flip Panel ==========================================
    public final LinearLayout detailToggleRow;
    /**
     * Caption and arrow that setDetailExpanded switches between the more/hide strings and 0 or 180
     * degrees of rotation.
     */
    public final StreamingTextView toggleText;
    public final StreamingImageView toggleArrow;
    //==================================Detail Panel=========================================
    public final AutofitTextView volumeLabel;
    public final AutofitTextView highLabel;
    public final AutofitTextView lowLabel;
    public final AutofitTextView prevCloseTitle;

    public final AutofitTextView statusLabel;
    public final AutofitTextView averageLabel;

    /**
     * Containers that receive the chosen panel roots. Both are emptied and refilled only by
     * showDetailPanels; their visibility is driven by setDetailExpanded and setContentVisibility.
     */
    public final LinearLayout leftDetailContainer;
    public final LinearLayout rightDetailContainer;

    /**
     * Fallback rows, inflated on the first dirty bind and reused afterwards. Their roots stay the
     * panel pair when the status or reason matches no case, as happens for status 3 or -1.
     */
    public RowBinding leftBinding;
    public RowBinding rightBinding;

    /**
     * Cached panel bindings, one pair per kind. Each is inflated at most once per holder, on the
     * first dirty bind that reaches its case, then reused. bindPriceFields dereferences the pair
     * for the current status and reason without null checks, so that pair must already exist.
     */
    public StockLeftDetail stockLeftDetail;
    public StockRightDetail stockRightDetail;

    public TableSummaryBinding optionRightDetail;
    public LayoutHolder optionLeftDetail;

    public TextRowsBinding drLeftDetail;
    public MultiLayoutBinding drRightDetail;
    public DwLeftDetail dwLeftDetail;
    public DwRightDetail dwRightDetail;
    public WarrantRightDetail warrantRightDetail;
    public MultiLayoutBinding warrantLeftDetail;

    public TableRowBinding futureRightDetail;
    public PriceRowBinding futureLeftDetail;

    public PriceSummaryRowBinding etfLeftDetail;
    public ScreenerPagerItemBinding etfRightDetail;

    /**
     * Roots currently attached to the two containers. bind compares them by identity to decide
     * whether showDetailPanels must run again.
     */
    public View leftPanel;
    public View rightPanel;

    /**
     * Takes the outer row binding, the shared formatter and a listener. It copies the binding's
     * views into holder fields and wires the header long-click. No detail panel is inflated here;
     * that waits for the first dirty bind.
     */
    public QuoteDetailViewHolder(
            OrderDetailBinding view,
            QuoteTextFormatter presenter,
            com.google.gson.internal.d_2 actionListener) {
        // The binding's root becomes the holder's item view in BaseHolder.
        super(view.root);
        // The cast fixes the rule that the row must be inflated from an Activity context; anything
        // else throws ClassCastException here.
        this.activity = (Activity) view.root.getContext();
        this.inflater = LayoutInflater.from(activity);
        this.presenter = presenter;
        this.actionListener = actionListener;

        // Holder fields are assigned from binding fields with other names, for example valueLabel
        // from dayHighText and totalValueLabel from lastPriceText, so this block is the only map
        // between layout IDs and the names used below.
        this.headerLayout = view.headerRow;
        this.valueLabel = view.dayHighText;
        this.volumeValue = view.dayLowText;
        this.highValue = view.valueText;
        this.lowValue = view.offerText;
        this.peLabel = view.highText;
        this.changeText = view.lowText;
        this.bidLabel = view.bidVolumeText;
        this.askLabel = view.offerVolumeText;
        this.prevCloseLabel = view.percentText;
        this.openValue = view.closeText;
        this.lastTradeValue = view.previousCloseText;
        this.totalValueLabel = view.lastPriceText;
        //Flipable panel
        this.detailToggleRow = view.bottomRow;
        this.toggleText = view.marketText;
        this.toggleArrow = view.logoImage;
        this.volumeLabel = view.averagePriceText;
        this.highLabel = view.volumeText;
        this.lowLabel = view.bidText;
        this.prevCloseTitle = view.changeText;
        this.statusLabel = view.openText;
        this.averageLabel = view.symbolText;
        this.leftDetailContainer = view.statsRow;
        this.rightDetailContainer = view.footerRow;

        // The header gets a LongClickListener built with this holder and the constant 2; the
        // listener is created once here, unlike the toggle row's click listener.
        headerLayout.setOnLongClickListener(new LongClickListener(this, 2));
    }

    /**
     * Null-guarded setter used by setContentVisibility, so any view absent from a layout variant
     * is skipped instead of throwing.
     */
    public static void setVisibilityIfPresent(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Main entry per row. It orders its work as follows: null check, version gate, content
     * visibility, panel swap when the item is dirty, header visibility, status-specific captions,
     * then bindPriceFields and the formatter's clearHighlight and applyPending, which run only
     * after every field has been written.
     */
    public final void bind(final QuoteItem item) {
        // Stored before any early return so setContentVisibility, called right below, sees the new
        // item's collapsed flag.
        this.currentItem = item;

        final SessionMessage newMsg = item.message;
        // With no message, the value views and detail containers turn INVISIBLE and the version
        // stays unchanged, so the holder keeps no record that this item was drawn.
        if (newMsg == null) {
            setContentVisibility(View.INVISIBLE);
            return;
        }

        // Version gate: rebinding the same version, for example on a scroll-triggered rebind,
        // costs nothing. The catch is that a dirty flag set without a version change is not seen
        // until the version moves.
        final long updateId = item.version;
        if (updateId == this.lastUpdateId) {
            return;
        }
        this.lastUpdateId = updateId;

        // Visibility is restored before any field is written, because a previous bind with a null
        // message may have hidden these views.
        setContentVisibility(View.VISIBLE);

        final byte status = newMsg.status;
        // The toggle row shows for every status except 3 and -1. INVISIBLE keeps its space in the
        // layout, so row height does not jump between statuses.
        detailToggleRow.setVisibility(3 != status && -1 != status ? View.VISIBLE : View.INVISIBLE);
        // The panel work runs only on a dirty item. The flag is cleared at once, so later binds of
        // this item reuse the attached panels and only refresh values.
        if (item.dirty) {
            // A true value collapses: it shows the quote_more text, zero rotation and GONE
            // containers. A false value expands.
            setDetailExpanded(item.collapsed);
            item.dirty = false;

            // Fallback roots are taken first, so localCopyLeft and localCopyRight hold a usable
            // view even when no case below replaces them, for example status 3, status -1 or a
            // reason above 5.
            leftBinding = this.leftBinding == null ? RowBinding.inflate(inflater) : this.leftBinding;
            LinearLayout localCopyLeft = (LinearLayout) leftBinding.root;
            rightBinding = this.rightBinding == null ? RowBinding.inflate(inflater) : this.rightBinding;
            LinearLayout localCopyRight = (LinearLayout) rightBinding.root;

            // Picks the panel pair. Status 0 is split again by reason; statuses 1 and 2 each have
            // one pair; any other status keeps the fallback rows.
            switch (newMsg.status) {
                case 0:
                    // cache depend on msg reason
                    switch (newMsg.reason) {
                        // Reasons 0 and 1 share the stock panels, so switching between them leaves
                        // the same views attached.
                        case 0:
                        case 1: {
                            StockLeftDetail localLeft = stockLeftDetail;
                            // The inflater is reached through the callback's target, which holds
                            // this holder, so the result is the same inflater field.
                            BoundCallback stockLeftCallback = new BoundCallback(this, 2);
                            stockLeft:
                            if (localLeft == null) {
                                View view = ((QuoteDetailViewHolder) stockLeftCallback.target).inflater
                                        .inflate(R.layout.rt_quote_stock_left_detail, null, false);
                                int viewId;
                                // Labeled-block check: each lookup sets viewId first, so the first
                                // missing child breaks out with viewId naming it. Caption IDs are
                                // only checked for presence, while value IDs are also kept for the
                                // binding.
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_high;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_high_value;
                                    AutofitTextView high52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (high52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy_value;
                                    AutofitTextView avgBuyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgBuyValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_eps;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_eps_value;
                                    AutofitTextView epsValue = ViewBindings.findChildViewById(view, viewId);
                                    if (epsValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status_value;
                                    AutofitTextView marketStatusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (marketStatusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1_value;
                                    AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open1Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_pe;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_pe_value;
                                    AutofitTextView peValue = ViewBindings.findChildViewById(view, viewId);
                                    if (peValue == null) break missingId;
                                    // All checks passed. The binding gets the root and the six
                                    // value views, and break stockLeft jumps past the throw.
                                    localLeft = new StockLeftDetail((LinearLayout) view, high52Value, avgBuyValue,
                                            epsValue, marketStatusValue, open1Value, peValue);
                                    break stockLeft;
                                }
                                // Reached only through break missingId. getResourceName turns
                                // viewId into the resource name, so the message names the exact
                                // missing child instead of a raw integer.
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            // Stored back to the field so the next dirty bind at reason 0 or 1
                            // skips inflation.
                            stockLeftDetail = localLeft;
                            localCopyLeft = stockLeftDetail.root;

                            final StockRightDetail localRight = stockRightDetail;
                            // The right stock panel comes from StockRightDetailFactory bound to
                            // this holder; the factory is constructed on every pass, but create
                            // runs only while the cache is empty.
                            StockRightDetailFactory rightFactory = new StockRightDetailFactory(this);
                            stockRightDetail = (StockRightDetail) (localRight == null ? rightFactory.create() : localRight);
                            localCopyRight = stockRightDetail.root;
                            break;
                        }

                        // Reason 2 uses the warrant layouts. The left one needs seven value views,
                        // exercise ratio, status and theoretical price among them, besides the
                        // shared 52-week high, average buy, market status and open1 pairs.
                        case 2: {
                            MultiLayoutBinding binding = warrantLeftDetail;
                            warrantLeft:
                            if (binding == null) {
                                View view = inflater.inflate(R.layout.rt_quote_warrant_left_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_high;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_high_value;
                                    AutofitTextView high52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (high52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy_value;
                                    AutofitTextView avgBuyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgBuyValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_ratio;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_ratio_value;
                                    AutofitTextView exerciseRatioValue = ViewBindings.findChildViewById(view, viewId);
                                    if (exerciseRatioValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status_value;
                                    AutofitTextView marketStatusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (marketStatusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1_value;
                                    AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open1Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_status_value;
                                    AutofitTextView statusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (statusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_theo_price;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_theo_price_value;
                                    AutofitTextView theoPriceValue = ViewBindings.findChildViewById(view, viewId);
                                    if (theoPriceValue == null) break missingId;
                                    // MultiLayoutBinding is also used for drRightDetail with a
                                    // final argument of 1; here the final argument is 2, and
                                    // bindPriceFields reads this binding through its generic
                                    // firstView to sixthView slots.
                                    binding = new MultiLayoutBinding((LinearLayout) view, high52Value, avgBuyValue,
                                            exerciseRatioValue, marketStatusValue, open1Value, statusValue,
                                            theoPriceValue, 2);
                                    break warrantLeft;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            warrantLeftDetail = binding;
                            // The binding exposes its root as container, which is cast to
                            // LinearLayout for the local pair.
                            localCopyLeft = (LinearLayout) warrantLeftDetail.container;

                            // The right warrant panel has a TableLayout root. Besides its seven
                            // value views it must contain tableRow, tableRow2 and tableRow3, which
                            // are checked but not kept.
                            WarrantRightDetail localWarrantRightDetail = warrantRightDetail;
                            warrantRight:
                            if (localWarrantRightDetail == null) {
                                View view = inflater.inflate(R.layout.rt_quote_warrant_right_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_low;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_low_value;
                                    AutofitTextView low52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (low52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell_value;
                                    AutofitTextView avgSellValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgSellValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_date;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_date_value;
                                    AutofitTextView exerciseDateValue = ViewBindings.findChildViewById(view, viewId);
                                    if (exerciseDateValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_price;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_price_value;
                                    AutofitTextView exercisePriceValue = ViewBindings.findChildViewById(view, viewId);
                                    if (exercisePriceValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_instrinsic_val;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_instrinsic_val_value;
                                    AutofitTextView intrinsicValue = ViewBindings.findChildViewById(view, viewId);
                                    if (intrinsicValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2_value;
                                    AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open2Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close_value;
                                    AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                                    if (prevCloseValue == null) break missingId;
                                    viewId = R.id.tableRow;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow3;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    // Cast to TableLayout; an inflated root of any other type
                                    // makes this throw ClassCastException rather than the
                                    // missing-ID NullPointerException.
                                    localWarrantRightDetail = new WarrantRightDetail((TableLayout) view, low52Value,
                                            avgSellValue, exerciseDateValue, exercisePriceValue, intrinsicValue,
                                            open2Value, prevCloseValue);
                                    break warrantRight;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            warrantRightDetail = localWarrantRightDetail;
                            // TableLayout extends LinearLayout, so this root fits localCopyRight
                            // without a cast.
                            localCopyRight = warrantRightDetail.root;
                            break;
                        }

                        // Reason 3 uses the DW layouts. The left panel needs nine views, including
                        // implied volatility, last trade, status and theoretical price.
                        case 3: {
                            DwLeftDetail localDwLeft = dwLeftDetail;
                            dwLeft:
                            if (localDwLeft == null) {
                                View view = inflater.inflate(R.layout.rt_quote_dw_left_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_high;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_high_value;
                                    AutofitTextView high52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (high52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy_value;
                                    AutofitTextView avgBuyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgBuyValue == null) break missingId;
                                    // Unlike the other captions, this exercise ratio multiplier
                                    // label is kept in the binding, because bindPriceFields
                                    // rewrites its text depending on the body's code.
                                    viewId = R.id.rt_quote_symbol_exercise_ratio_multiplier;
                                    AutofitTextView ratioLabel = ViewBindings.findChildViewById(view, viewId);
                                    if (ratioLabel == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_ratio_multiplier_value;
                                    AutofitTextView ratioValue = ViewBindings.findChildViewById(view, viewId);
                                    if (ratioValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_imp_vol;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_imp_vol_value;
                                    AutofitTextView impVolValue = ViewBindings.findChildViewById(view, viewId);
                                    if (impVolValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_last_trade;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_last_trade_value;
                                    AutofitTextView lastTradeValueView = ViewBindings.findChildViewById(view, viewId);
                                    if (lastTradeValueView == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1_value;
                                    AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open1Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_status_value;
                                    AutofitTextView statusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (statusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_theo_price;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_theo_price_value;
                                    AutofitTextView theoPriceValue = ViewBindings.findChildViewById(view, viewId);
                                    if (theoPriceValue == null) break missingId;
                                    localDwLeft = new DwLeftDetail((LinearLayout) view, high52Value, avgBuyValue,
                                            ratioLabel, ratioValue, impVolValue, lastTradeValueView, open1Value,
                                            statusValue, theoPriceValue);
                                    break dwLeft;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            dwLeftDetail = localDwLeft;
                            localCopyLeft = dwLeftDetail.root;

                            // The right DW panel needs nine value views, maturity date and
                            // to-last-trade among them, plus the three table rows; its root is
                            // also a TableLayout.
                            DwRightDetail localDwRight = dwRightDetail;
                            dwRight:
                            if (localDwRight == null) {
                                View view = inflater.inflate(R.layout.rt_quote_dw_right_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_low;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_low_value;
                                    AutofitTextView low52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (low52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell_value;
                                    AutofitTextView avgSellValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgSellValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_price;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_exercise_price_value;
                                    AutofitTextView exercisePriceValue = ViewBindings.findChildViewById(view, viewId);
                                    if (exercisePriceValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_instrinsic_val;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_instrinsic_val_value;
                                    AutofitTextView intrinsicValue = ViewBindings.findChildViewById(view, viewId);
                                    if (intrinsicValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status_value;
                                    AutofitTextView marketStatusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (marketStatusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_maturity_date;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_maturity_date_value;
                                    AutofitTextView maturityDateValue = ViewBindings.findChildViewById(view, viewId);
                                    if (maturityDateValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2_value;
                                    AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open2Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close_value;
                                    AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                                    if (prevCloseValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_to_last_trade;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_to_last_trade_value;
                                    AutofitTextView toLastTradeValue = ViewBindings.findChildViewById(view, viewId);
                                    if (toLastTradeValue == null) break missingId;
                                    viewId = R.id.tableRow;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow3;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    localDwRight = new DwRightDetail((TableLayout) view, low52Value, avgSellValue,
                                            exercisePriceValue, intrinsicValue, marketStatusValue, maturityDateValue,
                                            open2Value, prevCloseValue, toLastTradeValue);
                                    break dwRight;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            dwRightDetail = localDwRight;
                            localCopyRight = dwRightDetail.root;
                            break;
                        }

                        // Reason 4 uses the ETF layouts. The left panel adds an iNAV pair to the
                        // shared 52-week high, average buy, market status and open1 pairs.
                        case 4: {
                            PriceSummaryRowBinding localSummary = etfLeftDetail;
                            etfLeft:
                            if (localSummary == null) {
                                View view = inflater.inflate(R.layout.rt_quote_etf_left_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_high;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_high_value;
                                    AutofitTextView high52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (high52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy_value;
                                    AutofitTextView avgBuyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgBuyValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_inav;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_inav_value;
                                    AutofitTextView inavValue = ViewBindings.findChildViewById(view, viewId);
                                    if (inavValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status_value;
                                    AutofitTextView marketStatusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (marketStatusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1_value;
                                    AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open1Value == null) break missingId;
                                    localSummary = new PriceSummaryRowBinding((LinearLayout) view, high52Value,
                                            avgBuyValue, inavValue, marketStatusValue, open1Value);
                                    break etfLeft;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            etfLeftDetail = localSummary;
                            localCopyLeft = etfLeftDetail.root;

                            // The right ETF panel adds an AUM size pair and the three table rows.
                            // Its binding is a ScreenerPagerItemBinding built with a final
                            // argument of 0.
                            ScreenerPagerItemBinding localDetail = etfRightDetail;
                            etfRight:
                            if (localDetail == null) {
                                View view = inflater.inflate(R.layout.rt_quote_etf_right_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_low;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_low_value;
                                    AutofitTextView low52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (low52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_aum_size;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_aum_size_value;
                                    AutofitTextView aumSizeValue = ViewBindings.findChildViewById(view, viewId);
                                    if (aumSizeValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell_value;
                                    AutofitTextView avgSellValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgSellValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2_value;
                                    AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open2Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close_value;
                                    AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                                    if (prevCloseValue == null) break missingId;
                                    viewId = R.id.tableRow;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow3;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    localDetail = new ScreenerPagerItemBinding((TableLayout) view, low52Value,
                                            aumSizeValue, avgSellValue, open2Value, prevCloseValue, 0);
                                    break etfRight;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            etfRightDetail = localDetail;
                            // The explicit TableLayout cast is a narrowing cast, and it still fits
                            // the LinearLayout local because TableLayout is a subclass.
                            localCopyRight = (TableLayout) etfRightDetail.root;
                            break;
                        }

                        // Reason 5 uses the DR layouts. The left panel checks the underlying
                        // company and exchange captions but keeps no value for them; those values
                        // live in the right panel.
                        case 5: {
                            TextRowsBinding instance = drLeftDetail;
                            drLeft:
                            if (instance == null) {
                                View view = inflater.inflate(R.layout.rt_quote_dr_left_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_symbol_52w_high;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_high_value;
                                    AutofitTextView high52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (high52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_buy_value;
                                    AutofitTextView avgBuyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgBuyValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_market_status_value;
                                    AutofitTextView marketStatusValue = ViewBindings.findChildViewById(view, viewId);
                                    if (marketStatusValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open0;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open0_value;
                                    AutofitTextView open0Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open0Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open2_value;
                                    AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open2Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_underlying_company;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_underlying_exchange;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    instance = new TextRowsBinding((LinearLayout) view, high52Value, avgBuyValue,
                                            marketStatusValue, open0Value, open2Value);
                                    break drLeft;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            drLeftDetail = instance;
                            localCopyLeft = drLeftDetail.root;

                            MultiLayoutBinding localDrRightDetail = drRightDetail;
                            drRight:
                            if (localDrRightDetail == null) {
                                // The right DR panel must also contain the rt_quote_empty pair,
                                // which is checked only. Its exchange value is a
                                // StreamingTextView, not an AutofitTextView, and bindPriceFields
                                // later casts it that way.
                                View view = inflater.inflate(R.layout.rt_quote_dr_right_detail, null, false);
                                int viewId;
                                missingId:
                                {
                                    viewId = R.id.rt_quote_empty;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_empty_value;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_low;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_52w_low_value;
                                    AutofitTextView low52Value = ViewBindings.findChildViewById(view, viewId);
                                    if (low52Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_avg_sell_value;
                                    AutofitTextView avgSellValue = ViewBindings.findChildViewById(view, viewId);
                                    if (avgSellValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_conversion_ratio;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_conversion_ratio_value;
                                    AutofitTextView conversionRatioValue = ViewBindings.findChildViewById(view, viewId);
                                    if (conversionRatioValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_open1_value;
                                    AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                                    if (open1Value == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_p_close_value;
                                    AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                                    if (prevCloseValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_underlying_company_value;
                                    AutofitTextView companyValue = ViewBindings.findChildViewById(view, viewId);
                                    if (companyValue == null) break missingId;
                                    viewId = R.id.rt_quote_symbol_underlying_exchange_value;
                                    StreamingTextView exchangeValue = ViewBindings.findChildViewById(view, viewId);
                                    if (exchangeValue == null) break missingId;
                                    viewId = R.id.tableRow;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow2;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    viewId = R.id.tableRow3;
                                    if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                                    localDrRightDetail = new MultiLayoutBinding((LinearLayout) view, low52Value,
                                            avgSellValue, conversionRatioValue, open1Value, prevCloseValue,
                                            companyValue, exchangeValue, 1);
                                    break drRight;
                                }
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(view.getResources().getResourceName(viewId)));
                            }
                            drRightDetail = localDrRightDetail;
                            localCopyRight = (LinearLayout) drRightDetail.container;
                            break;
                        }
                    }
                    // Ends status 0; the reason switch above has already replaced the local pair
                    // or left the fallback.
                    break;

                // Status 1 uses the future layouts: a left LinearLayout with basis, last trade,
                // open0 and open2 values, and a right TableLayout.
                case 1: {
                    //left
                    PriceRowBinding localFuture = futureLeftDetail;
                    futureLeft:
                    if (localFuture == null) {
                        View view = inflater.inflate(R.layout.rt_quote_future_left_detail, null, false);
                        int viewId;
                        missingId:
                        {
                            viewId = R.id.rt_quote_symbol_basis;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_basis_value;
                            AutofitTextView basisValue = ViewBindings.findChildViewById(view, viewId);
                            if (basisValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_last_trade;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_last_trade_value;
                            AutofitTextView lastTradeValueView = ViewBindings.findChildViewById(view, viewId);
                            if (lastTradeValueView == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open0;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open0_value;
                            AutofitTextView open0Value = ViewBindings.findChildViewById(view, viewId);
                            if (open0Value == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open2;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open2_value;
                            AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                            if (open2Value == null) break missingId;
                            localFuture = new PriceRowBinding((LinearLayout) view, basisValue, lastTradeValueView,
                                    open0Value, open2Value);
                            break futureLeft;
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(viewId)));
                    }
                    futureLeftDetail = localFuture;
                    localCopyLeft = futureLeftDetail.root;

                    //right
                    TableRowBinding localFutureRight = futureRightDetail;
                    // The right future panel checks the dynamic_label2 pair without keeping it,
                    // and keeps open1, previous close, theoretical price and underlying.
                    futureRight:
                    if (localFutureRight == null) {
                        View view = inflater.inflate(R.layout.rt_quote_future_right_detail, null, false);
                        int viewId;
                        missingId:
                        {
                            viewId = R.id.rt_quote_symbol_dynamic_label2;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_dynamic_label2_value;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open1;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open1_value;
                            AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                            if (open1Value == null) break missingId;
                            viewId = R.id.rt_quote_symbol_p_close;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_p_close_value;
                            AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                            if (prevCloseValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_theo_price;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_theo_price_value;
                            AutofitTextView theoPriceValue = ViewBindings.findChildViewById(view, viewId);
                            if (theoPriceValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_underlying;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_underlying_value;
                            AutofitTextView underlyingValue = ViewBindings.findChildViewById(view, viewId);
                            if (underlyingValue == null) break missingId;
                            localFutureRight = new TableRowBinding((TableLayout) view, open1Value, prevCloseValue,
                                    theoPriceValue, underlyingValue);
                            break futureRight;
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(viewId)));
                    }
                    futureRightDetail = localFutureRight;
                    localCopyRight = (TableLayout) futureRightDetail.root;
                    break;
                }

                // Status 2 uses the option layouts. The left panel is a generic LayoutHolder
                // filled field by field, so its text1 to text6 slots follow the order written
                // below, and bindPriceFields relies on that order.
                case 2: {
                    LayoutHolder localOptionDetail = optionLeftDetail;
                    optionLeft:
                    if (localOptionDetail == null) {
                        View view = inflater.inflate(R.layout.rt_quote_option_left_detail, null, false);
                        int viewId;
                        missingId:
                        {
                            viewId = R.id.rt_quote_symbol_instrinsic_val;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_instrinsic_val_value;
                            AutofitTextView intrinsicValue = ViewBindings.findChildViewById(view, viewId);
                            if (intrinsicValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_last_trade;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_last_trade_value;
                            AutofitTextView lastTradeValueView = ViewBindings.findChildViewById(view, viewId);
                            if (lastTradeValueView == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open0;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open0_value;
                            AutofitTextView open0Value = ViewBindings.findChildViewById(view, viewId);
                            if (open0Value == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open2;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open2_value;
                            AutofitTextView open2Value = ViewBindings.findChildViewById(view, viewId);
                            if (open2Value == null) break missingId;
                            viewId = R.id.rt_quote_symbol_theo_price;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_theo_price_value;
                            AutofitTextView theoPriceValue = ViewBindings.findChildViewById(view, viewId);
                            if (theoPriceValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_underlying;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_underlying_value;
                            AutofitTextView underlyingValue = ViewBindings.findChildViewById(view, viewId);
                            if (underlyingValue == null) break missingId;
                            localOptionDetail = new LayoutHolder(0);
                            localOptionDetail.root = (LinearLayout) view;
                            localOptionDetail.text1 = intrinsicValue;
                            localOptionDetail.text2 = lastTradeValueView;
                            localOptionDetail.text3 = open0Value;
                            localOptionDetail.text4 = open2Value;
                            localOptionDetail.text5 = theoPriceValue;
                            localOptionDetail.text6 = underlyingValue;
                            break optionLeft;
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(viewId)));
                    }
                    optionLeftDetail = localOptionDetail;
                    localCopyLeft = (LinearLayout) optionLeftDetail.root;

                    // The right option panel checks the close_right and delta pairs but keeps only
                    // basis, implied volatility, open1 and previous close.
                    TableSummaryBinding localOptionRightDetail = optionRightDetail;
                    optionRight:
                    if (localOptionRightDetail == null) {
                        View view = inflater.inflate(R.layout.rt_quote_option_right_detail, null, false);
                        int viewId;
                        missingId:
                        {
                            viewId = R.id.rt_quote_symbol_basis;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_basis_value;
                            AutofitTextView basisValue = ViewBindings.findChildViewById(view, viewId);
                            if (basisValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_close_right;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_close_right_value;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_delta;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_delta_value;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_imp_vol;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_imp_vol_value;
                            AutofitTextView impVolValue = ViewBindings.findChildViewById(view, viewId);
                            if (impVolValue == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open1;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_open1_value;
                            AutofitTextView open1Value = ViewBindings.findChildViewById(view, viewId);
                            if (open1Value == null) break missingId;
                            viewId = R.id.rt_quote_symbol_p_close;
                            if (ViewBindings.findChildViewById(view, viewId) == null) break missingId;
                            viewId = R.id.rt_quote_symbol_p_close_value;
                            AutofitTextView prevCloseValue = ViewBindings.findChildViewById(view, viewId);
                            if (prevCloseValue == null) break missingId;
                            localOptionRightDetail = new TableSummaryBinding((TableLayout) view, basisValue,
                                    impVolValue, open1Value, prevCloseValue);
                            break optionRight;
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(viewId)));
                    }
                    optionRightDetail = localOptionRightDetail;
                    localCopyRight = (TableLayout) optionRightDetail.root;
                    break;
                }
            }
            // Pairs the chosen roots, whether cached panels or fallback rows, for the attach check
            // below.
            Pair where = new Pair<>(localCopyLeft, localCopyRight);

            // The panels are attached on the first dirty bind. After that they are re-attached
            // only when both sides differ from what is shown; if just one side changed, the
            // current pair stays in place.
            if (leftPanel == null || rightPanel == null) {
                showDetailPanels((View) where.first, (View) where.second);
            } else if (leftPanel != where.first && rightPanel != where.second) {
                showDetailPanels((View) where.first, (View) where.second);
            }
        }

        // A new click listener is created on every drawn bind, so the dialog it opens receives
        // this holder and the current item rather than an earlier one.
        detailToggleRow.setOnClickListener(new DialogClickListener(1, this, item));

        // The header and its extra fields are GONE only when the session separator is 'D', the
        // symbol is not .SET50 (case-insensitive), and the session catalog has no entry for the
        // symbol; otherwise they are shown again.
        if ('D' == Session.getInstance().separator && !".SET50".equalsIgnoreCase(item.symbol) &&
                Session.getInstance().catalog.findItem(item.symbol) == null) {
            headerLayout.setVisibility(View.GONE);
            lowLabel.setVisibility(View.GONE);
            lowValue.setVisibility(View.GONE);
            statusLabel.setVisibility(View.GONE);
            openValue.setVisibility(View.GONE);
            peLabel.setVisibility(View.GONE);
            changeText.setVisibility(View.GONE);
            bidLabel.setVisibility(View.GONE);
            askLabel.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            lowLabel.setVisibility(View.VISIBLE);
            lowValue.setVisibility(View.VISIBLE);
            statusLabel.setVisibility(View.VISIBLE);
            openValue.setVisibility(View.VISIBLE);
            peLabel.setVisibility(View.VISIBLE);
            changeText.setVisibility(View.VISIBLE);
            // In the visible branch, bid and ask start INVISIBLE, keeping their space. The status
            // switch and setGreekVisible may then make them VISIBLE or GONE.
            bidLabel.setVisibility(View.INVISIBLE);
            askLabel.setVisibility(View.INVISIBLE);
        }

        // Sets captions and header values for the status: -1 shows portfolio-based totals, 3 uses
        // index captions, and every other status uses the price captions.
        switch (newMsg.status) {
            // Status -1 reads the formatter's previous and current portfolios directly, so
            // previousMessage and currentMessage must both be non-null here.
            case -1: {
                volumeLabel.setText("Volume");
                SessionMessage previous = presenter.previousMessage;
                TextColorAnimator highlighter = presenter.highlighter;
                TradeRecord2 oldStats = previous.portfolio;
                // Double.MIN_VALUE marks a missing portfolio. A value equal to it is treated as
                // absent and shown as the fixed zero text, without blinking.
                double newVal2 = Double.MIN_VALUE;
                double oldVal = oldStats != null ? oldStats.totalValue : Double.MIN_VALUE;
                TradeRecord2 newStats = presenter.currentMessage.portfolio;
                final double newVal;
                if (newStats != null) {
                    newVal = newStats.totalValue;
                } else {
                    newVal = Double.MIN_VALUE;
                }
                final TextView textView = lastTradeValue;
                // A present total is formatted with amountFormat and blinks when it differs from
                // the previous message's total, including when the previous portfolio was missing.
                if (newVal != Double.MIN_VALUE) {
                    textView.setText(presenter.amountFormat.format(newVal));
                    if (oldVal != newVal) {
                        highlighter.addBlinkView(textView);
                    }
                } else {
                    textView.setText("0.0000");
                }
                // The default colour is reapplied every time so no gain or loss colour from
                // another status lingers on this view.
                QuoteTextFormatter.setDefaultColor(textView);
                valueLabel.setText("Value(K)");
                TradeRecord2 oldStats2 = presenter.previousMessage.portfolio;
                // oldVal is reused for the average cost comparison, so it now holds the previous
                // average cost, not the total read above.
                oldVal = oldStats2 != null ? oldStats2.averageCost : Double.MIN_VALUE;
                TradeRecord2 newStats2 = presenter.currentMessage.portfolio;
                if (newStats2 != null) {
                    newVal2 = newStats2.averageCost;
                }
                final AutofitTextView textView2 = volumeValue;
                if (newVal2 != Double.MIN_VALUE) {
                    // The average cost is shown in thousands and truncated to a whole number:
                    // 1,234,567 becomes 1234.567, then the long 1234, then integerFormat text.
                    textView2.setText(presenter.integerFormat.format((long) (newVal2 / 1000.0)));
                    if (oldVal != newVal2) {
                        highlighter.addBlinkView(textView2);
                    }
                } else {
                    // An absent average cost shows the default_zero_00 string resource instead of
                    // a formatted number.
                    textView2.setText(textView2.getContext().getString(R.string.default_zero_00));
                }
                QuoteTextFormatter.setDefaultColor(textView2);

                // Status -1 reuses header views for other data: highValue gets the adjusted price,
                // prevCloseLabel the previous close, lowValue the reference price and openValue
                // the description.
                highLabel.setText("High");
                presenter.showAdjustedPrice(highValue);
                prevCloseTitle.setText("P.Close");
                presenter.showPrevClose(prevCloseLabel);
                lowLabel.setText("Low");
                presenter.showRefPrice(lowValue);
                statusLabel.setText("Status");
                presenter.showDescription(openValue);

                // These fields hold nothing for status -1, so they are removed from the layout
                // with GONE rather than left blank.
                changeText.setVisibility(View.GONE);
                peLabel.setVisibility(View.GONE);
                askLabel.setVisibility(View.GONE);
                bidLabel.setVisibility(View.GONE);
                totalValueLabel.setVisibility(View.GONE);
                averageLabel.setVisibility(View.GONE);
                break;
            }
            // Status 3 fills the header with the same presenter calls as the default case, then
            // gives the captions index wording and makes bid, ask, average and total views
            // visible.
            case 3:
                presenter.showAskPrice(openValue);
                presenter.showAdjustedPrice(highValue);
                presenter.showRefPrice(lowValue);
                presenter.showBidPrice(prevCloseLabel);
                presenter.showDealVolume(lastTradeValue);
                presenter.showVolumeValue(volumeValue);
                presenter.showWeightedPrice(totalValueLabel);
                presenter.showQuoteValue(valueLabel);
                volumeLabel.setText("Volume(K)");
                valueLabel.setText("Value(K)");
                prevCloseTitle.setText("Low");
                lowLabel.setText("Mkt Cap(MB)");
                statusLabel.setText("YIELD(%)");
                peLabel.setText("P/E");
                bidLabel.setText("P/BV");
                bidLabel.setVisibility(View.VISIBLE);
                askLabel.setVisibility(View.VISIBLE);
                averageLabel.setText("Open");
                averageLabel.setVisibility(View.VISIBLE);
                totalValueLabel.setVisibility(View.VISIBLE);
                break;
            // Every status other than -1 and 3 gets the price captions. peLabel is cleared here,
            // but bindPriceFields then writes the settings-kind hint into it when settings exist.
            default:
                presenter.showAskPrice(openValue);
                presenter.showAdjustedPrice(highValue);
                presenter.showRefPrice(lowValue);
                presenter.showBidPrice(prevCloseLabel);
                presenter.showDealVolume(lastTradeValue);
                presenter.showVolumeValue(volumeValue);
                presenter.showWeightedPrice(totalValueLabel);
                presenter.showQuoteValue(valueLabel);

                volumeLabel.setText("Volume");
                prevCloseTitle.setText("Ceiling");
                lowLabel.setText("Low");
                statusLabel.setText("Floor");
                peLabel.setText("");
                bidLabel.setText("Proj. Vol");
                averageLabel.setText("Average");
                averageLabel.setVisibility(View.VISIBLE);
                totalValueLabel.setVisibility(View.VISIBLE);
                break;
        }
        // Values are read from presenter.currentMessage, not item.message; after all writes the
        // formatter clears and applies its pending highlight state.
        bindPriceFields(presenter.currentMessage);
        this.presenter.clearHighlight();
        this.presenter.applyPending();
    }

    /**
     * Replaces the contents of both detail containers with the given roots, giving each weight 1.
     * It records them as leftPanel and rightPanel for bind's identity check.
     */
    public final void showDetailPanels(View left, View right) {
        // removeAllViewsInLayout detaches the old panels without requesting layout; the addView
        // calls below request it, so one layout pass covers both swaps.
        leftDetailContainer.removeAllViewsInLayout();
        rightDetailContainer.removeAllViewsInLayout();

        LinearLayout.LayoutParams params0;
        // A root that has never been attached has null LayoutParams and gets new MATCH_PARENT
        // parameters. A root attached before keeps its own params, which must be
        // LinearLayout.LayoutParams or the cast throws.
        if (null == left.getLayoutParams()) {
            params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params0.weight = 1.0f;
        } else {
            params0 = (LinearLayout.LayoutParams) left.getLayoutParams();
            params0.weight = 1.0f;
        }
        leftDetailContainer.addView(left, params0);

        LinearLayout.LayoutParams params1;
        if (null == right.getLayoutParams()) {
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params1.weight = 1.0f;
        } else {
            params1 = (LinearLayout.LayoutParams) right.getLayoutParams();
            params1.weight = 1.0f;
        }
        rightDetailContainer.addView(right, params1);

        // Recorded after both adds succeed, so a failed add leaves the previous record in place.
        leftPanel = left;
        rightPanel = right;
    }

    /**
     * A true argument collapses: it shows the quote_more text, sets the arrow to 0 degrees and
     * hides both containers with GONE. A false argument expands: quote_hide text, arrow at 180
     * degrees, containers visible.
     */
    public final void setDetailExpanded(boolean z) {
        if (z) {
            this.toggleText.setText(R.string.quote_more);
            toggleArrow.setRotation(0);
            this.leftDetailContainer.setVisibility(View.GONE);
            this.rightDetailContainer.setVisibility(View.GONE);
            return;
        }
        this.toggleText.setText(R.string.quote_hide);
        toggleArrow.setRotation(180.0f);
        this.leftDetailContainer.setVisibility(View.VISIBLE);
        this.rightDetailContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the detail panels and the status-dependent header fields from the message. It first
     * computes an OptionMetrics for status 0 with reason 2 or 3, and for statuses 1 and 2; it is
     * null for everything else. The panels for the message's status and reason must already be
     * cached.
     */
    public final void bindPriceFields(final SessionMessage message) {
        final byte status = message.status;
        OptionMetrics greek;
        // derived warrant / derivative figures shown in the detail panels
        computeMetrics:
        {
            if (status == 0) {
                final byte reason = message.reason;
                // Only reasons 2 and 3 get metrics; any other reason under status 0 falls through
                // to the status 1/2 test, fails it, and leaves greek null.
                if (reason == 2 || reason == 3) {
                    // Metrics need both a portfolio and a body. If either is missing, greek is
                    // null and the intrinsic and moneyness views are left unchanged.
                    if (message.portfolio != null && message.body != null) {
                        double intrinsicValue = Double.NaN;
                        final double price = MessagePriceParser.getPrice(message);
                        final TradeRecord2 portfolio = message.portfolio;
                        final SecurityDetail body = message.body;
                        String ratioText;
                        double ratio;
                        // A label longer than two characters is read as two numbers split by a
                        // colon, and ratio is second over first. For example, "2:1" gives 1/2 =
                        // 0.5. A label without a colon throws ArrayIndexOutOfBoundsException, a
                        // non-numeric part throws NumberFormatException, and a short or missing
                        // label gives 1.0.
                        if (body != null && (ratioText = body.label) != null && ratioText.length() > 2) {
                            String[] parts = message.body.label.split(":");
                            double denominator = Double.parseDouble(parts[0]);
                            ratio = Double.parseDouble(parts[1]) / denominator;
                        } else {
                            ratio = 1.0;
                        }
                        int direction;
                        // direction is +1 when isCall is set and -1 otherwise. It flips the sign
                        // of every underlying-minus-strike difference below.
                        if (body.isCall) {
                            direction = 1;
                        } else {
                            direction = -1;
                        }
                        // The underlying price is stored times 100, so 1000 becomes 10.0.
                        double underlying = portfolio.underlyingPrice / 100.0;
                        int priceSign = price > 0.0 ? 1 : price == 0.0 ? 0 : -1;
                        double effectiveGearing;
                        // Effective gearing is delta × underlying × ratio / price / 100, for
                        // example 50 × 10 × 0.5 / 0.25 / 100 = 10. A delta of Integer.MIN_VALUE
                        // gives NaN, and a zero price or ratio gives 0.
                        if (priceSign != 0 && ratio != 0.0) {
                            int delta = portfolio.delta;
                            effectiveGearing = delta != Integer.MIN_VALUE ? delta * underlying * ratio / price / 100.0 : Double.NaN;
                        } else {
                            effectiveGearing = 0.0;
                        }
                        // For reason 3 with code "I", the ratio is replaced by rank / 100000, for
                        // example 12345 becomes 0.12345. This comes after effective gearing, so
                        // only intrinsic value, break-even, premium and gearing use the replaced
                        // ratio.
                        if (message.reason == 3 && "I".equalsIgnoreCase(message.body.code)) {
                            ratio = body.rank / Math.pow(10.0, 5.0);
                        }
                        // Intrinsic value is max(0, (underlying − exercise) × direction) × ratio.
                        // A call at 10 against 8 with ratio 0.5 gives 2 × 0.5 = 1.0; the matching
                        // put gives 0. It stays NaN when the underlying is zero or the exercise
                        // price is NaN.
                        if (underlying != 0.0 && !Double.isNaN(body.exercisePrice)) {
                            intrinsicValue = Math.max(0.0, (underlying - body.exercisePrice) * direction) * ratio;
                        }
                        int ratioSign = ratio > 0.0 ? 1 : ratio == 0.0 ? 0 : -1;
                        double breakEven;
                        // Break-even is price / ratio × direction + exercise. For 0.25 / 0.5 on a
                        // call with exercise 8 that is 8.5; a zero ratio or NaN exercise price
                        // gives 0.
                        if (ratioSign != 0 && !Double.isNaN(body.exercisePrice)) {
                            breakEven = price / ratio * direction + body.exercisePrice;
                        } else {
                            breakEven = 0.0;
                        }
                        // Moneyness uses the same signed difference: negative is OTM in the loser
                        // colour, positive ITM in the gainer colour, zero ATM in the unchange
                        // colour. A missing underlying or exercise price gives N/A in the default
                        // text colour.
                        String moneynessColor = ThemeManager.QuoteColor.unchange.toString();
                        String moneynessText;
                        if (!Double.isNaN(underlying) && underlying != 0.0 && !Double.isNaN(body.exercisePrice)) {
                            double difference = (underlying - body.exercisePrice) * direction;
                            if (difference < 0.0) {
                                moneynessColor = ThemeManager.QuoteColor.loser.toString();
                                moneynessText = "OTM";
                            } else if (difference > 0.0) {
                                moneynessColor = ThemeManager.QuoteColor.gainer.toString();
                                moneynessText = "ITM";
                            } else {
                                moneynessText = "ATM";
                            }
                        } else {
                            moneynessColor = ThemeManager.QuoteColor.defaultText.toString();
                            moneynessText = "N/A";
                        }
                        // Premium in percent is ((exercise − underlying) × ratio × direction +
                        // price) × 100 / (underlying × ratio). With 8, 10, 0.5, a call and 0.25:
                        // (−1 + 0.25) × 100 / 5 = −15.
                        double premium = ratioSign != 0 && underlying != 0.0 && !Double.isNaN(body.exercisePrice)
                                ? ((body.exercisePrice - underlying) * ratio * direction + price) * 100.0 / (underlying * ratio) : 0.0;
                        // Gearing works out to underlying × ratio / price, for example 10 × 0.5 /
                        // 0.25 = 20. It is 0 when price or ratio is zero.
                        double gearing = priceSign != 0 && ratioSign != 0 ? underlying / (1.0 / ratio * price) * 100.0 / 100.0 : 0.0;
                        // The last argument is passed as NaN for these reasons.
                        greek = new OptionMetrics(effectiveGearing, intrinsicValue, breakEven, moneynessText,
                                moneynessColor, premium, gearing, Double.NaN);
                        break computeMetrics;
                    }
                    greek = null;
                    break computeMetrics;
                }
            }
            // Statuses 1 and 2 start from an all-zero OptionMetrics with empty moneyness strings,
            // so the display code's greek checks pass even when the portfolio is missing.
            if (status == 1 || status == 2) {
                greek = new OptionMetrics(0.0, 0.0, 0.0, "", "", 0.0, 0.0, 0.0);
                TradeRecord2 portfolio = message.portfolio;
                if (portfolio != null) {
                    // shortQty is scaled by 10 to the power of the message version; 123456 with
                    // version 2 gives 1234.56. Integer.MIN_VALUE marks it as missing and gives
                    // NaN.
                    int underlyingRaw = portfolio.shortQty;
                    double underlying;
                    if (underlyingRaw == Integer.MIN_VALUE) {
                        underlying = Double.NaN;
                    } else {
                        underlying = underlyingRaw / Math.pow(10.0, message.version);
                    }
                    double price = MessagePriceParser.getPrice(message);
                    // timeValue is price minus that scaled value, for example 1240.0 − 1234.56 =
                    // 5.44. It is NaN when either side is NaN or the price is zero, and stays 0
                    // when the portfolio is missing.
                    greek.timeValue = !Double.isNaN(price) && !Double.isNaN(underlying) && price != 0.0 ? price - underlying : Double.NaN;
                }
                // Status 2 also recomputes gearing figures from tfexDelta and the body's tfex
                // strike and call flag. Without a body these fields keep the zeros set above.
                if (message.status == 2 && message.portfolio != null) {
                    double price = MessagePriceParser.getPrice(message);
                    TradeRecord2 stats = message.portfolio;
                    int underlyingRaw = stats.shortQty;
                    double underlying;
                    if (underlyingRaw == Integer.MIN_VALUE) {
                        underlying = Double.NaN;
                    } else {
                        underlying = underlyingRaw / Math.pow(10.0, message.version);
                    }
                    int delta = stats.tfexDelta;
                    // Effective gearing is delta × underlying / price / 100. It is NaN when
                    // underlying or price is NaN, and 0 when the price is zero.
                    double effectiveGearing = !Double.isNaN(underlying) && !Double.isNaN(price)
                            ? price != 0.0 ? delta * underlying / price / 100.0 : 0.0
                            : Double.NaN;
                    SecurityDetail body = message.body;
                    if (body != null) {
                        int direction;
                        if (body.isTfexCall) {
                            direction = 1;
                        } else {
                            direction = -1;
                        }
                        // The tfex strike is stored times 100, the same scaling used for the
                        // warrant underlying price.
                        double strike = body.tfexStrike / 100;
                        // The intrinsic value has no ratio term, unlike the warrant formula:
                        // max(0, (underlying − strike) × direction); a NaN underlying gives NaN.
                        double intrinsicValue = Double.isNaN(underlying) ? Double.NaN : Math.max(0.0, (underlying - strike) * direction) * 1.0;
                        double sign = direction;
                        // Break-even is price × direction + strike, so a put at 5 with strike 100
                        // gives 95.
                        double breakEven = price * sign + strike;
                        // Premium in percent is ((strike − underlying) × direction + price) × 100
                        // / underlying. It is NaN for a NaN underlying and 0 for a zero
                        // underlying.
                        double premium = Double.isNaN(underlying) ? Double.NaN
                                : underlying != 0.0 ? ((strike - underlying) * sign + price) * 100.0 / underlying : 0.0;
                        // Gearing is underlying / price. It is NaN when either is NaN and 0 for a
                        // zero price.
                        double gearing = !Double.isNaN(underlying) && !Double.isNaN(price) ? price != 0.0 ? underlying / price : 0.0 : Double.NaN;
                        greek.effectiveGearing = effectiveGearing;
                        greek.intrinsicValue = intrinsicValue;
                        greek.breakEven = breakEven;
                        greek.premium = premium;
                        greek.gearing = gearing;
                    }
                }
            } else {
                // Statuses 3, -1 and any other value get no metrics.
                greek = null;
            }
        }

        // Writes panel fields for the status and reason. Each case dereferences its cached pair
        // directly, so the case must match the pair bind attached from item.message.
        switch (message.status) {
            case 0:
                switch (message.reason) {
                    case 0:
                    case 1: {
                        // The stock panel fields are filled through the presenter's show helpers;
                        // the three showPercent calls use the byte selectors 0, 3 and 2.
                        presenter.showOpenInterest(stockLeftDetail.openInterest);
                        presenter.showOpenPrice(stockRightDetail.openPrice);
                        presenter.showBidVolume(stockLeftDetail.bidVolume);
                        presenter.showFloorPrice(stockRightDetail.floorPrice);
                        presenter.showPrevClose(stockRightDetail.prevClose);
                        presenter.showTradeVolume(1, stockLeftDetail.tradeVolume);
                        presenter.showTradeVolume(2, stockRightDetail.lastTradeVolume);
                        presenter.showDescription(stockLeftDetail.description);

                        // body.count is shown through priceFormat after dividing by priceScale. A
                        // count that fails isValidInt shows as 0, and a missing body blanks the
                        // view.
                        final TextView volume = stockLeftDetail.volumeText;
                        final SecurityDetail body = presenter.currentMessage.body;
                        if (body != null) {
                            final int count = body.count;
                            final int vol = !QuoteTextFormatter.isValidInt(count) ? 0 : count;
                            volume.setText(presenter.priceFormat.format(vol / presenter.priceScale));
                            QuoteTextFormatter.setDefaultColor(volume);
                        } else {
                            volume.setText("");
                        }
                        presenter.showPercent((byte) 0, stockLeftDetail.percentValue0);
                        presenter.showPercent((byte) 3, stockRightDetail.percentValue3);
                        presenter.showPercent((byte) 2, stockRightDetail.percentValue2);
                        break;
                    }
                    // The warrant left panel is read through its generic slots, cast to
                    // AutofitTextView; the slot order is the order of views passed to
                    // MultiLayoutBinding in bind.
                    case 2: {
                        presenter.showOpenInterest((AutofitTextView) warrantLeftDetail.firstView);
                        presenter.showOpenPrice(warrantRightDetail.openPrice);
                        presenter.showBidVolume((AutofitTextView) warrantLeftDetail.titleText);
                        presenter.showFloorPrice(warrantRightDetail.floorPrice);
                        presenter.showPrevClose(warrantRightDetail.prevClose);
                        presenter.showTradeVolume(1, (AutofitTextView) warrantLeftDetail.fourthView);
                        presenter.showDescription((AutofitTextView) warrantLeftDetail.thirdView);
                        presenter.showTradeVolume(2, warrantRightDetail.tradeVolume);
                        presenter.showTheoPrice((AutofitTextView) warrantLeftDetail.sixthView);

                        // The body's label is shown as-is. The same string is what computeMetrics
                        // parses as a ratio.
                        final TextView warSymbol = (AutofitTextView) warrantLeftDetail.secondView;
                        final SecurityDetail body = presenter.currentMessage.body;
                        String label;
                        if (body != null && (label = body.label) != null) {
                            warSymbol.setText(label);
                        } else {
                            warSymbol.setText("");
                        }

                        final TextView tagValue = warrantRightDetail.tagValue;
                        final SecurityDetail body2 = presenter.currentMessage.body;
                        String tag;
                        if (body2 != null && (tag = body2.tag) != null) {
                            tagValue.setText(tag);
                        } else {
                            tagValue.setText("");
                        }
                        presenter.showYield(warrantRightDetail.yieldValue);
                        // Intrinsic value shows N/A when NaN, otherwise it is formatted by
                        // showValue. Moneyness text always replaces the old text, but its colour
                        // is set only when non-empty, so an empty colour keeps the previous one.
                        if (greek != null) {
                            if (Double.isNaN(greek.intrinsicValue)) {
                                warrantRightDetail.intrinsicValue.setText("N/A");
                            } else {
                                presenter.showValue(warrantRightDetail.intrinsicValue,
                                        greek.intrinsicValue);
                            }
                            final TextView textView = (AutofitTextView) this.warrantLeftDetail.fifthView;
                            final String moneynessText = greek.moneynessText;
                            final String moneynessColor = greek.moneynessColor;
                            textView.setText(moneynessText);
                            if (!moneynessColor.isEmpty()) {
                                com.google.gson.internal.UiUtils.setTextColor(textView, moneynessColor);
                            }
                        }
                        break;
                    }
                    // The DW panels get the same open, floor, close and volume helpers as the
                    // stock panels, plus implied volatility, ratio, maturity and days-left fields.
                    case 3: {
                        presenter.showOpenInterest(dwLeftDetail.openInterest);
                        presenter.showOpenPrice(dwRightDetail.openPrice);
                        presenter.showBidVolume(dwLeftDetail.dealVolume);
                        presenter.showFloorPrice(dwRightDetail.floorPrice);
                        presenter.showPrevClose(dwRightDetail.prevClose);
                        presenter.showTradeVolume(1, dwLeftDetail.tradeVolume);
                        presenter.showTradeVolume(2, dwRightDetail.tradeVolume);
                        presenter.showDescription(dwRightDetail.description);

                        // Implied volatility is stored times 100; 2534 becomes 25.34 in
                        // price2Format. A missing portfolio or an invalid value blanks the view.
                        final TextView impVolValue = dwLeftDetail.priceValue;
                        final TradeRecord2 portfolio = presenter.currentMessage.portfolio;
                        if (portfolio != null && QuoteTextFormatter.isValidInt(portfolio.impliedVolatility)) {
                            impVolValue.setText(presenter.price2Format.format(presenter.currentMessage.portfolio.impliedVolatility / 100.0));
                        } else {
                            impVolValue.setText("");
                        }
                        presenter.showTheoPrice(this.dwLeftDetail.theoPrice);
                        final TextView secSymbolValue = this.dwLeftDetail.statusValue;
                        final SecurityDetail body = presenter.currentMessage.body;
                        String title;
                        if (body != null && (title = body.title) != null) {
                            secSymbolValue.setText(title);
                        } else {
                            secSymbolValue.setText("");
                        }
                        // For code "I", rank / 100000 is written with five decimals in Locale.US,
                        // so 12345 becomes 0.12345 with a dot separator whatever the device
                        // locale; otherwise the label text is shown, and a missing label blanks
                        // the view.
                        final TextView ratioValue = this.dwLeftDetail.maturityValue;
                        final SecurityDetail body2 = presenter.currentMessage.body;
                        if (body2 != null && "I".equalsIgnoreCase(body2.code)) {
                            ratioValue.setText(String.format(Locale.US, "%.5f",
                                    Double.valueOf(presenter.currentMessage.body.rank / Math.pow(10.0, 5.0))));
                        } else {
                            final SecurityDetail body3 = presenter.currentMessage.body;
                            if (body3 != null) {
                                final String label = body3.label;
                                if (label != null) {
                                    ratioValue.setText(label);
                                } else {
                                    ratioValue.setText("");
                                }
                            } else {
                                ratioValue.setText("");
                            }
                        }
                        final TextView maturityValue = this.dwRightDetail.tagValue;
                        final SecurityDetail body4 = presenter.currentMessage.body;
                        String tag;
                        if (body4 != null && (tag = body4.tag) != null) {
                            maturityValue.setText(tag);
                        } else {
                            maturityValue.setText("");
                        }
                        // Days left come from body.level. Only a level above 1 takes the plural
                        // string, joined to a space by AmountFormatter.concat, so 1 and 0 both use
                        // the singular word.
                        final AutofitTextView daysLeft = this.dwRightDetail.daysLeft;
                        if (presenter.currentMessage.body != null) {
                            final String day = daysLeft.getContext().getString(R.string.day);
                            final String suffix = AmountFormatter.concat(" ",
                                    presenter.currentMessage.body.level > 1
                                            ? daysLeft.getContext().getString(R.string.days)
                                            : day);
                            daysLeft.setText(presenter.integerFormat.format(presenter.currentMessage.body.level) + suffix);
                        } else {
                            daysLeft.setText("");
                        }
                        presenter.showYield(this.dwRightDetail.yieldValue);

                        // The caption becomes the multiplier string for code "I"; both other
                        // branches set the exercise ratio string.
                        final TextView ratioLabel = dwLeftDetail.priceValue2;
                        final SecurityDetail body5 = presenter.currentMessage.body;
                        if (body5 != null && "I".equalsIgnoreCase(body5.code)) {
                            ratioLabel.setText(R.string.quote_multiplier);
                        } else {
                            final SecurityDetail body6 = presenter.currentMessage.body;
                            if (body6 != null && body6.label != null) {
                                ratioLabel.setText(R.string.quote_excerise_ratio);
                            } else {
                                ratioLabel.setText(R.string.quote_excerise_ratio);
                            }
                        }
                        if (greek != null) {
                            if (Double.isNaN(greek.intrinsicValue)) {
                                this.dwRightDetail.intrinsicValue.setText("N/A");
                            } else {
                                presenter.showValue(this.dwRightDetail.intrinsicValue,
                                        greek.intrinsicValue);
                            }
                            final TextView moneynessTextView = dwLeftDetail.moneyness;
                            final String moneynessText = greek.moneynessText;
                            final String moneynessColor = greek.moneynessColor;
                            moneynessTextView.setText(moneynessText);
                            if (!moneynessColor.isEmpty()) {
                                com.google.gson.internal.UiUtils.setTextColor(moneynessTextView, moneynessColor);
                            }
                        }
                        break;
                    }
                    // The ETF right binding's slots are read through fields such as countGroup and
                    // loadingBar, cast to AutofitTextView; which view each holds follows the order
                    // passed to ScreenerPagerItemBinding in bind.
                    case 4: {
                        presenter.showOpenInterest(etfLeftDetail.valueB);
                        presenter.showOpenPrice((AutofitTextView) etfRightDetail.countGroup);
                        presenter.showBidVolume(etfLeftDetail.valueA);
                        presenter.showFloorPrice((AutofitTextView) etfRightDetail.loadingBar);
                        presenter.showPrevClose((AutofitTextView) etfRightDetail.unitText);
                        presenter.showTradeVolume(1, etfLeftDetail.valueE);
                        presenter.showTradeVolume(2, (AutofitTextView) etfRightDetail.countText);
                        presenter.showDescription(etfLeftDetail.valueD);

                        final TextView unit = etfLeftDetail.valueC;
                        final SessionMessage current = presenter.currentMessage;
                        if (current.body != null && current.portfolio != null) {
                            // buyQty is shown with four decimals after dividing by 10000, so
                            // 123456 becomes 12.3456. Both body and portfolio must be present,
                            // otherwise the view is blanked.
                            unit.setText(presenter.fourDecimalFormat.format(current.portfolio.buyQty / 10000.0));
                        } else {
                            unit.setText("");
                        }

                        final TextView value = (AutofitTextView) etfRightDetail.recyclerView;
                        final SecurityDetail body = presenter.currentMessage.body;
                        // AUM size is shown only when it passes isValidInt, divided by priceScale
                        // and formatted with priceFormat.
                        if (body != null && QuoteTextFormatter.isValidInt(body.aumSize)) {
                            value.setText(presenter.priceFormat.format(presenter.currentMessage.body.aumSize / presenter.priceScale));
                        } else {
                            value.setText("");
                        }
                        break;
                    }
                    // The DR panels add a third trade volume slot (selector 0) and the underlying
                    // company, its link and detail text from the body.
                    case 5: {
                        presenter.showOpenInterest(drLeftDetail.text1);
                        presenter.showOpenPrice((AutofitTextView) this.drRightDetail.firstView);
                        presenter.showBidVolume(drLeftDetail.text2);
                        presenter.showFloorPrice((AutofitTextView) this.drRightDetail.titleText);
                        presenter.showPrevClose((AutofitTextView) this.drRightDetail.fourthView);
                        presenter.showTradeVolume(1, (AutofitTextView) this.drRightDetail.thirdView);
                        presenter.showTradeVolume(2, drLeftDetail.text5);
                        presenter.showDescription(drLeftDetail.text3);
                        presenter.showTradeVolume(0, drLeftDetail.text4);

                        final TextView value1 = (AutofitTextView) this.drRightDetail.secondView;
                        final SecurityDetail body = presenter.currentMessage.body;
                        String memo;
                        if (body != null && (memo = body.memo) != null) {
                            value1.setText(memo);
                        } else {
                            value1.setText("");
                        }

                        final AutofitTextView value2 = (AutofitTextView) drRightDetail.fifthView;
                        // A new UrlClickListener is created on every pass. It is attached only
                        // when body.extra has text, with the trimmed text as its URL and the
                        // button text colour so the company name reads as a link.
                        UrlClickListener url = new UrlClickListener();
                        final SecurityDetail body2 = presenter.currentMessage.body;
                        if (body2 != null) {
                            final String company = body2.underlyingCompany;
                            if (company != null) {
                                value2.setText(company);
                                final String extra = presenter.currentMessage.body.extra;
                                if (extra != null && extra.length() > 0) {
                                    url.url = presenter.currentMessage.body.extra.trim();
                                    value2.setOnClickListener(url);
                                    value2.setDefaultColor(ThemeManager.UiColor.buttonText.toString());
                                } else {
                                    // With no link, the click listener is removed and the default
                                    // quote colour is restored, so a row reused for another DR
                                    // symbol does not keep the old link.
                                    value2.setOnClickListener(null);
                                    value2.setDefaultColor(ThemeManager.QuoteColor.defaultText.toString());
                                }
                            } else {
                                value2.setText("");
                            }
                        } else {
                            value2.setText("");
                        }
                        final TextView value3 = (StreamingTextView) this.drRightDetail.sixthView;
                        final SecurityDetail body3 = presenter.currentMessage.body;
                        if (body3 != null) {
                            final String detail = body3.detail;
                            if (detail != null) {
                                value3.setText(detail);
                            } else {
                                value3.setText("");
                            }
                        } else {
                            value3.setText("");
                        }
                        break;
                    }
                }
                break;
            // The future panels fill three trade volume slots, the underlying, theoretical price
            // and previous close, plus the remark text for the symbol field.
            case 1: {
                presenter.showTradeVolume(0, futureLeftDetail.valueC);
                presenter.showTradeVolume(1, (AutofitTextView) futureRightDetail.labelView);
                presenter.showTradeVolume(2, futureLeftDetail.valueD);
                presenter.showUnderlying((AutofitTextView) futureRightDetail.detailView);

                final TextView futSymbol = futureLeftDetail.valueB;
                final SecurityDetail body = presenter.currentMessage.body;
                String remark;
                if (body != null && (remark = body.remark) != null) {
                    futSymbol.setText(remark);
                } else {
                    futSymbol.setText("");
                }

                presenter.showTheoPrice((AutofitTextView) futureRightDetail.hintView);
                presenter.showPrevClose((AutofitTextView) futureRightDetail.valueView);
                // greek is never null for status 1. The time value is shown only when shortQty
                // passes isValidInt, the same source computeMetrics scaled.
                if (greek != null) {
                    final TextView futValueA = futureLeftDetail.valueA;
                    double d = greek.timeValue;
                    final TradeRecord2 portfolio = presenter.currentMessage.portfolio;
                    if (portfolio != null && QuoteTextFormatter.isValidInt(portfolio.shortQty)) {
                        presenter.showValue(futValueA, d);
                    } else {
                        futValueA.setText("");
                    }
                }
                break;
            }
            // The option panels are read through LayoutHolder slots text1 to text6, in the order
            // bind assigned them, and the right table binding's named slots.
            case 2: {
                presenter.showTradeVolume(0, (AutofitTextView) optionLeftDetail.text3);
                presenter.showTradeVolume(1, (AutofitTextView) optionRightDetail.titleText);
                presenter.showTradeVolume(2, (AutofitTextView) optionLeftDetail.text4);
                presenter.showUnderlying((AutofitTextView) optionLeftDetail.text6);

                final TextView impVolText = (AutofitTextView) optionRightDetail.icon;
                final TradeRecord2 portfolio = presenter.currentMessage.portfolio;
                // typeCode is shown divided by 100 in price2Format, so 1575 becomes 15.75; a
                // missing portfolio or invalid value blanks the view.
                if (portfolio != null && QuoteTextFormatter.isValidInt(portfolio.typeCode)) {
                    impVolText.setText(presenter.price2Format.format(presenter.currentMessage.portfolio.typeCode / 100.0));
                } else {
                    impVolText.setText("");
                }

                final TextView subType = (AutofitTextView) optionLeftDetail.text2;
                final SecurityDetail body = presenter.currentMessage.body;
                String remark;
                if (body != null && (remark = body.remark) != null) {
                    subType.setText(remark);
                } else {
                    subType.setText("");
                }
                presenter.showTheoPrice((AutofitTextView) optionLeftDetail.text5);
                presenter.showPrevClose((AutofitTextView) optionRightDetail.valueText);
                // For status 2, intrinsic value is shown without the NaN check used for warrants.
                // The time value is gated on shortQty validity, as for futures.
                if (greek != null) {
                    presenter.showValue((AutofitTextView) optionLeftDetail.text1, greek.intrinsicValue);
                    TextView textView2 = (AutofitTextView) optionRightDetail.detailGroup;
                    double d4 = greek.timeValue;
                    final TradeRecord2 portfolio2 = presenter.currentMessage.portfolio;
                    if (portfolio2 != null && QuoteTextFormatter.isValidInt(portfolio2.shortQty)) {
                        presenter.showValue(textView2, d4);
                    } else {
                        textView2.setText("");
                    }
                }
                break;
            }
        }

        // The header tail: status 3 shows index figures; every other status shows a
        // settings-driven value and hint. Without settings, those fields keep whatever they held
        // before.
        final byte messageStatus = message.status;
        if (messageStatus != 3) {
            if (message.settings == null) {
                return;
            }
            // For status 0, bid and ask are hidden first; the kinds below that show the projected
            // volume make them visible again.
            if (messageStatus == 0) {
                setGreekVisible(false);
            }
            final OrderStatus settings = message.settings;
            int aValue;
            // Picks the raw integer to show from the settings kind. Kinds 1, 5, 11 and 3 under
            // status 0 also write the projected volume into askLabel; unknown kinds give
            // Integer.MIN_VALUE.
            switch (settings.kind) {
                case 1:
                case 5:
                case 11:
                    if (message.status == 0) {
                        presenter.showProjectedVolume(askLabel);
                        setGreekVisible(true);
                    }
                    aValue = message.settings.qty;
                    break;
                case 2:
                case 12:
                    aValue = settings.price;
                    break;
                // Kind 3 reads qty under status 0 and bidQty otherwise, so the same kind shows
                // different fields by status.
                case 3:
                    if (message.status == 0) {
                        aValue = settings.qty;
                        presenter.showProjectedVolume(askLabel);
                        setGreekVisible(true);
                        break;
                    }
                    aValue = settings.bidQty;
                    break;
                case 4:
                    aValue = settings.count;
                    break;
                case 6:
                    // Kinds 6 and 7 read portfolio, and kind 8 reads header; a missing one shows
                    // as an empty value.
                    aValue = message.portfolio != null ? message.portfolio.closePrice : Integer.MIN_VALUE;
                    break;
                case 7:
                    aValue = message.portfolio != null ? message.portfolio.blockQty : Integer.MIN_VALUE;
                    break;
                case 8:
                    aValue = message.header != null ? message.header.market : Integer.MIN_VALUE;
                    break;
                case 9:
                    aValue = settings.askQty;
                    break;
                case 10:
                    aValue = settings.totalQty;
                    break;
                // Any kind not listed, kinds 0 and 13 included, gets the Integer.MIN_VALUE
                // sentinel, and isEmptyDouble then decides whether the field is blanked.
                default:
                    aValue = Integer.MIN_VALUE;
                    break;
            }
            final byte kind = message.settings.kind;
            // The caption comes from OrderActions.names only for kinds 0 to 13; other kinds,
            // negative bytes included, get an empty caption.
            final String hint = kind >= 0 && kind <= 13 ? OrderActions.names[kind] : "";
            final TextView hintView = this.peLabel;
            if (hintView != null) {
                hintView.setText(hint);
            }
            // Kind 7 is the only kind formatted as a volume, with volumeFormat and volumeScale.
            // Every other kind uses priceFormat and priceScale.
            if (message.settings.kind == 7) {
                double rawValue = aValue;
                if (QuoteTextFormatter.isEmptyDouble(rawValue)) {
                    changeText.setText("");
                    return;
                }
                // The colour comes from the raw integer, not the scaled text, so setChangeColor
                // sees the same sign as the source value.
                changeText.setText(presenter.volumeFormat.format(rawValue / presenter.volumeScale));
                presenter.setChangeColor((int) rawValue, changeText);
                return;
            }
            double rawValue = aValue;
            if (QuoteTextFormatter.isEmptyDouble(rawValue)) {
                changeText.setText("");
                return;
            }
            // The raw value is divided by priceScale; with a scale of 100, 12345 would show as
            // 123.45.
            changeText.setText(presenter.priceFormat.format(rawValue / presenter.priceScale));
            presenter.setChangeColor((int) rawValue, changeText);
            return;
        }
        // Status 3 writes index high and low, market cap, three percent fields and the index value
        // into header views that other statuses use for prices.
        presenter.showIndexHigh(highValue);
        final NumberFormat format = presenter.price2Format;
        presenter.showIndexLow(prevCloseLabel);
        final SecurityDetail body = presenter.currentMessage.body;
        final TextView marketCapView = lowValue;
        long marketCap;
        // Long.MIN_VALUE marks a missing market cap. Otherwise it is divided by millionScale and
        // shown in price2Format.
        if (body != null && (marketCap = body.marketCap) != Long.MIN_VALUE) {
            marketCapView.setText(format.format(marketCap / presenter.millionScale));
            QuoteTextFormatter.setDefaultColor(marketCapView);
        } else {
            marketCapView.setText("");
        }
        // The cap blinks when the previous and current values differ under equalsNullable, which
        // receives null for a missing body.
        final SecurityDetail previousBody = presenter.previousMessage.body;
        final Long previousCap = previousBody != null ? Long.valueOf(previousBody.marketCap) : null;
        final SecurityDetail currentBody = presenter.currentMessage.body;
        if (!QuoteTextFormatter.equalsNullable(previousCap, currentBody != null ? Long.valueOf(currentBody.marketCap) : null)) {
            presenter.highlighter.addBlinkView(marketCapView);
        }
        // The percent selectors 3, 0 and 2 go to openValue, changeText and askLabel here,
        // different views from the stock panel's use of the same selectors.
        presenter.showPercent((byte) 3, openValue);
        presenter.showPercent((byte) 0, changeText);
        presenter.showPercent((byte) 2, askLabel);
        final OrderStatus settings = presenter.currentMessage.settings;
        final TextView view = totalValueLabel;
        // The index value is stored times 100; 152345 becomes 1523.45 in price2Format, and an
        // invalid or missing value blanks the view.
        if (settings != null && QuoteTextFormatter.isValidInt(settings.indexValue)) {
            view.setText(format.format(presenter.currentMessage.settings.indexValue / Math.pow(10.0, 2.0)));
            QuoteTextFormatter.setDefaultColor(view);
            return;
        }
        view.setText("");
    }

    /**
     * Toggles bid and ask together. Hiding uses INVISIBLE so the header grid keeps its column
     * widths.
     */
    public final void setGreekVisible(boolean visible) {
        if (visible) {
            bidLabel.setVisibility(View.VISIBLE);
            askLabel.setVisibility(View.VISIBLE);
            return;
        }
        bidLabel.setVisibility(View.INVISIBLE);
        askLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the visibility to the value views. The detail containers follow it too, except that
     * a VISIBLE request becomes GONE while the current item is missing or collapsed, so restoring
     * content never re-opens a collapsed panel.
     */
    public final void setContentVisibility(int visibility) {
        setVisibilityIfPresent(volumeValue, visibility);
        setVisibilityIfPresent(highValue, visibility);
        setVisibilityIfPresent(lowValue, visibility);
        setVisibilityIfPresent(changeText, visibility);
        setVisibilityIfPresent(askLabel, visibility);
        setVisibilityIfPresent(prevCloseLabel, visibility);
        setVisibilityIfPresent(openValue, visibility);
        setVisibilityIfPresent(lastTradeValue, visibility);
        setVisibilityIfPresent(totalValueLabel, visibility);

        int detailVisibility = visibility;
        if (View.VISIBLE == visibility) {
            final QuoteItem item = currentItem;
            // bind sets currentItem before calling this method, so the null check matters only for
            // calls made before any bind.
            if (item == null || item.collapsed) {
                detailVisibility = View.GONE;
            }
        }
        leftDetailContainer.setVisibility(detailVisibility);
        rightDetailContainer.setVisibility(detailVisibility);
    }

    /**
     * Type of the listener stored in actionListener; it declares no methods.
     */
    public interface DetailListener {
    }

    /**
     * Inner click listener that opens its url field in an app chosen by the system; being
     * non-static, it reaches the holder's activity.
     */
    public final class UrlClickListener implements View.OnClickListener {
        public String url = null;

        @Override
        public final void onClick(View v) {
            String target = url;
            // A null or empty URL makes the click do nothing, so a listener attached before its
            // url is set is harmless.
            if (target != null && !target.isEmpty()) {
                // An ACTION_VIEW intent on the parsed URL is started from the holder's activity;
                // if no app can handle it, startActivity throws ActivityNotFoundException.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                QuoteDetailViewHolder.this.activity.startActivity(browserIntent);
            }
        }
    }
}
