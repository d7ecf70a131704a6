package com.brabetix.streaming.realtime.quote.viewaction;

import a7.NumberFormatter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import app.theme.ThemeManager;

import nc.VolumeSettings;

import oc.QuoteSnapshot;

import q6.VolumeHistory;
import q6.VolumeRow;

import qc.BaseViewHolder;

import rd.ViewUtils;

/**
 * One row of the volume-by-date table: date, price, change and volume.
 */
public class QuoteVolumeByDateItemViewHolder extends BaseViewHolder<VolumeRow> {

    @BindView(R.id.rt_quote_hisbydate_change) TextView textChange;
    @BindView(R.id.rt_quote_hisbydate_volume) TextView textVolume;
    @BindView(R.id.rt_quote_hisbydate_date) TextView textDate;
    @BindView(R.id.rt_quote_hisbydate_close) TextView textClose;

    public final VolumeSettings config;
    public final int upColor, downColor, unchangedColor;
    public long lastVersion = -1;
    public int lastPosition = -1;

    /**
     * The gainer, loser and unchanged colors are read once here. A later config change does not
     * reach holders that already exist.
     */
    public QuoteVolumeByDateItemViewHolder(View itemView, VolumeSettings config) {
        super(itemView);
        this.upColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.gainer);
        this.downColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.loser);
        this.unchangedColor = ThemeManager.getQuoteColor(ThemeManager.QuoteColor.unchange);
        this.config = config;
    }

    public final void bind(QuoteSnapshot model, int position, int section) {
        boolean show = config.enabled && config.visible;
        if (!show) {
            textDate.setText("");
            textClose.setText("");
            textChange.setText("");
            textVolume.setText("");
        } else {
            // Position is part of the check because a recycled holder can show another row with
            // the same history version.
            if (model.volumeHistoryVersion != lastVersion || lastPosition!=position) {
                lastVersion = model.volumeHistoryVersion;
                lastPosition = position;
                VolumeHistory volume = model.volumeHistory;
                // The row is taken by section index and must exist in rows.
                VolumeRow detail = (VolumeRow) volume.rows.get(section);
                byte digits = volume.digits;
                // Price types 1 and 2 show the settle price, and all others show the close price.
                boolean useSettle = volume.priceType == 1 || volume.priceType == 2;
                double priceRate = ViewUtils.toDouble(useSettle ? detail.settlePrice : detail.closePrice, digits);
                double changeRate = ViewUtils.toDouble(detail.change, digits);
                long volumeRate = detail.volume;
                // The date is written as day/month/year.
                textDate.setText(VolumeRow.formatPart(detail.day) + "/" + VolumeRow.formatPart(detail.month) + "/" + (int) detail.year);
                textClose.setText(NumberFormatter.format(priceRate, digits, false));
                textChange.setText(NumberFormatter.format(changeRate, digits, true));
                textVolume.setText(NumberFormatter.format(volumeRate, 0, false));
                // A negative change gets the loser color, a positive one the gainer color, and
                // zero the unchanged color.
                int color = detail.change < 0 ? downColor : (detail.change > 0 ? upColor : unchangedColor);
                textChange.setTextColor(color);
            }
        }
    }

}
