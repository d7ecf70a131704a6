/*
 * On a group selection change, checks the child whose id matches and unchecks all others. Every
 * child must be a ToggleButton.
 */
package com.brabetix.streaming.moremenu;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

public final class PositionGroupListener implements RadioGroup.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {

		for (int i = 0; i < radioGroup.getChildCount(); i++) {

			ToggleButton btnSelect = (ToggleButton) radioGroup.getChildAt(i);

			btnSelect.setChecked(btnSelect.getId() == id);
		}
	}
}
