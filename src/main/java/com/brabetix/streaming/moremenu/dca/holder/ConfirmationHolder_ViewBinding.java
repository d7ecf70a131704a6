/*
 * Binds each of the ten ConfirmationHolder fields to a required view found by id under the source
 * view. On unbind it drops the holder reference and nulls every one of those fields. The
 * constructor must run before unbind, and unbind can be called only once.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ConfirmationHolder_ViewBinding implements Unbinder {
    public ConfirmationHolder target;

    /**
     * The target is stored first so that unbind can later reach the same holder; if a lookup below
     * throws, the fields assigned before it stay set.
     */
    public ConfirmationHolder_ViewBinding(ConfirmationHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not a TextView (a
        // LinearLayout for the last one), and it names the field in the message.
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_view_total_amount, "field 'textViewTotalAmount'", TextView.class);
        target.textViewDcaType = Utils.findRequiredViewAsType(source, R.id.text_view_dca_type, "field 'textViewDcaType'", TextView.class);
        target.textViewDcaDay = Utils.findRequiredViewAsType(source, R.id.text_view_dca_day, "field 'textViewDcaDay'", TextView.class);
        target.textViewDcaDayLabel = Utils.findRequiredViewAsType(source, R.id.text_view_dca_day_label, "field 'textViewDcaDayLabel'", TextView.class);
        // The quoted name follows the holder's field spelling texViewDcaSession, not the id.
        target.texViewDcaSession = Utils.findRequiredViewAsType(source, R.id.text_view_dca_session, "field 'texViewDcaSession'", TextView.class);
        target.textViewDcaDuration = Utils.findRequiredViewAsType(source, R.id.text_view_dca_duration, "field 'textViewDcaDuration'", TextView.class);
        target.textViewDcaTotalTransaction = Utils.findRequiredViewAsType(source, R.id.text_view_dca_total_transaction, "field 'textViewDcaTotalTransaction'", TextView.class);
        target.textViewDcaTotalAmountAll = Utils.findRequiredViewAsType(source, R.id.text_view_dca_total_amount_all, "field 'textViewDcaTotalAmountAll'", TextView.class);
        target.textViewDcaEffectiveDate = Utils.findRequiredViewAsType(source, R.id.text_view_dca_effective_date, "field 'textViewDcaEffectiveDate'", TextView.class);
        target.linearLayoutContainerSymbolDialog = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_symbol_dialog, "field 'linearLayoutContainerSymbolDialog'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        // Copying target to a local before clearing this.target lets the fields still be nulled
        // after the binding has let go of the holder.
        ConfirmationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view references means the holder no longer keeps the dialog's views
        // reachable.
        target.textViewTotalAmount = null;
        target.textViewDcaType = null;
        target.textViewDcaDay = null;
        target.textViewDcaDayLabel = null;
        target.texViewDcaSession = null;
        target.textViewDcaDuration = null;
        target.textViewDcaTotalTransaction = null;
        target.textViewDcaTotalAmountAll = null;
        target.textViewDcaEffectiveDate = null;
        target.linearLayoutContainerSymbolDialog = null;
    }
}
