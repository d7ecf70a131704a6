/*
 * Binds PortFragment's views from an inflated layout, wires their clicks, and releases them all on
 * unbind. The constructor looks up each required id in source and assigns it to the matching
 * fragment field. For each clickable view it also keeps the raw View in a field here and attaches
 * one of the debounced listener classes, which call back into the same fragment. unbind reverses
 * this: it nulls every fragment field and detaches each stored listener. The constructor must run
 * before unbind, and unbind may run only once per instance.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;

public class PortFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released, which unbind uses to reject a second call.
   */
  public PortFragment target;

  /**
   * The view* fields keep the clickable views themselves, so unbind can still detach their
   * listeners after the fragment's own fields are nulled.
   */
  public View viewSummaryLabel;

  public View viewBackLabel;

  public View viewCostLabel;

  public View viewSettleLabel;

  public View viewSortByIcon;

  public View viewSortByLabel;

  public View viewSortByLayout;

  public View viewDetailExpand;

  /**
   * Utils.findRequiredView throws if an id is absent from source, and castView throws if the view
   * is not the declared type; the description string names the field and method in that message.
   * So a layout missing any of these ids fails here, at bind time, rather than at first use.
   */
  public PortFragment_ViewBinding(final PortFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it, cast it into the fragment field,
    // remember it here, and attach its listener.
    view = Utils.findRequiredView(source, R.id.summary_label, "field 'summaryLabel' and method 'toSummaryMode'");
    target.summaryLabel = Utils.castView(view, R.id.summary_label, "field 'summaryLabel'", TextView.class);
    viewSummaryLabel = view;
    view.setOnClickListener(new PortFragment_ViewBinding$SummaryModeClickListener(target));
    view = Utils.findRequiredView(source, R.id.back_label, "field 'backLabel' and method 'toNormalMode'");
    target.backLabel = Utils.castView(view, R.id.back_label, "field 'backLabel'", TextView.class);
    viewBackLabel = view;
    view.setOnClickListener(new PortFragment_ViewBinding$NormalModeClickListener(target));
    view = Utils.findRequiredView(source, R.id.cost_label, "field 'costLabel' and method 'settleMode'");
    target.costLabel = Utils.castView(view, R.id.cost_label, "field 'costLabel'", TextView.class);
    viewCostLabel = view;
    view.setOnClickListener(new PortFragment_ViewBinding$SettleModeClickListener(target));
    view = Utils.findRequiredView(source, R.id.settle_label, "field 'settleLabel' and method 'costMode'");
    target.settleLabel = Utils.castView(view, R.id.settle_label, "field 'settleLabel'", TextView.class);
    viewSettleLabel = view;
    view.setOnClickListener(new PortFragment_ViewBinding$CostModeClickListener(target));
    // Icon, label and layout all lead to openSortSetting, so a tap anywhere in the sort area opens
    // the same setting.
    view = Utils.findRequiredView(source, R.id.sort_by_icon, "field 'sortByIcon' and method 'openSortSetting'");
    target.sortByIcon = Utils.castView(view, R.id.sort_by_icon, "field 'sortByIcon'", ImageView.class);
    viewSortByIcon = view;
    view.setOnClickListener(new PortFragment_ViewBinding$SortByIconClickListener(target));
    view = Utils.findRequiredView(source, R.id.sort_by_label, "field 'sortByLabel' and method 'openSortSetting'");
    target.sortByLabel = Utils.castView(view, R.id.sort_by_label, "field 'sortByLabel'", TextView.class);
    viewSortByLabel = view;
    view.setOnClickListener(new PortFragment_ViewBinding$SortByLabelClickListener(target));
    // sortByLayout is a plain View field, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.sort_by_layout, "field 'sortByLayout' and method 'openSortSetting'");
    target.sortByLayout = view;
    viewSortByLayout = view;
    view.setOnClickListener(new PortFragment_ViewBinding$SortByLayoutClickListener(target));
    // These views get no click handler, so they are only assigned to the fragment and not kept
    // here; unbind has no listener to detach for them.
    target.equityList = Utils.findRequiredView(source, R.id.eq_list, "field 'equityList'");
    target.derivativeList = Utils.findRequiredView(source, R.id.dv_list, "field 'derivativeList'");
    target.consolidateList = Utils.findRequiredView(source, R.id.consolidate_list, "field 'consolidateList'");
    target.total = Utils.findRequiredView(source, R.id.total, "field 'total'");
    target.totalAccount = Utils.findRequiredView(source, R.id.total_ac, "field 'totalAccount'");
    target.totalPort = Utils.findRequiredView(source, R.id.total_port, "field 'totalPort'");
    target.totalPie = Utils.findRequiredView(source, R.id.total_pie, "field 'totalPie'");
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    // findRequiredViewAsType does the lookup and the cast in one call for the two flippers.
    target.flipperPorts = Utils.findRequiredViewAsType(source, R.id.flipper_ports, "field 'flipperPorts'", ViewFlipper.class);
    target.flipperTotal = Utils.findRequiredViewAsType(source, R.id.flipper_total, "field 'flipperTotal'", ViewFlipper.class);
    target.loadingAccount = Utils.findRequiredView(source, R.id.port_consolidate_loading, "field 'loadingAccount'");
    target.loadingEquity = Utils.findRequiredView(source, R.id.port_eq_loading, "field 'loadingEquity'");
    target.loadingDeriv = Utils.findRequiredView(source, R.id.port_dv_loading, "field 'loadingDeriv'");
    view = Utils.findRequiredView(source, R.id.detail_expand, "field 'detailExpand' and method 'toggleCollapseExpand'");
    target.detailExpand = Utils.castView(view, R.id.detail_expand, "field 'detailExpand'", StreamingImageView.class);
    viewDetailExpand = view;
    view.setOnClickListener(new PortFragment_ViewBinding$ToggleExpandClickListener(target));
  }

  @Override
  public final void unbind() {
    // Copy to a local before clearing this.target, so the fields below can still be nulled through
    // it.
    PortFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null the fragment's view fields so it holds no references into the released view hierarchy.
    target.summaryLabel = null;
    target.backLabel = null;
    target.costLabel = null;
    target.settleLabel = null;
    target.sortByIcon = null;
    target.sortByLabel = null;
    target.sortByLayout = null;
    target.equityList = null;
    target.derivativeList = null;
    target.consolidateList = null;
    target.total = null;
    target.totalAccount = null;
    target.totalPort = null;
    target.totalPie = null;
    target.totalBar = null;
    target.flipperPorts = null;
    target.flipperTotal = null;
    target.loadingAccount = null;
    target.loadingEquity = null;
    target.loadingDeriv = null;
    target.detailExpand = null;

    // Removing each listener drops that listener's reference to the fragment, because every
    // listener holds the fragment in a final field.
    viewSummaryLabel.setOnClickListener(null);
    viewSummaryLabel = null;
    viewBackLabel.setOnClickListener(null);
    viewBackLabel = null;
    viewCostLabel.setOnClickListener(null);
    viewCostLabel = null;
    viewSettleLabel.setOnClickListener(null);
    viewSettleLabel = null;
    viewSortByIcon.setOnClickListener(null);
    viewSortByIcon = null;
    viewSortByLabel.setOnClickListener(null);
    viewSortByLabel = null;
    viewSortByLayout.setOnClickListener(null);
    viewSortByLayout = null;
    viewDetailExpand.setOnClickListener(null);
    viewDetailExpand = null;
  }
}
