/*
 * Binds a PortTotalAccount holder. The constructor looks up the four required TextViews and stores
 * them on the holder, then gives the close, pie and bar icons debounced click listeners that call
 * toTotal, toPiechart and toBarchart. The three icon views are kept in fields so unbind can remove
 * their listeners; unbind nulls target and the holder's fields first, and a second call throws. A
 * missing id or wrong view type makes the constructor throw before any later view is looked up.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortTotalAccount_ViewBinding implements Unbinder {
  public PortTotalAccount target;

  public View closeView;

  public View iconPieView;

  public View iconBarView;

  public PortTotalAccount_ViewBinding(final PortTotalAccount target, View source) {
    this.target = target;

    View view;
    target.unrealizedEQ = Utils.findRequiredViewAsType(source, R.id.unrealized_eq, "field 'unrealizedEQ'", TextView.class);
    target.realizedEQ = Utils.findRequiredViewAsType(source, R.id.realized_eq, "field 'realizedEQ'", TextView.class);
    target.unrealizedDV = Utils.findRequiredViewAsType(source, R.id.unrealized_dv, "field 'unrealizedDV'", TextView.class);
    target.realizedDV = Utils.findRequiredViewAsType(source, R.id.realized_dv, "field 'realizedDV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'toTotal'");
    closeView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap flips only once.
    view.setOnClickListener(new PortTotalAccount_ViewBinding.CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_pie, "method 'toPiechart'");
    iconPieView = view;
    view.setOnClickListener(new PortTotalAccount_ViewBinding.PieClickListener(target));
    view = Utils.findRequiredView(source, R.id.icon_bar, "method 'toBarchart'");
    iconBarView = view;
    view.setOnClickListener(new PortTotalAccount_ViewBinding.BarClickListener(target));
  }

  @Override
  public final void unbind() {
    PortTotalAccount target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unrealizedEQ = null;
    target.realizedEQ = null;
    target.unrealizedDV = null;
    target.realizedDV = null;

    closeView.setOnClickListener(null);
    closeView = null;
    iconPieView.setOnClickListener(null);
    iconPieView = null;
    iconBarView.setOnClickListener(null);
    iconBarView = null;
  }

  /**
   * Forwards to toTotal and keeps a strong reference to the holder until unbind removes the
   * listener from its view.
   */
  public static final class CloseClickListener extends DebouncingOnClickListener {
    public final PortTotalAccount holder;

    public CloseClickListener(PortTotalAccount holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toTotal();
    }
  }

  public static final class PieClickListener extends DebouncingOnClickListener {
    public final PortTotalAccount holder;

    public PieClickListener(PortTotalAccount holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toPiechart();
    }
  }

  public static final class BarClickListener extends DebouncingOnClickListener {
    public final PortTotalAccount holder;

    public BarClickListener(PortTotalAccount holder) {
      this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
      holder.toBarchart();
    }
  }
}
