/*
 * Shows a collapsed summary row with a symbol, its index value and its percent change. bindSummary
 * takes the values from a stream binder when that binder is initialized, and otherwise computes
 * them from exchange detail stored in hundredths. bindIndexState only uses a stream binder. Both
 * methods first reset the symbol text and color.
 */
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

import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.ExchangeInfo;

import com.brabetix.streaming.util.QuoteFieldBinder;

import app.binding.FmCustomizeWebviewBinding;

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
        // Inflates the layout into this view before binding, since ButterKnife.bind looks the
        // fields up among the inflated children.
        li.inflate(R.layout.rt_sum_index_child, this);
        ButterKnife.bind(this);
    }

    public final void bindSummary(FmCustomizeWebviewBinding checkStream, OrderRecord marketInfo, String instrument) {
        tvSymbol.setText(instrument);
        tvSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // A null stream leaves the value and percent texts as they were.
        if (checkStream == null) {
            return;
        }
        QuoteFieldBinder quote = (QuoteFieldBinder) checkStream.rootLayout;
        if (quote != null && quote.initialized) {
            quote.bindLastPrice(tvIndexVal);
            quote.bindPercent(tvIndexPChg);
            quote.resetHighlight();
            quote.refreshFormats();
        } else {

            double close = 0;
            double changeClose = 0;

            if (marketInfo != null
                    && marketInfo.detail != null) {
                ExchangeInfo indexInfo = marketInfo.detail;
                // An instrument equal to the sum_set string reads major and bidCount; any other is
                // looked up by symbol, and an unknown symbol keeps close and change at 0, so 0
                // values are passed on.
                if (getResources().getString(R.string.sum_set).equals(instrument)) {
                    // sum
                    close = indexInfo.major / 100.0;
                    // Like close, the change is in hundredths: bidCount 1075 gives 10.75.
                    changeClose = indexInfo.bidCount / 100.0;
                } else {
                    // index
                    if (indexInfo.findSymbol(instrument) != null) {
                        close = indexInfo.findSymbol(instrument).index / 100.0;
                        changeClose = indexInfo.findSymbol(instrument).change / 100.0;
                    }
                }

                // The second argument is the previous close, close minus change.
                tvIndexVal.setPriceOrStatus(close, close - changeClose);
                // Change relative to the previous close, e.g. close 1450.75 and change 10.75 give
                // 10.75 / 1440 * 100, about 0.75. A zero previous close gives 0.
                double pctChg = (close - changeClose) != 0 ? changeClose / (close - changeClose) * 100.0 : 0;
                tvIndexPChg.setDecimalValue(pctChg, 0, true);
            } else {
                // Without market detail both texts are cleared.
                tvIndexVal.setText("");
                tvIndexPChg.setText("");
            }
        }

    }

    public final void bindIndexState(QuoteFieldBinder voFeed, String symbol) {
        tvSymbol.setText(symbol);
        tvSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // A null feed changes only the symbol; an initialized feed may also replace the symbol
        // text through bindTitle.
        if (voFeed != null) {
            if (voFeed.initialized) {
                voFeed.bindTitle(tvSymbol);
                voFeed.bindLastPrice(tvIndexVal);
                voFeed.bindPercent(tvIndexPChg);
                voFeed.resetHighlight();
                voFeed.refreshFormats();
            } else {
                tvIndexVal.setText("");
                tvIndexPChg.setText("");
            }
        }

    }
}
