/*
 * Binds portfolio rows to list item views, choosing one of two layouts per row by the quote's
 * currency. Rows quoted in "THB" fill a PortfolioDvItemView, and every other row fills a
 * StockSummaryView whose children are inflated and bound on first use. In both layouts the
 * realizedMode flag picks which QuoteDetail fields go into the shared views. Formats come from
 * each OrderRow and are changed while binding, so fraction digits are set right before each use.
 * The DV layout also reads Session state for the tech-chart button, market label and level text.
 */
package adapters;

import app.ui.DispatchRunnable;

import app.alert.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.concurrent.futures.AppendText;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.ServerInfo;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuRelativeLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.format.AmountFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import app.account4.AccountSelection;
import app.orderview.PortfolioDvItemView;
import app.orderview.StockSummaryView;
import app.orderview.SymbolListController;
import app.pin.OrderRow;
import app.session2.Session;

/**
 * Adapter over a flat list of OrderRow objects; callers fill items and set the flags, then notify
 * the list so getView rebinds visible rows.
 */
public final class PortfolioAdapter2 extends BaseAdapter {

    /**
     * Raw list, but getView casts every element to OrderRow, so adding any other type fails with
     * ClassCastException when that position is drawn.
     */
    public final ArrayList items = new ArrayList<>();
    public boolean showDetails;
    /**
     * Read once at the start of each getView call; changing it only affects rows bound after the
     * next refresh.
     */
    public boolean realizedMode;
    /**
     * Handed only to PortfolioDvItemView instances at creation, so recycled views keep whatever
     * listener was set when they were built.
     */
    public SymbolListController listener;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position itself is the id, so ids are not stable when items are inserted, removed or
        // reordered.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The row supplies both the quote data and the formats and styler used to render it.
        OrderRow row = (OrderRow) items.get(i);
        final QuoteDetail quoteDetail = row.order;

        final TextColorAnimator styler = row.styler;
        // wholeFormat is used for timeStamp and volume, quantityFormat for price-like fields with
        // tradeCount decimals, priceFormat for everything else.
        final NumberFormat timeFormat = row.wholeFormat;
        final DecimalFormat priceFormat = row.priceFormat;
        final DecimalFormat volumeFormat = row.quantityFormat;

