/*
 * Binds OptionSummaryFragment's views from an inflated layout and wires the
 * theoretical-calculation button to showOptionSummaryConfig; unbind undoes this. The constructor
 * fills the fragment's fields with required lookups, so a missing id fails when binding rather
 * than later. unbind clears the same fields and the button listener, so the fragment holds no
 * references into a destroyed view. Each binding can be unbound once; a second call throws.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.TableOptionSummaryView;

public class OptionSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Target of the binding; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public OptionSummaryFragment fragment;

    /**
     * Kept only so unbind can detach the listener that the constructor attaches to this button.
     */
    public View viewShowConfig;

    public OptionSummaryFragment_ViewBinding(final OptionSummaryFragment fragment, View source) {
        this.fragment = fragment;
        fragment.tableOptionSummaryView = Utils.findRequiredViewAsType(source, R.id.table_option_summary_view, "field 'tableOptionSummaryView'", TableOptionSummaryView.class);
        fragment.spUnderlying = Utils.findRequiredViewAsType(source, R.id.sp_underlying, "field 'spUnderlying'", Spinner.class);
        fragment.tvUnderlyingValue = Utils.findRequiredViewAsType(source, R.id.tv_underlying, "field 'tvUnderlyingValue'", TextView.class);
        fragment.spMonth = Utils.findRequiredViewAsType(source, R.id.sp_month, "field 'spMonth'", Spinner.class);
        fragment.tvContractMonth = Utils.findRequiredViewAsType(source, R.id.tv_contract_month, "field 'tvContractMonth'", TextView.class);
        fragment.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
        fragment.tvLastUpdate = Utils.findRequiredViewAsType(source, R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
        // The description string only labels the error thrown when the view is missing; clicks are
        // routed through ShowConfigClickListener.
        viewShowConfig = Utils.findRequiredView(source, R.id.btn_theoretical_calculation, "method 'showOptionSummaryConfig'");
        viewShowConfig.setOnClickListener(new ShowConfigClickListener(fragment));
    }

    @Override
    public final void unbind() {
        OptionSummaryFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
        target.tableOptionSummaryView = null;
        target.spUnderlying = null;
        target.tvUnderlyingValue = null;
        target.spMonth = null;
        target.tvContractMonth = null;
        target.btnRefresh = null;
        target.tvLastUpdate = null;
        // Detaching the listener also drops its reference to the fragment, which the button would
        // otherwise keep alive.
        viewShowConfig.setOnClickListener(null);
        viewShowConfig = null;
    }
}
