/*
 * Click listener for the derivatives order form. Mode 0 resets the order form and clears the
 * session catalog's selectedSymbol; any other mode opens SymbolSelectorActivity over
 * stopSymbolList.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

public final class SymbolSelectorLaunchListener implements View.OnClickListener {

	public final int mode;
	public final BuySellDerivFragment owner;

	public SymbolSelectorLaunchListener(BuySellDerivFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0:
				resetSymbol((BuySellDerivFragment) owner, v);
				break;
			default:
				openUnderlyingSelector((BuySellDerivFragment) owner, v);
				break;
		}
	}

	private static void resetSymbol(BuySellDerivFragment buySellFragment2, View view) {
		buySellFragment2.resetOrderForm();
		// selectedSymbol is set to null only after resetOrderForm returns, so a value set during
		// the reset does not remain.
		buySellFragment2.appSession.catalog.selectedSymbol = null;
	}

	private static void openUnderlyingSelector(BuySellDerivFragment buySellFragment2, View view) {
		Intent intent = new Intent(buySellFragment2.getActivity(), SymbolSelectorActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("SYMBOL_LIST_KEY", buySellFragment2.stopSymbolList);
		intent.putExtra("BLACKLIST_KEY", buySellFragment2.allSymbolList);
		// This launch uses stopSymbolList as the list and allSymbolList as the blacklist extra,
		// and passes IS_SET_CURRENT as false.
		intent.putExtra("IS_SET_CURRENT", false);
		buySellFragment2.getActivity().startActivity(intent);
	}
}
