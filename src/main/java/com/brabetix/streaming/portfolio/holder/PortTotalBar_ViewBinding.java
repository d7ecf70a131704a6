/*
 * Binds a PortTotalBar holder. The constructor assigns the required chart ListView, then gives the
 * close, pie and total icons debounced listeners that call toTotal, toPiechart and
 * toTotalPortOrSummary. The icon views are kept here so unbind can detach them; unbind clears the
 * holder's list field, detaches all three listeners and throws if run twice. The holder's
 * constructor sets the adapter only after this binding has filled listView.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortTotalBar_ViewBinding implements Unbinder {
  public PortTotalBar target;

  public View closeView;

  public View iconPieView;

  public View iconTotalView;

  public PortTotalBar_ViewBinding(final PortTotalBar target, View source) {
    this.target = target;

    View view;
    // Runs first, so a missing or wrongly typed chart_list throws here before any listener is
    // attached.
    target.listView = Utils.findRequiredViewAsType(source, R.id.chart_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'toTotal'");
    closeView = view;
    view.setOnClickListener(new PortTotalBar_ViewBinding.CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_pie, "method 'toPiechart'");
    iconPieView = view;
    view.setOnClickListener(new PortTotalBar_ViewBinding.PieClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_total, "method 'toTotalPortOrSummary'");
    iconTotalView = view;
    view.setOnClickListener(new PortTotalBar_ViewBinding.TotalClickListener(target));
  }

  @Override
  public final void unbind() {
    PortTotalBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind fail fast on the check above.
    this.target = null;

    target.listView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    iconPieView.setOnClickListener(null);
    iconPieView = null;
    iconTotalView.setOnClickListener(null);
    iconTotalView = null;
  }

  public static final class CloseClickListener extends DebouncingOnClickListener {
    public final PortTotalBar holder;

    public CloseClickListener(PortTotalBar holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toTotal();
    }
  }

  public static final class PieClickListener extends DebouncingOnClickListener {
    public final PortTotalBar holder;

    public PieClickListener(PortTotalBar holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toPiechart();
    }
  }

  /**
   * Forwards to toTotalPortOrSummary, which reads the holder's expanded flag when the click
   * happens to choose child 1 or 2.
   */
  public static final class TotalClickListener extends DebouncingOnClickListener {
    public final PortTotalBar holder;

    public TotalClickListener(PortTotalBar holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toTotalPortOrSummary();
    }
  }
}
