package dialogs;

import android.content.DialogInterface;

import com.brabetix.streaming.portfolio.PortFragment;

/**
 * Cancel button of the portfolio page's consolidate-error dialog: leaves the summary by blanking
 * the selected account, so that refreshView clears the lists and loads the account again.
 */
public final class PinFillListener implements DialogInterface.OnClickListener {
    public final PortFragment fragment;
    public final int action;

    public PinFillListener(PortFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.selectedPort.accountNo = "";
        fragment.selectedPort.market = "";
        fragment.refreshView();
    }
}
