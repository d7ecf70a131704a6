/*
 * Inflates a portfolio position row into a FrameLayout, checks that every required child view of
 * the layout is present, keeps the ones the row updates in public fields, and attaches click
 * listeners. The constructor looks up views in a fixed order inside a labelled block, and the
 * first null lookup leaves the block and throws with that view's resource name. When every lookup
 * succeeds, the found views are packed into a TradeSummaryBinding, which is handed to
 * setupListeners. popupWindow, popupShowing and dismissPending hold popup state that detaching or
 * hiding the view resets.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.TradeSummaryBinding;
import listener.ActivityRef;
import app.payoff.ActionClickListener;
import app.ui.ActionClickListener4;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;

/**
 * The final view fields are assigned exactly once, on the constructor's success path; the popup
 * fields and selection strings stay mutable.
 */
public final class PortfolioDvItemView extends FrameLayout {
    public final AutofitTextView actualVolText;
    public final AutofitTextView amountText;
    public final AutofitTextView availableVolText;
    public final AutofitTextView avgPxText;
    public final StreamingTopMenuRelativeLayout listDetail;
    public final AutofitTextView marketPxText;
    public final AutofitTextView marketValueText;
    public final AutofitTextView optionsValueText;
    public final AutofitTextView percentUnrealizedText;
    public final StreamingTextView portCaText;
    public final StreamingTextView portLtdText;
    /**
     * Null until setPortDVListener is called; a later call replaces the earlier listener.
     */
    public ActivityRef portDvListener;
    public String rowKey;
    public final AutofitTextView sideText;
    public final StreamingTextView portTsText;
    public final AutofitTextView symbolText;
    public final ImageView techChartButton;
    public final AutofitTextView realizedText;
    public final AutofitTextView unrealizedRowText;
    /**
     * Null means there is no popup to dismiss; onDetachedFromWindow and setVisibility both check
     * for null before calling dismiss.
     */
    public PopupWindow popupWindow;
    /**
     * Reset to false on detach and whenever the view becomes GONE or INVISIBLE.
     */
    public boolean popupShowing;
    /**
     * Reset only on detach, unlike popupShowing, which hiding the view also resets.
     */
    public boolean dismissPending;
    public String selectedCode;
    public String selectedName;

