/*
 * Binds the deal-summary fragment's three list containers, settlement-date label, back and summary
 * labels, and flipper to views found by id. It gives the three labels debounced click listeners
 * that call the fragment's methods. unbind nulls the fragment's fields and removes those
 * listeners.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DealSumFragment_ViewBinding implements Unbinder {
  public DealSumFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  public View settlementDateView;

  public View backLabelView;

  public View summaryLabelView;

  public DealSumFragment_ViewBinding(final DealSumFragment target, View source) {
    this.target = target;

    View view;
    target.equityList = Utils.findRequiredView(source, R.id.eq_list, "field 'equityList'");
    target.derivativeList = Utils.findRequiredView(source, R.id.dv_list, "field 'derivativeList'");
    target.accountList = Utils.findRequiredView(source, R.id.ac_list, "field 'accountList'");
    // The view is found once, then cast for the field, so the field and the click listener share
    // one view.
    view = Utils.findRequiredView(source, R.id.settlement_date, "field 'settlementDate' and method 'settleDateChooser'");
    target.settlementDate = Utils.castView(view, R.id.settlement_date, "field 'settlementDate'", TextView.class);
    settlementDateView = view;
    // Clicking the label opens the settlement-date chooser.
    view.setOnClickListener(new SettleDateClick(target));
    view = Utils.findRequiredView(source, R.id.back_label, "field 'backLabel' and method 'mainMode'");
    target.backLabel = Utils.castView(view, R.id.back_label, "field 'backLabel'", TextView.class);
    backLabelView = view;
    view.setOnClickListener(new MainModeClick(target));
    view = Utils.findRequiredView(source, R.id.summary_label, "field 'summaryLabel' and method 'summaryMode'");
    target.summaryLabel = Utils.castView(view, R.id.summary_label, "field 'summaryLabel'", TextView.class);
    summaryLabelView = view;
    view.setOnClickListener(new SummaryModeClick(target));
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_dealsum, "field 'flipper'", ViewFlipper.class);
  }

  @Override
  public final void unbind() {
    DealSumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equityList = null;
    target.derivativeList = null;
    target.accountList = null;
    target.settlementDate = null;
    target.backLabel = null;
    target.summaryLabel = null;
    target.flipper = null;

    // Listeners are removed because they hold the fragment; without this, the views would still
    // reach it after unbinding.
    settlementDateView.setOnClickListener(null);
    settlementDateView = null;
    backLabelView.setOnClickListener(null);
    backLabelView = null;
    summaryLabelView.setOnClickListener(null);
    summaryLabelView = null;
  }
}
