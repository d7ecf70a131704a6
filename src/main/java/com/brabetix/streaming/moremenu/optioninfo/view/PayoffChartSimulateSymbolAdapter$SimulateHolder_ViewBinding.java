/*
 * Connects a SimulateHolder to the three views of one inflated row, looking each up by id in the
 * constructor and detaching them in unbind. The holder's view fields are only filled between
 * construction and the single unbind call.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PayoffChartSimulateSymbolAdapter$SimulateHolder_ViewBinding
    implements Unbinder {
  public PayoffChartSimulateSymbolAdapter.SimulateHolder target;

  public PayoffChartSimulateSymbolAdapter$SimulateHolder_ViewBinding(
      PayoffChartSimulateSymbolAdapter.SimulateHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view has a different class,
    // so the layout must keep all three ids.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'cbSelect'", CheckBox.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
  }

  @Override
  public final void unbind() {
    PayoffChartSimulateSymbolAdapter.SimulateHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.imgDelete = null;
    target.tvSymbol = null;
  }
}