        // Only the exact currency string "THB" selects the DV layout; a null currency falls to the
        // StockSummaryView branch.
        if ("THB".equals(quoteDetail.currency)) {
            PortfolioDvItemView dvItemView;
            // A recycled view of the other layout type is not reused; a new PortfolioDvItemView is
            // built instead.
            if (view instanceof PortfolioDvItemView) {
                dvItemView = (PortfolioDvItemView) view;
            } else {
                dvItemView = new PortfolioDvItemView(viewGroup.getContext());
                dvItemView.setPortDVListener(listener);
            }
            final PortfolioDvItemView portfolioView = dvItemView;
            final boolean realizedMode = this.realizedMode;
            // rowKey is the symbol and is used below as the key for the catalog lookup of the
            // market label.
            portfolioView.rowKey = quoteDetail.symbol;

            row.showSymbol(portfolioView.symbolText);
            row.showSide(portfolioView.sideText);
            portfolioView.availableVolText.setText(timeFormat.format(row.order.timeStamp));

            TextView txt = portfolioView.marketPxText;
            // quantityFormat is shared through the row and may still hold digits from an earlier
            // bind, so min and max are both pinned to tradeCount before each format; with
            // tradeCount 2, a high of 12.5 formats as 12.50.
            volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
            volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
            txt.setText(volumeFormat.format(row.order.high));
            row.applyStyle(txt);
            portfolioView.actualVolText.setText(timeFormat.format(row.order.volume));

            portfolioView.marketValueText.setText(priceFormat.format(row.order.close));
            row.applyStyle(portfolioView.marketValueText);

            portfolioView.optionsValueText.setText(priceFormat.format(row.order.ask));

            View detailView = portfolioView.listDetail;
            // Highlighted rows expand their detail area; GONE, not INVISIBLE, so collapsed rows
            // take no space.
            if (row.highlighted) {
                detailView.setVisibility(View.VISIBLE);
            } else {
                detailView.setVisibility(View.GONE);
            }
            // realizedMode picks which quote fields fill the same views. The realized set is
            // totalValue, averagePrice, lastVolume, askVolume and last (its percentage). The other set
            // is open, low, bid, change and changePercent.
            if (realizedMode) {
                TextView txt2 = portfolioView.avgPxText;
                volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
                volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
                txt2.setText(volumeFormat.format(row.order.totalValue));
                portfolioView.amountText.setText(priceFormat.format(row.order.averagePrice));

                AutofitTextView txt3 = portfolioView.realizedText;
                // The sign from OrderRow.plusSign starts the builder, which
                // AmountFormatter.appendAmount receives along with the target view.
                StringBuilder stringBuilder = AppUtils.newBuilder(OrderRow.plusSign(row.order.lastVolume));
                AmountFormatter.appendAmount(priceFormat, row.order.lastVolume, stringBuilder, txt3);
                OrderRow.setChangeColor(txt3, row.order.lastVolume);

                // Realized mode calls showCost for this view, while the other mode calls
                // showPrice.
                row.showCost(portfolioView.percentUnrealizedText);
                TextView txt4 = portfolioView.unrealizedRowText;
                String bidSign = OrderRow.plusSign(row.order.askVolume);
                // The sign is written before both the amount and the percentage, giving the shape
                // sign amount (sign percent%); the closing "%)" is passed as the suffix to
                // appendFormatted.
                stringBuilder = AppUtils.newBuilder(bidSign)
                        .append(priceFormat.format(row.order.askVolume))
                        .append(" (")
                        .append(bidSign);
                txt4.setText(AppUtils.appendFormatted(priceFormat, row.order.last, stringBuilder, "%)"));
                // Colour follows askVolume, not last, so the amount and its percentage share one
                // colour.
                OrderRow.setChangeColor(txt4, row.order.askVolume);
                row.applyStyle(txt4);
            } else {
                TextView txt5 = portfolioView.avgPxText;
                volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
                volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
                txt5.setText(volumeFormat.format(row.order.open));
                portfolioView.amountText.setText(priceFormat.format(row.order.low));
                AutofitTextView txt6 = portfolioView.realizedText;
                StringBuilder stringBuilder2 = AppUtils.newBuilder(OrderRow.plusSign(row.order.bid));
                AmountFormatter.appendAmount(priceFormat, row.order.bid, stringBuilder2, txt6);
                OrderRow.setChangeColor(txt6, row.order.bid);

                // Same slot as showCost in realized mode, so both modes fill
                // percentUnrealizedText.
                row.showPrice(portfolioView.percentUnrealizedText);
                TextView txt7 = portfolioView.unrealizedRowText;
                // Same layout as the realized text above, but built from change and changePercent,
                // and coloured by change.
                String pxsSign = OrderRow.plusSign(row.order.change);
                stringBuilder2 = AppUtils.newBuilder(pxsSign)
                        .append(priceFormat.format(row.order.change))
                        .append(" (")
                        .append(pxsSign);
                txt7.setText(AppUtils.appendFormatted(priceFormat, row.order.changePercent, stringBuilder2, "%)"));
                OrderRow.setChangeColor(txt7, row.order.change);
                row.applyStyle(txt7);
            }
            // The highlight animation is one-shot: clearing showStyle stops it replaying when the
            // same row is rebound on scroll or refresh.
            if (row.showStyle) {
                styler.startAnimation();
                row.showStyle = false;
            }
            // Re-read on every bind, so toggling the setting shows up on the next redraw without
            // recreating views.
            boolean enabled = Session.getInstance().dataCache.isTechChartEnabled();
            portfolioView.techChartButton.setVisibility(enabled ? View.VISIBLE : View.GONE);

            // Looks up the catalog entry by symbol; the market label shows only when an entry
            // exists and reports a market.
            AccountSelection selection = Session.getInstance().catalog.findStateItem(portfolioView.rowKey);
            if (selection != null && selection.hasMarket()) {
                portfolioView.portTsText.setVisibility(View.VISIBLE);
                portfolioView.portTsText.setText(selection.market);
            } else {
                portfolioView.portTsText.setVisibility(View.GONE);
                // Text is cleared as well as hidden so a recycled view does not keep the previous
                // row's market.
                portfolioView.portTsText.setText("");

            }
            // Level and limit text are built only when the row carries an order status; otherwise
            // both labels are hidden below.
            if (row.orderStatus != null) {
                int i2 = 0;
                // Reset before the loop because the view may be recycled and selectedCode is built
                // by appending.
                portfolioView.selectedCode = "";
                ArrayList arrayList = row.orderStatus.levels;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ServerInfo serverInfo = (ServerInfo) it.next();
                        String str2 = "";
                        // An empty name adds nothing; a non-empty one is appended after a comma
                        // and space.
                        if (!serverInfo.name.isEmpty()) {
                            str2 = ", " + serverInfo.name;
                        }
                        // The first level starts without a separator and each later level starts
                        // on a new line, so n levels give n lines with no trailing newline.
                        if (i2 == 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(portfolioView.selectedCode);
                            sb.append(serverInfo.host);
                            sb.append(" : ");
                            // The builder holds the previous text, the host and " : ";
                            // AppendText.append receives it with the port and name suffix, and its
                            // result replaces selectedCode.
                            portfolioView.selectedCode = AppendText.append(sb, serverInfo.port, str2);
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(portfolioView.selectedCode);
                            sb2.append("\n");
                            sb2.append(serverInfo.host);
                            sb2.append(" : ");
                            portfolioView.selectedCode = AppendText.append(sb2, serverInfo.port, str2);
                        }
                        i2++;
                    }
                }
                // A non-empty level text makes portCaText INVISIBLE, which keeps its space; an
                // empty one removes it with GONE.
                if (!portfolioView.selectedCode.isEmpty()) {
                    portfolioView.portCaText.setVisibility(View.INVISIBLE);
                } else {
                    portfolioView.portCaText.setVisibility(View.GONE);
                }
                // Reset for the same recycling reason as selectedCode; only a flags value of 1
                // builds "LTD: " followed by market, a space and status.
                portfolioView.selectedName = "";
                if (row.orderStatus.flags == 1) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("LTD: ");
                    sb3.append(row.orderStatus.market);
                    sb3.append(" ");
                    sb3.append(row.orderStatus.status);
                    portfolioView.selectedName = sb3.toString();
                }
                if (!portfolioView.selectedName.isEmpty()) {
                    portfolioView.portLtdText.setVisibility(View.INVISIBLE);
                } else {
                    portfolioView.portLtdText.setVisibility(View.GONE);
                }
                // The runnable is queued on the main looper rather than run inline, so it runs
                // after this bind has set selectedCode and selectedName.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(portfolioView, 12));
            } else {
                // Rows without order status hide both labels so a recycled view does not show
                // another row's text.
                portfolioView.portCaText.setVisibility(View.GONE);
                portfolioView.portLtdText.setVisibility(View.GONE);
            }

            return portfolioView;
        } else {
            View rootView;
            // Any non-StockSummaryView convert view, including a DV view, is dropped and a new
            // summary view is built.
            if (view instanceof StockSummaryView) {
                rootView = view;
            } else {
                // The item layout is inflated with newView as parent but not attached, so it gets
                // that parent's layout params; addView then attaches it.
                StockSummaryView newView = new StockSummaryView(viewGroup.getContext());
                rootView = newView;
                View itemView = ((LayoutInflater) rootView.getContext().getSystemService("layout_inflater"))
                        .inflate(R.layout.pf_port_dv_exchange_rate_list_item, newView, false);
                newView.addView(itemView);
                // Bind the child views; a missing one reports its resource name.
                int missingId;
                // missingId always holds the id being checked; a null lookup breaks out of missing
                // to the throw, while a full pass breaks out of bound and skips it.
                bound: {
                    missing: {
                        missingId = R.id.actual_vol;
                        AutofitTextView actualVol = ViewBindings.findChildViewById(itemView, missingId);
                        // Some ids are checked only for presence and never stored, so the layout
                        // must still contain them even though nothing binds to them.
                        if (actualVol == null) break missing;
                        missingId = R.id.actual_vol_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.amount;
                        AutofitTextView amount = ViewBindings.findChildViewById(itemView, missingId);
                        if (amount == null) break missing;
                        missingId = R.id.amount_ex;
                        AutofitTextView amountEx = ViewBindings.findChildViewById(itemView, missingId);
                        if (amountEx == null) break missing;
                        missingId = R.id.amount_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.amount_layout;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.available_vol;
                        AutofitTextView availableVol = ViewBindings.findChildViewById(itemView, missingId);
                        if (availableVol == null) break missing;
                        missingId = R.id.avg_px;
                        AutofitTextView avgPx = ViewBindings.findChildViewById(itemView, missingId);
                        if (avgPx == null) break missing;
                        missingId = R.id.center_line;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.list_detail;
                        StreamingTopMenuRelativeLayout listDetail = ViewBindings.findChildViewById(itemView, missingId);
                        if (listDetail == null) break missing;
                        missingId = R.id.list_row;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.market_px;
                        AutofitTextView marketPx = ViewBindings.findChildViewById(itemView, missingId);
                        if (marketPx == null) break missing;
                        missingId = R.id.market_value;
                        AutofitTextView marketValue = ViewBindings.findChildViewById(itemView, missingId);
                        if (marketValue == null) break missing;
                        missingId = R.id.market_value_ex;
                        AutofitTextView marketValueEx = ViewBindings.findChildViewById(itemView, missingId);
                        if (marketValueEx == null) break missing;
                        missingId = R.id.market_value_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.mkt_val_layout;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.options_value;
                        AutofitTextView optionsValue = ViewBindings.findChildViewById(itemView, missingId);
                        if (optionsValue == null) break missing;
                        missingId = R.id.options_value_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.percent_unrealized;
                        AutofitTextView percentUnrealized = ViewBindings.findChildViewById(itemView, missingId);
                        if (percentUnrealized == null) break missing;
                        missingId = R.id.realized;
                        AutofitTextView realized = ViewBindings.findChildViewById(itemView, missingId);
                        if (realized == null) break missing;
                        missingId = R.id.realized_ex;
                        AutofitTextView realizedEx = ViewBindings.findChildViewById(itemView, missingId);
                        if (realizedEx == null) break missing;
                        missingId = R.id.realized_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.realized_layout;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.side;
                        AutofitTextView side = ViewBindings.findChildViewById(itemView, missingId);
                        if (side == null) break missing;
                        missingId = R.id.symbol;
                        AutofitTextView symbol = ViewBindings.findChildViewById(itemView, missingId);
                        if (symbol == null) break missing;
                        missingId = R.id.unrealized_label;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.unrealized_layout;
                        if (ViewBindings.findChildViewById(itemView, missingId) == null) break missing;
                        missingId = R.id.unrealizedRow;
                        AutofitTextView unrealizedRow = ViewBindings.findChildViewById(itemView, missingId);
                        if (unrealizedRow == null) break missing;
                        missingId = R.id.unrealizedRow_ex;
                        AutofitTextView unrealizedRowEx = ViewBindings.findChildViewById(itemView, missingId);
                        if (unrealizedRowEx == null) break missing;
                        // Cast only after every lookup succeeded; the layout root must be a
                        // RelativeLayout or this throws ClassCastException.
                        RelativeLayout root = (RelativeLayout) itemView;
                        // The stored fields are what the bind code below writes to, so every view
                        // it touches must be assigned here.
                        newView.symbolText = symbol;
                        newView.sideText = side;
                        newView.availableVolText = availableVol;
                        newView.avgPxText = avgPx;
                        newView.marketPxText = marketPx;
                        newView.percentUnrealizedText = percentUnrealized;
                        newView.listDetail = listDetail;
                        newView.optionsValueText = optionsValue;
                        newView.amountText = amount;
                        newView.actualVolText = actualVol;
                        newView.marketValueText = marketValue;
                        newView.unrealizedRowText = unrealizedRow;
                        newView.realizedText = realized;
                        newView.amountExText = amountEx;
                        newView.marketValueExText = marketValueEx;
                        newView.unrealizedRowExText = unrealizedRowEx;
                        newView.realizedExText = realizedEx;
                        break bound;
                    }
                    // Reports the resource name of the first missing id, for example the name of
                    // R.id.side if only that view is absent.
                    String resourceName = itemView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // Safe cast here because rootView is either the recycled StockSummaryView or the one
            // just built.
            StockSummaryView stockView = (StockSummaryView) rootView;
            boolean realizedMode2 = this.realizedMode;
            row.showSymbol(stockView.symbolText);
            row.showSide(stockView.sideText);
            stockView.availableVolText.setText(timeFormat.format(row.order.timeStamp));

            AutofitTextView txt8 = stockView.marketPxText;
            volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
            volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
            // Summary rows prefix these amounts with "$ ", unlike the DV rows; the builder and
            // target view go to AmountFormatter.appendAmount.
            StringBuilder txt7 = new StringBuilder("$ ");
            AmountFormatter.appendAmount(volumeFormat, row.order.high, txt7, txt8);
            row.applyStyle(txt8);
            stockView.actualVolText.setText(timeFormat.format(row.order.volume));
            // The Ex views take the plain values the DV layout shows in the matching slot, here
            // close, while the main views take other fields.
            TextView txt9 = stockView.marketValueExText;
            txt9.setText(priceFormat.format(row.order.close));
            row.applyStyle(txt9);
            // txt8 and txt7 are reused: marketValueText shows floor with the "$ " prefix, separate
            // from close in marketValueExText.
            txt8 = stockView.marketValueText;
            txt7 = new StringBuilder("$ ");
            AmountFormatter.appendAmount(priceFormat, row.order.floor, txt7, txt8);
            row.applyStyle(txt8);
            stockView.optionsValueText.setText(priceFormat.format(row.order.ask));
            View detailView = stockView.listDetail;
            if (row.highlighted) {
                detailView.setVisibility(View.VISIBLE);
            } else {
                detailView.setVisibility(View.GONE);
            }
            // Realized mode fills the Ex views with totalValue, averagePrice, lastVolume and
            // askVolume, and the main views with avgValue, avgVolume and low52Week.
            if (realizedMode2) {
                txt8 = stockView.avgPxText;
                // Digits are pinned again because quantityFormat is shared and this call must not
                // depend on the earlier pin above.
                volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
                volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
                txt7 = new StringBuilder("$ ");
                AmountFormatter.appendAmount(volumeFormat, row.order.totalValue, txt7, txt8);
                TextView txt10 = stockView.amountExText;
                txt10.setText(priceFormat.format(row.order.averagePrice));

                AutofitTextView txt11 = stockView.realizedExText;
                StringBuilder stringBuilder3 = AppUtils.newBuilder(OrderRow.plusSign(row.order.lastVolume));
                AmountFormatter.appendAmount(priceFormat, row.order.lastVolume, stringBuilder3, txt11);
                OrderRow.setChangeColor(txt11, row.order.lastVolume);

                row.showCost(stockView.percentUnrealizedText);

                // Unlike the DV layout, the summary Ex view shows askVolume alone, without a
                // percentage.
                AutofitTextView txt12 = stockView.unrealizedRowExText;
                stringBuilder3 = AppUtils.newBuilder(OrderRow.plusSign(row.order.askVolume));
                AmountFormatter.appendAmount(priceFormat, row.order.askVolume, stringBuilder3, txt12);
                OrderRow.setChangeColor(txt12, row.order.askVolume);
                row.applyStyle(txt12);

                // The main amount view shows avgValue with "$ " and no sign; the two views below
                // put "$ " before the sign.
                AutofitTextView txt13 = stockView.amountText;
                stringBuilder3 = new StringBuilder("$ ");
                AmountFormatter.appendAmount(priceFormat, row.order.avgValue, stringBuilder3, txt13);
                // txt13 is reused for realizedText, so the amountText write above must finish
                // before this reassignment.
                txt13 = stockView.realizedText;
                String avgVolumeSign = OrderRow.plusSign(row.order.avgVolume);
                stringBuilder3 = new StringBuilder("$ ").append(avgVolumeSign);
                AmountFormatter.appendAmount(priceFormat, row.order.avgVolume, stringBuilder3, txt13);
                OrderRow.setChangeColor(txt13, row.order.avgVolume);

                txt13 = stockView.unrealizedRowText;
                // low52Week gets a sign and change colour like the other deltas, and is styled
                // last in this branch.
                String low52WeekSign = OrderRow.plusSign(row.order.low52Week);
                stringBuilder3 = new StringBuilder("$ ").append(low52WeekSign);
                AmountFormatter.appendAmount(priceFormat, row.order.low52Week, stringBuilder3, txt13);
                OrderRow.setChangeColor(txt13, row.order.low52Week);
                row.applyStyle(txt13);
            } else {
                // The other mode fills the Ex views with open, low, bid and change, and the main
                // views with ceiling, high52Week and reference.
                txt8 = stockView.avgPxText;
                volumeFormat.setMinimumFractionDigits(row.order.tradeCount);
                volumeFormat.setMaximumFractionDigits(row.order.tradeCount);
                txt7 = new StringBuilder("$ ");
                AmountFormatter.appendAmount(volumeFormat, row.order.open, txt7, txt8);
                TextView txt13 = stockView.amountExText;
                txt13.setText(priceFormat.format(row.order.low));

                AutofitTextView txt14 = stockView.realizedExText;
                StringBuilder txt11 = AppUtils.newBuilder(OrderRow.plusSign(row.order.bid));
                AmountFormatter.appendAmount(priceFormat, row.order.bid, txt11, txt14);
                OrderRow.setChangeColor(txt14, row.order.bid);

                // Matches the DV branch: showPrice outside realized mode, showCost inside it.
                row.showPrice(stockView.percentUnrealizedText);
                AutofitTextView txt15 = stockView.unrealizedRowExText;
                txt11 = AppUtils.newBuilder(OrderRow.plusSign(row.order.change));
                AmountFormatter.appendAmount(priceFormat, row.order.change, txt11, txt15);
                OrderRow.setChangeColor(txt15, row.order.change);
                row.applyStyle(txt15);

                // ceiling is shown unsigned with "$ ", in the same slot that shows avgValue in
                // realized mode.
                AutofitTextView txt18 = stockView.amountText;
                StringBuilder pxSign = new StringBuilder("$ ");
                AmountFormatter.appendAmount(priceFormat, row.order.ceiling, pxSign, txt18);
                txt18 = stockView.realizedText;
                // high52Week and reference below each get the sign, "$ " prefix and change colour,
                // in the order amount, realized, unrealized.
                String high52Week = OrderRow.plusSign(row.order.high52Week);
                pxSign = new StringBuilder("$ ").append(high52Week);
                AmountFormatter.appendAmount(priceFormat, row.order.high52Week, pxSign, txt18);
                OrderRow.setChangeColor(txt18, row.order.high52Week);

                txt18 = stockView.unrealizedRowText;
                String referenceSign = OrderRow.plusSign(row.order.reference);
                pxSign = new StringBuilder("$ ").append(referenceSign);
                AmountFormatter.appendAmount(priceFormat, row.order.reference, pxSign, txt18);
                OrderRow.setChangeColor(txt18, row.order.reference);
                row.applyStyle(txt18);
            }
            // Same one-shot animation rule as the DV branch: the flag is cleared after starting so
            // rebinds do not replay it.
            if (row.showStyle) {
                styler.startAnimation();
                row.showStyle = false;
            }
            // Returns the possibly new view; the caller must use this return value, not the
            // convert view it passed in.
            return rootView;
        }
    }
}
