/*
 * Click listener for the derivatives order form. Mode 0 opens SymbolSelectorActivity with the
 * form's symbol lists; any other mode handles the save-PIN checkbox. Checking the box shows a
 * non-cancelable SavePinDialog that starts with the current pin and reports back to the fragment.
 * Unchecking turns PIN saving off and clears the pin.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.account4.CountedItem;
import app.dialog3.SavePinDialog;
import app.session2.SettingManager;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

public final class SymbolSelectorClickListener implements View.OnClickListener {

	public final int mode;
	public final BuySellDerivFragment owner;

	public SymbolSelectorClickListener(BuySellDerivFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0:
				onClick((BuySellDerivFragment) owner, v);
				break;
			default:
				onClick9((BuySellDerivFragment) owner, v);
				break;
		}
	}

	private static void onClick(BuySellDerivFragment buySellDerivFragment, View view) {
		buySellDerivFragment.restoringState = true;
		Intent intent = new Intent(buySellDerivFragment.getActivity(), SymbolSelectorActivity.class);
		// With FLAG_ACTIVITY_SINGLE_TOP, a selector already at the top of the task receives this
		// intent instead of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("SYMBOL_LIST_KEY", buySellDerivFragment.symbolList);
		intent.putExtra("BLACKLIST_KEY", buySellDerivFragment.allSymbolList);
		buySellDerivFragment.getActivity().startActivity(intent);
	}

	private static void onClick9(BuySellDerivFragment buySellFragment2, View view) {
		boolean isChecked = ((CheckBox) view).isChecked();
		if (isChecked) {
			// With no attached activity there is no fragment manager to show the dialog, so
			// nothing happens and the box stays checked.
			if (buySellFragment2.getActivity() != null) {
				SavePinDialog newInstance = SavePinDialog.newInstance(buySellFragment2.pin.getText().toString());
				newInstance.listener = buySellFragment2;
				newInstance.setCancelable(false);
				newInstance.show(buySellFragment2.getActivity().getSupportFragmentManager(), "SavePINDialogFragment");
			}
		} else {
			SettingManager settingManager = buySellFragment2.userSettings;
			settingManager.savePin = false;
			// The saved option is replaced by a new CountedItem with count 0. The pin field is
			// then re-enabled and emptied for manual entry.
			CountedItem savePinOption = new CountedItem();
			savePinOption.count = 0;
			savePinOption.label = "";
			settingManager.savePinOption = savePinOption;
			buySellFragment2.pin.setEnabled(true);
			buySellFragment2.pin.setText("");
		}
	}
}
