/*
 * Assigns the single header title view of a DCAOrderDetailHeaderViewHolder from the source view,
 * and nulls it when unbound.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderDetailHeaderViewHolder_ViewBinding implements Unbinder {
    public DCAOrderDetailHeaderViewHolder target;

    public DCAOrderDetailHeaderViewHolder_ViewBinding(DCAOrderDetailHeaderViewHolder target, View source) {
        this.target = target;

        // Throws if header_title is absent from source or is not a TextView.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        DCAOrderDetailHeaderViewHolder target = this.target;
        // Only one unbind is allowed; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
    }
}
