/*
 * Displays one portfolio row that ButterKnife wires up through PortDVListItem_ViewBinding.
 * bindItem copies values from an OrderRow into the bound TextViews, and the canTrade flag picks
 * which set of order fields feeds the lower rows. It also fills the market label from the session
 * catalog and builds the text for two popup labels from the row's QuoteRecord. The ca and ltd
 * labels share one lazily created PopupWindow, and the caShown/ltdShown flags record which label's
 * text it shows; the popup is dismissed when the row is hidden or detached. The click handlers do
 * nothing until setPortDVListener has supplied a PortDVList and bindItem has set symbolCode; after
 * that they act through the list's activity.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;

import listener.ActivityRef;

import app.pin.OrderRow;

import app.config.NamedValue;
import app.config.ConfigEntry;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ServerInfo;

import app.account4.AccountSelection;

public class PortDVListItem extends FrameLayout {
    @BindView(R.id.side)
    TextView side;
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.available_vol)
    TextView availableQty;
    @BindView(R.id.actual_vol)
    TextView actualQty;
    @BindView(R.id.avg_px)
    TextView avgPx;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.percent_unrealized)
    TextView pUnrealized;
    @BindView(R.id.unrealizedRow)
    TextView unrealizedRow;
    @BindView(R.id.realized)
    TextView realized;
    @BindView(R.id.market_px)
    TextView marketPx;
    @BindView(R.id.market_value)
    TextView marketValue;
    @BindView(R.id.options_value)
    TextView optionsValue;
    @BindView(R.id.list_detail)
    ViewGroup detail;
    @BindView(R.id.bt_tech_chart)
    View btTechChart;

    @BindView(R.id.port_ts)
    TextView ts;
    @BindView(R.id.port_ca)
    TextView ca;
    @BindView(R.id.port_ltd)
    TextView ltd;

    /**
     * Set from the order symbol on every bind; each click handler returns early while this is
     * null.
     */
    public String symbolCode;
    /**
     * Cast to PortDVList by every button handler, so only that type makes the buttons work.
     */
    public ActivityRef listener;
    /**
     * One popup shared by both labels, created on the first label click and reused afterwards, so
     * opening one label's popup replaces the other's content.
     */
    public PopupWindow popup = null;
    /**
     * After either label click handler runs, at most one of these flags is true.
     */
    public boolean caShown = false, ltdShown = false;
    /**
     * Rebuilt only when the row has a non-null orderStatus; otherwise they keep the previous
     * bind's text while both labels are GONE.
     */
    public String caText = null, ltdText = null;

    public PortDVListItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pf_port_dv_list_item, this);
        // Must follow inflate, because binding looks up the child ids that the inflated layout
        // adds to this view.
        ButterKnife.bind(this);
    }

    /**
     * Promotes only INVISIBLE labels, so a label that bindItem set GONE for lack of text stays
     * hidden.
     */
    public static void showHiddenLabels(PortDVListItem item){
        if(item.ca.getVisibility()==INVISIBLE){
            item.ca.setVisibility(View.VISIBLE);
        }
        if(item.ltd.getVisibility()==INVISIBLE){
            item.ltd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are recycled, so every bound view gets a value or visibility on each call rather than
     * keeping the previous row's state.
     */
    public final void bindItem(OrderRow item, boolean canTrade) {
        symbolCode = item.order.symbol;
        item.showSymbol(symbol);
        item.showSide(side);
        availableQty.setText(item.wholeFormat.format(item.order.timeStamp));
        // quantityFormat is shared state on the OrderRow, so both the minimum and the maximum are
        // reset before each use; with tradeCount 2, a value of 12.5 formats as "12.50".
        item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
        item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
        marketPx.setText(item.quantityFormat.format(item.order.high));
        item.applyStyle(marketPx);
        actualQty.setText(item.wholeFormat.format(item.order.volume));
        marketValue.setText(item.priceFormat.format(item.order.close));
        item.applyStyle(marketValue);
        optionsValue.setText(item.priceFormat.format(item.order.ask));
        // Only highlighted rows show the detail group; GONE also removes it from layout so
        // collapsed rows take less height.
        if (item.highlighted) {
            detail.setVisibility(VISIBLE);
        } else {
            detail.setVisibility(GONE);
        }

        // canTrade decides which order fields fill avgPx, amount, realized, pUnrealized and
        // unrealizedRow.
        if (canTrade) {
            item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
            item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
            avgPx.setText(item.quantityFormat.format(item.order.totalValue));
            amount.setText(item.priceFormat.format(item.order.averagePrice));
            // The prefix from OrderRow.plusSign and the text colour both come from lastVolume, so
            // the sign and colour stay consistent.
            realized.setText(new StringBuilder(OrderRow.plusSign(item.order.lastVolume)).append(item.priceFormat.format(item.order.lastVolume)).toString());
            OrderRow.setChangeColor(realized, item.order.lastVolume);
            item.showCost(pUnrealized);
            // Produces "<prefix><askVolume> (<prefix><last>%)"; the prefix before the percentage
            // is computed from askVolume, not from last.
            unrealizedRow.setText(new StringBuilder(OrderRow.plusSign(item.order.askVolume)).append(item.priceFormat.format(item.order.askVolume)).append(" (").append(OrderRow.plusSign(item.order.askVolume)).append(item.priceFormat.format(item.order.last)).append("%)").toString());
            OrderRow.setChangeColor(unrealizedRow, item.order.askVolume);
            item.applyStyle(unrealizedRow);
        } else {
            item.quantityFormat.setMinimumFractionDigits(item.order.tradeCount);
            item.quantityFormat.setMaximumFractionDigits(item.order.tradeCount);
            avgPx.setText(item.quantityFormat.format(item.order.open));
            amount.setText(item.priceFormat.format(item.order.low));
            realized.setText(new StringBuilder(OrderRow.plusSign(item.order.bid)).append(item.priceFormat.format(item.order.bid)).toString());
            OrderRow.setChangeColor(realized, item.order.bid);
            item.showPrice(pUnrealized);
            // Same shape as the tradable branch, with change giving both prefixes and the colour
            // and changePercent giving the bracketed figure.
            unrealizedRow.setText(new StringBuilder(OrderRow.plusSign(item.order.change)).append(item.priceFormat.format(item.order.change)).append(" (").append(OrderRow.plusSign(item.order.change)).append(item.priceFormat.format(item.order.changePercent)).append("%)").toString());
            OrderRow.setChangeColor(unrealizedRow, item.order.change);
            item.applyStyle(unrealizedRow);
        }
        // One-shot flag: the animation starts once and the flag is cleared, so a later rebind of
        // the same row does not replay it.
        if (item.showStyle) {
            item.styler.startAnimation();
            item.showStyle = false;
        }

        // Read on every bind, so a change to the session setting shows up the next time a row is
        // bound.
        boolean visible = Session.getInstance().dataCache.isTechChartEnabled();
        btTechChart.setVisibility(visible ? View.VISIBLE : View.GONE);

        AccountSelection info = Session.getInstance().catalog.findStateItem(symbolCode);
        // The market label is hidden and its text cleared when the catalog has no entry for the
        // symbol or the entry has no market.
        if (info == null || !info.hasMarket()) {
            ts.setVisibility(View.GONE);
            ts.setText("");
        }else{
            ts.setVisibility(View.VISIBLE);
            ts.setText(info.market);
        }

        // orderStatus decides whether the ca and ltd labels can appear at all; when it is null,
        // both labels are GONE.
        QuoteRecord details = item.orderStatus;
        if (details != null) {
            int index = 0;
            caText = "";
            if(details.levels != null) {
                // Joins the entries into "label : value" lines separated by "\n", adding ", note"
                // when the note is not empty. Two entries give "A : 1\nB : 2, x". row.name must
                // not be null.
                for(ServerInfo row : (java.util.List<ServerInfo>) details.levels){
                    String suffixText = "";
                    if(!row.name.isEmpty()) suffixText = ", " + row.name;
                    if(index==0){
                        caText = caText + row.host + " : " + row.port + suffixText;
                    }else{
                        caText = caText + "\n" + row.host + " : " + row.port + suffixText;
                    }
                    index++;
                }
            }

            // With no entries the text stays empty and ca is GONE, so the later reveal pass leaves
            // it hidden.
            if(caText.length() > 0){
                ca.setVisibility(INVISIBLE);
            } else {
                ca.setVisibility(View.GONE);
            }

            ltdText = "";
            // The LTD text is built only when flags equals 1; any other value leaves it empty and
            // the label GONE.
            if(details.flags == 1){
                ltdText = "LTD: " + details.market + " " + details.status;
            }

            if(ltdText.length() > 0){
                ltd.setVisibility(INVISIBLE);
            } else {
                ltd.setVisibility(View.GONE);
            }
            // Labels with content start invisible and are revealed on the next main-thread pass
            new Handler(Looper.getMainLooper()).post(() -> showHiddenLabels(this));
        } else {
            ca.setVisibility(View.GONE);
            ltd.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only once a listener and symbol are set. The listener is cast to PortDVList, so any
     * other ActivityRef type throws ClassCastException here.
     */
    @OnClick(R.id.bt_tech_chart)
    public void gotoTechnicalChart() {
        if (listener != null && symbolCode != null) {
            PortDVList list = (PortDVList) listener;
            // The symbol is recorded in RecentQuoteSymbols before the chart screen is launched.
            RecentQuoteSymbols.getInstance().selectSymbol(symbolCode, false);
            // The ConfigEntry carries the standard chart URL, a "TECHNICAL_CHART" NamedValue and
            // sortOrder 7, and travels as the "webviewData" extra.
            ConfigEntry data = new ConfigEntry(Session.getInstance().dataCache.getStandardTechChartUrl());
            data.value = new NamedValue("TECHNICAL_CHART");
            data.sortOrder = 7;
            Activity activity = list.activity;
            Intent intent = new Intent(activity, TemplateCustomActivity.class);
            intent.putExtra("webviewData", data);
            // FLAG_ACTIVITY_SINGLE_TOP makes an existing TemplateCustomActivity at the top of the
            // stack receive the intent instead of a new instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.bt_quote)
    public void gotoQuote() {
        if (listener != null && symbolCode != null) {
            Activity activity = ((PortDVList) listener).activity;
            // Outside MainActivity the tap is ignored, and the symbol is not selected either.
            if (activity instanceof MainActivity) {
                RecentQuoteSymbols.getInstance().selectSymbol(symbolCode, false);
                ((MainActivity) activity).openMenu(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2, false, false);
            }
        }
    }

    @OnClick(R.id.bt_long)
    public void gotoLong() {
        if (listener != null && symbolCode != null) {
            Activity activity = ((PortDVList) listener).activity;
            if (activity instanceof MainActivity) {
                // MainActivity.onActivityResult is called directly with request code 0 and result
                // -1 (Activity.RESULT_OK), passing "order" 0 and the symbol; gotoShort differs
                // only in passing "order" 1.
                Intent intent = new Intent();
                intent.putExtra("order", 0);
                intent.putExtra("Symbol", symbolCode);
                ((MainActivity) activity).onActivityResult(0, -1, intent);
            }
        }
    }

    @OnClick(R.id.bt_short)
    public void gotoShort() {
        if (listener != null && symbolCode != null) {
            Activity activity = ((PortDVList) listener).activity;
            if (activity instanceof MainActivity) {
                Intent intent = new Intent();
                intent.putExtra("order", 1);
                intent.putExtra("Symbol", symbolCode);
                ((MainActivity) activity).onActivityResult(0, -1, intent);
            }
        }
    }

    @OnClick(R.id.port_ca)
    public void clickCA() {
        // Toggle: a second tap on ca dismisses the popup. Otherwise any open popup, which may be
        // showing LTD text, is dismissed, ltdShown is cleared, and the shared popup is reopened
        // with caText.
        if (caShown) {
            if (popup != null) {
                popup.dismiss();
            }
            caShown = false;
        } else {
            if (popup != null) {
                popup.dismiss();
            }
            ltdShown = false;
            if (popup == null) {
                View vPopupWindow = View.inflate(ca.getContext(), R.layout.rt_watch_item_popup, null);
                // The popup is created non-focusable, dismisses on outside touch, and has clipping
                // disabled, so it may extend past the screen edge.
                popup = new PopupWindow(vPopupWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
                popup.setClippingEnabled(false);
                popup.setOutsideTouchable(true);
            }
            if (popup != null) {
                TextView textView = popup.getContentView().findViewById(R.id.symbol_popup);
                textView.setText(caText);
                // An x offset of the label width and a y offset of minus its height put the
                // popup's top-left at the label's top-right; for an 80x30 label, that is 80 px
                // right of the label and level with its top.
                popup.showAsDropDown(ca, ca.getWidth(), -ca.getHeight());
            }
            caShown = true;
        }
    }

    @OnClick(R.id.port_ltd)
    public void clickLTD() {
        // Mirror of clickCA for the ltd label: it shows ltdText in the same popup and clears
        // caShown when opening.
        if (ltdShown) {
            if (popup != null) {
                popup.dismiss();
            }
            ltdShown = false;
        } else {
            if (popup != null) {
                popup.dismiss();
            }
            caShown = false;
            if (popup == null) {
                View vPopupWindow = View.inflate(ltd.getContext(), R.layout.rt_watch_item_popup, null);
                popup = new PopupWindow(vPopupWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
                popup.setClippingEnabled(false);
                popup.setOutsideTouchable(true);
            }
            if (popup != null) {
                TextView textView = popup.getContentView().findViewById(R.id.symbol_popup);
                textView.setText(ltdText);
                popup.showAsDropDown(ltd, ltd.getWidth(), -ltd.getHeight());
            }
            ltdShown = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the row closes any open popup and resets both flags, so the next label tap opens
        // fresh.
        if (visibility==View.GONE || visibility==View.INVISIBLE) {
            if (popup != null) {
                popup.dismiss();
            }
            caShown = false;
            ltdShown = false;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closes the popup and clears both flags before the row leaves its window, so a reattached
        // row starts with no popup showing.
        if (popup != null) {
            popup.dismiss();
        }
        ltdShown = false;
        if (popup != null) {
            popup.dismiss();
        }
        caShown = false;
        super.onDetachedFromWindow();
    }

    /**
     * The listener must be a PortDVList for the buttons to work; see gotoTechnicalChart.
     */
    public void setPortDVListener(ActivityRef listener) {
        this.listener = listener;
    }

}
