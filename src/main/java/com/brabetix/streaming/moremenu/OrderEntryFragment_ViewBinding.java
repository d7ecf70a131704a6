/*
 * Butter Knife binding for the order entry fragment. The constructor looks up each annotated view
 * by id in the inflated layout and stores it in the matching fragment field, and unbind clears the
 * fields again. findRequiredView and findRequiredViewAsType throw when an id is missing or a view
 * has the wrong type. The layout must therefore hold all sixteen ids with matching widget types.
 * unbind may run once per binding.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class OrderEntryFragment_ViewBinding implements Unbinder {

	/**
	 * The fragment whose fields are filled. It is set to null by unbind so that a repeated unbind
	 * is detected.
	 */
	public OrderEntryFragment target;

	public OrderEntryFragment_ViewBinding(OrderEntryFragment target, View source) {
		this.target = target;

		// The description string names the field in the error thrown when the lookup fails.
		target.settingTitle = Utils.findRequiredViewAsType(source, R.id.order_entry_fm_title, "field 'settingTitle'", TextView.class);
		target.saveSettingButton = Utils.findRequiredViewAsType(source, R.id.mo_order_entry_setting_save, "field 'saveSettingButton'", Button.class);
		target.nvdrSwitch = Utils.findRequiredViewAsType(source, R.id.nvdr_switch, "field 'nvdrSwitch'", ToggleButton.class);
		// These three rows are fetched without a type check, matching their plain View fields.
		target.row_set_position = Utils.findRequiredView(source, R.id.row_set_position, "field 'row_set_position'");
		target.row_set_position_detail = Utils.findRequiredView(source, R.id.row_set_position_detail, "field 'row_set_position_detail'");
		target.row_set_position_line = Utils.findRequiredView(source, R.id.row_set_position_line, "field 'row_set_position_line'");
		target.positionRadioGroup = Utils.findRequiredViewAsType(source, R.id.set_position_toggleGroup, "field 'positionRadioGroup'", RadioGroup.class);
		target.positionAuto = Utils.findRequiredViewAsType(source, R.id.position_auto, "field 'positionAuto'", ToggleButton.class);
		target.positionOpen = Utils.findRequiredViewAsType(source, R.id.position_open, "field 'positionOpen'", ToggleButton.class);
		target.positionClose = Utils.findRequiredViewAsType(source, R.id.position_close, "field 'positionClose'", ToggleButton.class);
		target.tvAutoDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_auto_disclaimer, "field 'tvAutoDisclaimer'", TextView.class);
		target.savePINSwitch = Utils.findRequiredViewAsType(source, R.id.savePIN_switch, "field 'savePINSwitch'", ToggleButton.class);
		target.confirmPopUpSwitch = Utils.findRequiredViewAsType(source, R.id.confirm_pop_up_switch, "field 'confirmPopUpSwitch'", ToggleButton.class);
		target.autoFillPriceSwitch = Utils.findRequiredViewAsType(source, R.id.auto_fill_price_switch, "field 'autoFillPriceSwitch'", ToggleButton.class);
		target.defaultAccountSwitch = Utils.findRequiredViewAsType(source, R.id.default_account_switch, "field 'defaultAccountSwitch'", ToggleButton.class);
		target.spinner = Utils.findRequiredViewAsType(source, R.id.mo_account_list_spinner, "field 'spinner'", Spinner.class);
	}

	@Override
	public final void unbind() {
		OrderEntryFragment target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if ( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, every bound field of the fragment is null, so any use of them before the
		// next bind throws a NullPointerException.
		target.settingTitle = null;
		target.saveSettingButton = null;
		target.nvdrSwitch = null;
		target.row_set_position = null;
		target.row_set_position_detail = null;
		target.row_set_position_line = null;
		target.positionRadioGroup = null;
		target.positionAuto = null;
		target.positionOpen = null;
		target.positionClose = null;
		target.tvAutoDisclaimer = null;
		target.savePINSwitch = null;
		target.confirmPopUpSwitch = null;
		target.autoFillPriceSwitch = null;
		target.defaultAccountSwitch = null;
		target.spinner = null;
	}
}
