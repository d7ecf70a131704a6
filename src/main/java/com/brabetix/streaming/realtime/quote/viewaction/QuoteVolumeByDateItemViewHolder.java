/*
 * Draws one row of the volume-by-date table: date, close or settle price, change and volume, taken
 * from one TradeRecord of the quote's stream header. bind clears the texts when the PriceCellModel
 * is not both available and visible. Otherwise it redraws only when the price timestamp or the row
 * position has changed since the last draw. The up, down and unchanged colours are read from
 * ThemeManager once per holder.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import app.util.AppUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

import app.quotemodel.PriceCellModel;

import app.quotedata.QuoteItem;

import com.brabetix.r2d2.message.StreamHeaderMessage;
import com.brabetix.r2d2.message.TradeRecord;

import qc.BaseViewHolder;

import rd.ViewUtils;

public class QuoteVolumeByDateItemViewHolder extends BaseViewHolder<TradeRecord> {

    @BindView(R.id.rt_quote_hisbydate_change) TextView textChange;
    @BindView(R.id.rt_quote_hisbydate_volume) TextView textVolume;
    @BindView(R.id.rt_quote_hisbydate_date) TextView textDate;
    @BindView(R.id.rt_quote_hisbydate_close) TextView textClose;

    public final PriceCellModel config;
    public final int upColor, downColor, unchangedColor;
    public long lastVersion = -1;
    public int lastPosition = -1;

    public QuoteVolumeByDateItemViewHolder(View itemView, PriceCellModel config) {
        super(itemView);
        this.upColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.gainer);
        this.downColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.loser);
        this.unchangedColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.unchange);
        this.config = config;
    }

    public final void bind(QuoteItem model, int position, int section) {
        boolean show = config.available && config.visible;
        if (!show) {
            textDate.setText("");
            textClose.setText("");
            textChange.setText("");
            textVolume.setText("");
            // Resetting the version makes the next visible bind redraw, even if the timestamp is
            // unchanged.
            lastVersion = -1;
        } else {
            // Position is compared too, so a recycled holder that moves to another row with the
            // same timestamp still redraws.
            if (model.priceTimestamp != lastVersion || lastPosition!=position) {
                lastVersion = model.priceTimestamp;
                lastPosition = position;
                StreamHeaderMessage volume = model.streamHeader;
                // The record is picked by section, not by position; streamHeader must be non-null
                // and its entries must contain that index.
                TradeRecord detail = (TradeRecord) volume.entries.get(section);
                byte digits = volume.serviceType;
                // A chartType of 1 or 2 reads fee instead of price; both the price and the change
                // are scaled using serviceType as the digit count.
                boolean useSettle = volume.chartType == 1 || volume.chartType == 2;
                double priceRate = ViewUtils.toDouble(useSettle ? detail.fee : detail.price, digits);
                double changeRate = ViewUtils.toDouble(detail.quantity, digits);
                long volumeRate = detail.amountValue;
                textDate.setText(TradeRecord.formatTwoDigits(detail.side) + "/" + TradeRecord.formatTwoDigits(detail.position) + "/" + (int) detail.volumeUnit);
                textClose.setText(AppUtils.formatSigned(priceRate, digits, false));
                textChange.setText(AppUtils.formatSigned(changeRate, digits, true));
                textVolume.setText(AppUtils.formatSigned(volumeRate, 0, false));
                // The colour follows the sign of the raw quantity: below zero is down, above zero
                // is up, zero is unchanged.
                int color = detail.quantity < 0 ? downColor : (detail.quantity > 0 ? upColor : unchangedColor);
                textChange.setTextColor(color);
            }
        }
    }

}
