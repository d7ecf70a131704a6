package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import app.theme.ThemeManager;

import q6.MarketInfo;
import q6.IndexInfo;

import rd.QuoteFeed;

import sc.ItemQuotes;

/**
 * Collapsed summary line for one index: symbol, value and percent change.
 */
public class SumCollapseView extends FrameLayout {

    @BindView(R.id.txtSymbol)
    StreamingTextView tvSymbol;
    @BindView(R.id.txtSumIndexValue)
    SmartTextView tvIndexVal;
    @BindView(R.id.txtSumIndexPercent)
    SmartTextView tvIndexPChg;

    public SumCollapseView(Context context) {
        super(context);
        final LayoutInflater li =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rt_sum_index_child, this);
        // Bind after inflating, or the lookups find no views.
        ButterKnife.bind(this);
    }

    public final void bindSummary(ItemQuotes checkStream, MarketInfo marketInfo, String instrument) {
        tvSymbol.setText(instrument);
        tvSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // Without a stream only the symbol is set; the value fields keep their old text.
        if (checkStream == null) {
            return;
        }
        QuoteFeed quote = checkStream.feed;
        // A live feed with data wins; otherwise values come from the market snapshot.
        if (quote != null && quote.hasData) {
            quote.bindValue(tvIndexVal);
            quote.bindPercentChange(tvIndexPChg);
            quote.applyPending();
            quote.resetPending();
        } else {

            double close = 0;
            double changeClose = 0;

            if (marketInfo != null
                    && marketInfo.indexInfo != null) {
                IndexInfo indexInfo = marketInfo.indexInfo;
                if (getResources().getString(R.string.sum_set).equals(instrument)) {
                    // sum
                    close = indexInfo.value / 100.0;
                    changeClose = indexInfo.change / 100.0;
                } else {
                    // index
                    if (indexInfo.find(instrument) != null) {
                        // With no matching index, close and change stay 0.
                        close = indexInfo.find(instrument).value / 100.0;
                        changeClose = indexInfo.find(instrument).change / 100.0;
                    }
                }

                tvIndexVal.setValueWithPrevious(close, close - changeClose);
                // Change relative to the previous close, e.g. close 1450.75 and change 10.75 give
                // 10.75 / 1440 * 100, about 0.75. Both 0 gives NaN.
                double pctChg = changeClose / (close - changeClose) * 100.0;
                tvIndexPChg.setChangePercent(pctChg, 0, true);
            } else {
                tvIndexVal.setText("");
                tvIndexPChg.setText("");
            }
        }

    }

    public final void bindIndexState(QuoteFeed voFeed, String symbol) {
        tvSymbol.setText(symbol);
        tvSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // A null feed leaves the value fields as they were; a feed without data blanks them.
        if (voFeed != null) {
            if (voFeed.hasData) {
                voFeed.bindSymbol(tvSymbol);
                voFeed.bindValue(tvIndexVal);
                voFeed.bindPercentChange(tvIndexPChg);
                voFeed.applyPending();
                voFeed.resetPending();
            } else {
                tvIndexVal.setText("");
                tvIndexPChg.setText("");
            }
        }

    }
}
