/*
 * Binds CondiSeosOrderStatusFragment's fields to views in its inflated layout. Clicks on
 * text_cancel_order, text_refresh and group_checkbox_all go to clickCancelOrder, clickRefresh and
 * checkChangeAll through debouncing listeners. The three clickable views are kept so unbind can
 * remove their listeners. unbind also nulls every bound field and throws if run twice.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusFragment_ViewBinding implements Unbinder {
  private CondiSeosOrderStatusFragment target;

  private View viewCancelOrder;

  private View viewRefresh;

  private View viewCheckAll;

  @UiThread
  public CondiSeosOrderStatusFragment_ViewBinding(final CondiSeosOrderStatusFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerOrder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder' and method 'clickCancelOrder'");
    // The same view is both the bound field and the click target, so it is looked up once and cast
    // here.
    target.textCancelOrder = Utils.castView(view, R.id.text_cancel_order, "field 'textCancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_refresh, "field 'textRefresh' and method 'clickRefresh'");
    target.textRefresh = Utils.castView(view, R.id.text_refresh, "field 'textRefresh'", TextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    // checkboxAll gets no click listener; it is toggled through group_checkbox_all.
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.group_checkbox_all, "field 'groupCheckAll' and method 'checkChangeAll'");
    target.groupCheckAll = view;
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkChangeAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CondiSeosOrderStatusFragment target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOrder = null;
    target.textCancelOrder = null;
    target.textRefresh = null;
    target.checkboxAll = null;
    target.groupCheckAll = null;

    // Removing each listener drops the anonymous classes' references to the fragment, so the
    // released views no longer hold it.
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
  }
}
