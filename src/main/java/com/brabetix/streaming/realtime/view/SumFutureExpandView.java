/*
 * Shows a futures contract together with its underlying as an expanded summary row. It has labels
 * for both symbols' prices and changes, an intraday chart that plots one or two lines, a
 * last-update time, and search and info buttons. The constructor inflates the layout and binds the
 * fields. updateQuote reads four parts of the binding it is given: rootLayout and webView as
 * QuoteFieldBinder for the primary and underlying quotes, and title and titleBar as IntradayChart
 * for their charts. The primary quote's previous.status decides whether the chart shows one line
 * or two.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import kc.SumAdapter;

import com.brabetix.r2d2.message.IntradayChart;

import com.brabetix.streaming.util.QuoteFieldBinder;

import app.binding.FmCustomizeWebviewBinding;

import chart.ChartLayout;

public class SumFutureExpandView extends FrameLayout {

    /**
     * Every field is bound by ButterKnife.bind in the constructor and stays null until then.
     */
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.txtSymbol)
    AutofitTextView mTxtSymbol;
    @BindView(R.id.txtIndex)
    SmartTextView mTxtIndex;
    @BindView(R.id.txtChg)
    SmartTextView mTxtChg;
    @BindView(R.id.txtVol)
    SmartTextView mTxtVol;
    @BindView(R.id.txtLastTradeDate)
    StreamingTextView mTxtLastTradeDate;
    @BindView(R.id.txtOI)
    StreamingTextView mTxtOI;
    @BindView(R.id.txtUnderlying)
    AutofitTextView mTxtUnderlying;
    @BindView(R.id.txtUIndex)
    SmartTextView mTxtUIndex;
    @BindView(R.id.txtUChg)
    SmartTextView mTxtUChg;
    @BindView(R.id.dynamic_chart)
    DynamicLineChart dynamicLineChart;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.info_txt)
    StreamingTextView mInfoTxt;
    @BindView(R.id.button_panel)
    LinearLayout mButtonPanel;
    @BindView(R.id.info)
    ImageView mInfo;
    @BindView(R.id.searchBtn)
    ImageView mSearchBtn;

    public SumFutureExpandView(Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation has to come before binding, because ButterKnife.bind finds the fields among
        // the views added here.
        inflater.inflate(R.layout.rt_sum_futures, this);
        ButterKnife.bind(this);

        // Each touch listener is given the icon's normal and active drawables; the click listeners
        // are set later, in updateQuote.
        mSearchBtn.setOnTouchListener(new ImageTintTouchListener(mSearchBtn,
                R.drawable.std_button_search,
                R.drawable.std_button_search_active));
        mInfo.setOnTouchListener(new ImageTintTouchListener(mInfo,
                R.drawable.button_chart_information,
                R.drawable.button_chart_information_active));
    }

    public final void clearChart() {
        // Removes the chart's data.
        dynamicLineChart.resetData();
    }

    // Formats a time as hh:mm:ss, each part padded to two digits
    public final String formatTime(int hour, int minute, int second) {
        // Example: formatTime(9, 5, 30) yields default_zero + "9", then ":", then default_zero +
        // "5", then ":30"; values of 10 or more are printed as they are.
        String timeText = "";
        timeText += (hour < 10) ? getResources().getString(R.string.default_zero) + hour : "" + hour;
        timeText += ":";
        timeText += (minute < 10) ? getResources().getString(R.string.default_zero) + minute : "" + minute;
        timeText += ":";
        timeText += (second < 10) ? getResources().getString(R.string.default_zero) + second : "" + second;
        return timeText;
    }


    public final void updateQuote(FmCustomizeWebviewBinding itemQuotes, String symbol, String underlyingSymbol,
                                  SumAdapter.SearchClickListener searchClickListener,
                                  SumAdapter.ChartClickListener chartClickListener
    ) {

        // The symbol is set before the null check, so it shows even without quote data.
        mTxtSymbol.setText(symbol);

        if (itemQuotes == null)
            return;

        // The given underlying name is a fallback; it is overwritten below when the underlying
        // quote is initialized.
        if (underlyingSymbol != null)
            mTxtUnderlying.setText(underlyingSymbol);

        // Clearing first removes values from an earlier update; the last-trade-date label falls
        // back to the literal "OI".
        mTxtChg.setText("");
        mTxtVol.setText("");
        mTxtOI.setText("");
        mTxtLastTradeDate.setText("OI");

        boolean isSpread = false;

        QuoteFieldBinder primaryQuote = (QuoteFieldBinder) itemQuotes.rootLayout;
        if (primaryQuote != null && primaryQuote.initialized) {
            primaryQuote.bindTitle(mTxtSymbol);
            primaryQuote.bindLastPrice(mTxtIndex);
            primaryQuote.bindPercent(mTxtChg);
            primaryQuote.bindTradeVolume(mTxtVol);
            // Open-interest related labels are bound only when both the previous and the current
            // quote exist.
            if (primaryQuote.previous.quote != null && primaryQuote.current.quote != null) {
                primaryQuote.bindTotalVolume(mTxtOI);
                primaryQuote.bindOpenInterest(mTxtLastTradeDate);
            }
            primaryQuote.resetHighlight();
            primaryQuote.refreshFormats();
            // isSpread is true only when the primary quote is initialized and its previous.status
            // equals 2; it selects the chart mode further down.
            isSpread = primaryQuote.previous.status == 2;
        }

        QuoteFieldBinder underlyingQuote = (QuoteFieldBinder) itemQuotes.webView;
        if (underlyingQuote != null) {
            if (underlyingQuote.initialized) {
                // Dots are removed from the underlying's symbol, so "A.B" is shown as "AB".
                mTxtUnderlying.setText(underlyingQuote.current.symbol.replace(".", ""));
                underlyingQuote.bindLastPrice(mTxtUIndex);
                underlyingQuote.bindPercent(mTxtUChg);
                underlyingQuote.resetHighlight();
                underlyingQuote.refreshFormats();
            } else {
                // Whether the underlying quote is missing or not yet initialized, its price and
                // change labels are blanked so that earlier values do not remain.
                mTxtUIndex.setText("");
                mTxtUChg.setText("");
            }
        } else {
            mTxtUIndex.setText("");
            mTxtUChg.setText("");
        }


        mSearchBtn.setOnClickListener(searchClickListener);
        TextView txtInfo = mInfoTxt;

        IntradayChart primaryChart = (IntradayChart) itemQuotes.title;
        IntradayChart underlyingChart = (IntradayChart) itemQuotes.titleBar;
        // When both charts exist, the underlying's time is written second and replaces the
        // primary's, so the label shows the underlying's update time.
        if (primaryChart != null || underlyingChart != null) {
            if (primaryChart != null) {
                String dateText = "" + getResources().getString(R.string.last_update) + " ";
                dateText += (primaryChart.timeHour < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeHour : "" + primaryChart.timeHour;
                dateText += ":";
                dateText += (primaryChart.timeMin < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeMin : "" + primaryChart.timeMin;
                dateText += ":";
                dateText += (primaryChart.timeSec < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeSec : "" + primaryChart.timeSec;
                txtInfo.setText(dateText);

            }

            if (underlyingChart != null) {
                String dateText = "" + getResources().getString(R.string.last_update) + " ";
                dateText += (underlyingChart.timeHour < 10) ? getResources().getString(R.string.default_zero) + underlyingChart.timeHour : "" + underlyingChart.timeHour;
                dateText += ":";
                dateText += (underlyingChart.timeMin < 10) ? getResources().getString(R.string.default_zero) + underlyingChart.timeMin : "" + underlyingChart.timeMin;
                dateText += ":";
                dateText += (underlyingChart.timeSec < 10) ? getResources().getString(R.string.default_zero) + underlyingChart.timeSec : "" + underlyingChart.timeSec;
                txtInfo.setText(dateText);
            }
            // The info listener is attached only when at least one chart is present.
            mInfo.setOnClickListener(new SumFutureExpandInfoClickListener(this));
        }

        if (primaryChart != null || underlyingChart != null) {
            // A spread shows only its own chart; otherwise the underlying is plotted as a second line
            if ( isSpread) {
                dynamicLineChart.setSingleSymbolChartData(primaryChart);
            } else {
                // The data set is marked dirty, then the primary is inserted at index 0 and the
                // underlying at index 1, so both lines share one chart.
                ChartLayout chartDataSet = dynamicLineChart.data;
                chartDataSet.dirty = true;
                chartDataSet.insertEntry(primaryChart, 0);
                chartDataSet.insertEntry(underlyingChart, 1);
            }
        }

        // After the redraw, the progress bar stays visible only while the chart has nothing
        // visible to draw.
        dynamicLineChart.invalidate();

        if (dynamicLineChart.hasVisibleData()) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
        }

        // The chart click listener is replaced on every call, including calls where no chart data
        // arrived.
        dynamicLineChart.setOnClickListener(chartClickListener);
    }
}
