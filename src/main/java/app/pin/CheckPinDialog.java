/*
 * Builds a PIN-entry alert dialog from an inflated layout, with an input field, a detail label,
 * and OK and Cancel buttons whose handlers receive this fragment. Both required child views are
 * looked up before the dialog is built. If either is absent, creation fails with an exception
 * naming that view's resource. The submitOrders flag must be set before the dialog is created,
 * because it is read only while building it.
 */
package app.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.backtest.DialogClickHandler;
import app.backtest.DialogClickListener;
import app.pagemenu.FocusChangeListener;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public class CheckPinDialog extends DialogFragment {

    public static final int DEFAULT_CODE = 0;
    public EditText pinInput;
    public TextView detailLabel;

    public PinDialogListener callback;

    /**
     * Read only in onCreateDialog; when true, the detail label's text is replaced with an
     * order-submission prompt.
     */
    public boolean submitOrders = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_check_pin, null, false);
        // id reported if a required child view is missing
        int missingId = R.id.detailText;
        TextView detailText = ViewBindings.findChildViewById(dialog, R.id.detailText);
        if (detailText != null) {
            // Advances the reported id to the input view, since the detail view has already been
            // found.
            missingId = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(dialog, R.id.inputText);
            if (inputText != null) {
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                LinearLayout root = (LinearLayout) dialog;
                pinInput = inputText;
                detailLabel = detailText;
                inputText.setOnFocusChangeListener(new FocusChangeListener(this, 2));
                if (submitOrders)
                    detailLabel.setText("Enter PIN to submit order(s)");

                builder.setView(root)

                       .setPositiveButton("OK", new DialogClickHandler(this, 2))
                       .setNegativeButton("Cancel", new DialogClickListener(this, 2));
                return builder.create();
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of whichever view
        // was not found.
        String resourceName = dialog.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Receives either the entered PIN together with the dialog that produced it, or a notice that
     * the dialog was dismissed.
     */
    public interface PinDialogListener {
        void onPinEntered(DialogFragment dialog, String pin);

        void onDismissed();
    }

}
