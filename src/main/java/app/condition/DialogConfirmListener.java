/*
 * Dialog button listener whose kind picks the action and decides how owner and payload are cast,
 * so a kind paired with the wrong objects throws ClassCastException. Kind 0 dismisses the dialog,
 * shows progress and submits a multi-condition order with placeStopOrder, without setting its
 * confirmed-warning flag. Kind 1 hands the payload string to the EditTelNoFragment listener's
 * finishWithUrl. Any other kind passes MainActivity.handleIntent an AppLink for the order screen,
 * built from the notification.
 */
package app.condition;

import android.content.DialogInterface;

import app.deeplink.AppLink;
import app.twofa.EditTelNoFragment;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.notification.data.Notification2;
import trade.conditional.MultiConditionOrder;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DialogConfirmListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object payload = this.payload;
        int kind = this.kind;
        Object owner = this.owner;
        switch(kind) {
            case 0:
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment)owner;
                MultiConditionOrder order = (MultiConditionOrder)payload;
                fragment.getClass();
                dialog.dismiss();
                fragment.showProgressDialog();
                fragment.symbolController.placeStopOrder(order);
                break;
            case 1:
                ((EditTelNoFragment)owner).listener.finishWithUrl((String)payload);
                break;
            default:
                MainActivity activity = (MainActivity)owner;
                Notification2 notification = (Notification2)payload;
                which = MainActivity.EMPTY_CODE;
                activity.getClass();
                activity.handleIntent(AppLink.fromNotification(notification, AppLink.AppScreen.order));
        }

    }
}
