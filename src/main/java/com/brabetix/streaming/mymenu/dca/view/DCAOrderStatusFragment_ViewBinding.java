/*
 * Connects a DCAOrderStatusFragment to its views. The constructor fills the fragment's eight view
 * fields from the source view. It gives three of them debouncing click listeners: the cancel-order
 * label calls cancelOrderDca, the select-all checkbox calls selectAllCancelDca and the submit
 * label calls submitCancelDca. unbind() nulls all eight fields and removes the three listeners
 * once; a second call throws IllegalStateException.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderStatusFragment_ViewBinding implements Unbinder {
  private DCAOrderStatusFragment target;

  /**
   * This and the next two fields keep the clicked views so unbind() can remove their listeners.
   */
  private View cancelOrderView;

  private View selectAllView;

  private View submitCancelView;

  @UiThread
  public DCAOrderStatusFragment_ViewBinding(final DCAOrderStatusFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // really is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.text_view_cancel_order_dca, "field 'textViewCancelOrderDca' and method 'cancelOrderDca'");
    target.textViewCancelOrderDca = Utils.castView(view, R.id.text_view_cancel_order_dca, "field 'textViewCancelOrderDca'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrderDca();
      }
    });
    // Fields declared as plain View need no cast, so findRequiredView stores them directly.
    target.orderStatusListContainer = Utils.findRequiredView(source, R.id.order_status_list_container, "field 'orderStatusListContainer'");
    target.lineAtBottom = Utils.findRequiredViewAsType(source, R.id.line_at_bottom, "field 'lineAtBottom'", ImageView.class);
    // The checkbox is bound the same way: its field type is checked with castView, and clicks go
    // to selectAllCancelDca.
    view = Utils.findRequiredView(source, R.id.icon_cancelled_all_checkbox, "field 'iconCancelledAllCheckbox' and method 'selectAllCancelDca'");
    target.iconCancelledAllCheckbox = Utils.castView(view, R.id.icon_cancelled_all_checkbox, "field 'iconCancelledAllCheckbox'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllCancelDca();
      }
    });
    target.progressBarDcaOrderLoading = Utils.findRequiredView(source, R.id.progress_bar_dca_order_loading, "field 'progressBarDcaOrderLoading'");
    target.orderStatusHeader = Utils.findRequiredViewAsType(source, R.id.order_status_header, "field 'orderStatusHeader'", LinearLayout.class);
    // The submit label is both a TextView field and the trigger for submitCancelDca.
    view = Utils.findRequiredView(source, R.id.text_view_submit_cancel_dca, "field 'textViewSubmitCancelDca' and method 'submitCancelDca'");
    target.textViewSubmitCancelDca = Utils.castView(view, R.id.text_view_submit_cancel_dca, "field 'textViewSubmitCancelDca'", TextView.class);
    submitCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCancelDca();
      }
    });
    target.recyclerViewDcaStatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewDcaStatus, "field 'recyclerViewDcaStatus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCAOrderStatusFragment target = this.target;
    // A null target shows the bindings were already cleared; clearing it first makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCancelOrderDca = null;
    target.orderStatusListContainer = null;
    target.lineAtBottom = null;
    target.iconCancelledAllCheckbox = null;
    target.progressBarDcaOrderLoading = null;
    target.orderStatusHeader = null;
    target.textViewSubmitCancelDca = null;
    target.recyclerViewDcaStatus = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    submitCancelView.setOnClickListener(null);
    submitCancelView = null;
  }
}
