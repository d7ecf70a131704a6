/*
 * Binds a DeleteHolder's symbol text and action image from its row view and releases them on
 * unbind. The constructor throws if either id is missing or has the wrong widget type, and unbind
 * throws after its first call.
 */
package com.brabetix.streaming.moremenu.optioninfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OptionSummarySelectColumnAdapter$DeleteHolder_ViewBinding implements Unbinder {

    public OptionSummarySelectColumnAdapter.DeleteHolder holder;

    /**
     * The view is the row inflated for a delete entry, which uses the same layout as the add row,
     * so both ids resolve there.
     */
    public OptionSummarySelectColumnAdapter$DeleteHolder_ViewBinding(
            OptionSummarySelectColumnAdapter.DeleteHolder source, View view) {
        this.holder = source;
        source.symbolTextView =
                Utils.findRequiredViewAsType(
                        view, R.id.symbol_text_view, "field 'symbolTextView'", TextView.class);
        source.actionImageView =
                Utils.findRequiredViewAsType(
                        view,
                        R.id.action_image_view,
                        "field 'actionImageView'",
                        ImageView.class);
    }

    @Override
    public final void unbind() {
        OptionSummarySelectColumnAdapter.DeleteHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling holder first makes repeated unbinding fail rather than run twice.
        this.holder = null;

        target.symbolTextView = null;
        target.actionImageView = null;
    }
}
