/*
 * Wires the ten fields of a DCAOrderDetailActivatedOrderHolder to required views under a source
 * view. On unbind it drops the holder and nulls those fields. ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's class name.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DCAOrderDetailActivatedOrderHolder_ViewBinding implements Unbinder {
    public DCAOrderDetailActivatedOrderHolder target;

    /**
     * The holder's fields are package-private, so this class sits in the same package to assign
     * them directly.
     */
    public DCAOrderDetailActivatedOrderHolder_ViewBinding(DCAOrderDetailActivatedOrderHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, names the
        // field, and stops the remaining assignments.
        target.dcaNoValue = Utils.findRequiredViewAsType(source, R.id.dca_no_value, "field 'dcaNoValue'", TextView.class);
        target.activateDateLabel = Utils.findRequiredViewAsType(source, R.id.activate_date_label, "field 'activateDateLabel'", TextView.class);
        target.effectiveDateValue = Utils.findRequiredViewAsType(source, R.id.effective_date_value, "field 'effectiveDateValue'", TextView.class);
        target.activeDateValue = Utils.findRequiredViewAsType(source, R.id.active_date_value, "field 'activeDateValue'", TextView.class);
        target.statusValue = Utils.findRequiredViewAsType(source, R.id.status_value, "field 'statusValue'", TextView.class);
        target.matchVolumeValue = Utils.findRequiredViewAsType(source, R.id.match_volume_value, "field 'matchVolumeValue'", TextView.class);
        target.matchValueValue = Utils.findRequiredViewAsType(source, R.id.match_value_value, "field 'matchValueValue'", TextView.class);
        target.activatedStatusDetail = Utils.findRequiredViewAsType(source, R.id.activated_status_detail, "field 'activatedStatusDetail'", LinearLayout.class);
        target.reasonValue = Utils.findRequiredViewAsType(source, R.id.reason_value, "field 'reasonValue'", TextView.class);
        target.rejectedStatusDetail = Utils.findRequiredViewAsType(source, R.id.rejected_status_detail, "field 'rejectedStatusDetail'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        DCAOrderDetailActivatedOrderHolder target = this.target;
        // Calling unbind twice throws here, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the views stops the holder from referencing its item's view tree once it is
        // unbound.
        target.dcaNoValue = null;
        target.activateDateLabel = null;
        target.effectiveDateValue = null;
        target.activeDateValue = null;
        target.statusValue = null;
        target.matchVolumeValue = null;
        target.matchValueValue = null;
        target.activatedStatusDetail = null;
        target.reasonValue = null;
        target.rejectedStatusDetail = null;
    }
}
