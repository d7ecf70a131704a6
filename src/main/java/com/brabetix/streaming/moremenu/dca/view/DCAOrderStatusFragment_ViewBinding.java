/*
 * Binds the order status fragment's views by id and wires three of them, the cancel-mode label,
 * the select-all checkbox and the submit label, to the fragment's click methods. Each of those
 * three is kept in a field so unbind can detach its listener; the other views are only assigned to
 * fields. All lookups happen in the constructor, so a missing id fails at binding time.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderStatusFragment_ViewBinding implements Unbinder {
  public DCAOrderStatusFragment target;

  public View cancelOrderView;

  public View selectAllView;

  public View submitCancelView;

  public DCAOrderStatusFragment_ViewBinding(final DCAOrderStatusFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target; the description names both uses so a
    // missing-id error says which were expected.
    view = Utils.findRequiredView(source, R.id.text_view_cancel_order_dca, "field 'textViewCancelOrderDca' and method 'cancelOrderDca'");
    // castView checks that the found view is a TextView and fails with the description if not.
    target.textViewCancelOrderDca = Utils.castView(view, R.id.text_view_cancel_order_dca, "field 'textViewCancelOrderDca'", TextView.class);
    cancelOrderView = view;
    // The debouncing listener ignores a repeat click that comes too quickly after one it handled,
    // so a double tap runs cancelOrderDca once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.cancelOrderDca();
      }
    });
    // No type is asked for here, so the field is a plain View and any view class in the layout is
    // accepted.
    target.orderStatusListContainer = Utils.findRequiredView(source, R.id.order_status_list_container, "field 'orderStatusListContainer'");
    target.lineAtBottom = Utils.findRequiredViewAsType(source, R.id.line_at_bottom, "field 'lineAtBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_cancelled_all_checkbox, "field 'iconCancelledAllCheckbox' and method 'selectAllCancelDca'");
    target.iconCancelledAllCheckbox = Utils.castView(view, R.id.icon_cancelled_all_checkbox, "field 'iconCancelledAllCheckbox'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.selectAllCancelDca();
      }
    });
    target.progressBarDcaOrderLoading = Utils.findRequiredView(source, R.id.progress_bar_dca_order_loading, "field 'progressBarDcaOrderLoading'");
    target.orderStatusHeader = Utils.findRequiredViewAsType(source, R.id.order_status_header, "field 'orderStatusHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_view_submit_cancel_dca, "field 'textViewSubmitCancelDca' and method 'submitCancelDca'");
    target.textViewSubmitCancelDca = Utils.castView(view, R.id.text_view_submit_cancel_dca, "field 'textViewSubmitCancelDca'", TextView.class);
    submitCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.submitCancelDca();
      }
    });
    target.recyclerViewDcaStatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewDcaStatus, "field 'recyclerViewDcaStatus'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    DCAOrderStatusFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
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

    // Only the three clickable views carry listeners, so only they need detaching.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    submitCancelView.setOnClickListener(null);
    submitCancelView = null;
  }
}
