/*
 * Holds a symbol view and three autofit price views for one price cell, together with cache fields
 * and the quote colors for gainer, loser and unchanged states.
 */
package app.quote2;

import android.widget.RelativeLayout;

import com.brabetix.streaming.realtime.quote.view.AutoFitTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.ChartSummaryBinding;
import app.quotemodel.PriceCellModel;
import app.theme.ThemeManager;

public final class PriceTextViewHolder extends BaseHolder {
    
    public final AutoFitTextView symbolView;
    public final AutofitTextView openView, highView, lowView;
    public long cachedTimestamp;
    public int cachedColor;
    public final PriceCellModel item;
    public final int gainerColor, loserColor, unchangedColor;

    public PriceTextViewHolder(ChartSummaryBinding binding, PriceCellModel item) {
        super((RelativeLayout) binding.rootView);
        // Both caches start at -1 as an unset marker.
        this.cachedTimestamp = -1;
        this.cachedColor = -1;
        this.symbolView = (AutoFitTextView) binding.chartList;
        this.openView = (AutofitTextView) binding.iconTotal;
        this.highView = (AutofitTextView) binding.iconPie;
        this.lowView = (AutofitTextView) binding.close;
        // Colors are read from ThemeManager once here and kept in final fields, so a later theme
        // change does not reach a holder that already exists.
        this.gainerColor = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer);
        this.loserColor = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser);
        this.unchangedColor = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.unchange);
        this.item = item;
    }
}
