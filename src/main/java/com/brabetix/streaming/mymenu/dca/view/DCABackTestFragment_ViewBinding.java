/*
 * Binds the back-test fragment's views and click handlers to a fragment instance, and later
 * releases them. The constructor looks up each required view in the inflated layout, writes it
 * into the fragment's fields, and attaches debounced click listeners that call the fragment's
 * handler methods. Views that carry listeners are also kept in this object's own fields, so unbind
 * can detach those listeners after the fragment's fields have been nulled. The binding must be
 * constructed once before use, and unbind may be called only once after that.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.PercentWinChart;

public class DCABackTestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until unbind, and unbind uses a null
   * value here to detect a second call.
   */
  private DCABackTestFragment target;

  /**
   * Each of these listener-carrying views is held so that unbind can clear its OnClickListener.
   * Clearing it drops the anonymous listener, which captures the fragment.
   */
  private View rootContentView;

  private View submitBackTestView;

  private View imgInfoView;

  private View imgInfoResultView;

  /**
   * This is the only reference to the view-result button, because the fragment has no field for it
   * and is bound only through its click method.
   */
  private View viewResultView;

  /**
   * Each lookup searches source by id. A missing view, or one of the wrong class, makes the lookup
   * throw with the quoted description, so the layout must contain every id listed here.
   */
  @UiThread
  public DCABackTestFragment_ViewBinding(final DCABackTestFragment target, View source) {
    this.target = target;

    View view;
    target.scrollBacktest = Utils.findRequiredViewAsType(source, R.id.scroll_backtest, "field 'scrollBacktest'", ScrollView.class);
    // The root content is looked up as a plain View and stored twice: in the fragment for its own
    // use, and locally so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent' and method 'clickRootContent'");
    target.rootContent = view;
    rootContentView = view;
    // With a debouncing listener, a second tap that arrives right after the first is dropped, so
    // clickRootContent is not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.loadingView = Utils.findRequiredView(source, R.id.waitBar, "field 'loadingView'");
    target.chartPercentWin = Utils.findRequiredViewAsType(source, R.id.chart_percent_win, "field 'chartPercentWin'", PercentWinChart.class);
    target.dynamicLineChart = Utils.findRequiredViewAsType(source, R.id.back_test_line_chart, "field 'dynamicLineChart'", DynamicLineChart.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", StreamingImageView.class);
    target.txtSymbolLongName = Utils.findRequiredViewAsType(source, R.id.txt_symbol_long_name, "field 'txtSymbolLongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_back_test, "field 'btnSubmitBackTest' and method 'submitBackTest'");
    // The same view is cast to Button for the fragment field, while the uncast reference is kept
    // for detaching the listener. A non-Button view with this id throws here.
    target.btnSubmitBackTest = Utils.castView(view, R.id.btn_submit_back_test, "field 'btnSubmitBackTest'", Button.class);
    submitBackTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBackTest();
      }
    });
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
    target.textViewNoOfTransaction = Utils.findRequiredViewAsType(source, R.id.text_view_no_of_transaction, "field 'textViewNoOfTransaction'", TextView.class);
    target.textViewEODPrice = Utils.findRequiredViewAsType(source, R.id.text_view_eod_price, "field 'textViewEODPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'showToolTipWinRate'");
    target.imgInfo = view;
    imgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showToolTipWinRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info_result, "field 'imgInfoResult' and method 'showToolTipResultWinRate'");
    target.imgInfoResult = view;
    imgInfoResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showToolTipResultWinRate();
      }
    });
    target.groupBubble = Utils.findRequiredView(source, R.id.group_bubble, "field 'groupBubble'");
    target.groupForm = Utils.findRequiredView(source, R.id.group_form, "field 'groupForm'");
    target.resultBeforeWinRate = Utils.findRequiredView(source, R.id.result_before_win_rate, "field 'resultBeforeWinRate'");
    target.txtBubbleMsg = Utils.findRequiredViewAsType(source, R.id.txt_bubble_msg, "field 'txtBubbleMsg'", TextView.class);
    // Only the click handler is bound for this id; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.bt_view_result, "method 'clickViewResult'");
    viewResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A second
    // unbind call therefore fails at the null check instead of nulling fields twice.
    DCABackTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is nulled, so the fragment no longer holds views from a
    // destroyed layout.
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

    // Listeners are detached only after the fragment fields are cleared, which uses this object's
    // own references. Each view is then released.
    rootContentView.setOnClickListener(null);
    rootContentView = null;
    submitBackTestView.setOnClickListener(null);
    submitBackTestView = null;
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
    imgInfoResultView.setOnClickListener(null);
    imgInfoResultView = null;
    viewResultView.setOnClickListener(null);
    viewResultView = null;
  }
}
