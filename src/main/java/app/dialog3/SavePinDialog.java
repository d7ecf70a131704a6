/*
 * Builds a PIN entry dialog from the dialog_save_pin layout and binds its save button, cancel
 * button and text input. A PIN passed to newInstance travels through the fragment arguments. When
 * that PIN is not blank, it pre-fills the input and the input is disabled. Focus changes and
 * clicks go to listener objects built with this fragment. The listener field holds the
 * SavePinListener callbacks for a cancel and for a saved PIN. If the layout lacks any of the three
 * views, onCreateDialog throws a NullPointerException that names the first one missing.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.message.ResultHandler;
import app.ui.ActionClickListener2;
import app.ui.ClickHandler;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;

import java.util.HashSet;

public class SavePinDialog extends DialogFragment
{

    public interface SavePinListener
    {
        void onCancelled();

        void onPinSaved(String pin);
    }

    public Button saveButton;
    public Button cancelButton;
    public EditText pinInput;
    public SavePinListener listener;
    public final ResultHandler store = ResultHandler.instance;
    public final HashSet pending = new HashSet();

    /**
     * The PIN is stored under the "PIN" argument key, which onCreateDialog reads back with a null
     * default. The arguments are kept with the fragment, so the value is still there when the
     * dialog is built later.
     */
    public static SavePinDialog newInstance(String pin)
    {
        Bundle args = new Bundle();
        args.putString("PIN", pin);
        SavePinDialog fragment = new SavePinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dialog_save_pin, null, false);
        // Each lookup first updates missingId, so when a lookup fails it holds the ID that failed;
        // for example, if the disagree button is absent, the message names disagree_button.
        int missingId = R.id.agree_button;
        Button agree = ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agree != null)
        {
            missingId = R.id.disagree_button;
            Button disagree = ViewBindings.findChildViewById(view, R.id.disagree_button);
            if (disagree != null)
            {
                missingId = R.id.input_pin;
                EditText input = ViewBindings.findChildViewById(view, R.id.input_pin);
                if (input != null)
                {
                    // The layout's root view must be a LinearLayout, otherwise this cast throws a
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    this.pinInput = input;
                    this.saveButton = agree;
                    this.cancelButton = disagree;
                    builder.setView(root);
                    String pin = this.getArguments().getString("PIN", null);
                    // A null, empty or whitespace-only PIN leaves the input empty and editable;
                    // any other PIN is shown and locked so it cannot be edited.
                    if (!Strings.isEmptyOrWhitespace(pin))
                    {
                        this.pinInput.setText(pin);
                        this.pinInput.setEnabled(false);
                    }
                    this.pinInput.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
                    this.saveButton.setOnClickListener(new ActionClickListener2(this, 13));
                    this.cancelButton.setOnClickListener(new ClickHandler(this, 14));
                    return builder.create();
                }
            }
        }
        // Reports the first required view that the layout lacks
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
