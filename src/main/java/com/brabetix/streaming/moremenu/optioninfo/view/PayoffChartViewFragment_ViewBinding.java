/*
 * Binds PayoffChartViewFragment's views by id, as ButterKnife.bind does when it builds this class.
 * It also wires the back button to a BackButtonClickListener that calls goBackToMorePage. Every
 * lookup is required, so a layout missing any of these ids fails at bind time rather than later.
 * unbind reverses this once: it clears every bound field and the button's listener, and a second
 * call throws.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.optioninfo.chart.TargetZoneLineChart;

public class PayoffChartViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public PayoffChartViewFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View backButton;

  public PayoffChartViewFragment_ViewBinding(final PayoffChartViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the given text,
    // when the id is missing; it also casts the view to the requested class.
    target.tvMaxProfit = Utils.findRequiredViewAsType(source, R.id.tvMaxProfit, "field 'tvMaxProfit'", TextView.class);
    target.tvMaxLoss = Utils.findRequiredViewAsType(source, R.id.tvMaxLoss, "field 'tvMaxLoss'", TextView.class);
    target.tvPercentMaxProfit = Utils.findRequiredViewAsType(source, R.id.tvPercentMaxProfit, "field 'tvPercentMaxProfit'", TextView.class);
    target.tvPercentMaxLoss = Utils.findRequiredViewAsType(source, R.id.tvPercentMaxLoss, "field 'tvPercentMaxLoss'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvTotalMargin = Utils.findRequiredViewAsType(source, R.id.tvTotalMargin, "field 'tvTotalMargin'", TextView.class);
    target.tvPremiumToPay = Utils.findRequiredViewAsType(source, R.id.tvPremiumToPay, "field 'tvPremiumToPay'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvBreakEven = Utils.findRequiredViewAsType(source, R.id.tvBreakEven, "field 'tvBreakEven'", TextView.class);
    target.tvCurrentEE = Utils.findRequiredViewAsType(source, R.id.tvCurrentEE, "field 'tvCurrentEE'", TextView.class);
    target.tvRequiredEE = Utils.findRequiredViewAsType(source, R.id.tvRequiredEE, "field 'tvRequiredEE'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TargetZoneLineChart.class);
    // Tab layouts and underlines need no cast, so plain findRequiredView is used.
    target.layoutSelect = Utils.findRequiredView(source, R.id.layoutSelect, "field 'layoutSelect'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.lineSelect = Utils.findRequiredView(source, R.id.lineSelect, "field 'lineSelect'");
    target.layoutPortfolio = Utils.findRequiredView(source, R.id.layoutPortfolio, "field 'layoutPortfolio'");
    target.tvPortfolio = Utils.findRequiredViewAsType(source, R.id.tvPortfolio, "field 'tvPortfolio'", TextView.class);
    target.linePortfolio = Utils.findRequiredView(source, R.id.linePortfolio, "field 'linePortfolio'");
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", FrameLayout.class);
    // The description names the method because the button has no field of its own; this listener
    // is how the @OnClick on goBackToMorePage takes effect.
    view = Utils.findRequiredView(source, R.id.button_back, "method 'goBackToMorePage'");
    backButton = view;
    view.setOnClickListener(new BackButtonClickListener(target));
  }

  @Override
  public void unbind() {
    PayoffChartViewFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaxProfit = null;
    target.tvMaxLoss = null;
    target.tvPercentMaxProfit = null;
    target.tvPercentMaxLoss = null;
    target.tvTotalCost = null;
    target.tvTotalMargin = null;
    target.tvPremiumToPay = null;
    target.tvCommission = null;
    target.tvBreakEven = null;
    target.tvCurrentEE = null;
    target.tvRequiredEE = null;
    target.chart = null;
    target.layoutSelect = null;
    target.tvSelect = null;
    target.lineSelect = null;
    target.layoutPortfolio = null;
    target.tvPortfolio = null;
    target.linePortfolio = null;
    target.layoutChart = null;

    // The listener is removed so the button no longer holds the fragment.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
