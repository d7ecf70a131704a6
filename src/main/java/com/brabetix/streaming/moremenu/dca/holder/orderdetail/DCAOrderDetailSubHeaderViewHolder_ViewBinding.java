/*
 * Finds the header_title TextView for DCAOrderDetailSubHeaderViewHolder when ButterKnife binds it,
 * and clears that reference on unbind.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderDetailSubHeaderViewHolder_ViewBinding implements Unbinder {
  public DCAOrderDetailSubHeaderViewHolder target;

  public DCAOrderDetailSubHeaderViewHolder_ViewBinding(DCAOrderDetailSubHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if header_title is absent from source or is not a TextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    DCAOrderDetailSubHeaderViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
