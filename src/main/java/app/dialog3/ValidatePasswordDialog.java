/*
 * Builds a password check dialog from the dialog_validate_password_for_fingerprint layout. It
 * binds agree and disagree buttons, a disclaimer text, a password visibility toggle, the password
 * field and a user info line. The user line is filled from the current Session connection's
 * username and broker name. Taps on the root, the disclaimer and both buttons go to listener
 * objects built with this fragment. hideKeyboard lets those handlers close the soft keyboard. If
 * any required view is missing, onCreateDialog throws a NullPointerException that names the first
 * one not found.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.message.ResultHandler;
import app.payoff.ActionClickListener;
import app.session2.Session;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler3;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import javax.crypto.Cipher;

public class ValidatePasswordDialog
    extends DialogFragment
{

    public Cipher cipher = null;
    public Button agreeButton;
    public Button disagreeButton;
    public ImageView toggleIcon;
    public TextView userDetail;
    public final ResultHandler store = ResultHandler.instance;
    public ClearableEditTextView passwordInput;
    public ValidatePasswordListener listener;

    /**
     * Asks the input method service to hide the soft keyboard for the field's window, then clears
     * the field's focus. If the service is unavailable, only the focus is cleared. The fragment
     * must be attached, because getActivity is dereferenced without a check.
     */
    public final void hideKeyboard(EditText editText)
    {
        android.app.Activity activity = this.getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        // The session is read once, up front; its connection supplies the username and broker name
        // used in the user info text below.
        Session session = Session.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dialog_validate_password_for_fingerprint, null, false);
        // missingId is updated before each lookup until input_password, so a failure reports the
        // first view that is absent.
        int missingId = R.id.agree_button;
        Button agree = ViewBindings.findChildViewById(view, R.id.agree_button);
        if (agree != null)
        {
            missingId = R.id.disagree_button;
            Button disagree = ViewBindings.findChildViewById(view, R.id.disagree_button);
            if (disagree != null)
            {
                missingId = R.id.dischaimer_detail;
                TextView disclaimerDetail = ViewBindings.findChildViewById(view, R.id.dischaimer_detail);
                if (disclaimerDetail != null)
                {
                    missingId = R.id.img_toggle_password;
                    ImageView toggle = ViewBindings.findChildViewById(view, R.id.img_toggle_password);
                    if (toggle != null)
                    {
                        missingId = R.id.input_password;
                        ClearableEditTextView password = ViewBindings.findChildViewById(view, R.id.input_password);
                        if (password != null)
                        {
                            // The root must be a LinearLayout; a different root type throws a
                            // ClassCastException before user_detail is looked up.
                            LinearLayout root = (LinearLayout) view;
                            TextView user = ViewBindings.findChildViewById(view, R.id.user_detail);
                            if (user != null)
                            {
                                this.userDetail = user;
                                this.passwordInput = password;
                                this.toggleIcon = toggle;
                                this.agreeButton = agree;
                                this.disagreeButton = disagree;
                                root.setOnClickListener(new ActionClickListener5(this, 11));
                                disclaimerDetail.setOnClickListener(new ClickDispatcher(this, 12));
                                builder.setView(root);
                                // The string resource is formatted with the username first and the
                                // broker name second, so its placeholders must follow that order.
                                this.userDetail.setText(String.format(this.getString(R.string.setting_validate_password_user_info), session.connection.username, session.connection.brokerName));
                                this.agreeButton.setOnClickListener(new ActionClickListener(this, 12));
                                this.disagreeButton.setOnClickListener(new ClickHandler3(this, 14));
                                // The toggle icon is handed to the password field, which uses it
                                // to switch password visibility.
                                this.passwordInput.setShowPassword(this.toggleIcon);
                                EditTextHelper.disableSelection(this.passwordInput);
                                return builder.create();
                            }
                            // user_detail is the only view looked up before missingId is set, so
                            // missingId is assigned here, after the lookup fails.
                            missingId = R.id.user_detail;
                        }
                    }
                }
            }
        }
        // Reports the first required view that the layout lacks
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface ValidatePasswordListener
    {
        void onAgree();

        void onDisagree();
    }
}
