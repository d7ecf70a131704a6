/*
 * Links ClickOrderListDialog's annotated view fields to its inflated layout. The constructor finds
 * each view by id and assigns it to the dialog, failing with the field's name if a required view
 * is missing or is of the wrong type. unbind sets every one of those fields back to null.
 */
package com.brabetix.streaming.buysell.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ClickOrderListDialog_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind; that null is what marks the bindings as cleared.
	 */
	public ClickOrderListDialog dialog;

	public ClickOrderListDialog_ViewBinding(ClickOrderListDialog dialog, View view) {
		this.dialog = dialog;
		dialog.equityList = Utils.findRequiredView(view, R.id.order_click_eq_list, "field 'equityList'");
		dialog.derivativeList = Utils.findRequiredView(view, R.id.order_click_dv_list, "field 'derivativeList'");
		dialog.cancelOrderBtn = Utils.findRequiredViewAsType(view, R.id.bs_click_order_description, "field 'cancelOrderBtn'", Button.class);
		dialog.backBtn = Utils.findRequiredViewAsType(view, R.id.bs_click_order_backtoclick, "field 'backBtn'", ImageView.class);
		dialog.allEqChecked = Utils.findRequiredViewAsType(view, R.id.bs_click_all_order_eq_checked, "field 'allEqChecked'", ImageView.class);
		dialog.allDvChecked = Utils.findRequiredViewAsType(view, R.id.bs_click_all_order_dv_checked, "field 'allDvChecked'", ImageView.class);
		dialog.flipper = Utils.findRequiredViewAsType(view, R.id.flipper_click_order, "field 'flipper'", ViewFlipper.class);
	}

	@Override
	public final void unbind() {
		ClickOrderListDialog dialog = this.dialog;
		// A second call to unbind throws, because the first call cleared the dialog reference
		// below.
		if (dialog == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.dialog = null;

		dialog.equityList = null;
		dialog.derivativeList = null;
		dialog.cancelOrderBtn = null;
		dialog.backBtn = null;
		dialog.allEqChecked = null;
		dialog.allDvChecked = null;
		dialog.flipper = null;
	}
}
