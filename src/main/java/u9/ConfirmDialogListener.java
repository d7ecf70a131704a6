package u9;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.holder.CancelHolder;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderStatusFragment;
import com.brabetix.streaming.moremenu.dca.view.ErrorDismissListener;

import java.util.ArrayList;

import j9.CancelRequest;
import s9.LoadingManager;

/**
 * Once the cancel confirmation shows, its confirm button checks the PIN (not empty, at least 4
 * characters) and sends the cancel of the picked plans with the fragment's cancel presenter,
 * closing the dialog and showing progress. A bad PIN is reported and the dialog stays open.
 */
public class ConfirmDialogListener implements DialogInterface.OnShowListener, View.OnClickListener {
    private final DCAOrderStatusFragment fragment;
    private final AlertDialog dialog;
    private final CancelHolder holder;
    private final ArrayList<CancelRequest> cancelRequests;

    public ConfirmDialogListener(DCAOrderStatusFragment fragment, AlertDialog dialog, CancelHolder holder,
                                 ArrayList<CancelRequest> cancelRequests) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.holder = holder;
        this.cancelRequests = cancelRequests;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String pin = holder.pinDcaCancel.getText().toString().trim();
        String error = pin.isEmpty() ? "Please Enter your PIN."
                : pin.length() < 4 ? "The PIN's length must be at least 4 Characters." : null;
        if (error != null) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getString(R.string.alert_error))
                    .setMessage(error)
                    .setPositiveButton(fragment.getString(R.string.alert_ok), new ErrorDismissListener())
                    .show();
            return;
        }
        dialog.dismiss();
        LoadingManager.getInstance().show(fragment.getActivity(), "Cancel Order ");
        fragment.cancelTask.cancel(pin, cancelRequests);
    }
}
