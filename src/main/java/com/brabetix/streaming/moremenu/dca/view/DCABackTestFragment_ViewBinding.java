/*
 * Connects a DCABackTestFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy and stores it in the matching fragment field. For five of those
 * views it also attaches a debounced click listener that calls a fragment method, and keeps the
 * view in a field of this binder. unbind reverses all of this and may run only once. It detaches
 * the fragment, nulls every view field it set, then removes the five listeners, so the views stop
 * referring back to the fragment.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.PercentWinChart;

public class DCABackTestFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect that the bindings
     * were already cleared.
     */
    public DCABackTestFragment target;

    /**
     * Kept here only so unbind can remove this view's click listener. Clearing target.rootContent
     * alone would leave the listener, and the fragment it captures, attached to the view.
     */
    public View viewRootContent;

    public View viewSubmitBackTest;

    public View viewImgInfo;

    public View viewImgInfoResult;

    public View viewViewResult;

    public DCABackTestFragment_ViewBinding(final DCABackTestFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredViewAsType throws when the id is absent or the view has a
        // different type. The quoted description goes into that error message, so a layout change
        // that drops or retypes a view fails here rather than later.
        target.scrollBacktest = Utils.findRequiredViewAsType(source, R.id.scroll_backtest, "field 'scrollBacktest'", ScrollView.class);
        // The description names both the field and the click method, because this one lookup feeds
        // the fragment field and the listener below.
        view = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent' and method 'clickRootContent'");
        target.rootContent = view;
        viewRootContent = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until the pending one has
        // been handled, so a rapid double tap calls clickRootContent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRootContent();
            }
        });
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", EditText.class);
        target.editEmpty = Utils.findRequiredViewAsType(source, R.id.edit_empty, "field 'editEmpty'", EditText.class);
        target.groupResult = Utils.findRequiredView(source, R.id.group_result, "field 'groupResult'");
        target.txtSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'txtSymbol'", AutoCompleteTextView.class);
        target.txtResultSymbol = Utils.findRequiredViewAsType(source, R.id.txt_result_symbol, "field 'txtResultSymbol'", TextView.class);
        target.txtProfitLossNet = Utils.findRequiredViewAsType(source, R.id.txt_profit_loss_net, "field 'txtProfitLossNet'", TextView.class);
        target.txtProfitLossPercent = Utils.findRequiredViewAsType(source, R.id.txt_profit_loss_percent, "field 'txtProfitLossPercent'", TextView.class);
        target.txtDividendReceivedNet = Utils.findRequiredViewAsType(source, R.id.txt_dividend_received_net, "field 'txtDividendReceivedNet'", TextView.class);
        target.textViewDetailPeriod = Utils.findRequiredViewAsType(source, R.id.text_view_detail_period, "field 'textViewDetailPeriod'", TextView.class);
        target.textViewDetailAsOf = Utils.findRequiredViewAsType(source, R.id.text_view_detail_as_of, "field 'textViewDetailAsOf'", TextView.class);
        target.textViewDetailMarketValue = Utils.findRequiredViewAsType(source, R.id.text_view_detail_market_value, "field 'textViewDetailMarketValue'", TextView.class);
        target.textViewDetailInvestmentCost = Utils.findRequiredViewAsType(source, R.id.text_view_detail_investment_cost, "field 'textViewDetailInvestmentCost'", TextView.class);
        target.textViewAverageCost = Utils.findRequiredViewAsType(source, R.id.text_view_average_cost, "field 'textViewAverageCost'", TextView.class);
        target.textViewTotalVolume = Utils.findRequiredViewAsType(source, R.id.text_view_total_volume, "field 'textViewTotalVolume'", TextView.class);
        // Bound as a plain View with no type check, so the waitBar layout element may be any view
        // class.
        target.loadingView = Utils.findRequiredView(source, R.id.waitBar, "field 'loadingView'");
        target.chartPercentWin = Utils.findRequiredViewAsType(source, R.id.chart_percent_win, "field 'chartPercentWin'", PercentWinChart.class);
        target.dynamicLineChart = Utils.findRequiredViewAsType(source, R.id.back_test_line_chart, "field 'dynamicLineChart'", DynamicLineChart.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", StreamingImageView.class);
        target.txtSymbolLongName = Utils.findRequiredViewAsType(source, R.id.txt_symbol_long_name, "field 'txtSymbolLongName'", TextView.class);
        // Looked up as a plain View first so the same reference can carry the listener and be
        // stored for unbind. castView then checks that it is a Button before it goes into the
        // fragment field.
        view = Utils.findRequiredView(source, R.id.btn_submit_back_test, "field 'btnSubmitBackTest' and method 'submitBackTest'");
        target.btnSubmitBackTest = Utils.castView(view, R.id.btn_submit_back_test, "field 'btnSubmitBackTest'", Button.class);
        viewSubmitBackTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the fragment's entry point for running a back test from the form.
                target.submitBackTest();
            }
        });
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
        target.textViewNoOfTransaction = Utils.findRequiredViewAsType(source, R.id.text_view_no_of_transaction, "field 'textViewNoOfTransaction'", TextView.class);
        target.textViewEODPrice = Utils.findRequiredViewAsType(source, R.id.text_view_eod_price, "field 'textViewEODPrice'", TextView.class);
        // The view is stored as a plain View in both the fragment and the binder. Its click shows
        // the win-rate tooltip.
        view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'showToolTipWinRate'");
        target.imgInfo = view;
        viewImgInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showToolTipWinRate();
            }
        });
        // This is the same pattern as img_info, but it calls the result-side tooltip method.
        view = Utils.findRequiredView(source, R.id.img_info_result, "field 'imgInfoResult' and method 'showToolTipResultWinRate'");
        target.imgInfoResult = view;
        viewImgInfoResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showToolTipResultWinRate();
            }
        });
        target.groupBubble = Utils.findRequiredView(source, R.id.group_bubble, "field 'groupBubble'");
        target.groupForm = Utils.findRequiredView(source, R.id.group_form, "field 'groupForm'");
        target.resultBeforeWinRate = Utils.findRequiredView(source, R.id.result_before_win_rate, "field 'resultBeforeWinRate'");
        target.txtBubbleMsg = Utils.findRequiredViewAsType(source, R.id.txt_bubble_msg, "field 'txtBubbleMsg'", TextView.class);
        // No fragment field receives bt_view_result; only its click is bound, so viewViewResult is
        // the only reference this code keeps to it.
        view = Utils.findRequiredView(source, R.id.bt_view_result, "method 'clickViewResult'");
        viewViewResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViewResult();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is nulled, so the fragment's fields can still be
        // cleared below.
        DCABackTestFragment target = this.target;
        // A second unbind, or an unbind after a failed construction, throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field clearing, so the binder no longer holds the fragment even if a
        // later step throws.
        this.target = null;

        target.scrollBacktest = null;
        target.rootContent = null;
        target.txtAmount = null;
        target.editEmpty = null;
        target.groupResult = null;
        target.txtSymbol = null;
        target.txtResultSymbol = null;
        target.txtProfitLossNet = null;
        target.txtProfitLossPercent = null;
        target.txtDividendReceivedNet = null;
        target.textViewDetailPeriod = null;
        target.textViewDetailAsOf = null;
        target.textViewDetailMarketValue = null;
        target.textViewDetailInvestmentCost = null;
        target.textViewAverageCost = null;
        target.textViewTotalVolume = null;
        target.loadingView = null;
        target.chartPercentWin = null;
        target.dynamicLineChart = null;
        target.btSearch = null;
        target.txtSymbolLongName = null;
        target.btnSubmitBackTest = null;
        target.textViewDate = null;
        target.textViewNoOfTransaction = null;
        target.textViewEODPrice = null;
        target.imgInfo = null;
        target.imgInfoResult = null;
        target.groupBubble = null;
        target.groupForm = null;
        target.resultBeforeWinRate = null;
        target.txtBubbleMsg = null;

        // Each anonymous listener captured the fragment as final target. Setting null drops that
        // capture; nulling the binder field alone would not.
        viewRootContent.setOnClickListener(null);
        viewRootContent = null;
        viewSubmitBackTest.setOnClickListener(null);
        viewSubmitBackTest = null;
        viewImgInfo.setOnClickListener(null);
        viewImgInfo = null;
        viewImgInfoResult.setOnClickListener(null);
        viewImgInfoResult = null;
        viewViewResult.setOnClickListener(null);
        viewViewResult = null;
    }
}
