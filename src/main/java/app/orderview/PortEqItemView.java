/*
 * Builds one portfolio equity row as a self-inflating FrameLayout. The constructor inflates the
 * row layout and looks up each required child by id. It stops with a NullPointerException naming
 * the first child not found; otherwise it copies the needed children into final fields, and
 * setupListeners then attaches click handlers to several of them. The row can also hold a
 * PopupWindow tracked by the popupShowing and windowShown flags, and both detaching from the
 * window and being hidden dismiss that popup and clear the flags. A ChartLink is attached through
 * setPortEQListener.
 */
package app.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.TradeDetailBinding;
import app.listener.ChartLink;
import app.payoff.ClickActionHandler;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;

/**
 * Subclasses FrameLayout so the inflated row can sit inside it as its single child, and so detach
 * and visibility changes can be intercepted to dismiss the popup.
 */
public final class PortEqItemView extends FrameLayout {
    /**
     * Every final view field is assigned only after all lookups in the constructor succeed. The
     * only other exit is the throw, which is why these fields can be final with no default.
     */
    public final AutofitTextView marketPxView;
    public String eqCode;
    /**
     * popupShowing and windowShown start false. This class only ever sets them back to false,
     * together with a popup dismiss, on detach and on hide.
     */
    public boolean popupShowing = false;
    /**
     * May be null, and each dismiss checks for null first. Dismissing does not clear the
     * reference, so a dismissed popup stays referenced here.
     */
    public PopupWindow popupWindow = null;
    public boolean windowShown = false;
    public final AutofitTextView percentUnrealizedView;
    public final StreamingTopMenuRelativeLayout listDetailLayout;
    /**
     * Set only through setPortEQListener in this class, and it may be null.
     */
    public ChartLink portEqListener;
    public final AutofitTextView symbolView;
    public final AutofitTextView actualVolView;
    /**
     * Kept as a field because setupListeners attaches the tech chart handler through it.
     */
    public final ImageView techChartButton;
    public String symbolText = null;
    public final AutofitTextView amountView;
    public final AutofitTextView availableVol1View;
    public final AutofitTextView availableVolView;
    /**
     * portTs, portCa and portLtd are all kept, but setupListeners wires only portCa and portLtd,
     * so portTs gets no listener here.
     */
    public final StreamingTextView portTsView;
    public final StreamingTextView portCaView;
    public final StreamingTextView portLtdView;
    public final AutofitTextView unrealizedRowView;
    public final AutofitTextView realizedView;
    public final AutofitTextView avgPxView;
    public final AutofitTextView marketValueView;
    public String accountText = null;

