/*
 * Fills the two public fields of a CancelHolder by looking up required views by id under a source
 * view, and clears them again on unbind.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CancelHolder_ViewBinding implements Unbinder {
    public CancelHolder target;

    public CancelHolder_ViewBinding(CancelHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, and it
        // uses the quoted field name in that error.
        target.linearLayoutContainerCancelDialog = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_cancel_dialog, "field 'linearLayoutContainerCancelDialog'", LinearLayout.class);
        target.pinDcaCancel = Utils.findRequiredViewAsType(source, R.id.pin_dca_cancel, "field 'pinDcaCancel'", EditText.class);
    }

    @Override
    public final void unbind() {
        CancelHolder target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayoutContainerCancelDialog = null;
        target.pinDcaCancel = null;
    }
}
