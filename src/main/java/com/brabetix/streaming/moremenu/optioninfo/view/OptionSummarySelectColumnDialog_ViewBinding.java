/*
 * Binds the column-selection dialog's recycler view and sends done-button taps through
 * DoneClickListener to onClickDone. The unbind method clears the field and the listener. Binding
 * fails at once if either id is missing, and a second unbind throws.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OptionSummarySelectColumnDialog_ViewBinding implements Unbinder {
    public OptionSummarySelectColumnDialog fragment;

    public View viewDone;

    public OptionSummarySelectColumnDialog_ViewBinding(final OptionSummarySelectColumnDialog fragment, View source) {
        this.fragment = fragment;
        fragment.selectColumnRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_column_recycler_view, "field 'selectColumnRecyclerView'", RecyclerView.class);
        // The string only names the bound method in the error raised when the view is missing.
        viewDone = Utils.findRequiredView(source, R.id.done_text_view, "method 'onClickDone'");
        viewDone.setOnClickListener(new DoneClickListener(fragment));
    }

    @Override
    public final void unbind() {
        OptionSummarySelectColumnDialog target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes any later unbind call throw.
        fragment = null;
        target.selectColumnRecyclerView = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
