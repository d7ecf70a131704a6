package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.e_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.listener.DrawableTouchListener;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import java.text.NumberFormat;

import app.theme.ThemeManager;

import kc.SumAdapter;

import q6.IndexSnapshot;
import q6.LineChartData;
import q6.MarketInfo;
import q6.TradeEvent;

import rd.QuoteFeed;

import sc.ItemQuotes;

/**
 * Expanded summary card for one index: last, change, percent change, high and low with their
 * change, volume, value, and the intraday line and volume charts. Live quote figures are used once
 * the feed has loaded; until then the figures come from the market snapshot.
 */
public class SumIndexExpandView extends FrameLayout {
    /**
     * Set true after the charts are first invalidated. After that, a call without chart data no
     * longer forces a redraw.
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
    @BindView(R.id.new_graph_view)
    DynamicLineChart dynamicLineChart;
    @BindView(R.id.Vol_graph_view_dynamic)
    DynamicVolumeChart dynamicVolumeChart;

    /**
     * The layout must be inflated into this frame before binding, because binding looks up every
     * field's view by id.
     */
    public SumIndexExpandView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_index, this);

        ButterKnife.bind(this);
        // The touch listeners swap each button between its normal and active drawable.
        mSearchBtn.setOnTouchListener(new DrawableTouchListener(mSearchBtn, R.drawable.std_button_search, R.drawable.std_button_search_active));
        mInfo.setOnTouchListener(new DrawableTouchListener(mInfo, R.drawable.button_chart_information, R.drawable.button_chart_information_active));
    }


    /**
     * Clears the data only and does not invalidate, so the old chart stays on screen until the
     * next redraw.
     */
    public final void resetCharts() {
        dynamicLineChart.clearData();
        dynamicVolumeChart.volumeData.clear();
    }


    /**
     * A null itemQuotes leaves the view unchanged. A null summary skips every snapshot step.
     * indexSymbol is matched against the sum_set and sum_set50 strings to choose which snapshot
     * fields apply.
     */
    public final void updateIndex(ItemQuotes itemQuotes,
                                  MarketInfo summary,
                                  String indexSymbol,
                                  SumAdapter.SearchClickListener searchClickListener,
                                  SumAdapter.ChartClickListener chartClickListener) {
        if (itemQuotes == null) return;
        QuoteFeed holder = itemQuotes.quote;
        IndexSnapshot indexSnapshot = summary == null ? null : summary.indexSummary;
        mTxtSymbol.setText(indexSymbol);
        mTxtSymbol.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
        // Gainer, unchanged and loser counts exist only for the sum_set index. INVISIBLE keeps
        // their space so the row does not reflow.
        if (!getResources().getString(R.string.sum_set).equals(indexSymbol)) {
            mTxtGainer.setVisibility(INVISIBLE);
            mTxtLoser.setVisibility(INVISIBLE);
            mTxtUnchanged.setVisibility(INVISIBLE);
        } else {
            mTxtGainer.setVisibility(VISIBLE);
            mTxtLoser.setVisibility(VISIBLE);
            mTxtUnchanged.setVisibility(VISIBLE);
        }
        // Search is hidden for sum_set and sum_set50. The search listener is attached only for
        // other indexes.
        if (getResources().getString(R.string.sum_set).equals(indexSymbol) || getResources().getString(R.string.sum_set50).equals(indexSymbol)) {
            mSearchBtn.setVisibility(GONE);
        } else {
            mSearchBtn.setVisibility(VISIBLE);
            mSearchBtn.setOnClickListener(searchClickListener);
        }
        if (holder != null && holder.loaded) {
            holder.showLast(mTxtIndex);
            holder.showChange(mTxtChg);
            holder.showPercentChange(mTxtPChg, "(%s)");
            holder.showVolume(mTxtVol);
            TradeEvent trade = holder.previous;
            // `trade` holds the previous quote. High and low are drawn only when both the previous
            // and the current quote carry a price.
            if (trade.price != null && holder.current.price != null) {
                holder.showHigh(mTxtHigh);
                SmartTextView highChg = this.mTxtHighChange;
                TradeEvent pt = holder.current;
                NumberFormat f = holder.percentFormat;
                String high;
                // The reference price is previousClose when priceMode is 0 or 3, and basePrice
                // otherwise. If the reference price or the high is invalid, the change text is
                // cleared.
                if (pt.price != null && pt.volume != null
                        && QuoteFeed.isValid(pt.price.high)
                        && (holder.current.priceMode == 0 || holder.current.priceMode == 3 ? QuoteFeed.isValid(pt.price.previousClose) : QuoteFeed.isValid(pt.price.basePrice))) {
                    int change = 0;
                    // The change stays 0 when there is no valid last volume, when the high is 0,
                    // or when there is neither value nor a deal, so a zero change is displayed.
                    if (QuoteFeed.isValid(pt.volume.lastVolume)
                            && pt.price.high != 0
                            && !(pt.volume.totalValue == 0 && pt.volume.dealCount == 0)) {
                        int id = (pt.priceMode == 0 || pt.priceMode == 3) ? pt.price.previousClose : pt.price.basePrice;
                        // Raw feed units. Example: high 1520 minus a reference of 1500 gives 20,
                        // which is divided by priceScale before formatting.
                        change = pt.price.high - id;
                    }
                    high = "(%s)";
                    StringBuilder formatter = e_2.o(QuoteFeed.signPrefix(change));
                    formatter.append(f.format(change / holder.priceScale));
                    highChg.setText(String.format(high, formatter.toString()));
                    // The colour is decided from the high price itself, not from the change.
                    holder.applyPriceColor(highChg, pt.price.high);
                } else if (QuoteFeed.isValid(pt.price.high)) {
                    highChg.setText("");
                } else {
                    highChg.setText("");
                }

                // The high change flashes whenever the high differs from the previous quote.
                // Either side may be null here.
                Integer h1 = trade.price == null ? null : trade.price.high;
                Integer h2 = pt.price == null ? null : pt.price.high;
                if (!QuoteFeed.isSame(h1, h2)) {
                    holder.highlighter.highlight(highChg);
                }

                // Low follows exactly the same rules as high.
                holder.showLow(mTxtLow);
                SmartTextView lowChg = this.mTxtLowChange;
                String low;
                if (pt.price != null && pt.volume != null
                        && QuoteFeed.isValid(pt.price.low)
                        && (holder.current.priceMode == 0 || holder.current.priceMode == 3 ? QuoteFeed.isValid(pt.price.previousClose) : QuoteFeed.isValid(pt.price.basePrice))) {
                    int change = 0;
                    if (QuoteFeed.isValid(pt.volume.lastVolume)
                            && pt.price.low != 0
                            && !(pt.volume.totalValue == 0 && pt.volume.dealCount == 0)) {
                        int id = (pt.priceMode == 0 || pt.priceMode == 3) ? pt.price.previousClose : pt.price.basePrice;
                        change = pt.price.low - id;
                    }
                    low = "(%s)";
                    StringBuilder formatter = e_2.o(QuoteFeed.signPrefix(change));
                    formatter.append(f.format(change / holder.priceScale));
                    lowChg.setText(String.format(low, formatter.toString()));
                    holder.applyPriceColor(lowChg, pt.price.low);
                } else if (QuoteFeed.isValid(pt.price.low)) {
                    lowChg.setText("");
                } else {
                    lowChg.setText("");
                }

                h1 = trade.price == null ? null : trade.price.low;
                h2 = pt.price == null ? null : pt.price.low;
                if (!QuoteFeed.isSame(h1, h2)) {
                    holder.highlighter.highlight(lowChg);
                }
            }
            // The highlights must be flushed and the previous quote saved only after all
            // comparisons above. Otherwise the next update would compare against stale values.
            holder.flushHighlights();
            holder.savePrevious();
        } else {
            // Fallback while the feed has not loaded. Snapshot prices are in hundredths, so 152034
            // becomes 1520.34.
            if (indexSnapshot != null) {
                Log.e("Error", "SafeCheck SumIndexExpandView indexStr: " + indexSymbol);

                double open = 0.0, close = 0.0, high = 0.0, highChg = 0.0, low = 0.0, closeChg = 0.0, value = 0.0;
                long totalVol = 0;

                // Only sum_set takes volume from the snapshot; other indexes show volume 0. An
                // index missing from the snapshot shows all zeros.
                if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                    open = indexSnapshot.last / 100.0;
                    close = indexSnapshot.change / 100.0;
                    high = indexSnapshot.high / 100.0;
                    highChg = indexSnapshot.highChange / 100.0;
                    low = indexSnapshot.low / 100.0;
                    closeChg = indexSnapshot.lowChange / 100.0;
                    totalVol = indexSnapshot.volume;
                    mTxtVol.setVolumeValue(totalVol);
                    value = indexSnapshot.value / 100.0;
                } else {
                    if (indexSnapshot.getIndex(indexSymbol) != null) {
                        open = indexSnapshot.getIndex(indexSymbol).last / 100.0;
                        close = indexSnapshot.getIndex(indexSymbol).change / 100.0;
                        high = indexSnapshot.getIndex(indexSymbol).high / 100.0;
                        highChg = indexSnapshot.getIndex(indexSymbol).highChange / 100.0;
                        low = indexSnapshot.getIndex(indexSymbol).low / 100.0;
                        closeChg = indexSnapshot.getIndex(indexSymbol).lowChange / 100.0;
                        value = indexSnapshot.getIndex(indexSymbol).value / 100.0;
                    }
                }

                // The previous close is derived as last minus change. Example: 1520.34 minus 12.34
                // gives 1508.00, and 12.34 / 1508.00 × 100 ≈ 0.82 %. When last and change are both
                // 0, the result is 0/0 = NaN, which is shown as 0.
                double prevClose = (open - close);
                double chgPct = (close / prevClose) * 100;
                mTxtIndex.setPriceOrStatus(open, prevClose);
                mTxtChg.setDecimalValue(close, 0, true);
                mTxtPChg.setDecimalValue(Double.isNaN(chgPct) ? 0 : chgPct, 0, true);
                // The second argument is the derived reference price, which is high minus its
                // change.
                mTxtHigh.setPriceOrStatus(high, (high - highChg));
                mTxtHighChange.setDecimalValue(highChg, 0, true);
                mTxtLow.setPriceOrStatus(low, (low - closeChg));
                mTxtLowChange.setDecimalValue(closeChg, 0, true);
                mTxtVal.setPriceOrStatus(value, value);
                mTxtVol.setVolumeValue(totalVol);


            }
        }
        // The feed exists but has no current price. High and low are taken from the snapshot,
        // overwriting whatever the steps above set.
        if (holder != null && holder.current.price == null && indexSnapshot != null) {
            double high = 0, highChg = 0, low = 0, lowChg = 0;
            if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                high = indexSnapshot.high / 100.0;
                highChg = indexSnapshot.highChange / 100.0;
                low = indexSnapshot.low / 100.0;
                lowChg = indexSnapshot.lowChange / 100.0;
            } else {
                if (indexSnapshot.getIndex(indexSymbol) != null) {
                    high = indexSnapshot.getIndex(indexSymbol).high / 100.0;
                    highChg = indexSnapshot.getIndex(indexSymbol).highChange / 100.0;
                    low = indexSnapshot.getIndex(indexSymbol).low / 100.0;
                    lowChg = indexSnapshot.getIndex(indexSymbol).lowChange / 100.0;
                }
            }
            mTxtHigh.setPriceOrStatus(high, (high - highChg));
            mTxtHighChange.setDecimalValue(highChg, 0, true);
            mTxtLow.setPriceOrStatus(low, (low - lowChg));
            mTxtLowChange.setDecimalValue(lowChg, 0, true);

        }

        // Counts and value always come from the snapshot, even when the feed has loaded. This
        // replaces any value set above.
        if (indexSnapshot != null) {
            double value = 0;
            if (getResources().getString(R.string.sum_set).equals(indexSymbol)) {
                mTxtGainer.setNumber(indexSnapshot.gainers);
                mTxtLoser.setNumber(indexSnapshot.losers);
                mTxtUnchanged.setNumber(indexSnapshot.unchanged);
                value = indexSnapshot.value / 100.0;
            } else {
                if (indexSnapshot.getIndex(indexSymbol) != null) {
                    value = indexSnapshot.getIndex(indexSymbol).value / 100.0;
                }
            }
            mTxtVal.setPriceOrStatus(value, value);
        }
        LineChartData data = itemQuotes.chartData;
        if (data != null) {
            dynamicLineChart.setSingleSymbolChartData(data);
            dynamicVolumeChart.setData(data);
            // last update time as hh:mm:ss, each part zero-padded
            String time = new StringBuilder().append(data.hour < 10 ? getResources().getString(R.string.default_zero) : "").append(data.hour).toString();
            time = e_2.o(e_2.l(time, ":")).append(data.minute < 10 ? getResources().getString(R.string.default_zero) : "").append(data.minute).toString();
            time = e_2.o(e_2.l(time, ":")).append(data.second < 10 ? getResources().getString(R.string.default_zero) : "").append(data.second).toString();
            mInfoTxt.setText(getResources().getString(R.string.last_update) + " " + time);
            // A new listener is created on every update.
            mInfo.setOnClickListener(new InfoClickListener(this));
            dynamicLineChart.invalidate();
            dynamicVolumeChart.invalidate();
            chartReady = true;
        }
        // Draws the empty charts once, so the first display does not wait for chart data.
        if (!chartReady) {
            dynamicLineChart.invalidate();
            dynamicVolumeChart.invalidate();
            chartReady = true;

        }

        // The spinner stays visible until the line chart holds data.
        if (dynamicLineChart.hasData()) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
        dynamicLineChart.setOnClickListener(chartClickListener);
    }
}
