/*
 * A FrameLayout row that inflates pf_port_eq_list_item, binds its child views with ButterKnife and
 * shows one portfolio position held in a TradeRow. bindItem fills the symbol, quantities, prices
 * and profit fields, and sets the detail section from TradeRow.selected. It also builds the
 * corporate action and LTD texts. The two links share one PopupWindow. caPopupShown and
 * ltdPopupShown record which text it holds, so tapping the same link again closes it and tapping
 * the other swaps the content. The buy, sell, quote and chart buttons reach the host activity
 * through a listener that must be a PortEQList. Detaching or hiding the row dismisses the popup.
 */
package com.brabetix.streaming.portfolio.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;

import app.listener.ChartLink;

import app.pin.TradeRow;

import java.util.List;

import app.theme.ThemeManager;

import app.config.NamedValue;
import app.config.ConfigEntry;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.ServerInfo;

import app.account4.AccountSelection;

import com.google.gson.internal.UiUtils;

@SuppressLint({"NonConstantResourceId"})
public class PortEQListItem extends FrameLayout {
    @BindView(R.id.actual_vol)
    TextView actualQty;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.available_vol)
    TextView availableQty;
    @BindView(R.id.available_vol_1)
    TextView availableQty1;
    @BindView(R.id.avg_px)
    TextView avgPx;
    @BindView(R.id.bt_tech_chart)
    View btTechChart;
    // Must be a PortEQList, because gotoBuy, gotoQuote, gotoSell and gotoTechnicalChart cast it to
    // reach the activity; while null those buttons do nothing.
    public ChartLink listener;
    @BindView(R.id.port_ca)
    TextView ca;
    @BindView(R.id.list_detail)
    ViewGroup detail;
    @BindView(R.id.port_ltd)
    TextView ltd;
    @BindView(R.id.market_px)
    TextView marketPx;
    @BindView(R.id.market_value)
    TextView marketValue;
    @BindView(R.id.percent_unrealized)
    TextView pUnrealized;
    // One popup shared by both links, created by the first clickCA or clickLTD and reused
    // afterwards.
    public PopupWindow popup = null;
    @BindView(R.id.realized)
    TextView realized;
    @BindView(R.id.symbol)
    TextView symbol;
    // Raw trade symbol from the last bindItem; the action buttons do nothing while it is null.
    public String symbolCode;
    @BindView(R.id.port_ts)
    TextView ts;
    @BindView(R.id.unrealizedRow)
    TextView unrealizedRow;
    // At most one flag is true, since each click method clears the other flag before setting its
    // own.
    public boolean caPopupShown = false;
    public boolean ltdPopupShown = false;
    // Set only when the bound row has an orderStatus; otherwise they keep their earlier values.
    public String caText = null;
    public String ltdText = null;


    // Inflating with this row as root adds the layout as its children, so the bind that follows
    // can find every id.
    public PortEQListItem(Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pf_port_eq_list_item, this);
        ButterKnife.bind(this);
    }

    public void setPortEQListener(ChartLink listener) {
        this.listener = listener;
    }

    // Turns the corporate action and LTD links from INVISIBLE to VISIBLE. Links set to
    // GONE have no text and stay hidden.
    public static void restoreLinkVisibility(PortEQListItem portEQListItem) {
        if (portEQListItem.ca.getVisibility() == View.INVISIBLE) {
            portEQListItem.ca.setVisibility(View.VISIBLE);
        }
        if (portEQListItem.ltd.getVisibility() == View.INVISIBLE) {
            portEQListItem.ltd.setVisibility(View.VISIBLE);
        }
    }

    // Fills every field from item. Price-dependent fields show "N/A" when item.hasChange() is
    // false, and their colour falls back to the default text key.
    public final void bindItem(TradeRow item) {
        String displaySymbol;
        this.symbolCode = item.trade.symbol;
        StringBuilder symbolText = new StringBuilder();
        PortfolioPosition position = item.trade;
        String symbolName = position.symbol;
        String suffix = position.nvdrFlag;
        // A null or blank nvdrFlag leaves the symbol unchanged; otherwise the trimmed flag is
        // joined directly after it through UiText.builder.
        if (suffix == null || suffix.trim().length() <= 0) {
            displaySymbol = symbolName;
        } else {
            displaySymbol = UiText.builder(symbolName).append(item.trade.nvdrFlag.trim()).toString();
        }
        // Parentheses are removed from label and symbolKey is added after a comma. Example: label
        // "(X)" and symbolKey "Y" on symbol ABC give "ABC (X,Y)"; a blank label and empty key give
        // just "ABC".
        String format = item.label;
        if (format == null || format.trim().length() == 0) {
            format = "";
        } else {
            format = item.label.replace("(", "").replace(")", "");
        }
        String tag = item.symbolKey;
        if (tag != null && tag.length() != 0) {
            if (!format.equals("")) {
                format = format + ",";
            }
            format = format + item.symbolKey;
        }
        symbolText.append(displaySymbol);
        // format is never null at this point, so an empty format appends nothing.
        symbolText.append((format == null || format.isEmpty()) ? format : " (" + format + ")");
        this.symbol.setText(symbolText.toString());
        // Both available-quantity views show the same currentVolume.
        this.availableQty.setText(item.wholeFormat.format(item.trade.currentVolume));
        this.availableQty1.setText(item.wholeFormat.format(item.trade.currentVolume));
        this.avgPx.setText(item.priceFormat.format(item.trade.averagePrice));
        TextView marketPxView = this.marketPx;
        if (!item.hasChange()) {
            marketPxView.setText("N/A");
        } else {
            marketPxView.setText(item.priceFormat.format(item.trade.marketPrice));
            // When hiddenRow is set, the view goes to item.styler.addBlinkView. Market price,
            // percent unrealized and the unrealized row do this; amount, market value and realized
            // do not.
            if (item.hiddenRow) {
                item.styler.addBlinkView(marketPxView);
            }
        }
        TextView pUnrealizedView = this.pUnrealized;
        if (!item.hasChange()) {
            pUnrealizedView.setText("N/A");
            UiUtils.setTextColor(pUnrealizedView, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            // Only values above zero get a "+" prefix; zero gets none. The colour key comes from
            // TradeRow.trendOf on the same value.
            StringBuilder percentText = UiText.builder(item.trade.percentProfit > 0.0d ? "+" : "");
            UiText.showWithPrefix(item.priceFormat, item.trade.percentProfit, percentText, pUnrealizedView);
            UiUtils.setTextColor(pUnrealizedView, TradeRow.trendOf(item.trade.percentProfit));
            if (item.hiddenRow) {
                item.styler.addBlinkView(pUnrealizedView);
            }
        }
        TextView amountView = this.amount;
        if (!item.hasChange()) {
            amountView.setText("N/A");
        } else {
            amountView.setText(item.priceFormat.format(item.trade.amount));
        }
        this.actualQty.setText(item.wholeFormat.format(item.trade.actualVolume));
        TextView marketValueView = this.marketValue;
        if (!item.hasChange()) {
            marketValueView.setText("N/A");
        } else {
            marketValueView.setText(item.priceFormat.format(item.trade.marketValue));
        }
        TextView unrealizedRowView = this.unrealizedRow;
        if (!item.hasChange()) {
            unrealizedRowView.setText("N/A");
            UiUtils.setTextColor(unrealizedRowView, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            // Profit and percent are coloured separately. The first span covers the profit text
            // and the second the " (…%)" suffix, each using trendOf of its own value. The span
            // bounds assume fullText starts with unrealizedText.
            String unrealizedText = UiText.builder(item.trade.profit > 0.0d ? "+" : "").append(item.priceFormat.format(item.trade.profit)).toString();
            StringBuilder percentSuffix = new StringBuilder(" (");
            percentSuffix.append(item.trade.percentProfit > 0.0d ? "+" : "");
            percentSuffix.append(item.priceFormat.format(item.trade.percentProfit));
            percentSuffix.append("%)");
            String fullText = UiText.concat(unrealizedText, percentSuffix.toString());
            SpannableString coloredText = new SpannableString(fullText);
            ThemeManager.getInstance().getClass();
            coloredText.setSpan(new ForegroundColorSpan(ThemeManager.parseColorValue(TradeRow.trendOf(item.trade.profit))), 0, unrealizedText.length(), 0);
            ThemeManager configManager = ThemeManager.getInstance();
            String percentColorKey = TradeRow.trendOf(item.trade.percentProfit);
            configManager.getClass();
            coloredText.setSpan(new ForegroundColorSpan(ThemeManager.parseColorValue(percentColorKey)), unrealizedText.length(), fullText.length(), 0);
            unrealizedRowView.setText(coloredText);
            if (item.hiddenRow) {
                item.styler.addBlinkView(unrealizedRowView);
            }
        }
        TextView realizedView = this.realized;
        if (!item.hasChange()) {
            realizedView.setText("N/A");
            UiUtils.setTextColor(realizedView, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            StringBuilder realizedText = UiText.builder(item.trade.realizeProfit > 0.0d ? "+" : "");
            UiText.showWithPrefix(item.priceFormat, item.trade.realizeProfit, realizedText, realizedView);
            UiUtils.setTextColor(realizedView, TradeRow.trendOf(item.trade.realizeProfit));
        }
        // selected is the flag PortEQList.onItemClick toggles, so a tap expands or collapses this
        // section.
        this.detail.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        this.btTechChart.setVisibility(Session.getInstance().dataCache.isTechChartEnabled() ? View.VISIBLE : View.GONE);
        // ts shows the market of this symbol's catalog entry. With no entry or no market it is
        // hidden and its text cleared, so a row view bound earlier keeps no old value.
        AccountSelection symbolEntry = Session.getInstance().catalog.findStateItem(this.symbolCode);
        if (symbolEntry == null || !symbolEntry.hasMarket()) {
            this.ts.setVisibility(View.GONE);
            this.ts.setText("");
        } else {
            this.ts.setVisibility(View.VISIBLE);
            this.ts.setText(symbolEntry.market);
        }
        QuoteRecord caInfo = item.orderStatus;
        if (caInfo != null) {
            this.caText = "";
            List<ServerInfo>    caiList = caInfo.levels;
            if (caiList != null) {
                int idx = 0;
                // Each level adds one line: host, " : ", then whatever UiText.finish adds from
                // port and the remark. The remark is ", name" only when name is non-empty. Lines
                // after the first start with a newline.
                for (ServerInfo cai: caiList) {
                    String caRemarkText = "";
                    if (!cai.name.isEmpty()) {
                        caRemarkText = ", " + cai.name;
                    }
                    if (idx == 0) {
                        this.caText = UiText.finish(new StringBuilder().append(this.caText).append(cai.host).append(" : "), cai.port, caRemarkText);
                    }
                    else {
                        this.caText = UiText.finish(new StringBuilder().append(this.caText).append("\n").append(cai.host).append(" : "), cai.port, caRemarkText);
                    }
                    idx++;
                }
            }
            // Links start invisible and are shown once layout has settled
            if (this.caText.length() > 0) {
                this.ca.setVisibility(View.INVISIBLE);
            }
            else {
                this.ca.setVisibility(View.GONE);
            }
            this.ltdText = "";
            // LTD text exists only when flags equals 1, built from market and status.
            if (caInfo.flags == 1) {
                this.ltdText = "LTD: " + caInfo.market + " " + caInfo.status;
            }
            if (this.ltdText.length() > 0) {
                this.ltd.setVisibility(View.INVISIBLE);
            }
            else {
                this.ltd.setVisibility(View.GONE);
            }

            // Posted to the main looper rather than run inline, so it runs after this bindItem
            // call returns.
            new Handler(Looper.getMainLooper()).post(new androidx.activity.FollowUpTask(this, 15));
        }
        else {
            // Without an orderStatus both links are removed from the layout.
            this.ca.setVisibility(View.GONE);
            this.ltd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.port_ca})
    public void clickCA() {
        // A second tap on the open corporate action popup closes it and returns.
        if (this.caPopupShown) {
            PopupWindow popupWindow = this.popup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.caPopupShown = false;
            return;
        }
        PopupWindow popupWindow2 = this.popup;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        this.ltdPopupShown = false;
        if (this.popup == null) {
            View inflate = View.inflate(this.ca.getContext(), R.layout.rt_watch_item_popup, null);
            // -2 is WRAP_CONTENT for both sizes; false keeps the popup unfocusable, so touches
            // outside it still reach the window behind.
            this.popup = new PopupWindow(inflate, -2, -2, false);
            this.popup.setClippingEnabled(false);
            this.popup.setOutsideTouchable(true);
        }
        PopupWindow popupWindow4 = this.popup;
        if (popupWindow4 != null) {
            ((TextView) popupWindow4.getContentView().findViewById(R.id.symbol_popup)).setText(this.caText);
            // An x offset of the link's width and a y offset of minus its height put the popup's
            // corner at the link's right edge, level with its top.
            this.popup.showAsDropDown(this.ca, this.ca.getWidth(), -this.ca.getHeight());
        }
        this.caPopupShown = true;
    }

    @OnClick({R.id.port_ltd})
    public void clickLTD() {
        // Mirrors clickCA with ltdText and the LTD link, using the same shared popup and flags.
        if (this.ltdPopupShown) {
            PopupWindow popupWindow = this.popup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.ltdPopupShown = false;
            return;
        }
        PopupWindow popupWindow2 = this.popup;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        this.caPopupShown = false;
        if (this.popup == null) {
            View inflate = View.inflate(this.ltd.getContext(), R.layout.rt_watch_item_popup, null);
            this.popup = new PopupWindow(inflate, -2, -2, false);
            this.popup.setClippingEnabled(false);
            this.popup.setOutsideTouchable(true);
        }
        PopupWindow popupWindow4 = this.popup;
        if (popupWindow4 != null) {
            ((TextView) popupWindow4.getContentView().findViewById(R.id.symbol_popup)).setText(this.ltdText);
            this.popup.showAsDropDown(this.ltd, this.ltd.getWidth(), -this.ltd.getHeight());
        }
        this.ltdPopupShown = true;
    }

    @OnClick({R.id.bt_buy})
    public void gotoBuy() {
        ChartLink listener = this.listener;
        // Does nothing without a listener or a bound symbol.
        if (listener == null || this.symbolCode == null) {
            return;
        }
        Activity activity = ((PortEQList) listener).activity;
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            Intent intent = new Intent();
            intent.putExtra("order", 0);
            intent.putExtra("Symbol", this.symbolCode);
            // Calls MainActivity.onActivityResult directly with request 0, RESULT_OK and an intent
            // holding order 0 and the raw symbol; gotoSell sends order 1. Other host activity
            // types ignore the tap.
            mainActivity.onActivityResult(0, -1, intent);
        }
    }

    @OnClick({R.id.bt_quote})
    public void gotoQuote() {
        ChartLink listener = this.listener;
        if (listener == null || this.symbolCode == null) {
            return;
        }
        Activity activity = ((PortEQList) listener).activity;
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // The symbol is made current before openMenu, which gets the configured
            // mainTabPosition with 2, false and false.
            RecentQuoteSymbols.getInstance().selectSymbol(this.symbolCode, false);
            mainActivity.openMenu(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2, false, false);
        }
    }

    @OnClick({R.id.bt_sell})
    public void gotoSell() {
        ChartLink listener = this.listener;
        if (listener == null || this.symbolCode == null) {
            return;
        }
        Activity activity = ((PortEQList) listener).activity;
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            Intent intent = new Intent();
            intent.putExtra("order", 1);
            intent.putExtra("Symbol", this.symbolCode);
            mainActivity.onActivityResult(0, -1, intent);
        }
    }

    @OnClick({R.id.bt_tech_chart})
    public void gotoTechnicalChart() {
        ChartLink listener = this.listener;
        // Unlike buy, sell and quote, this button works with any host activity type.
        if (listener != null && this.symbolCode != null) {
            PortEQList eQFragment = (PortEQList) listener;
            eQFragment.getClass();
            RecentQuoteSymbols.getInstance().selectSymbol(this.symbolCode, false);
            // The entry carries the standard chart URL, a TECHNICAL_CHART NamedValue and sortOrder
            // 7, and is passed as the webviewData extra.
            ConfigEntry webViewData = new ConfigEntry(Session.getInstance().dataCache.getStandardTechChartUrl());
            webViewData.value = new NamedValue("TECHNICAL_CHART");
            webViewData.sortOrder = 7;
            Intent intent = new Intent(eQFragment.activity, TemplateCustomActivity.class);
            intent.putExtra("webviewData", webViewData);
            // SINGLE_TOP avoids stacking a second TemplateCustomActivity when one is already on
            // top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            eQFragment.activity.startActivity(intent);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The popup is shown in its own window and stays up after the row leaves the screen, so it
        // is dismissed here and both flags cleared; the next link tap opens fresh.
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.ltdPopupShown = false;
        PopupWindow popupWindow2 = this.popup;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        }
        this.caPopupShown = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // Hiding the row with GONE or INVISIBLE dismisses any open popup.
        if (i == View.GONE || i == View.INVISIBLE) {
            PopupWindow popupWindow = this.popup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.caPopupShown = false;
            this.ltdPopupShown = false;
        }
    }
}
