/*
 * Dialog button handler whose mode decides the action. In mode 0, target is a BuySellFragment2,
 * and the handler shows a CheckPinDialog with submitOrders set that calls back into that fragment.
 * In any other mode, target is a SmartPricePopup2, and the handler removes it from its
 * AlertCriteriaFragment's list. A target of the wrong type for its mode fails with
 * ClassCastException.
 */
package app.buysell;

import android.content.DialogInterface;

import alert.criteria.AlertCriteriaFragment;
import alert.criteria.SmartPricePopup2;
import app.pin.CheckPinDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0: {
                final BuySellFragment2 fragment = (BuySellFragment2)this.target;
                final CheckPinDialog checkPinDialog = new CheckPinDialog();
                checkPinDialog.callback = fragment;
                checkPinDialog.submitOrders = true;
                checkPinDialog.show(fragment.getActivity().getFragmentManager(), "FillPINDialogFragmentEQ");
                break;
            }
            default: {
                final SmartPricePopup2 popup = (SmartPricePopup2)this.target;
                final AlertCriteriaFragment listener = popup.listener;
                listener.priceCriteriaList.removeView(popup);
                listener.updateAddButtonVisibility();
                listener.updateTitleText();
                break;
            }
        }
    }
}
