package alert;

import android.content.DialogInterface;

import com.brabetix.streaming.buysell.ClickFragment;

import java.util.ArrayList;

/**
 * OK of the click ladder's "Please enter PIN." error after a cancel (kind 1): the PIN dialog opens
 * again with the same orders to cancel.
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ClickFragment fragment;
    public final ArrayList orders;

    public AlertClickListener(int kind, ClickFragment fragment, ArrayList orders) {
        this.kind = kind;
        this.fragment = fragment;
        this.orders = orders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showCheckPinDialog(orders);
    }
}
