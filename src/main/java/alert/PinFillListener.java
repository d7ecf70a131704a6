package alert;

import android.content.DialogInterface;

import com.brabetix.streaming.buysell.ClickFragment;
import com.brabetix.streaming.portfolio.value.CheckPINDialogFragment;

/**
 * OK of the click ladder's "Please enter PIN." error before an order: the PIN dialog opens again
 * for the same order, kind 2 for a derivative order and 3 for an equity order (the dialog's tag
 * tells the fragment which one to send).
 */
public final class PinFillListener implements DialogInterface.OnClickListener {
    public final ClickFragment fragment;
    public final int kind;

    public PinFillListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckPINDialogFragment pinDialog = new CheckPINDialogFragment();
        pinDialog.setListener(fragment);
        pinDialog.showHint = true;
        pinDialog.show(fragment.getActivity().getFragmentManager(),
                kind == 2 ? "FillPINDialogFragmentDV" : "FillPINDialogFragmentEQ");
    }
}
