/*
 * Binds a HeaderHolder's single title text view from its row view and clears it on unbind,
 * throwing if the id is missing or not a TextView and on any unbind after the first.
 */
package com.brabetix.streaming.moremenu.optioninfo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OptionSummarySelectColumnAdapter$HeaderHolder_ViewBinding implements Unbinder {

    public OptionSummarySelectColumnAdapter.HeaderHolder holder;

    public OptionSummarySelectColumnAdapter$HeaderHolder_ViewBinding(OptionSummarySelectColumnAdapter.HeaderHolder source, View view) {
        this.holder = source;
        source.titleTextView =
                Utils.findRequiredViewAsType(
                        view, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        OptionSummarySelectColumnAdapter.HeaderHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping holder marks the binding as cleared for the check above.
        this.holder = null;

        target.titleTextView = null;
    }
}
