package j7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.brabetix.streaming.R;

import n1.ConfirmAction;

/**
 * The older screens' logout confirmation, shown on the platform fragment manager: OK runs
 * confirmAction, Cancel only closes.
 */
public class LogoutDialogFragment extends DialogFragment {
    public ConfirmAction confirmAction;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.menu_main_logout)
                .setPositiveButton(R.string.alert_ok, (dialog, which) -> {
                    if (confirmAction != null) {
                        confirmAction.run();
                    }
                })
                .setNegativeButton(R.string.alert_cancel, null)
                .create();
    }
}
