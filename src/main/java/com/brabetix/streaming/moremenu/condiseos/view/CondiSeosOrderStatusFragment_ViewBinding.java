/*
 * Binds CondiSeosOrderStatusFragment's annotated fields and its three click handlers to an
 * inflated layout, and undoes them in unbind. The clickable views are also kept here so unbind can
 * detach their listeners.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosOrderStatusFragment_ViewBinding implements Unbinder {
    public CondiSeosOrderStatusFragment target;
    /**
     * These references exist only so unbind can remove the listeners set in the constructor.
     */
    public View cancelOrderView;
    public View refreshView;
    public View checkAllView;

    public CondiSeosOrderStatusFragment_ViewBinding(final CondiSeosOrderStatusFragment target, View source) {
        this.target = target;

        target.recyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerOrder'", RecyclerView.class);
        View view;
        // Each clickable view is looked up once and used both as the typed field and as the click
        // target; castView throws IllegalStateException if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder' and method 'clickCancelOrder'");
        target.textCancelOrder = Utils.castView(view, R.id.text_cancel_order, "field 'textCancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new CancelOrderClickListener(target));
        view = Utils.findRequiredView(source, R.id.text_refresh, "field 'textRefresh' and method 'clickRefresh'");
        target.textRefresh = Utils.castView(view, R.id.text_refresh, "field 'textRefresh'", TextView.class);
        refreshView = view;
        view.setOnClickListener(new RefreshClickListener(target));
        // The checkbox gets no listener; select-all clicks go through group_checkbox_all below.
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.group_checkbox_all, "field 'groupCheckAll' and method 'checkChangeAll'");
        target.groupCheckAll = view;
        checkAllView = view;
        view.setOnClickListener(new CheckAllClickListener(target));
    }

    @Override
    public final void unbind() {
        CondiSeosOrderStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerOrder = null;
        target.textCancelOrder = null;
        target.textRefresh = null;
        target.checkboxAll = null;
        target.groupCheckAll = null;

        // Removing the listeners releases each listener's reference to the fragment; like the
        // other bindings, a second unbind throws.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
