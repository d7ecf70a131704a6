/*
 * Binds one portfolio position per row of a list, filling a PortEqItemView from the TradeRow
 * stored at that position. Each TradeRow brings its own number formatters and color animator, so
 * rows can format and animate differently. When a row reports no change, every price-derived field
 * shows "N/A" and resets its color; when the row is hidden, changed fields are registered with the
 * row's animator. Extra text built from the row's order status goes into the view's symbolText and
 * accountText, and a DeferredAction for the view is then posted to the main looper. Because views
 * are recycled, every branch sets both states of text, color and visibility.
 */
package adapters;

import app.account4.AccountSelection;
import app.alert.AppUtils;
import app.alert.DeferredAction;
import app.format.AmountFormatter;
import app.orderview.PortEqItemView;
import app.orderview.PortfolioListController;
import app.pin.TradeRow;
import app.session2.Session;
import app.theme.ThemeManager;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.UiUtils;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.ServerInfo;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class PositionAdapter extends BaseAdapter {
	/**
	 * Holds TradeRow objects in a raw list; getView casts each element, so any other type fails
	 * with ClassCastException only when its row is drawn.
	 */
	public final ArrayList items;
    public boolean checkable;
	/**
	 * Handed only to newly created row views, so changing it later does not reach views already
	 * created and being recycled.
	 */
	public PortfolioListController portEqListener;

	public PositionAdapter() {
		this.items = new ArrayList();
        this.checkable = false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int ix) {
		return items.get(ix);
	}

	@Override
	public long getItemId(int ix) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return ix;
	}

	@Override
	public View getView(int ix, View view, final ViewGroup parent) {
		PortEqItemView eqView;

        // A recycled view is reused only when it is a PortEqItemView; otherwise a new one is built
        // and given the listener once.
        if (view instanceof PortEqItemView) {
			eqView = (PortEqItemView) view;
		} else {
			eqView = new PortEqItemView(parent.getContext());
			eqView.setPortEQListener(portEqListener);
		}

		TradeRow tradeRow = (TradeRow) items.get(ix);
		PortfolioPosition trade = tradeRow.trade;
        TextColorAnimator eqColorStyler = tradeRow.styler;
        NumberFormat wholeFormatter = tradeRow.wholeFormat;
        DecimalFormat priceFormatter = tradeRow.priceFormat;

        eqView.eqCode = trade.symbol;
        {
            TextView textView = eqView.symbolView;
            String symbol = trade.symbol;
            String nvdrFlag = trade.nvdrFlag;
            // The trimmed flag is appended with no separator, e.g. symbol "ABC" with flag " -R "
            // gives "ABC-R"; a null or blank flag leaves the symbol as is.
            String symbol3 = (nvdrFlag != null && nvdrFlag.trim().length() > 0) ? AppUtils.newBuilder(symbol).append(tradeRow.trade.nvdrFlag.trim()).toString() : symbol;
            String label = tradeRow.label;
            if (label == null || label.trim().length() == 0) {
                label = "";
            } else {
                // Parentheses are stripped from the label because the combined suffix is wrapped
                // in its own pair below.
                label = ("" + tradeRow.label).replace("(", "").replace(")", "");
            }
            String symbolKey;
            symbolKey = tradeRow.symbolKey;
            // Example: label "(X)" and symbolKey "K" give "X,K" and the suffix " (X,K)"; a blank
            // label with "K" gives " (K)"; both empty add nothing.
            if (symbolKey != null && symbolKey.length() != 0) {
                if (!label.equals("")) label = label.concat(",");
                label = AppUtils.newBuilder(label).append(tradeRow.symbolKey).toString();
            }
            String text = !label.isEmpty() ? AppUtils.concat3(" (", label, ")") : label;
            textView.setText(new StringBuilder().append(symbol3).append(text).toString());
        }
        // Both volume views show the same currentVolume value.
        eqView.availableVolView.setText(wholeFormatter.format(tradeRow.trade.currentVolume));

		eqView.availableVol1View.setText(wholeFormatter.format(tradeRow.trade.currentVolume));
		eqView.avgPxView.setText(priceFormatter.format(tradeRow.trade.averagePrice));
		{
			TextView marketPxView = eqView.marketPxView;
			// hasChange gates every price-derived field; without it the field reads "N/A".
			if (tradeRow.hasChange()) {
				marketPxView.setText(priceFormatter.format(tradeRow.trade.marketPrice));
				// Only hidden rows hand their changed views to the animator's addBlinkView.
				if (tradeRow.hiddenRow) {
                    eqColorStyler.addBlinkView(marketPxView);
                }
			} else {
				marketPxView.setText("N/A");
			}
		}
		{
			AutofitTextView percentUnrealizedView = eqView.percentUnrealizedView;
			if (tradeRow.hasChange()) {
                // A "+" is prefixed only for values strictly above zero; negatives rely on the
                // formatter's own minus sign and zero gets no sign.
                StringBuilder stringBuilder = AppUtils.newBuilder(tradeRow.trade.percentProfit > 0.0 ? "+" : "");
                AmountFormatter.appendAmount(priceFormatter, tradeRow.trade.percentProfit, stringBuilder, percentUnrealizedView);
                UiUtils.setTextColor(percentUnrealizedView, TradeRow.trendOf(tradeRow.trade.percentProfit));
				if (tradeRow.hiddenRow) {
                    eqColorStyler.addBlinkView(percentUnrealizedView);
                }
			} else {
				percentUnrealizedView.setText("N/A");
				// The default color is restored here because a recycled view may still carry a
				// trend color from the row it showed before.
				UiUtils.setTextColor(percentUnrealizedView, ThemeManager.QuoteColor.defaultText.toString());
			}
		}
		{
			TextView amountView = eqView.amountView;
			if (tradeRow.hasChange()) {
				amountView.setText(priceFormatter.format(tradeRow.trade.amount));
			} else {
				amountView.setText("N/A");
			}
		}
		eqView.actualVolView.setText(wholeFormatter.format(tradeRow.trade.actualVolume));
		{
			TextView marketValueView = eqView.marketValueView;
			if (tradeRow.hasChange()) {
				marketValueView.setText(priceFormatter.format(tradeRow.trade.marketValue));
			} else {
				marketValueView.setText("N/A");
			}
		}
		{
			TextView unrealizedRowView = eqView.unrealizedRowView;
			if (tradeRow.hasChange()) {
                // Shows profit together with percentProfit, each part colored by its own trend.
                unrealizedRowView.setText(
                        PositionAdapter.setupRealizedPosition(
                                priceFormatter,
                                tradeRow.trade.profit,
                                tradeRow.trade.percentProfit));
                if (tradeRow.hiddenRow) {
                    eqColorStyler.addBlinkView(unrealizedRowView);
                }
			} else {
				unrealizedRowView.setText("N/A");
				UiUtils.setTextColor(unrealizedRowView, ThemeManager.QuoteColor.defaultText.toString());
			}
		}
		{
			AutofitTextView realizedView = eqView.realizedView;
			// Unlike the market price and the unrealized figures, the realized view is never
			// registered for blinking.
			if (tradeRow.hasChange()) {
                StringBuilder stringBuilder = AppUtils.newBuilder(tradeRow.trade.realizeProfit > 0.0 ? "+" : "");
                AmountFormatter.appendAmount(priceFormatter, tradeRow.trade.realizeProfit, stringBuilder, realizedView);
                UiUtils.setTextColor(realizedView, TradeRow.trendOf(tradeRow.trade.realizeProfit));
			} else {
				realizedView.setText("N/A");
				UiUtils.setTextColor(realizedView, ThemeManager.QuoteColor.defaultText.toString());
			}
		}
		{
            View listDetailLayout = eqView.listDetailLayout;
            // GONE removes the detail section from layout entirely, so only selected rows expand.
            if (tradeRow.selected) {
                listDetailLayout.setVisibility(View.VISIBLE);
            } else {
                listDetailLayout.setVisibility(View.GONE);
            }
		}
		{
			// Boolean.TRUE.equals treats a null cached flag as false, hiding the chart button.
			boolean showChart = Boolean.TRUE.equals(Session.getInstance().dataCache.getShowStandardTechChart());
            eqView.techChartButton.setVisibility(showChart ? View.VISIBLE : View.GONE);
		}
		// The symbol is looked up in the session catalog; the market badge shows only when an
		// entry exists and reports a market.
		AccountSelection account = Session.getInstance().catalog.findStateItem(eqView.eqCode);
		if (account != null && account.hasMarket()) {
			eqView.portTsView.setVisibility(View.VISIBLE);
			eqView.portTsView.setText(account.market);
		} else {
			eqView.portTsView.setVisibility(View.GONE);
			// The text is cleared too so a recycled view cannot show a stale market when it is
			// made visible again.
			eqView.portTsView.setText("");
		}
		if (tradeRow.orderStatus == null) {
			eqView.portCaView.setVisibility(View.GONE);
			eqView.portLtdView.setVisibility(View.GONE);
		} else {
			{
				// symbolText is rebuilt from empty on every bind, one "host : port[, name]" line
				// per entry; e.g. entries (h1, 80, "") and (h2, 81, "n") give "h1 : 80" and "h2 :
				// 81, n" on separate lines.
				eqView.symbolText = "";
				ArrayList<ServerInfo> serverList = tradeRow.orderStatus.levels;
				if (serverList != null) {
					int index = 0;
					for (ServerInfo serverInfo : serverList) {
						String extraMessage = "";
						// Each entry's name must be non-null, since isEmpty is called on it
						// directly.
						if (!serverInfo.name.isEmpty()) {
							extraMessage = ", " + serverInfo.name;
						}
						if (index == 0) {
							eqView.symbolText = new StringBuilder()
									.append(eqView.symbolText)
									.append(serverInfo.host)
									.append(" : ")
									.append(serverInfo.port)
									.append(extraMessage)
									.toString();
						} else {
							eqView.symbolText = new StringBuilder()
									.append(eqView.symbolText)
									.append("\n")
									.append(serverInfo.host)
									.append(" : ")
									.append(serverInfo.port)
									.append(extraMessage)
									.toString();
						}
						index++;
					}
				}
				// With text present the view is set INVISIBLE, so it keeps its space without being
				// drawn; with none it is GONE.
				if (!eqView.symbolText.isEmpty()) eqView.portCaView.setVisibility(View.INVISIBLE);
				else eqView.portCaView.setVisibility(View.GONE);
			}

			{
				eqView.accountText = "";
				// Only a flags value of exactly 1 produces the "LTD: market status" text.
				if (tradeRow.orderStatus.flags == 1) {
					eqView.accountText = "LTD: " + tradeRow.orderStatus.market + " " + tradeRow.orderStatus.status;
				}
				if (!eqView.accountText.isEmpty()) eqView.portLtdView.setVisibility(View.INVISIBLE);
				else eqView.portLtdView.setVisibility(View.GONE);
			}

            // A new main-looper Handler is created on every bind, and the posted DeferredAction
            // runs only after getView has returned.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new DeferredAction(eqView, 8));
		}
		return eqView;
	}

    /**
     * The parameters receive profit and percentProfit from getView; the result reads as the signed
     * amount followed by the signed percent in parentheses, with a color span on each part chosen
     * by TradeRow.trendOf of its own value, so a gain in amount and a loss in percent can show
     * different colors.
     */
    private static SpannableString setupRealizedPosition(DecimalFormat priceFormatter, double realizedAmount, double realizedProfit) {
        String realizedAmountText = AppUtils.newBuilder(realizedAmount > 0.0 ? "+" : "").append(priceFormatter.format(realizedAmount)).toString();
        String realizedProfitTextPercent = AppUtils.appendFormatted(priceFormatter, realizedProfit, new StringBuilder(" (").append(realizedProfit > 0.0 ? "+" : ""), "%)");
        SpannableString realizedProfitTextSpannable = new SpannableString(realizedAmountText + realizedProfitTextPercent);
        realizedProfitTextSpannable.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue(TradeRow.trendOf(realizedAmount))), 0, realizedAmountText.length(), 0);
        // The second span starts exactly where the amount text ends and covers the whole percent
        // part, parentheses included.
        realizedProfitTextSpannable.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().parseColorValue(TradeRow.trendOf(realizedProfit))), realizedAmountText.length(), realizedAmountText.length() + realizedProfitTextPercent.length(), 0);
        return realizedProfitTextSpannable;
    }

}
