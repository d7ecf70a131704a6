/*
 * Shows a stock-index summary panel with a symbol header, index level, change and percent change,
 * high and low with their changes, volume, value, gainer/loser/unchanged counts, and an intraday
 * line and volume chart. The constructor inflates rt_sum_index and binds the views, and
 * updateIndex is then called with each new data set. updateIndex takes price fields from the
 * QuoteFieldBinder when it is initialized and otherwise from the ExchangeInfo snapshot. The
 * snapshot then fills high, low, counts and value, and the IntradayChart loads both charts.
 * resetCharts empties both charts' data without redrawing them.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.UiText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import java.text.NumberFormat;

import app.theme.ThemeManager;

import kc.SumAdapter;

import com.brabetix.r2d2.message.ExchangeInfo;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.ResponseMessage;

import com.brabetix.streaming.util.QuoteFieldBinder;

import app.binding.FmCustomizeWebviewBinding;

public class SumIndexExpandView extends FrameLayout {
    /**
     * Set to true once the charts have been invalidated. Nothing shown sets it back to false, not
     * even resetCharts, so after the first update the fallback redraw near the end of updateIndex
     * no longer runs.
     */
    public boolean chartReady = false;
    @BindView(R.id.searchBtn)
    ImageView mSearchBtn;
    @BindView(R.id.txtSymbol)
    AutofitTextView mTxtSymbol;
    @BindView(R.id.txtIndex)
    SmartTextView mTxtIndex;
    @BindView(R.id.txtGainer)
    SmartTextView mTxtGainer;
    @BindView(R.id.txtUnchanged)
    SmartTextView mTxtUnchanged;
    @BindView(R.id.txtLoser)
    SmartTextView mTxtLoser;
    @BindView(R.id.txtChg)
    SmartTextView mTxtChg;
    @BindView(R.id.txtPChg)
    SmartTextView mTxtPChg;
    @BindView(R.id.txtHigh)
    SmartTextView mTxtHigh;
    @BindView(R.id.txtHighChange)
    SmartTextView mTxtHighChange;
    @BindView(R.id.txtVol)
    SmartTextView mTxtVol;
    @BindView(R.id.txtLow)
    SmartTextView mTxtLow;
    @BindView(R.id.txtLowChange)
    SmartTextView mTxtLowChange;
    @BindView(R.id.txtVal)
    SmartTextView mTxtVal;
    @BindView(R.id.info)
    ImageView mInfo;
    @BindView(R.id.info_txt)
    StreamingTextView mInfoTxt;
    @BindView(R.id.sumIndexLayout)
    LinearLayout mSumIndexLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Line chart whose hasVisibleData decides whether the progress bar is shown.
     */
    @BindView(R.id.new_graph_view)
    DynamicLineChart dynamicLineChart;
    @BindView(R.id.Vol_graph_view_dynamic)
    DynamicVolumeChart dynamicVolumeChart;

    public SumIndexExpandView(Context context) {
        super(context);
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up every annotated view by id among the children and fails if one is missing.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_index, this);

        ButterKnife.bind(this);
        mSearchBtn.setOnTouchListener(new ImageTintTouchListener(mSearchBtn, R.drawable.std_button_search, R.drawable.std_button_search_active));
        mInfo.setOnTouchListener(new ImageTintTouchListener(mInfo, R.drawable.button_chart_information, R.drawable.button_chart_information_active));
    }


    /**
     * Clears the line chart through resetData and empties the volume chart's item list directly.
     * Neither chart is invalidated here, so the cleared state is drawn on a later invalidate, such
     * as the one updateIndex issues when chart data arrives.
     */
    public final void resetCharts() {
        dynamicLineChart.resetData();
        dynamicVolumeChart.chartModel.items.clear();
    }


    /**
     * Refreshes every field for indexSymbol and does nothing when itemQuotes is null.
     * itemQuotes.rootLayout must be a QuoteFieldBinder or null, and itemQuotes.title an
     * IntradayChart or null, because both are cast. summary may be null, in which case no snapshot
     * values are used. chartClickListener is always attached to the line chart.
     */
    public final void updateIndex(FmCustomizeWebviewBinding itemQuotes,
                                  OrderRecord summary,
                                  String indexSymbol,
                                  SumAdapter.SearchClickListener searchClickListener,
                                  SumAdapter.ChartClickListener chartClickListener) {
        if (itemQuotes == null) return;
        QuoteFieldBinder holder = (QuoteFieldBinder) itemQuotes.rootLayout;
        ExchangeInfo indexSnapshot = summary == null ? null : summary.detail;
        mTxtSymbol.setText(indexSymbol);
        mTxtSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // Gainer, loser and unchanged counts apply only to the sum_set symbol. INVISIBLE rather
        // than GONE keeps their space, so the layout does not shift between symbols.
        if (!getResources().getString(R.string.sum_set).equals(indexSymbol)) {
            mTxtGainer.setVisibility(INVISIBLE);
            mTxtLoser.setVisibility(INVISIBLE);
            mTxtUnchanged.setVisibility(INVISIBLE);
        } else {
            mTxtGainer.setVisibility(VISIBLE);
            mTxtLoser.setVisibility(VISIBLE);
            mTxtUnchanged.setVisibility(VISIBLE);
        }
        // The search button is removed from the layout for sum_set and sum_set50. Every other
        // symbol shows it with the given listener.
        if (getResources().getString(R.string.sum_set).equals(indexSymbol) || getResources().getString(R.string.sum_set50).equals(indexSymbol)) {
            mSearchBtn.setVisibility(GONE);
        } else {
            mSearchBtn.setVisibility(VISIBLE);
            mSearchBtn.setOnClickListener(searchClickListener);
        }
        // Live path: the binder formats last price, change, percent change and volume itself. High
        // and low with their changes are drawn only when both the previous and the current
        // response carry a quote.
        if (holder != null && holder.initialized) {
            holder.bindLastPrice(mTxtIndex);
            holder.bindChange(mTxtChg);
            holder.bindFormattedChange(mTxtPChg, "(%s)");
            holder.bindTradeVolume(mTxtVol);
            ResponseMessage trade = holder.previous;
            if (trade.quote != null && holder.current.quote != null) {
                holder.bindHighPrice(mTxtHigh);
                SmartTextView highChg = this.mTxtHighChange;
                ResponseMessage pt = holder.current;
                NumberFormat f = holder.priceFormat;
                String high;
                // The reference price is quote.lastPrice when status is 0 or 3, and quote.previousPrice
                // otherwise. If the reference price or the high is invalid, the change text is
                // cleared.
                if (pt.quote != null && pt.statistics != null
                        && QuoteFieldBinder.isValidValue(pt.quote.highPrice)
                        && (holder.current.status == 0 || holder.current.status == 3 ? QuoteFieldBinder.isValidValue(pt.quote.lastPrice) : QuoteFieldBinder.isValidValue(pt.quote.previousPrice))) {
                    // change stays 0 when the bid price is invalid, the high is 0, or volume and
                    // ask price are both 0. Example: a high of 15230 against a reference of 15100
                    // gives change 130. That is divided by priceScale, formatted after the sign
                    // prefix and wrapped as "(...)".
                    int change = 0;
                    if (QuoteFieldBinder.isValidValue(pt.statistics.bidPrice)
                            && pt.quote.highPrice != 0
                            && !(pt.statistics.volume == 0 && pt.statistics.askPrice == 0)) {
                        int id = (pt.status == 0 || pt.status == 3) ? pt.quote.lastPrice : pt.quote.previousPrice;
                        change = pt.quote.highPrice - id;
                    }
                    high = "(%s)";
                    StringBuilder formatter = UiText.builder(QuoteFieldBinder.signPrefix(change));
                    formatter.append(f.format(change / holder.priceScale));
                    highChg.setText(String.format(high, formatter.toString()));
                    holder.applySmartColor(highChg, pt.quote.highPrice);
                } else if (QuoteFieldBinder.isValidValue(pt.quote.highPrice)) {
                    highChg.setText("");
                } else {
                    highChg.setText("");
                }

                // The high-change text blinks only when the high differs between the previous and
                // the current quote, compared through objectsEqual on the boxed values.
                Integer h1 = trade.quote == null ? null : trade.quote.highPrice;
                Integer h2 = pt.quote == null ? null : pt.quote.highPrice;
                if (!QuoteFieldBinder.objectsEqual(h1, h2)) {
                    holder.changeHighlighter.addBlinkView(highChg);
                }

                holder.bindLowPrice(mTxtLow);
                SmartTextView lowChg = this.mTxtLowChange;
                String low;
                // Mirrors the high-change block above, with lowPrice in place of highPrice; keep
                // both blocks in step when changing the rule.
                if (pt.quote != null && pt.statistics != null
                        && QuoteFieldBinder.isValidValue(pt.quote.lowPrice)
                        && (holder.current.status == 0 || holder.current.status == 3 ? QuoteFieldBinder.isValidValue(pt.quote.lastPrice) : QuoteFieldBinder.isValidValue(pt.quote.previousPrice))) {
                    int change = 0;
                    if (QuoteFieldBinder.isValidValue(pt.statistics.bidPrice)
                            && pt.quote.lowPrice != 0
                            && !(pt.statistics.volume == 0 && pt.statistics.askPrice == 0)) {
                        int id = (pt.status == 0 || pt.status == 3) ? pt.quote.lastPrice : pt.quote.previousPrice;
                        change = pt.quote.lowPrice - id;
                    }
                    low = "(%s)";
                    StringBuilder formatter = UiText.builder(QuoteFieldBinder.signPrefix(change));
                    formatter.append(f.format(change / holder.priceScale));
                    lowChg.setText(String.format(low, formatter.toString()));
                    holder.applySmartColor(lowChg, pt.quote.lowPrice);
                } else if (QuoteFieldBinder.isValidValue(pt.quote.lowPrice)) {
                    lowChg.setText("");
                } else {
                    lowChg.setText("");
                }

                h1 = trade.quote == null ? null : trade.quote.lowPrice;
                h2 = pt.quote == null ? null : pt.quote.lowPrice;
                if (!QuoteFieldBinder.objectsEqual(h1, h2)) {
                    holder.changeHighlighter.addBlinkView(lowChg);
                }
            }
            // Runs after all live bindings, whether or not the high/low block ran.
            holder.resetHighlight();
            holder.refreshFormats();
        } else {
            // Fallback path when the binder is null or not initialized. Values come from the
            // snapshot as integers divided by 100.0, so 152345 is shown as 1523.45. For sum_set
            // they are read from fields of the snapshot itself. For other symbols they come from
            // the entry findSymbol returns, and if that is null every value stays 0.
            if (indexSnapshot != null) {
                Log.e("Error", "SafeCheck SumIndexExpandView indexStr: " + indexSymbol);

                double open = 0.0, close = 0.0, high = 0.0, highChg = 0.0, low = 0.0, closeChg = 0.0, value = 0.0;
                // totalVol is only filled for sum_set, so other symbols show a volume of 0 on this
                // path.
                long totalVol = 0;

                if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                    open = indexSnapshot.major / 100.0;
                    close = indexSnapshot.bidCount / 100.0;
                    high = indexSnapshot.minor / 100.0;
                    highChg = indexSnapshot.askCount / 100.0;
                    low = indexSnapshot.maxDepth / 100.0;
                    closeChg = indexSnapshot.tradeCount / 100.0;
                    totalVol = indexSnapshot.timestamp;
                    mTxtVol.setVolumeValue(totalVol);
                    value = indexSnapshot.sessionId / 100.0;
                } else {
                    if (indexSnapshot.findSymbol(indexSymbol) != null) {
                        open = indexSnapshot.findSymbol(indexSymbol).index / 100.0;
                        close = indexSnapshot.findSymbol(indexSymbol).change / 100.0;
                        high = indexSnapshot.findSymbol(indexSymbol).high / 100.0;
                        highChg = indexSnapshot.findSymbol(indexSymbol).highChange / 100.0;
                        low = indexSnapshot.findSymbol(indexSymbol).low / 100.0;
                        closeChg = indexSnapshot.findSymbol(indexSymbol).lowChange / 100.0;
                        value = indexSnapshot.findSymbol(indexSymbol).totalValue / 100.0;
                    }
                }

                // open is the value shown as the index and close the value shown as its change, so
                // their difference is the base the change is measured against. Example: open
                // 1500.00 and close 12.50 give prevClose 1487.50 and chgPct of about 0.84. When
                // both are 0 the division yields NaN, which is shown as 0.
                double prevClose = (open - close);
                double chgPct = (close / prevClose) * 100;
                mTxtIndex.setPriceOrStatus(open, prevClose);
                mTxtChg.setDecimalValue(close, 0, true);
                mTxtPChg.setDecimalValue(Double.isNaN(chgPct) ? 0 : chgPct, 0, true);
                // Each high and low is passed together with itself minus its change as the second
                // argument. For example, high 1510.00 with highChg 10.00 passes 1500.00.
                mTxtHigh.setPriceOrStatus(high, (high - highChg));
                mTxtHighChange.setDecimalValue(highChg, 0, true);
                mTxtLow.setPriceOrStatus(low, (low - closeChg));
                mTxtLowChange.setDecimalValue(closeChg, 0, true);
                mTxtVal.setPriceOrStatus(value, value);
                mTxtVol.setVolumeValue(totalVol);


            }
        }
        // When a binder exists but its current response has no quote, the live path skipped high
        // and low. They are filled here from the snapshot, using the same field mapping as the
        // fallback above.
        if (holder != null && holder.current.quote == null && indexSnapshot != null) {
            double high = 0, highChg = 0, low = 0, lowChg = 0;
            if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                high = indexSnapshot.minor / 100.0;
                highChg = indexSnapshot.askCount / 100.0;
                low = indexSnapshot.maxDepth / 100.0;
                lowChg = indexSnapshot.tradeCount / 100.0;
            } else {
                if (indexSnapshot.findSymbol(indexSymbol) != null) {
                    high = indexSnapshot.findSymbol(indexSymbol).high / 100.0;
                    highChg = indexSnapshot.findSymbol(indexSymbol).highChange / 100.0;
                    low = indexSnapshot.findSymbol(indexSymbol).low / 100.0;
                    lowChg = indexSnapshot.findSymbol(indexSymbol).lowChange / 100.0;
                }
            }
            mTxtHigh.setPriceOrStatus(high, (high - highChg));
            mTxtHighChange.setDecimalValue(highChg, 0, true);
            mTxtLow.setPriceOrStatus(low, (low - lowChg));
            mTxtLowChange.setDecimalValue(lowChg, 0, true);

        }

        // Runs on both paths whenever a snapshot exists, so the shown value always comes from the
        // snapshot and replaces any earlier one. For sum_set the gainer, loser and unchanged
        // counts are read from openTime, closeTime and phase.
        if (indexSnapshot != null) {
            double value = 0;
            if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                mTxtGainer.setVolumeValue(indexSnapshot.openTime);
                mTxtLoser.setVolumeValue(indexSnapshot.closeTime);
                mTxtUnchanged.setVolumeValue(indexSnapshot.phase);
                value = indexSnapshot.sessionId / 100.0;
            } else {
                if (indexSnapshot.findSymbol(indexSymbol) != null) {
                    value = indexSnapshot.findSymbol(indexSymbol).totalValue / 100.0;
                }
            }
            mTxtVal.setPriceOrStatus(value, value);
        }
        // The charts are reloaded only when itemQuotes.title holds chart data; otherwise they keep
        // what they last showed.
        IntradayChart data = (IntradayChart) itemQuotes.title;
        if (data != null) {
            dynamicLineChart.setSingleSymbolChartData(data);
            dynamicVolumeChart.setData(data);
            // last update time as hh:mm:ss, each part zero-padded
            String time = new StringBuilder().append(data.timeHour < 10 ? getResources().getString(R.string.default_zero) : "").append(data.timeHour).toString();
            time = UiText.builder(UiText.concat(time, ":")).append(data.timeMin < 10 ? getResources().getString(R.string.default_zero) : "").append(data.timeMin).toString();
            time = UiText.builder(UiText.concat(time, ":")).append(data.timeSec < 10 ? getResources().getString(R.string.default_zero) : "").append(data.timeSec).toString();
            mInfoTxt.setText(getResources().getString(R.string.last_update) + " " + time);
            // A new InfoClickListener holding this view is attached on every update that carries
            // chart data.
            mInfo.setOnClickListener(new InfoClickListener(this));
            dynamicLineChart.invalidate();
            dynamicVolumeChart.invalidate();
            chartReady = true;
        }
        // Ensures the charts are drawn once even if no chart data has arrived yet.
        if (!chartReady) {
            dynamicLineChart.invalidate();
            dynamicVolumeChart.invalidate();
            chartReady = true;

        }

        // The progress bar stays visible until the line chart reports visible data.
        if (dynamicLineChart.hasVisibleData()) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
        dynamicLineChart.setOnClickListener(chartClickListener);
    }
}
