/*
 * Dialog callback that, on confirm, shows the owner's progress dialog, marks the held
 * single-condition order as having its warning confirmed, and sends the order through the symbol
 * controller's placeTrailingOrder.
 */
package app.condition;

import app.data.DialogUtils;
import trade.conditional.SingleConditionOrder;

public final class ConfirmAndSaveDcaTask extends DialogUtils.DialogCallback {
    public final SingleConditionOrder dcaOrder;
    public final ConditionPlaceOrderFragment owner;

    public ConfirmAndSaveDcaTask(ConditionPlaceOrderFragment owner, SingleConditionOrder dcaOrder) {
        this.owner = owner;
        this.dcaOrder = dcaOrder;
    }

    @Override
    public void onConfirm() {
        ConditionPlaceOrderFragment fragment = this.owner;
        fragment.showProgressDialog();
        SingleConditionOrder order = this.dcaOrder;
        order.setConfirmedWarning(true);
        fragment.symbolController.placeTrailingOrder(order);
    }
}
