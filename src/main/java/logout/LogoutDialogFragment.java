package logout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brabetix.streaming.R;

/**
 * Asks the user to confirm logging out; OK hands over to the listener, Cancel only closes.
 */
public class LogoutDialogFragment extends DialogFragment {

    public interface LogoutListener {
        void onLogout();
    }

    public LogoutListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.menu_main_logout)
                .setPositiveButton(R.string.alert_ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onLogout();
                    }
                })
                .setNegativeButton(R.string.alert_cancel, null)
                .create();
    }
}