    public PortfolioDvItemView(Context context) {
        super(context);
        // Popup state starts cleared, so detaching or hiding the row before any popup is assigned
        // only resets the flags.
        popupWindow = null;
        popupShowing = false;
        dismissPending = false;
        selectedCode = null;
        selectedName = null;
        // Inflating with this as parent but attachToRoot false gives the content FrameLayout
        // layout params without attaching it, so the addView on the next line is what actually
        // puts it on screen; without that call the row would be empty.
        View content = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pf_port_dv_list_item, this, false);
        addView(content);
        // Every view of the layout must exist; the first missing one is reported after this block.
        int id;
        // Every break jumps past the block to the throw, and the success path returns at its end,
        // so the code after the block runs only when a view is missing. The final fields are
        // assigned only on the success path, which the compiler accepts because the other path
        // always throws.
        findViews:
        {
            id = R.id.actual_vol;
            AutofitTextView actualVol = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (actualVol == null) {
                break findViews;
            }
            // Label and layout views such as this one are only checked for presence; no reference
            // to them is kept.
            id = R.id.actual_vol_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.amount;
            AutofitTextView amount = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (amount == null) {
                break findViews;
            }
            id = R.id.amount_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.available_vol;
            AutofitTextView availableVol = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (availableVol == null) {
                break findViews;
            }
            id = R.id.avg_px;
            AutofitTextView avgPx = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (avgPx == null) {
                break findViews;
            }
            // bt_long, bt_quote and bt_short are not stored in fields and stay reachable only
            // through the binding built below.
            id = R.id.bt_long;
            TextView btLong = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (btLong == null) {
                break findViews;
            }
            id = R.id.bt_quote;
            ImageView btQuote = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (btQuote == null) {
                break findViews;
            }
            id = R.id.bt_short;
            TextView btShort = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (btShort == null) {
                break findViews;
            }
            id = R.id.bt_tech_chart;
            ImageView btTechChart = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (btTechChart == null) {
                break findViews;
            }
            id = R.id.center_line;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.list_detail;
            StreamingTopMenuRelativeLayout detail = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (detail == null) {
                break findViews;
            }
            id = R.id.list_row;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.market_px;
            AutofitTextView marketPx = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (marketPx == null) {
                break findViews;
            }
            id = R.id.market_value;
            AutofitTextView marketValue = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (marketValue == null) {
                break findViews;
            }
            id = R.id.market_value_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.options_value;
            AutofitTextView optionsValue = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (optionsValue == null) {
                break findViews;
            }
            id = R.id.options_value_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.percent_unrealized;
            AutofitTextView percentUnrealized = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (percentUnrealized == null) {
                break findViews;
            }
            id = R.id.port_ca;
            StreamingTextView portCa = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (portCa == null) {
                break findViews;
            }
            id = R.id.port_ca_layout;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.port_ltd;
            StreamingTextView portLtd = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (portLtd == null) {
                break findViews;
            }
            id = R.id.port_ts;
            StreamingTextView portTs = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (portTs == null) {
                break findViews;
            }
            id = R.id.realized;
            AutofitTextView realized = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (realized == null) {
                break findViews;
            }
            id = R.id.realized_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.side;
            AutofitTextView side = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (side == null) {
                break findViews;
            }
            id = R.id.symbol;
            AutofitTextView symbol = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (symbol == null) {
                break findViews;
            }
            id = R.id.symbol_layout;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.unrealized_label;
            if (androidx.viewbinding.ViewBindings.findChildViewById(content, id) == null) {
                break findViews;
            }
            id = R.id.unrealizedRow;
            AutofitTextView unrealizedRow = androidx.viewbinding.ViewBindings.findChildViewById(content, id);
            if (unrealizedRow == null) {
                break findViews;
            }
            // The cast requires the inflated root to be a RelativeLayout, otherwise a
            // ClassCastException is thrown here. The arguments are passed in the positional order
            // of the binding's constructor, so reordering them would wire views to the wrong
            // binding fields.
            TradeSummaryBinding bind = new TradeSummaryBinding((RelativeLayout) content,
                    actualVol, amount, availableVol, avgPx, btLong,
                    btQuote, btShort, btTechChart, detail, marketPx,
                    marketValue, optionsValue, percentUnrealized, portCa, portLtd,
                    portTs, realized, side, symbol, unrealizedRow);
            // Each final field must be assigned here and nowhere else; they are set before
            // setupListeners because that method reads techChartButton, portCaText and
            // portLtdText.
            this.symbolText = symbol;
            this.sideText = side;
            this.availableVolText = availableVol;
            this.avgPxText = avgPx;
            this.marketPxText = marketPx;
            this.percentUnrealizedText = percentUnrealized;
            this.listDetail = detail;
            this.optionsValueText = optionsValue;
            this.amountText = amount;
            this.actualVolText = actualVol;
            this.marketValueText = marketValue;
            this.unrealizedRowText = unrealizedRow;
            this.realizedText = realized;
            this.techChartButton = btTechChart;
            this.portTsText = portTs;
            this.portCaText = portCa;
            this.portLtdText = portLtd;
            // Calling this before the field assignments above would make setOnClickListener run on
            // null fields and throw.
            setupListeners(bind);
            // Returning here skips the throw that follows the block.
            return;
        }
        // id still holds the value from the failed lookup: for example, if bt_quote is absent, the
        // lookups stop there and the message ends with that view's resource name.
        String resourceName = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each listener object receives this row and an integer; what the integer selects lies in
     * those listener classes. techChartButton and portCaText both get 20, but through different
     * listener classes.
     */
    private void setupListeners(TradeSummaryBinding bind) {
        this.techChartButton.setOnClickListener(new ActionClickListener4(this, 20));
        bind.icon.setOnClickListener(new DispatchClickListener(this, 18));
        bind.titleView.setOnClickListener(new ActionClickListener(this, 24));
        bind.tradeDetailSymbol.setOnClickListener(new ClickHandler3(this, 27));
        this.portCaText.setOnClickListener(new ActionClickListener5(this, 20));
        this.portLtdText.setOnClickListener(new ClickDispatcher(this, 19));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Any popup is dismissed and both flags are cleared before super runs, so a row that is
        // attached again starts with no popup marked as showing or pending.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.dismissPending = false;
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        this.popupShowing = false;
        // Called last so the framework's detach handling runs after the popup has already been
        // dismissed.
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the reference; the row itself performs no other setup when the listener changes.
     */
    public void setPortDVListener(ActivityRef listener) {
        this.portDvListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // View.GONE and View.INVISIBLE both dismiss the popup, while View.VISIBLE leaves
        // it alone.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }
            // Cleared even when popupWindow is null, so hiding the row always leaves popupShowing
            // false.
            this.popupShowing = false;
        }
    }
}
