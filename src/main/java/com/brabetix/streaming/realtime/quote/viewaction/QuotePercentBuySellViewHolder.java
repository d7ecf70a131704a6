/*
 * Renders buy, sell and non-side percentage bars, plus volume and percentage texts, for three rows
 * of one market snapshot. bind returns early unless the snapshot carries a market snapshot and a
 * version it has not drawn yet. It then hides all nine bars, writes the texts, and sizes each bar
 * against barMaxWidth, a pixel width fixed at construction. The percent formatters reuse the two
 * StringBuilders, and setBarWidth serves both the hiding step and the sizing step.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.quotedata.QuoteItem;

import com.brabetix.r2d2.message.MarketDataSnapshot;

import qc.BaseViewHolder;

import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.util.NumberFormatter;

public class QuotePercentBuySellViewHolder extends BaseViewHolder<Void> {

    @BindView(R.id.rt_quote_symbol_percent_buy_value) TextView symbol_percent_buy_value;
    @BindView(R.id.rt_quote_symbol_percent_non_side_value) TextView symbol_percent_non_side_value;
    @BindView(R.id.rt_quote_symbol_percent_sell_value) TextView symbol_percent_sell_value;
    @BindView(R.id.rt_quote_sector_percent_non_side_value) TextView sector_percent_non_side_value;
    @BindView(R.id.rt_quote_sector_percent_buy_value) TextView sector_percent_buy_value;
    @BindView(R.id.rt_quote_sector_percent_sell_value) TextView sector_percent_sell_value;
    @BindView(R.id.rt_quote_market_percent_buy_value) TextView market_percent_buy_value;
    @BindView(R.id.rt_quote_market_percent_non_side_value) TextView market_percent_non_side_value;
    @BindView(R.id.rt_quote_market_percent_sell_value) TextView market_percent_sell_value;

    /**
     * Restarted once per drawn version, just before the percent texts are written.
     */
    public final TextColorAnimator percentHelper = new TextColorAnimator();
    public final StringBuilder buyBuilder = new StringBuilder();
    public final StringBuilder sellBuilder = new StringBuilder();

    public final Context context;
    public final int barMaxWidth;
    /**
     * Version of the last drawn snapshot; it starts at -1, so a first snapshot with any other
     * version is drawn.
     */
    public long lastVersion = -1;

    public QuotePercentBuySellViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        // barMaxWidth is the screen width minus 2 dp on each side: with density 2.0 and a width of
        // 1080 px, each side takes 4 px, so barMaxWidth = 1080 - 8 = 1072.
        float extraSpace = 2;

        float density = context.getResources().getDisplayMetrics().density;
        float extraSpacePx = extraSpace * density;
        this.barMaxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels - extraSpacePx*2);
    }

    public final void bind(QuoteItem snapshot) {
        MarketDataSnapshot quote = snapshot.marketSnapshot;
        // A null market snapshot returns before the version is stored, so a later bind of the same
        // version that has data still draws.
        if (quote == null || snapshot.version == lastVersion) {
            return;
        }
        lastVersion = snapshot.version;

        // Every bar is hidden first; the sizing below shows only the bars with a non-zero share.
        setBarById(0, R.id.rt_quote_symbol_percent_buy_value);
        setBarById(0, R.id.rt_quote_sector_percent_buy_value);
        setBarById(0, R.id.rt_quote_market_percent_buy_value);
        setBarById(0, R.id.rt_quote_symbol_percent_sell_value);
        setBarById(0, R.id.rt_quote_sector_percent_sell_value);
        setBarById(0, R.id.rt_quote_market_percent_sell_value);
        setBarById(0, R.id.rt_quote_symbol_percent_non_side_value);
        setBarById(0, R.id.rt_quote_market_percent_non_side_value);
        setBarById(0, R.id.rt_quote_sector_percent_non_side_value);

        setValueText(R.id.rt_quote_symbol_bs_volume, quote.property);
        setValueText(R.id.rt_quote_sector_bs_volume, quote.market);
        setVolumeText(R.id.rt_quote_symbol_buy_volume_value, TextUtils2.toStringOrEmpty(quote.bidPrice));
        setVolumeText(R.id.rt_quote_symbol_sell_volume_value, TextUtils2.toStringOrEmpty(quote.askPrice));
        setVolumeText(R.id.rt_quote_sector_buy_volume_value, TextUtils2.toStringOrEmpty(quote.lastPrice));
        setVolumeText(R.id.rt_quote_sector_sell_volume_value, TextUtils2.toStringOrEmpty(quote.highPrice));
        setVolumeText(R.id.rt_quote_market_buy_volume_value, TextUtils2.toStringOrEmpty(quote.volume));
        setVolumeText(R.id.rt_quote_market_sell_volume_value, TextUtils2.toStringOrEmpty(quote.turnover));

        percentHelper.startAnimation();

        setValueText(R.id.rt_quote_symbol_percent_buy_value, formatBuyPercent(quote.bidCount));
        setValueText(R.id.rt_quote_symbol_percent_sell_value, formatSellPercent(quote.askCount));

        setValueText(R.id.rt_quote_sector_percent_buy_value, formatBuyPercent(quote.statusA));
        setValueText(R.id.rt_quote_sector_percent_sell_value, formatSellPercent(quote.statusB));

        setValueText(R.id.rt_quote_market_percent_buy_value, formatBuyPercent(quote.exchange));
        setValueText(R.id.rt_quote_market_percent_sell_value, formatSellPercent(quote.board));

        setBarWidth(symbol_percent_buy_value, quote.bidCount);
        setBarWidth(symbol_percent_sell_value, quote.askCount);
        setBarWidth(symbol_percent_non_side_value, quote.flags);
        // When all three shares of a row are zero, buy and sell are each drawn at 1 percent so the
        // row is not empty (10 px each with barMaxWidth 1072), and the non-side bar stays hidden.
        if (quote.bidCount == 0 && quote.askCount == 0 && quote.flags == 0) {
            setBarWidth(symbol_percent_buy_value, 1);
            setBarWidth(symbol_percent_sell_value, 1);
        }

        setBarWidth(sector_percent_buy_value, quote.statusA);
        setBarWidth(sector_percent_sell_value, quote.statusB);
        setBarWidth(sector_percent_non_side_value, quote.statusC);
        if (quote.statusA == 0 && quote.statusB == 0 && quote.statusC == 0) {
            setBarWidth(sector_percent_buy_value, 1);
            setBarWidth(sector_percent_sell_value, 1);
        }

        setBarWidth(market_percent_buy_value, quote.exchange);
        setBarWidth(market_percent_sell_value, quote.board);
        setBarWidth(market_percent_non_side_value, quote.session);
        if (quote.exchange == 0 && quote.board == 0 && quote.session == 0) {
            setBarWidth(market_percent_buy_value, 1);
            setBarWidth(market_percent_sell_value, 1);
        }
    }

    /**
     * Appends label, space, formatted value and percent sign to buyBuilder; setLength(0) drops the
     * previous call's text, and toString returns a separate String, so reusing the builder later
     * does not change earlier results.
     */
    public final String formatBuyPercent(Byte buyPercent) {
        buyBuilder.setLength(0);
        return buyBuilder
                .append(context.getString(R.string.quote_buy_text))
                .append(" ")
                .append(NumberFormatter.formatByType(TextUtils2.toStringOrEmpty(buyPercent), (byte) 5))
                .append(context.getString(R.string.percent))
                .toString();
    }

    /**
     * Same steps as formatBuyPercent, but with the sell label and sellBuilder.
     */
    public final String formatSellPercent(Byte sellPercent) {
        sellBuilder.setLength(0);
        return sellBuilder
                .append(context.getString(R.string.quote_sell_text))
                .append(" ")
                .append(NumberFormatter.formatByType(TextUtils2.toStringOrEmpty(sellPercent), (byte) 5))
                .append(context.getString(R.string.percent))
                .toString();
    }

    /**
     * A value equal to the default_zero_0 string leaves the view's current text unchanged; any
     * other value is formatted and written, with the view looked up by id on every call.
     */
    public final void setValueText(int viewId, String newValue) {
        String preValue = context.getString(R.string.default_zero_0);
        if (newValue.equals(preValue)) {
            return;
        }
        TextView textView = (TextView) this.itemView.findViewById(viewId);
        textView.setText(NumberFormatter.formatByType(newValue, (byte)-1));
    }

    /**
     * Unlike setValueText, this writes every value, including the empty strings from
     * toStringOrEmpty.
     */
    public final void setVolumeText(int viewId, String value) {
        TextView textView = (TextView) this.itemView.findViewById(viewId);
        textView.setText(NumberFormatter.formatByType(value, (byte)5));
    }

    /**
     * Integer.MIN_VALUE as barId is ignored; any other id is looked up in the row and passed to
     * setBarWidth.
     */
    public final void setBarById(float percent, int barId) {
        if (barId == Integer.MIN_VALUE) {
            return;
        }
        this.setBarWidth((TextView) this.itemView.findViewById(barId), percent);
    }

    /**
     * percent is out of 100: 0 hides the view, and any other value shows it at barMaxWidth *
     * percent / 100 truncated to int, so 25 of 1072 px gives 268 px.
     */
    public final void setBarWidth(TextView textView, float percent) {
        if (percent == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.getLayoutParams().width = (int) (this.barMaxWidth * percent / 100);
        }
    }

}