    public PortEqItemView(Context context) {
        super(context);
        // inflate view
        View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.pf_port_eq_list_item, this, false);
        this.addView(itemView);
        // just mapping view to variable
        int missingId = R.id.actual_vol;
        // findChildViewById is generic, so the cast to the declared type happens at this
        // assignment. A child with the right id but another view class therefore throws
        // ClassCastException here instead of the missing-view exception.
        AutofitTextView actualVol = ViewBindings.findChildViewById(itemView, R.id.actual_vol);
        if (actualVol != null) {
            missingId = R.id.actual_vol_label;
            // Labels and layout ids such as this one are only tested for presence and never kept.
            // A layout without them still fails construction the same way.
            if (ViewBindings.findChildViewById(itemView, R.id.actual_vol_label) != null) {
                missingId = R.id.amount;
                AutofitTextView amount = ViewBindings.findChildViewById(itemView, R.id.amount);
                if (amount != null) {
                    missingId = R.id.amount_label;
                    if (ViewBindings.findChildViewById(itemView, R.id.amount_label) != null) {
                        missingId = R.id.available_vol;
                        AutofitTextView availableVol = ViewBindings.findChildViewById(itemView, R.id.available_vol);
                        if (availableVol != null) {
                            missingId = R.id.available_vol_1;
                            AutofitTextView availableVol1 = ViewBindings.findChildViewById(itemView, R.id.available_vol_1);
                            if (availableVol1 != null) {
                                missingId = R.id.avg_px;
                                AutofitTextView avgPx = ViewBindings.findChildViewById(itemView, R.id.avg_px);
                                if (avgPx != null) {
                                    missingId = R.id.bt_buy;
                                    // btBuy, btQuote and btSell are required and go into the
                                    // binding, but they are not kept as fields on this row.
                                    TextView btBuy = ViewBindings.findChildViewById(itemView, R.id.bt_buy);
                                    if (btBuy != null) {
                                        missingId = R.id.bt_quote;
                                        ImageView btQuote = ViewBindings.findChildViewById(itemView, R.id.bt_quote);
                                        if (btQuote != null) {
                                            missingId = R.id.bt_sell;
                                            TextView btSell = ViewBindings.findChildViewById(itemView, R.id.bt_sell);
                                            if (btSell != null) {
                                                missingId = R.id.bt_tech_chart;
                                                ImageView btTechChart = ViewBindings.findChildViewById(itemView, R.id.bt_tech_chart);
                                                if (btTechChart != null) {
                                                    missingId = R.id.center_line;
                                                    if (ViewBindings.findChildViewById(itemView, R.id.center_line) != null) {
                                                        missingId = R.id.list_detail;
                                                        StreamingTopMenuRelativeLayout listDetail = ViewBindings.findChildViewById(itemView, R.id.list_detail);
                                                        if (listDetail != null) {
                                                            missingId = R.id.list_row;
                                                            if (ViewBindings.findChildViewById(itemView, R.id.list_row) != null) {
                                                                missingId = R.id.market_px;
                                                                AutofitTextView marketPx = ViewBindings.findChildViewById(itemView, R.id.market_px);
                                                                if (marketPx != null) {
                                                                    missingId = R.id.market_val_label;
                                                                    if (ViewBindings.findChildViewById(itemView, R.id.market_val_label) != null) {
                                                                        missingId = R.id.market_value;
                                                                        AutofitTextView marketValue = ViewBindings.findChildViewById(itemView, R.id.market_value);
                                                                        if (marketValue != null) {
                                                                            missingId = R.id.options_value_label;
                                                                            if (ViewBindings.findChildViewById(itemView, R.id.options_value_label) != null) {
                                                                                missingId = R.id.percent_unrealized;
                                                                                AutofitTextView percentUnrealized = ViewBindings.findChildViewById(itemView, R.id.percent_unrealized);
                                                                                if (percentUnrealized != null) {
                                                                                    missingId = R.id.port_ca;
                                                                                    StreamingTextView portCa = ViewBindings.findChildViewById(itemView, R.id.port_ca);
                                                                                    if (portCa != null) {
                                                                                        missingId = R.id.port_ca_layout;
                                                                                        if (ViewBindings.findChildViewById(itemView, R.id.port_ca_layout) != null) {
                                                                                            missingId = R.id.port_ltd;
                                                                                            StreamingTextView portLtd = ViewBindings.findChildViewById(itemView, R.id.port_ltd);
                                                                                            if (portLtd != null) {
                                                                                                missingId = R.id.port_ts;
                                                                                                StreamingTextView portTs = ViewBindings.findChildViewById(itemView, R.id.port_ts);
                                                                                                if (portTs != null) {
                                                                                                    missingId = R.id.realized;
                                                                                                    AutofitTextView realized = ViewBindings.findChildViewById(itemView, R.id.realized);
                                                                                                    if (realized != null) {
                                                                                                        missingId = R.id.realized_label;
                                                                                                        if (ViewBindings.findChildViewById(itemView, R.id.realized_label) != null) {
                                                                                                            missingId = R.id.symbol;
                                                                                                            AutofitTextView symbol = ViewBindings.findChildViewById(itemView, R.id.symbol);
                                                                                                            if (symbol != null) {
                                                                                                                missingId = R.id.symbol_layout;
                                                                                                                if (ViewBindings.findChildViewById(itemView, R.id.symbol_layout) != null) {
                                                                                                                    missingId = R.id.unrealized_label;
                                                                                                                    if (ViewBindings.findChildViewById(itemView, R.id.unrealized_label) != null) {
                                                                                                                        missingId = R.id.unrealizedRow;
                                                                                                                        AutofitTextView unrealizedRow = ViewBindings.findChildViewById(itemView, R.id.unrealizedRow);
                                                                                                                        if (unrealizedRow != null) {
                                                                                                                            // The cast requires the inflated root to be a
                                                                                                                            // RelativeLayout. The binding is a local handed only
                                                                                                                            // to setupListeners and is not stored on the row.
                                                                                                                            TradeDetailBinding binding = new TradeDetailBinding((RelativeLayout) itemView, actualVol, amount, availableVol, availableVol1, avgPx, btBuy, btQuote, btSell, btTechChart, listDetail, marketPx, marketValue, percentUnrealized, portCa, portLtd, portTs, realized, symbol, unrealizedRow);
                                                                                                                            // Fields are filled only here, after the last lookup
                                                                                                                            // succeeds, so a row is either fully mapped or never
                                                                                                                            // constructed. The return below is what skips the
                                                                                                                            // throw.
                                                                                                                            symbolView = symbol;
                                                                                                                            availableVolView = availableVol;
                                                                                                                            avgPxView = avgPx;
                                                                                                                            marketPxView = marketPx;
                                                                                                                            percentUnrealizedView = percentUnrealized;
                                                                                                                            listDetailLayout = listDetail;
                                                                                                                            availableVol1View = availableVol1;
                                                                                                                            amountView = amount;
                                                                                                                            actualVolView = actualVol;
                                                                                                                            marketValueView = marketValue;
                                                                                                                            realizedView = realized;
                                                                                                                            unrealizedRowView = unrealizedRow;
                                                                                                                            techChartButton = btTechChart;
                                                                                                                            portTsView = portTs;
                                                                                                                            portCaView = portCa;
                                                                                                                            portLtdView = portLtd;
                                                                                                                            // This call must follow the field assignments.
                                                                                                                            // setupListeners reaches techChartButton, portCaView
                                                                                                                            // and portLtdView through the fields, which are
                                                                                                                            // still null before this point, so the
                                                                                                                            // setOnClickListener calls would throw.
                                                                                                                            this.setupListeners(binding);
                                                                                                                            return;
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
                        }
                    }
                }
            }
        }

        // getResourceName returns the package:type/entry form, so a missing avg_px yields a
        // message ending in :id/avg_px. The exception propagates out of the constructor to whoever
        // creates the row.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each handler receives this row and an integer code, and what a click does is decided inside
     * those handler classes. The tech chart, port CA and port LTD handlers are attached through
     * fields, while the icon, title and trade detail symbol handlers go through the binding, so
     * both must be ready when this runs.
     */
    private void setupListeners(TradeDetailBinding binding) {
        ClickActionHandler techChartClickHandler = new ClickActionHandler(this, 17);
        techChartButton.setOnClickListener(techChartClickHandler);
        binding.icon.setOnClickListener(new ActionClickListener(this, 21));
        binding.titleView.setOnClickListener(new ActionClickListener2(this, 18));
        binding.tradeDetailSymbol.setOnClickListener(new ClickHandler(this, 18));
        SecondaryClickListener portCaListener = new SecondaryClickListener(this, 20);
        this.portCaView.setOnClickListener(portCaListener);
        ActionClickListener3 portLtdListener = new ActionClickListener3(this, 22);
        this.portLtdView.setOnClickListener(portLtdListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }

        this.windowShown = false;
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }

        this.popupShowing = false;
        // View.onDetachedFromWindow requires subclasses to call super, so the framework's own
        // detach handling still runs after the popup cleanup.
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any earlier listener; passing null leaves the row with none.
     */
    public void setPortEQListener(ChartLink listener) {
        this.portEqListener = listener;
    }

    /**
     * Hiding the row (View.GONE or View.INVISIBLE) dismisses its popup, while
     * View.VISIBLE leaves popup state untouched. Like detaching, this path resets both flags.
     */
    @Override
    public void setVisibility(int visibility) {
        // The row's own visibility is applied first, so the row is already hidden by the time its
        // popup is dismissed.
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }

            this.popupShowing = false;
            this.windowShown = false;
        }

    }
}
