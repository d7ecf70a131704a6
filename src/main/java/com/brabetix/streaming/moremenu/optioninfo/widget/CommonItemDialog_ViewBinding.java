/*
 * Wires a CommonItemDialog to its inflated layout: it assigns the list and title views and routes
 * clicks on the close button to clickClose. The button view is kept so unbind can detach its
 * listener along with nulling the bound fields.
 */
package com.brabetix.streaming.moremenu.optioninfo.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CommonItemDialog_ViewBinding implements Unbinder {
  public CommonItemDialog target;

  public View closeButtonView;

  public CommonItemDialog_ViewBinding(CommonItemDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    closeButtonView = view;
    // DebouncingOnClickListener passes on just one click when several arrive at once, so fast
    // repeated taps give only one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public final void unbind() {
    CommonItemDialog target = this.target;
    // A second unbind throws here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;

    // The listener is removed because it holds the dialog through target and would otherwise keep
    // it reachable from the view.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
