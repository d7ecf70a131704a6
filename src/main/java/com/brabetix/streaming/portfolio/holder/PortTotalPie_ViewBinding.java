/*
 * Binds a PortTotalPie holder. The constructor assigns the required pie view, gives the close, bar
 * and total icons debounced listeners that call toTotal, toBarchart and toTotalPortOrSummary, and
 * then collects the five bullet TextViews into the holder's array. unbind clears the pie and
 * bullet fields, detaches the three listeners and throws on a second call. Lookups run in order,
 * so a missing view throws before later ones are reached.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.graph.ThaisPie;

public class PortTotalPie_ViewBinding implements Unbinder {
  public PortTotalPie target;

  public View closeView;

  public View iconBarView;

  public View iconTotalView;

  public PortTotalPie_ViewBinding(final PortTotalPie target, View source) {
    this.target = target;

    View view;
    target.pie = Utils.findRequiredViewAsType(source, R.id.pie, "field 'pie'", ThaisPie.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'toTotal'");
    closeView = view;
    view.setOnClickListener(new PortTotalPie_ViewBinding.CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_bar, "method 'toBarchart'");
    iconBarView = view;
    view.setOnClickListener(new PortTotalPie_ViewBinding.BarClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_total, "method 'toTotalPortOrSummary'");
    iconTotalView = view;
    view.setOnClickListener(new PortTotalPie_ViewBinding.TotalClickListener(target));
    // Each bullet lookup is required and throws when the view is absent, so the filtered array
    // always holds five views in bullet1 to bullet5 order, matching the index updateBullets uses
    // for slice i.
    target.bullet = Utils.arrayFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.bullet1, "field 'bullet'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.bullet2, "field 'bullet'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.bullet3, "field 'bullet'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.bullet4, "field 'bullet'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.bullet5, "field 'bullet'", TextView.class)
    );
  }

  @Override
  public final void unbind() {
    PortTotalPie target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pie = null;
    // Once these are null, the holder can no longer run updateBullets, so no holder updates may
    // follow unbind.
    target.bullet = null;

    closeView.setOnClickListener(null);
    closeView = null;
    iconBarView.setOnClickListener(null);
    iconBarView = null;
    iconTotalView.setOnClickListener(null);
    iconTotalView = null;
  }

  /**
   * Each listener keeps a strong reference to its holder for as long as it stays attached to its
   * view.
   */
  public static final class CloseClickListener extends DebouncingOnClickListener {
    public final PortTotalPie holder;

    public CloseClickListener(PortTotalPie holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toTotal();
    }
  }

  public static final class BarClickListener extends DebouncingOnClickListener {
    public final PortTotalPie holder;

    public BarClickListener(PortTotalPie holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toBarchart();
    }
  }

  public static final class TotalClickListener extends DebouncingOnClickListener {
    public final PortTotalPie holder;

    public TotalClickListener(PortTotalPie holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toTotalPortOrSummary();
    }
  }
}
