/*
 * Binds a HolderCollapse to its inflated row view. The constructor looks up each required view by
 * id, assigns it to the holder's fields, and attaches two listeners: a checked-change listener on
 * the checkbox that forwards to checkChange, and a click listener on the order-status group that
 * forwards to clickOrderStatus. unbind reverses this by nulling the holder fields and detaching
 * both listeners. It can run only once per binding.
 */
package com.brabetix.streaming.mymenu.condiseos.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding implements Unbinder {
  private CondiSeosOrderStatusAdapter.HolderCollapse target;

  /**
   * Kept only so unbind can remove the checked-change listener from this view.
   */
  private View checkBoxView;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View groupOrderStatusView;

  @UiThread
  public CondiSeosOrderStatusAdapter$HolderCollapse_ViewBinding(CondiSeosOrderStatusAdapter.HolderCollapse target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message that Utils raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'checkChange'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    target.groupCheckBox = Utils.findRequiredView(source, R.id.group_checkbox, "field 'groupCheckBox'");
    target.textRowSymbol = Utils.findRequiredViewAsType(source, R.id.text_row_symbol, "field 'textRowSymbol'", TextView.class);
    target.textRowType = Utils.findRequiredViewAsType(source, R.id.text_row_type, "field 'textRowType'", TextView.class);
    target.textRowStatus = Utils.findRequiredViewAsType(source, R.id.text_row_status, "field 'textRowStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_order_status, "method 'clickOrderStatus'");
    groupOrderStatusView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before clickOrderStatus
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOrderStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CondiSeosOrderStatusAdapter.HolderCollapse target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.groupCheckBox = null;
    target.textRowSymbol = null;
    target.textRowType = null;
    target.textRowStatus = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    groupOrderStatusView.setOnClickListener(null);
    groupOrderStatusView = null;
  }
}
