/*
 * Shows one futures contract as an expanded summary row with no underlying: symbol, last price,
 * change, volume, two open-interest related labels, an intraday line chart with its last-update
 * time, and a search button. The constructor inflates the layout and binds the fields. Callers
 * then call updateQuote with a binding whose rootLayout holds a QuoteFieldBinder and whose title
 * holds an IntradayChart. updateQuote fills the labels and the chart, shows the progress bar while
 * the chart has nothing visible, and sets search-button visibility from the session catalog.
 */
package com.brabetix.streaming.realtime.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import app.session2.Session;
import app.session2.SubscriptionBook;

import com.brabetix.r2d2.message.IntradayChart;

import app.account4.StatusRecord;

import com.brabetix.streaming.util.QuoteFieldBinder;

import app.binding.FmCustomizeWebviewBinding;

public class SumFutureExpandNoUnderView extends FrameLayout {


    /**
     * Each annotated field is filled from the view with the matching id when ButterKnife.bind runs
     * in the constructor, and is null before that.
     */
    @BindView(R.id.searchBtn)
    ImageView mSearchBtn;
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

    @BindView(R.id.graph_view)
    DynamicLineChart mGraphView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.info)
    ImageView mInfo;
    @BindView(R.id.info_txt)
    StreamingTextView mInfoTxt;

    public SumFutureExpandNoUnderView(Context context) {
        super(context);
        // The layout must be inflated before ButterKnife.bind, because binding looks the fields up
        // among the children this call adds to the frame.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rt_sum_futures_no_underlying, this);
        ButterKnife.bind(this);

        // Each touch listener gets a normal and an active drawable for its icon; the click
        // handlers are attached later, in updateQuote.
        mSearchBtn.setOnTouchListener(new ImageTintTouchListener(mSearchBtn, R.drawable.std_button_search, R.drawable.std_button_search_active));
        mInfo.setOnTouchListener(new ImageTintTouchListener(mInfo, R.drawable.button_chart_information, R.drawable.button_chart_information_active));

    }

    public final void clearChart(){
        mGraphView.resetData();
    }


    public final void updateQuote(FmCustomizeWebviewBinding itemQuotes, String symbol,
                                  SumAdapter.SearchClickListener searchClickListener,
                                  SumAdapter.ChartClickListener chartClickListener
    ){
        // The symbol is written before the null check, so the row still shows its name when no
        // quote data has arrived.
        mTxtSymbol.setText(symbol);

        if(itemQuotes == null)
            return;

        // Clearing first keeps values from an earlier update off screen when the quote below is
        // missing or not initialized; the last-trade-date label then shows the literal "OI".
        mTxtChg.setText("");
        mTxtVol.setText("");
        mTxtOI.setText("");
        mTxtLastTradeDate.setText("OI");

        QuoteFieldBinder primaryQuote = (QuoteFieldBinder) itemQuotes.rootLayout;
        if (primaryQuote != null && primaryQuote.initialized) {
            primaryQuote.bindTitle(mTxtSymbol);
            primaryQuote.bindLastPrice(mTxtIndex);
            primaryQuote.bindPercent(mTxtChg);
            primaryQuote.bindTradeVolume(mTxtVol);
            // These two labels are bound only when both the previous and the current quote exist;
            // otherwise txtOI stays empty and the other label keeps "OI".
            if (primaryQuote.previous.quote != null && primaryQuote.current.quote != null) {
                primaryQuote.bindTotalVolume(mTxtOI);
                primaryQuote.bindOpenInterest(mTxtLastTradeDate);
            }
            primaryQuote.resetHighlight();
            primaryQuote.refreshFormats();
        }

        IntradayChart primaryChart = (IntradayChart) itemQuotes.title;
        if (primaryChart != null) {
            mGraphView.setSingleSymbolChartData(primaryChart);

            // Last update time as hh:mm:ss, each part padded to two digits
            String dateText = "" + getResources().getString(R.string.last_update) + " ";
            // Example: hour 9 becomes the default_zero string followed by "9", while hour 14 stays
            // "14"; minutes and seconds follow the same rule.
            dateText += (primaryChart.timeHour < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeHour : "" + primaryChart.timeHour;
            dateText += ":";
            dateText += (primaryChart.timeMin < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeMin : "" + primaryChart.timeMin;
            dateText += ":";
            dateText += (primaryChart.timeSec < 10) ? getResources().getString(R.string.default_zero) + primaryChart.timeSec : "" + primaryChart.timeSec;

            TextView txtInfo = mInfoTxt;
            txtInfo.setText(dateText);
            // The info click listener is attached only when chart data is present.
            mInfo.setOnClickListener(new SumFutureInfoClickListener(this));
        }

        mGraphView.invalidate();

        // The chart is redrawn first, and only then is the progress bar hidden if something is
        // drawn or shown if the chart is still empty.
        if(mGraphView.hasVisibleData()){
            progressBar.setVisibility(GONE);
        }else {
            progressBar.setVisibility(VISIBLE);
        }


        // The search button is hidden if the symbol is not in the catalog, or if its value is in
        // dividendFilter and dividendMatches has at most one item. With a filtered value, a
        // dividendMatches size of 1 hides the button and a size of 2 shows it; every other found
        // symbol shows it.
        boolean canAddMoreToWatchList_2 = false;
        SubscriptionBook symbolList = Session.getInstance().catalog;
        StatusRecord symbolInfo = symbolList.findItem(symbol);

        if(symbolInfo == null){
            canAddMoreToWatchList_2 = false;
        }else {
            if( symbolList.dividendFilter.contains(symbolInfo.value) && symbolList.dividendMatches.size() <=1 ){
                canAddMoreToWatchList_2 = false;
            }else if(  symbolList.dividendFilter.contains(symbolInfo.value)  ){
                canAddMoreToWatchList_2 = true;
            }else  {
                canAddMoreToWatchList_2 = true;
            }
        }

        if (!canAddMoreToWatchList_2) {
            mSearchBtn.setVisibility(View.INVISIBLE);
        } else {
            mSearchBtn.setVisibility(View.VISIBLE);
        }
        // The listeners are replaced on every call, even while the button is invisible.
        mSearchBtn.setOnClickListener(searchClickListener);
        mGraphView.setOnClickListener(chartClickListener);
    }
}
