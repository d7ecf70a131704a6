/*
 * Dialog callback that, on confirm, shows the owner's progress dialog, marks the held
 * multi-condition order as having its warning confirmed, and submits the order through the symbol
 * controller's placeStopOrder.
 */
package app.condition;

import app.data.DialogUtils;
import trade.conditional.MultiConditionOrder;

    public final class ConfirmAndSaveTask extends DialogUtils.DialogCallback {
    public final MultiConditionOrder order;
    public final ConditionPlaceOrderFragment owner;

    public ConfirmAndSaveTask(ConditionPlaceOrderFragment owner, MultiConditionOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onConfirm() {
        ConditionPlaceOrderFragment fragment = this.owner;
        fragment.showProgressDialog();
        MultiConditionOrder order = this.order;
        order.setConfirmedWarning(true);
        fragment.symbolController.placeStopOrder(order);
    }
}
