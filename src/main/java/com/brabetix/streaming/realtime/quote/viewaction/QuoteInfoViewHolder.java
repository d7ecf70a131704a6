/*
 * Fills a quote header row and its two expandable detail panels from a QuoteItem's SessionMessage.
 * bind is the entry point: it skips missing messages and repeated versions, picks a cached pair of
 * detail panels by status and reason when the item is dirty, and sets the summary labels. It then
 * calls bindDetails, which computes OptionMetrics for warrants, DWs, futures and options and
 * writes the detail fields it finds by id. Both methods read the shared rowFormatter, comparing
 * its currentMessage with its previousMessage to choose which views blink. A long press opens the
 * buy/sell popup, and UrlClickListener opens a company link.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.view.StreamingTextView;

import app.theme.ThemeManager;

import qc.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import h8.ActionClickListener;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.TradeRecord2;
import com.brabetix.r2d2.message.OrderStatus;

import com.brabetix.streaming.util.OptionMetrics;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.MessagePriceParser;
import rd.ViewUtils;

import app.quotedata.QuoteItem;

import app.session2.Session;

@SuppressLint("NonConstantResourceId")
public class QuoteInfoViewHolder extends BaseViewHolder<Void> {
    public static final int INITIAL_VALUE = 0;
    public final QuoteInfoHost host;
    /**
     * Shared formatter that supplies the current and previous messages, the number formats, the
     * scales and the blink highlighter used by bind and bindDetails.
     */
    public final QuoteTextFormatter rowFormatter;
    /**
     * Taken from the item view's context in the constructor and used to start the popup and
     * browser intents.
     */
    public final Activity activity;
    /**
     * Used only by inflateIfNeeded, which inflates with no parent, so the panels it creates start
     * without layout params.
     */
    public final LayoutInflater inflater;
    @BindView(R.id.rt_quote_symbol_tradevalue)
    TextView tradeLabel;
    @BindView(R.id.rt_quote_symbol_vol)
    TextView volumeLabel;
    @BindView(R.id.rt_quote_symbol_high)
    TextView highLabel;
    @BindView(R.id.rt_quote_symbol_ceiling)
    TextView ceilingLabel;
    @BindView(R.id.rt_quote_symbol_low)
    TextView lowLabel;
    @BindView(R.id.rt_quote_symbol_floor)
    TextView floorLabel;
    @BindView(R.id.rt_quote_symbol_high_value)
    TextView high;
    @BindView(R.id.rt_quote_symbol_low_value)
    TextView low;
    @BindView(R.id.rt_quote_symbol_floor_value)
    TextView floor;
    @BindView(R.id.rt_quote_symbol_ceiling_value)
    TextView ceiling;
    @BindView(R.id.rt_quote_symbol_tradevalue_value)
    TextView tradeValue;
    @BindView(R.id.rt_quote_symbol_vol_value)
    TextView volume;
    @BindView(R.id.rt_quote_symbol_more)
    TextView more;
    @BindView(R.id.rt_quote_symbol_avg)
    TextView averageLabel;
    @BindView(R.id.rt_quote_symbol_avg_value)
    TextView average;
    @BindView(R.id.rt_quote_view_more)
    View moreView;
    @BindView(R.id.rt_quote_ic_more)
    ImageView moreIcon;
    @BindView(R.id.rt_quote_symbol_left_detail_ll)
    LinearLayout moreLeftLayout;
    @BindView(R.id.rt_quote_symbol_right_detail_ll)
    LinearLayout moreRightLayout;
    @BindView(R.id.quoteAllDetail)
    LinearLayout quoteAllDetail;
    @BindView(R.id.rt_quote_symbol_dynamic_label)
    TextView dynamicLabel;
    @BindView(R.id.rt_quote_symbol_dynamic_label_value)
    TextView dynamicValue;
    @BindView(R.id.rt_quote_symbol_proj_volume)
    TextView projectLabel;
    @BindView(R.id.rt_quote_symbol_proj_volume_value)
    TextView projectValue;
    /**
     * Cache of detail panels, one left/right pair per type. Each is null until first needed, then
     * reused on later binds so switching types does not inflate again.
     */
    public View stockLeftView;
    public View stockRightView;
    public View warrantLeftView;
    public View warrantRightView;
    public View etfLeftView;
    public View etfRightView;
    public View futureLeftView;
    public View futureRightView;
    public View optionLeftView;
    public View optionRightView;
    public View drLeftView;
    public View drRightView;
    /**
     * Panels now attached to moreLeftLayout and moreRightLayout. Only setDetailViews assigns them,
     * and both are null until the first attach.
     */
    public View leftDetailView;
    public View rightDetailView;
    public View blankLeftView;
    public View blankRightView;
    public View dwLeftView;
    public View dwRightView;
    /**
     * Replaced at the start of every bind, including binds that return early, and read by
     * openShortcut for the symbol.
     */
    public QuoteItem quote;
    /**
     * Starts at -1 so the first bind whose message is present proceeds unless its version is also
     * -1.
     */
    public long lastVersion = -1;

    /**
     * The item view's context is cast to Activity, so building this holder with a non-Activity
     * context throws ClassCastException.
     */
    public QuoteInfoViewHolder(LayoutInflater inflater, View itemView, QuoteTextFormatter rowFormatter, QuoteInfoHost host) {
        super(itemView);
        this.inflater = inflater;
        this.rowFormatter = rowFormatter;
        this.activity = (Activity) itemView.getContext();
        this.host = host;
    }

    /**
     * Tolerates null because several ids exist only in some detail layouts, and findTextView
     * returns null for ids that are not attached.
     */
    public static void setTextVisibility(TextView text, int visibility) {
        if (text != null)
            text.setVisibility(visibility);
    }

    /**
     * Covers the fixed value views and every detail value id. Detail views are looked up through
     * the item view, so only those in the panels attached at that moment are affected. The
     * exercise-ratio-multiplier caption is toggled along with the values.
     */
    public final void setValueVisibility(int visibility) {
        setTextVisibility(tradeValue, visibility);
        setTextVisibility(high, visibility);
        setTextVisibility(low, visibility);
        setTextVisibility(dynamicValue, visibility);
        setTextVisibility(projectValue, visibility);
        setTextVisibility(ceiling, visibility);
        setTextVisibility(floor, visibility);
        setTextVisibility(volume, visibility);
        setTextVisibility(average, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_avg_buy_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_avg_sell_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_p_close_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_52w_high_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_52w_low_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_open0_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_open1_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_open2_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_imp_vol_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_market_status_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_eps_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_pe_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_yeild_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_pbv_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_theo_price_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_exercise_ratio_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_exercise_date_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_exercise_price_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_instrinsic_val_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_status_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_last_trade_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_exercise_ratio_multiplier_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_maturity_date_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_to_last_trade_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_exercise_ratio_multiplier, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_inav_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_aum_size_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_conversion_ratio_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_underlying_company_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_underlying_exchange_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_underlying_value, visibility);
        setViewVisibilityById(R.id.rt_quote_symbol_basis_value, visibility);
    }

    /**
     * Long press on the quote area. It returns true on every path, so the event is consumed even
     * when the symbol is empty and nothing opens.
     */
    @OnLongClick(R.id.quote_info)
    public boolean openShortcut() {
        if (quote.symbol == null || quote.symbol.length() <= 0) return true;
        Intent intent = new Intent(activity, PopupBuySellActivity.class);
        // Passes the symbol under the "Symbol" extra and fromPage 0, and starts for a result with
        // request code 0.
        intent.putExtra("Symbol", quote.symbol);
        intent.putExtra("fromPage", 0);
        activity.startActivityForResult(intent, 0);
        return true;
    }

    /**
     * Steps run in a fixed order: store the item, bail on a missing message or an unchanged
     * version, refresh the panels if dirty, set the summary labels per status, then fill details
     * and let the formatter finish its highlight work.
     */
    public final void bind(QuoteItem quote) {
        this.quote = quote;

        SessionMessage info = quote.message;
        // This return comes before lastVersion is updated, so a later bind that carries a message
        // redraws even if its version matches the last drawn one.
        if (info == null) {
            setValueVisibility(View.INVISIBLE);
            return;
        }

        // Example: if version 7 was drawn and the item arrives again with version 7, bind stores
        // the item and returns here, so no text, listener or highlight changes.
        if (quote.version == lastVersion) return;
        lastVersion = quote.version;

        setValueVisibility(View.VISIBLE);
        // The more toggle is hidden, but keeps its space, for status 3 and status -1, which never
        // get their own detail panels.
        moreView.setVisibility(info.status != 3 && info.status != -1 ? View.VISIBLE : View.INVISIBLE);

        // Panels and collapse state are refreshed only when the item is marked dirty. The flag is
        // cleared at once, so later binds of the same item skip this inflation and attach work.
        if (quote.dirty) {
            setMoreCollapsed(quote.collapsed);
            quote.dirty = false;
            // blank details are shown for types without their own layout
            this.blankLeftView = inflateIfNeeded(this.blankLeftView, R.layout.rt_quote_blank_detail);
            View leftDetailView = this.blankLeftView;
            this.blankRightView = inflateIfNeeded(this.blankRightView, R.layout.rt_quote_blank_detail);
            View rightDetailView = this.blankRightView;
            // Choice table: status 0 with reason 0 or 1 uses stock panels, 2 warrant, 3 DW, 4 ETF
            // and 5 DR. Status 1 uses futures and status 2 options. Any other status, or status 0
            // with another reason, keeps the blank pair chosen above.
            switch (info.status) {
                case 0:
                    switch (info.reason) {
                        case 0:
                        case 1:
                            this.stockLeftView = inflateIfNeeded(this.stockLeftView, R.layout.rt_quote_stock_left_detail);
                            leftDetailView = this.stockLeftView;
                            this.stockRightView = inflateIfNeeded(this.stockRightView, R.layout.rt_quote_stock_right_detail);
                            rightDetailView = this.stockRightView;
                            break;
                        case 2:
                            this.warrantLeftView = inflateIfNeeded(this.warrantLeftView, R.layout.rt_quote_warrant_left_detail);
                            leftDetailView = this.warrantLeftView;
                            this.warrantRightView = inflateIfNeeded(this.warrantRightView, R.layout.rt_quote_warrant_right_detail);
                            rightDetailView = this.warrantRightView;
                            break;
                        case 3:
                            this.dwLeftView = inflateIfNeeded(this.dwLeftView, R.layout.rt_quote_dw_left_detail);
                            leftDetailView = this.dwLeftView;
                            this.dwRightView = inflateIfNeeded(this.dwRightView, R.layout.rt_quote_dw_right_detail);
                            rightDetailView = this.dwRightView;
                            break;
                        case 4:
                            this.etfLeftView = inflateIfNeeded(this.etfLeftView, R.layout.rt_quote_etf_left_detail);
                            leftDetailView = this.etfLeftView;
                            this.etfRightView = inflateIfNeeded(this.etfRightView, R.layout.rt_quote_etf_right_detail);
                            rightDetailView = this.etfRightView;
                            break;
                        case 5:
                            this.drLeftView = inflateIfNeeded(this.drLeftView, R.layout.rt_quote_dr_left_detail);
                            leftDetailView = this.drLeftView;
                            this.drRightView = inflateIfNeeded(this.drRightView, R.layout.rt_quote_dr_right_detail);
                            rightDetailView = this.drRightView;
                            break;
                    }
                    break;
                case 1:
                    this.futureLeftView = inflateIfNeeded(this.futureLeftView, R.layout.rt_quote_future_left_detail);
                    leftDetailView = this.futureLeftView;
                    this.futureRightView = inflateIfNeeded(this.futureRightView, R.layout.rt_quote_future_right_detail);
                    rightDetailView = this.futureRightView;
                    break;
                case 2:
                    this.optionLeftView = inflateIfNeeded(this.optionLeftView, R.layout.rt_quote_option_left_detail);
                    leftDetailView = this.optionLeftView;
                    this.optionRightView = inflateIfNeeded(this.optionRightView, R.layout.rt_quote_option_right_detail);
                    rightDetailView = this.optionRightView;
                    break;
            }
            Pair<View, View> detailViews = new Pair<>(leftDetailView, rightDetailView);
            // The first bind attaches unconditionally. Later binds re-attach only when both chosen
            // panels differ from the attached ones. Each type owns its own left and right view, so
            // moving from stock to futures changes both, while re-binding the same type changes
            // nothing.
            if (this.leftDetailView == null || this.rightDetailView == null) {
                setDetailViews(detailViews.first, detailViews.second);
            } else if (this.leftDetailView != detailViews.first && this.rightDetailView != detailViews.second) {
                setDetailViews(detailViews.first, detailViews.second);
            }
        }
        // A new listener is built on every bind that gets this far, so the toggle acts on the item
        // bound most recently.
        moreView.setOnClickListener(new ActionClickListener(6, this, quote));

        // When the session separator is 'D', symbols other than .SET50 that the catalog cannot
        // find lose the full detail block and the low, floor, dynamic and projected fields.
        // Otherwise these are shown again, so a recycled row does not keep the hidden state.
        boolean isRetail = Session.getInstance().separator == 'D';
        if (isRetail && !".SET50".equalsIgnoreCase(quote.symbol) && Session.getInstance().catalog.findItem(quote.symbol) == null) {
            quoteAllDetail.setVisibility(View.GONE);
            lowLabel.setVisibility(View.GONE);
            low.setVisibility(View.GONE);
            floorLabel.setVisibility(View.GONE);
            floor.setVisibility(View.GONE);
            dynamicLabel.setVisibility(View.GONE);
            dynamicValue.setVisibility(View.GONE);
            projectLabel.setVisibility(View.GONE);
            projectValue.setVisibility(View.GONE);
        } else {
            quoteAllDetail.setVisibility(View.VISIBLE);
            lowLabel.setVisibility(View.VISIBLE);
            low.setVisibility(View.VISIBLE);
            floorLabel.setVisibility(View.VISIBLE);
            floor.setVisibility(View.VISIBLE);
            dynamicLabel.setVisibility(View.VISIBLE);
            dynamicValue.setVisibility(View.VISIBLE);
            // Projected volume starts INVISIBLE rather than GONE so it keeps its space.
            // bindDetails shows it only for certain settings kinds.
            projectLabel.setVisibility(View.INVISIBLE);
            projectValue.setVisibility(View.INVISIBLE);
        }
        // Status -1 rows show the portfolio's totalValue as volume, averageCost in thousands as
        // value, and its description as status, instead of market prices.
        if (info.status == -1) {
            volumeLabel.setText("Volume");
            TradeRecord2 previousTrade = rowFormatter.previousMessage.portfolio;
            // Double.MIN_VALUE marks a missing trade record on either side, so a present value is
            // compared with the previous one and blinks only when it differs.
            double previousVolume = previousTrade != null ? previousTrade.totalValue : Double.MIN_VALUE;
            TradeRecord2 currentTrade = rowFormatter.currentMessage.portfolio;
            double currentVolume = currentTrade != null ? currentTrade.totalValue : Double.MIN_VALUE;
            if (currentVolume != Double.MIN_VALUE) {
                volume.setText(rowFormatter.volumeFormat.format(currentVolume));
                if (previousVolume != currentVolume) {
                    rowFormatter.highlighter.addBlinkView(volume);
                }
            } else {
                volume.setText("0.0000");
            }
            QuoteTextFormatter.setDefaultColor(volume);
            tradeLabel.setText("Value(K)");
            double previousValue = previousTrade != null ? previousTrade.averageCost : Double.MIN_VALUE;
            double currentValue = currentTrade != null ? currentTrade.averageCost : Double.MIN_VALUE;
            if (currentValue != Double.MIN_VALUE) {
                // Value is shown in thousands and truncated by the long cast. For example,
                // averageCost 1,234,567 becomes 1234.567, then 1234, before integerFormat formats
                // it.
                tradeValue.setText(rowFormatter.integerFormat.format((long) (currentValue / 1000.0)));
                if (previousValue != currentValue) {
                    rowFormatter.highlighter.addBlinkView(tradeValue);
                }
            } else {
                tradeValue.setText(tradeValue.getContext().getString(R.string.default_zero_00));
            }
            QuoteTextFormatter.setDefaultColor(tradeValue);
            highLabel.setText("High");
            rowFormatter.showAdjustedPrice(high);
            ceilingLabel.setText("P.Close");
            rowFormatter.showPrevClose(ceiling);
            lowLabel.setText("Low");
            rowFormatter.showRefPrice(low);
            // The floor slot is relabelled Status and shows the current portfolio description, or
            // empty text when there is no portfolio.
            floorLabel.setText("Status");
            // status
            if (this.floor != null) {
                if (rowFormatter.currentMessage.portfolio != null) {
                    this.floor.setText(rowFormatter.currentMessage.portfolio.description);
                    ViewUtils.applyColorClass(this.floor, ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    this.floor.setText("");
                }
            }
            // These hides override the visibility set by the separator check above, so status -1
            // rows never show dynamic, projected or average fields.
            dynamicValue.setVisibility(View.GONE);
            dynamicLabel.setVisibility(View.GONE);
            projectValue.setVisibility(View.GONE);
            projectLabel.setVisibility(View.GONE);
            average.setVisibility(View.GONE);
            averageLabel.setVisibility(View.GONE);
        } else if (info.status == 3) {
            rowFormatter.showAskPrice(floor);
            rowFormatter.showAdjustedPrice(high);
            rowFormatter.showRefPrice(low);
            rowFormatter.showBidPrice(ceiling);
            rowFormatter.showDealVolume(volume);
            rowFormatter.showVolumeValue(tradeValue);
            rowFormatter.showWeightedPrice(average);
            rowFormatter.showQuoteValue(tradeLabel);
            volumeLabel.setText("Volume(K)");
            // Set after showQuoteValue, so the caption here replaces any text that call put on
            // tradeLabel.
            tradeLabel.setText("Value(K)");
            ceilingLabel.setText("Low");
            lowLabel.setText("Mkt Cap(MB)");
            floorLabel.setText("YIELD(%)");
            dynamicLabel.setText("P/E");
            projectLabel.setText("P/BV");
            projectLabel.setVisibility(View.VISIBLE);
            projectValue.setVisibility(View.VISIBLE);
            averageLabel.setText("Open");
            averageLabel.setVisibility(View.VISIBLE);
            average.setVisibility(View.VISIBLE);
        } else {
            // Default layout for other statuses. The dynamic caption is cleared here and filled
            // again in bindDetails from settings.kind when settings exist.
            rowFormatter.showAskPrice(floor);
            rowFormatter.showAdjustedPrice(high);
            rowFormatter.showRefPrice(low);
            rowFormatter.showBidPrice(ceiling);
            rowFormatter.showDealVolume(volume);
            rowFormatter.showVolumeValue(tradeValue);
            rowFormatter.showWeightedPrice(average);
            rowFormatter.showQuoteValue(tradeLabel);
            volumeLabel.setText("Volume");
            ceilingLabel.setText("Ceiling");
            lowLabel.setText("Low");
            floorLabel.setText("Floor");
            dynamicLabel.setText("");
            projectLabel.setText("Proj. Vol");
            averageLabel.setText("Average");
            averageLabel.setVisibility(View.VISIBLE);
            average.setVisibility(View.VISIBLE);
        }
        // bindDetails reads rowFormatter.currentMessage and compares it with rowFormatter.previousMessage to
        // decide highlights. rememberCurrent therefore runs last, after every one of those
        // comparisons.
        bindDetails(rowFormatter.currentMessage);
        // These two calls run only on binds that pass the null-message and version checks, so a
        // repeated version leaves the formatter's pending work untouched.
        rowFormatter.clearHighlight();
        rowFormatter.applyPending();
    }

    /**
     * Returns null for ids absent from the attached hierarchy and throws ClassCastException if the
     * id belongs to a view that is not a TextView.
     */
    public final TextView findTextView(int id) {
        return (TextView) itemView.findViewById(id);
    }

    /**
     * Both containers are emptied first. A cached panel still attached to its old parent could not
     * be added again, and these panels are only ever added to these two layouts.
     * removeAllViewsInLayout skips the relayout request, and the addView calls that follow trigger
     * it.
     */
    public final void setDetailViews(View leftView, View rightView) {
        this.moreLeftLayout.removeAllViewsInLayout();
        this.moreRightLayout.removeAllViewsInLayout();

        LinearLayout.LayoutParams params;
        // Panels inflated without a parent have no params, so a weight-1 MATCH_PARENT pair is
        // created. A panel attached before keeps the LinearLayout params it received here and only
        // has its weight reset.
        if (leftView.getLayoutParams() == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
        } else {
            params = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            params.weight = 1.0f;
        }
        this.moreLeftLayout.addView(leftView, params);

        if (rightView.getLayoutParams() == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
        } else {
            params = (LinearLayout.LayoutParams) rightView.getLayoutParams();
            params.weight = 1.0f;
        }
        this.moreRightLayout.addView(rightView, params);

        this.leftDetailView = leftView;
        this.rightDetailView = rightView;
    }

    /*************************************************************************************************
     UTILITIES
     */

    public final View inflateIfNeeded(View view, int layoutId) {
        // Inflates with a null root, so the new view has no parent and no layout params until
        // setDetailViews adds it.
        return view == null ? this.inflater.inflate(layoutId, null) : view;
    }

    /**
     * Collapsed shows the quote_more text, an unrotated icon and GONE panels. Expanded shows
     * quote_hide, an icon turned 180 degrees and visible panels.
     */
    public final void setMoreCollapsed(boolean collapsed) {
        if (collapsed) {
            this.more.setText(R.string.quote_more);
            this.moreIcon.setRotation(0.0f);
            this.moreLeftLayout.setVisibility(View.GONE);
            this.moreRightLayout.setVisibility(View.GONE);
        } else {
            this.more.setText(R.string.quote_hide);
            this.moreIcon.setRotation(180.0f);
            this.moreLeftLayout.setVisibility(View.VISIBLE);
            this.moreRightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bind passes rowFormatter.currentMessage here, so quote and rowFormatter.currentMessage are the same object
     * in that call.
     */
    public final void bindDetails(SessionMessage quote) {
        // Remains null for status 0 with reasons other than 2 or 3, for warrants or DWs lacking a
        // portfolio or body, and for status -1 and 3. Every later read checks it first.
        OptionMetrics optionResult = null;

        // Warrant and DW metrics, computed only when both portfolio and body are present.
        if (quote.status == 0 && (2 == quote.reason || 3 == quote.reason)) {
            if (quote.portfolio != null && quote.body != null) {
                double price = MessagePriceParser.getPrice(quote);
                // Ratio multiplier defaults to 1 when there is no exercise-ratio label or it has
                // two characters or fewer. The split below replaces it when a longer label is
                // present.
                double multiply = (quote.body == null || quote.body.label == null || quote.body.label.length() <= 2) ? 1 : 0;
                // Direction factor: +1 for calls, -1 for puts, applied to every moneyness
                // difference below.
                int sign = quote.body.isCall ? 1 : -1;
                TradeRecord2 tradeStat = quote.portfolio;

                // exercise ratio is given as "first:second"
                if (quote.body != null && quote.body.label != null && quote.body.label.length() > 2) {
                    String[] str = quote.body.label.split(":");
                    double value1 = Double.parseDouble(str[0]);
                    double value2 = Double.parseDouble(str[1]);
                    // Multiplier is second over first. For example, label "4:1" gives 1 / 4 =
                    // 0.25. A label of three or more characters without a colon makes str[1]
                    // throw.
                    multiply = value2 / value1;
                }
                // Underlying price is stored in hundredths. For example, 12345 becomes 123.45.
                // This local is the underlying, not a Greek.
                double delta = (tradeStat.underlyingPrice / 100.0);
                double gamma = 0;
                if (price != 0 && multiply != 0) {
                    // Integer.MIN_VALUE in the trade record's delta yields NaN. For example, delta
                    // 50, underlying 123.45, multiplier 0.25 and price 1.5 give 50 × 123.45 × 0.25
                    // / 1.5 / 100 = 10.29.
                    gamma = tradeStat.delta == Integer.MIN_VALUE ? Double.NaN : tradeStat.delta * delta * multiply / price / 100.0;
                }
                double pv = multiply;
                // DWs with code "I" use rank scaled by 10^5 as the per-unit factor. For example,
                // rank 250000 gives 2.5. Others use the ratio multiplier.
                if (quote.reason == 3 && "I".equalsIgnoreCase(quote.body.code)) {
                    pv = quote.body.rank / Math.pow(10, 5);
                }
                double iv = Double.NaN;
                if (delta != 0 && !Double.isNaN(quote.body.exercisePrice)) {
                    // Intrinsic value is max(0, sign × (underlying − strike)) × factor. For
                    // example, a call at underlying 123.45, strike 120 and factor 0.5 gives 3.45 ×
                    // 0.5 = 1.725, and the same put gives 0.
                    iv = Math.max(0.0d, sign * (delta - quote.body.exercisePrice)) * pv;
                }
                double breakeven = 0d;
                if (pv != 0 && !Double.isNaN(quote.body.exercisePrice)) {
                    // For example, price 1.2 and factor 0.5 give 2.4 per underlying unit, so a
                    // call breaks even at 122.4 and a put at 117.6 when the strike is 120.
                    breakeven = (price / pv) * sign + quote.body.exercisePrice;
                }
                String insideOutside,
                        cssClasses = ThemeManager.QuoteColor.unchange.toString();
                // Moneyness label and color: OTM with the loser color when the signed difference
                // is negative, ITM with the gainer color when positive, ATM with the unchanged
                // color at zero, and N/A with the default color when the underlying or strike is
                // missing.
                if (!Double.isNaN(delta) && delta != 0 && !Double.isNaN(quote.body.exercisePrice)) {
                    double diffStrike = sign * (delta - quote.body.exercisePrice);
                    if (diffStrike < 0) {
                        insideOutside = "OTM";
                        cssClasses = ThemeManager.QuoteColor.loser.toString();
                    } else if (diffStrike > 0) {
                        insideOutside = "ITM";
                        cssClasses = ThemeManager.QuoteColor.gainer.toString();
                    } else {
                        insideOutside = "ATM";
                    }
                } else {
                    insideOutside = "N/A";
                    cssClasses = ThemeManager.QuoteColor.defaultText.toString();
                }
                double premiumRefUnderlying = 0d;
                if (pv != 0 && delta != 0 && !Double.isNaN(quote.body.exercisePrice)) {
                    // Premium as a percent of the underlying. For example, call strike 120,
                    // underlying 123.45, factor 0.5 and price 1.2 give ((120 − 123.45) × 0.5 +
                    // 1.2) × 100 / 61.725 = −0.85.
                    premiumRefUnderlying = ((quote.body.exercisePrice - delta) * pv * sign + price) * 100 / (delta * pv);
                }
                double gearing = 0d;
                if (price != 0 && pv != 0) {
                    // The ×100 and /100 cancel, leaving underlying divided by price per unit. For
                    // example, 123.45 / (1.2 / 0.5) = 51.44.
                    gearing = ((delta / ((1.0d / pv) * price)) * 100) / 100;
                }
                optionResult = new OptionMetrics(gamma, iv, breakeven, insideOutside, cssClasses, premiumRefUnderlying, gearing, Double.NaN);
            }
        } else if (quote.status == 1 || quote.status == 2) {
            // Futures and options start from an all-zero result with empty text and color, then
            // fill only the fields their inputs allow.
            optionResult = new OptionMetrics(0, 0, 0, "", "", 0, 0, 0);

            if (quote.portfolio != null) {
                // shortQty is scaled by 10 to the message's version. For example, 98765 with
                // version 2 gives 987.65, and Integer.MIN_VALUE gives NaN.
                double last = quote.portfolio.shortQty == Integer.MIN_VALUE ? Double.NaN : quote.portfolio.shortQty / Math.pow(10, quote.version);
                double mark = MessagePriceParser.getPrice(quote);
                // basis = mark - last
                optionResult.timeValue = (!Double.isNaN(mark) && !Double.isNaN(last) && mark != 0) ? (mark - last) : Double.NaN;
            }

            if (quote.status == 2 && quote.portfolio != null) {
                double mark = MessagePriceParser.getPrice(quote);
                double last = quote.portfolio.shortQty == Integer.MIN_VALUE ? Double.NaN : quote.portfolio.shortQty / Math.pow(10, quote.version);
                int gamma = quote.portfolio.tfexDelta;
                // Effective gearing: tfexDelta × last / mark / 100. For example, 50 × 987.65 / 20
                // / 100 = 24.69. It is 0 when the mark is zero and NaN when either input is NaN.
                double insideOutside = !Double.isNaN(last) && !Double.isNaN(mark) ? (mark != 0 ? (gamma * last) / mark / 100 : 0) : Double.NaN;

                if (quote.body != null) {
                    int sign = quote.body.isTfexCall ? 1 : -1;
                    double strike = quote.body.tfexStrike / 100;

                    // For example, a call with last 987.65, strike 950 and mark 20 gives intrinsic
                    // 37.65, breakeven 970, premium (−37.65 + 20) × 100 / 987.65 = −1.79 and
                    // gearing 49.38. A put uses sign −1 throughout.
                    double diff = Double.isNaN(last) ? Double.NaN : Math.max(0, sign * (last - strike)) * 1.0d;
                    double breakeven = mark * sign + strike;
                    double premiumRefUnderlying = Double.isNaN(last) ? Double.NaN : last != 0 ? (((strike - last) * sign + mark) * 100) / last : 0;
                    double gearing = Double.isNaN(last) || Double.isNaN(mark) ? Double.NaN : mark != 0 ? (last / mark) : 0;
                    optionResult.effectiveGearing = insideOutside;
                    optionResult.intrinsicValue = diff;
                    optionResult.breakEven = breakeven;
                    optionResult.premium = premiumRefUnderlying;
                    optionResult.gearing = gearing;
                }
            }
        }
        // These lookups return null when the attached panels lack the id, which is why most writes
        // below check for null first.
        TextView avgBuyValue = findTextView(R.id.rt_quote_symbol_avg_buy_value);
        TextView avgSellValue = findTextView(R.id.rt_quote_symbol_avg_sell_value);
        TextView pclose = findTextView(R.id.rt_quote_symbol_p_close_value);
        TextView high52wValue = findTextView(R.id.rt_quote_symbol_52w_high_value);
        TextView low52wValue = findTextView(R.id.rt_quote_symbol_52w_low_value);
        TextView open0 = findTextView(R.id.rt_quote_symbol_open0_value);
        TextView open1 = findTextView(R.id.rt_quote_symbol_open1_value);
        TextView open2 = findTextView(R.id.rt_quote_symbol_open2_value);
        TextView impliedVolatility = findTextView(R.id.rt_quote_symbol_imp_vol_value);
        // Status 0 fields are shared by all equity-like reasons, and the switch below adds the
        // fields for each reason.
        if (quote.status == 0) {
            DecimalFormat priceFormat = rowFormatter.priceFormat;
            if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.bidQty)) {
                UiText.showRatio(rowFormatter.currentMessage.portfolio.bidQty, rowFormatter.priceScale, priceFormat, avgBuyValue);
                rowFormatter.setChangeColor(rowFormatter.currentMessage.portfolio.bidQty, avgBuyValue);
            } else {
                avgBuyValue.setText("");
            }
            // Values are boxed so that a missing portfolio on either side compares as null. The
            // view blinks whenever the old and new values differ, including when the portfolio
            // appears or disappears.
            Integer oldValue = rowFormatter.previousMessage.portfolio != null ? Integer.valueOf(rowFormatter.previousMessage.portfolio.bidQty) : null;
            Integer newValue = rowFormatter.currentMessage.portfolio != null ? Integer.valueOf(rowFormatter.currentMessage.portfolio.bidQty) : null;
            if (!QuoteTextFormatter.equalsNullable(oldValue, newValue)) {
                rowFormatter.highlighter.addBlinkView(avgBuyValue);
            }
            if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.askQty)) {
                UiText.showRatio(rowFormatter.currentMessage.portfolio.askQty, rowFormatter.priceScale, priceFormat, avgSellValue);
                rowFormatter.setChangeColor(rowFormatter.currentMessage.portfolio.askQty, avgSellValue);
            } else {
                avgSellValue.setText("");
            }
            oldValue = rowFormatter.previousMessage.portfolio != null ? Integer.valueOf(rowFormatter.previousMessage.portfolio.askQty) : null;
            newValue = rowFormatter.currentMessage.portfolio != null ? Integer.valueOf(rowFormatter.currentMessage.portfolio.askQty) : null;
            if (!QuoteTextFormatter.equalsNullable(oldValue, newValue)) {
                rowFormatter.highlighter.addBlinkView(avgSellValue);
            }
            if (rowFormatter.currentMessage.body != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.body.lastQty) && rowFormatter.currentMessage.status != 3) {
                UiText.showRatio(rowFormatter.currentMessage.body.lastQty, rowFormatter.priceScale, priceFormat, high52wValue);
                rowFormatter.setChangeColor(rowFormatter.currentMessage.body.lastQty, high52wValue);
            } else {
                high52wValue.setText("");
            }
            if (rowFormatter.currentMessage.body != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.body.ceiling) && rowFormatter.currentMessage.status != 3) {
                // When the header is null, the 52-week low view is left with its previous text
                // rather than cleared.
                if (rowFormatter.currentMessage.header != null) {
                    // fall back to the price band when no 52-week low is known
                    if (rowFormatter.currentMessage.body.ceiling == 0 && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.header.ask)) {
                        // This writes into the message itself, so later renders and later
                        // previous-versus-current comparisons see the substituted value.
                        rowFormatter.currentMessage.body.ceiling = rowFormatter.currentMessage.header.ask;
                    }
                    UiText.showRatio(rowFormatter.currentMessage.body.ceiling, rowFormatter.priceScale, priceFormat, low52wValue);
                    rowFormatter.setChangeColor(rowFormatter.currentMessage.body.ceiling, low52wValue);
                }
            } else {
                low52wValue.setText("");
            }
            rowFormatter.showPrevClose(pclose);

            // Index 0 is shown only for DRs in status 0, while futures and options show all three
            // indices.
            rowFormatter.showTradeVolume(1, open1);
            rowFormatter.showTradeVolume(2, open2);

            TextView marketDateStatus = findTextView(R.id.rt_quote_symbol_market_status_value);
            if (marketDateStatus != null) {
                if (rowFormatter.currentMessage.portfolio != null) {
                    marketDateStatus.setText(rowFormatter.currentMessage.portfolio.description);
                    ViewUtils.applyColorClass(marketDateStatus, ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    marketDateStatus.setText("");
                }
            }

            switch (quote.reason) {
                case 0:
                case 1:
                    TextView eps = findTextView(R.id.rt_quote_symbol_eps_value);
                    if (eps != null) {
                        if (rowFormatter.currentMessage.body != null) {
                            // An invalid count is shown as zero, scaled by priceScale.
                            int vPrice = !QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.body.count) ? 0 : rowFormatter.currentMessage.body.count;
                            eps.setText(priceFormat.format(vPrice / rowFormatter.priceScale));
                            QuoteTextFormatter.setDefaultColor(eps);
                        } else {
                            eps.setText("");
                        }
                    }
                    // The byte codes passed here select P/E (0), yield (3) and P/BV (2). Column 2
                    // uses the same codes for status 3 rows.
                    rowFormatter.showPercent((byte) 0, findTextView(R.id.rt_quote_symbol_pe_value));
                    rowFormatter.showPercent((byte) 3, findTextView(R.id.rt_quote_symbol_yeild_value));
                    rowFormatter.showPercent((byte) 2, findTextView(R.id.rt_quote_symbol_pbv_value));
                    break;
                case 2:
                    rowFormatter.showTheoPrice(findTextView(R.id.rt_quote_symbol_theo_price_value));
                    TextView exerciseRatio = findTextView(R.id.rt_quote_symbol_exercise_ratio_value);
                    if (exerciseRatio != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.label != null) {
                            exerciseRatio.setText(rowFormatter.currentMessage.body.label);
                        } else {
                            exerciseRatio.setText("");
                        }
                    }
                    TextView exerciseDate = findTextView(R.id.rt_quote_symbol_exercise_date_value);
                    if (exerciseDate != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.tag != null) {
                            exerciseDate.setText(rowFormatter.currentMessage.body.tag);
                        } else {
                            exerciseDate.setText("");
                        }
                    }
                    rowFormatter.showYield(findTextView(R.id.rt_quote_symbol_exercise_price_value));
                    // The intrinsic and status views are used without null checks, so the warrant
                    // panel must contain both ids. A NaN intrinsic value shows "N/A", and the
                    // color class applies only when it is not empty.
                    if (optionResult != null) {
                        if (Double.isNaN(optionResult.intrinsicValue)) {
                            TextView instrValue = findTextView(R.id.rt_quote_symbol_instrinsic_val_value);
                            instrValue.setText("N/A");
                        } else {
                            rowFormatter.showValue(findTextView(R.id.rt_quote_symbol_instrinsic_val_value), optionResult.intrinsicValue);
                        }
                        TextView warrantStatus = findTextView(R.id.rt_quote_symbol_status_value);
                        warrantStatus.setText(optionResult.moneynessText);
                        String extraCssClasses = optionResult.moneynessColor;
                        if (!extraCssClasses.isEmpty()) {
                            ViewUtils.applyColorClass(warrantStatus, extraCssClasses);
                        }
                    }
                    break;
                case 3:
                    if (impliedVolatility != null) {
                        // Implied volatility is stored in hundredths and shown with two decimals.
                        if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.impliedVolatility))
                            UiText.showRatio(rowFormatter.currentMessage.portfolio.impliedVolatility, 100.0, rowFormatter.price2Format, impliedVolatility);
                        else
                            impliedVolatility.setText("");
                    }
                    rowFormatter.showTheoPrice(findTextView(R.id.rt_quote_symbol_theo_price_value));
                    TextView lastTrade = findTextView(R.id.rt_quote_symbol_last_trade_value);
                    if (lastTrade != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.title != null) {
                            lastTrade.setText(rowFormatter.currentMessage.body.title);
                        } else {
                            lastTrade.setText("");
                        }
                    }
                    TextView multiplier = findTextView(R.id.rt_quote_symbol_exercise_ratio_multiplier_value);
                    if (multiplier != null) {
                        if (rowFormatter.currentMessage.body != null && "I".equalsIgnoreCase(rowFormatter.currentMessage.body.code)) {
                            // Locale.US fixes '.' as the decimal separator. For example, rank
                            // 250000 shows as "2.50000".
                            multiplier.setText(String.format(Locale.US, "%.5f", rowFormatter.currentMessage.body.rank / Math.pow(10, 5)));
                        } else if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.label != null) {
                            multiplier.setText(rowFormatter.currentMessage.body.label);
                        } else {
                            multiplier.setText("");
                        }
                    }
                    TextView maturityDate = findTextView(R.id.rt_quote_symbol_maturity_date_value);
                    if (maturityDate != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.tag != null) {
                            maturityDate.setText(rowFormatter.currentMessage.body.tag);
                        } else {
                            maturityDate.setText("");
                        }
                    }
                    TextView toLastTrade = findTextView(R.id.rt_quote_symbol_to_last_trade_value);
                    if (rowFormatter.currentMessage.body != null) {
                        // Days to last trade. The plural string is used only when level is above
                        // 1, so 0 and 1 both take the singular. This view is used without a null
                        // check, so the DW panel must contain it.
                        String dayStr = toLastTrade.getContext().getString(R.string.day);
                        String days = UiText.concat(" ", rowFormatter.currentMessage.body.level > 1 ? toLastTrade.getContext().getString(R.string.days) : dayStr);
                        toLastTrade.setText(rowFormatter.integerFormat.format(rowFormatter.currentMessage.body.level) + days);
                    } else {
                        toLastTrade.setText("");
                    }
                    rowFormatter.showYield(findTextView(R.id.rt_quote_symbol_exercise_price_value));
                    TextView multiplierText = findTextView(R.id.rt_quote_symbol_exercise_ratio_multiplier);
                    if (multiplierText != null) {
                        // The caption is "multiplier" for code "I" and "exercise ratio" in every
                        // other case, matching what the value view beside it shows.
                        if (rowFormatter.currentMessage.body != null && "I".equalsIgnoreCase(rowFormatter.currentMessage.body.code)) {
                            multiplierText.setText(R.string.quote_multiplier);
                        } else if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.label != null) {
                            multiplierText.setText(R.string.quote_excerise_ratio);
                        } else {
                            multiplierText.setText(R.string.quote_excerise_ratio);
                        }
                    }

                    if (optionResult != null) {
                        if (Double.isNaN(optionResult.intrinsicValue)) {
                            TextView instrValue = findTextView(R.id.rt_quote_symbol_instrinsic_val_value);
                            instrValue.setText("N/A");
                        } else {
                            rowFormatter.showValue(findTextView(R.id.rt_quote_symbol_instrinsic_val_value), optionResult.intrinsicValue);
                        }
                        TextView futureStatus = findTextView(R.id.rt_quote_symbol_status_value);
                        futureStatus.setText(optionResult.moneynessText);
                        String extraCssClasses = optionResult.moneynessColor;
                        if (!extraCssClasses.isEmpty()) {
                            ViewUtils.applyColorClass(futureStatus, extraCssClasses);
                        }
                    }
                    break;
                case 4:
                    TextView inav = findTextView(R.id.rt_quote_symbol_inav_value);
                    if (inav != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.portfolio != null) {
                            // INAV comes from buyQty scaled down by 10000 to four decimals. Only
                            // body and portfolio presence are checked, not buyQty validity.
                            UiText.showRatio(rowFormatter.currentMessage.portfolio.buyQty, 10000.0, rowFormatter.fourDecimalFormat, inav);
                        } else {
                            inav.setText("");
                        }
                    }
                    TextView aumSize = findTextView(R.id.rt_quote_symbol_aum_size_value);
                    if (aumSize != null) {
                        if (rowFormatter.currentMessage.body != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.body.aumSize))
                            UiText.showRatio(rowFormatter.currentMessage.body.aumSize, rowFormatter.priceScale, priceFormat, aumSize);
                        else
                            aumSize.setText("");
                    }
                    break;
                case 5:
                    rowFormatter.showTradeVolume(0, open0);
                    TextView conversionRatio = findTextView(R.id.rt_quote_symbol_conversion_ratio_value);
                    if (conversionRatio != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.memo != null) {
                            conversionRatio.setText(rowFormatter.currentMessage.body.memo);
                        } else {
                            conversionRatio.setText("");
                        }
                    }
                    TextView underlyingCompany = findTextView(R.id.rt_quote_symbol_underlying_company_value);
                    // A new listener is built on each bind. When the company has a non-empty link,
                    // the trimmed link is attached and the text takes the button color. An empty
                    // link removes the click handler and restores the default color.
                    UrlClickListener companyListener = new UrlClickListener();
                    if (underlyingCompany != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.underlyingCompany != null) {
                            underlyingCompany.setText(rowFormatter.currentMessage.body.underlyingCompany);
                            if (rowFormatter.currentMessage.body.extra != null && rowFormatter.currentMessage.body.extra.length() > 0) {
                                companyListener.url = rowFormatter.currentMessage.body.extra.trim();
                                underlyingCompany.setOnClickListener(companyListener);
                                if (underlyingCompany instanceof StreamingTextView) {
                                    ((StreamingTextView) underlyingCompany).setDefaultColor(ThemeManager.UiColor.buttonText.toString());
                                }
                            } else {
                                underlyingCompany.setOnClickListener(null);
                                if (underlyingCompany instanceof StreamingTextView) {
                                    ((StreamingTextView) underlyingCompany).setDefaultColor(ThemeManager.QuoteColor.defaultText.toString());
                                }
                            }
                        } else {
                            underlyingCompany.setText("");
                        }
                    }
                    TextView underlyingExchange = findTextView(R.id.rt_quote_symbol_underlying_exchange_value);
                    if (underlyingExchange != null) {
                        if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.detail != null) {
                            underlyingExchange.setText(rowFormatter.currentMessage.body.detail);
                        } else {
                            underlyingExchange.setText("");
                        }
                    }
                    break;
            }
        } else if (quote.status == 1) {
            // Futures show the basis only when shortQty is valid. timeValue itself can still be
            // NaN when the mark is zero.
            rowFormatter.showTradeVolume(0, open0);
            rowFormatter.showTradeVolume(1, open1);
            rowFormatter.showTradeVolume(2, open2);
            rowFormatter.showUnderlying(findTextView(R.id.rt_quote_symbol_underlying_value));
            TextView lastTradeFuture = findTextView(R.id.rt_quote_symbol_last_trade_value);
            if (lastTradeFuture != null) {
                if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.remark != null) {
                    lastTradeFuture.setText(rowFormatter.currentMessage.body.remark);
                } else {
                    lastTradeFuture.setText("");
                }
            }
            rowFormatter.showTheoPrice(findTextView(R.id.rt_quote_symbol_theo_price_value));
            rowFormatter.showPrevClose(pclose);
            if (optionResult != null) {
                TextView underlyingBasis = findTextView(R.id.rt_quote_symbol_basis_value);
                double diff = optionResult.timeValue;
                if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.shortQty))
                    rowFormatter.showValue(underlyingBasis, diff);
                else
                    underlyingBasis.setText("");
            }
        } else if (quote.status == 2) {
            rowFormatter.showTradeVolume(0, open0);
            rowFormatter.showTradeVolume(1, open1);
            rowFormatter.showTradeVolume(2, open2);
            rowFormatter.showUnderlying(findTextView(R.id.rt_quote_symbol_underlying_value));
            if (impliedVolatility != null) {
                // Options take implied volatility from typeCode in hundredths.
                if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.typeCode)) {
                    UiText.showRatio(rowFormatter.currentMessage.portfolio.typeCode, 100.0, rowFormatter.price2Format, impliedVolatility);
                } else {
                    impliedVolatility.setText("");
                }
            }
            TextView lastTradeOption = findTextView(R.id.rt_quote_symbol_last_trade_value);
            if (lastTradeOption != null) {
                if (rowFormatter.currentMessage.body != null && rowFormatter.currentMessage.body.remark != null) {
                    lastTradeOption.setText(rowFormatter.currentMessage.body.remark);
                } else {
                    lastTradeOption.setText("");
                }
            }
            rowFormatter.showTheoPrice(findTextView(R.id.rt_quote_symbol_theo_price_value));
            rowFormatter.showPrevClose(pclose);
            if (optionResult != null) {
                // Intrinsic value goes straight to showValue here, whereas the warrant and DW
                // paths swap NaN for "N/A".
                rowFormatter.showValue(findTextView(R.id.rt_quote_symbol_instrinsic_val_value), optionResult.intrinsicValue);
                TextView underlyingBasis = findTextView(R.id.rt_quote_symbol_basis_value);
                double diff = optionResult.timeValue;
                if (rowFormatter.currentMessage.portfolio != null && QuoteTextFormatter.isValidInt(rowFormatter.currentMessage.portfolio.shortQty)) {
                    rowFormatter.showValue(underlyingBasis, diff);
                } else {
                    underlyingBasis.setText("");
                }
            }
        }

        // ===================================================================
        // column 2
        if (quote.status == 3) {
            // For status 3, these writes replace the values bind's status 3 branch placed in high,
            // ceiling, low, floor and average, matching the captions set there.
            rowFormatter.showIndexHigh(high);
            rowFormatter.showIndexLow(ceiling);
            NumberFormat twoDecimalFormat = rowFormatter.price2Format;
            if (rowFormatter.currentMessage.body != null) {
                long marketCap = rowFormatter.currentMessage.body.marketCap;
                if (marketCap != Long.MIN_VALUE) {
                    // Market cap is divided by millionScale and shown with two decimals.
                    // Long.MIN_VALUE means unknown and leaves the text empty.
                    low.setText(twoDecimalFormat.format(marketCap / rowFormatter.millionScale));
                    QuoteTextFormatter.setDefaultColor(low);
                } else {
                    low.setText("");
                }
            } else {
                low.setText("");
            }
            // Market cap blinks on change under the same nullable comparison used for the bid and
            // ask fields.
            Long oldValue = rowFormatter.previousMessage.body != null ? Long.valueOf(rowFormatter.previousMessage.body.marketCap) : null;
            Long newValue = rowFormatter.currentMessage.body != null ? Long.valueOf(rowFormatter.currentMessage.body.marketCap) : null;
            if (!QuoteTextFormatter.equalsNullable(oldValue, newValue)) {
                rowFormatter.highlighter.addBlinkView(low);
            }

            rowFormatter.showPercent((byte) 3, floor);
            rowFormatter.showPercent((byte) 0, dynamicValue);
            rowFormatter.showPercent((byte) 2, projectValue);

            OrderStatus currentStats = rowFormatter.currentMessage.settings;
            if (currentStats != null && QuoteTextFormatter.isValidInt(currentStats.indexValue)) {
                // Open index value is stored in hundredths. For example, 153025 shows as 1530.25.
                average.setText(twoDecimalFormat.format(rowFormatter.currentMessage.settings.indexValue / Math.pow(10, 2)));
                QuoteTextFormatter.setDefaultColor(average);
            } else {
                average.setText("");
            }

        } else {
            // Other statuses fill the dynamic field from settings.kind. With no settings, the
            // dynamic field and its caption keep whatever bind set.
            OrderStatus vs = quote.settings;
            if (vs != null) {

                if (quote.status == 0) {
                    // For status 0, projected volume is hidden first and shown again only by kinds
                    // 1, 5, 11 and 3.
                    setProjectVisible(false);
                }
                int value;
                // Mapping of kind to source: 1, 5 and 11 use qty; 2 and 12 use price; 3 uses qty
                // for status 0 and bidQty otherwise; 4 uses count; 6 and 7 use portfolio fields; 8
                // uses the header market; 9 uses askQty; 10 uses totalQty. Any other kind,
                // including 0 and 13, yields Integer.MIN_VALUE.
                switch (vs.kind) {
                    case 1:
                    case 5:
                    case 11:
                        if (quote.status == 0) {
                            rowFormatter.showProjectedVolume(projectValue);
                            setProjectVisible(true);
                        }
                        value = quote.settings.qty;
                        break;
                    case 2:
                    case 12:
                        value = vs.price;
                        break;
                    case 3:
                        if (quote.status == 0) {
                            value = vs.qty;
                            rowFormatter.showProjectedVolume(projectValue);
                            setProjectVisible(true);
                        } else {
                            value = vs.bidQty;
                        }
                        break;
                    case 4:
                        value = vs.count;
                        break;
                    case 6:
                        value = quote.portfolio != null ? quote.portfolio.closePrice : Integer.MIN_VALUE;
                        break;
                    case 7:
                        value = quote.portfolio != null ? quote.portfolio.blockQty : Integer.MIN_VALUE;
                        break;
                    case 8:
                        value = quote.header != null ? quote.header.market : Integer.MIN_VALUE;
                        break;
                    case 9:
                        value = vs.askQty;
                        break;
                    case 10:
                        value = vs.totalQty;
                        break;
                    default:
                        value = Integer.MIN_VALUE;
                        break;
                }

                String dVl = "";
                byte dynamicType = quote.settings.kind;
                // The caption comes from ViewUtils.dynamicLabels only for kinds 0 to 13, and any
                // other kind shows empty text.
                if (dynamicType >= 0 && dynamicType <= 13) {
                    dVl = ViewUtils.dynamicLabels[dynamicType];
                }
                if (dynamicLabel != null) {
                    dynamicLabel.setText(dVl);
                }
                double dynamic = value;
                // Kind 7 is formatted as a volume with volumeScale, and every other kind as a
                // price with priceScale. isEmptyDouble decides when the value is left blank.
                if (quote.settings.kind == 7) {
                    if (QuoteTextFormatter.isEmptyDouble(dynamic)) {
                        dynamicValue.setText("");
                    } else {
                        dynamicValue.setText(rowFormatter.volumeFormat.format(dynamic / rowFormatter.volumeScale));
                        rowFormatter.setChangeColor((int) dynamic, dynamicValue);
                    }
                } else {
                    if (QuoteTextFormatter.isEmptyDouble(dynamic)) {
                        dynamicValue.setText("");
                    } else {
                        dynamicValue.setText(rowFormatter.priceFormat.format(dynamic / rowFormatter.priceScale));
                        rowFormatter.setChangeColor((int) dynamic, dynamicValue);
                    }
                }
            }
        }
        // ===================================================================
    }

    /**
     * Hiding uses INVISIBLE so the row keeps its layout space.
     */
    public final void setProjectVisible(boolean visible) {
        if (visible) {
            projectLabel.setVisibility(View.VISIBLE);
            projectValue.setVisibility(View.VISIBLE);
        } else {
            projectLabel.setVisibility(View.INVISIBLE);
            projectValue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exceptions from the lookup are caught and printed, so one bad id does not stop the rest of
     * setValueVisibility.
     */
    public final void setViewVisibilityById(int viewId, int visibility) {
        try {
            TextView textView = findTextView(viewId);
            setTextVisibility(textView, visibility);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * No methods are declared. The constructor stores the host, and nothing shown here reads it.
     */
    public interface QuoteInfoHost {
    }

    /**
     * Inner class that uses the holder's activity. A null or empty url makes a click do nothing,
     * and otherwise it starts an ACTION_VIEW intent for the parsed url.
     */
    public final class UrlClickListener implements View.OnClickListener {
        public String url = null;

        @Override
        public final void onClick(View view) {
            if (this.url != null && this.url.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(browserIntent);
            }
        }
    }

}
