/*
 * Shows a sign-in dialog that listens for a fingerprint in FINGERPRINT mode and shows a backup
 * panel in PASSWORD mode. onCreate looks up the FingerprintManager. onCreateView inflates and
 * checks the layout, builds the FingerprintCallback and picks the mode. onResume starts a scan
 * with cryptoObject and fills the description from userName and userId, and onPause cancels the
 * scan. The callback can switch the mode and calls updateButtons, and it reads authHandler on
 * success. The public fields cryptoObject, userName, userId and authHandler are read later, so
 * they are set from outside before they are used.
 */
package fingerprint;

import app.binding.CategoryNextBinding;
import app.payoff.ActionClickListener;
import app.ui.DispatchClickListener;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog which uses fingerprint APIs to authenticate the user, and falls back to password
 * authentication if fingerprint is not available/unavailable.
 */
public class FingerprintDialog extends DialogFragment implements TextView.OnEditorActionListener {

    /**
     * Chooses which panel is shown; updateButtons maps each value onto the buttons and layouts.
     */
    public enum Mode {
        FINGERPRINT, PASSWORD
    }

    /**
     * Starts in FINGERPRINT. onCreateView switches to PASSWORD when there is no usable
     * fingerprint, and the callback does so after an error.
     */
    public Mode mode = Mode.FINGERPRINT;
    public Button cancelButton;
    public Button secondaryButton;
    public RelativeLayout contentLayout;
    public RelativeLayout backupLayout;
    public TextView descriptionText;
    public FingerprintCallback callback;
    public FingerprintCallback.ManagerHolder managerHolder;
    /**
     * Passed to authenticate as it is; null gives a scan without a crypto object.
     */
    public FingerprintManager.CryptoObject cryptoObject;
    /**
     * The two values that fill the description format in onResume.
     */
    public String userName = "";
    public String userId = "";
    /**
     * Read by FingerprintCallback on success; when it is null, success only dismisses the dialog.
     */
    public CategoryNextBinding authHandler;

    /**
     * Call this only after onCreateView has set the four views; otherwise it throws
     * NullPointerException.
     */
    public final void updateButtons() {
        switch (mode) {
            case FINGERPRINT:
                cancelButton.setText(R.string.cancel);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.enter_password);
                contentLayout.setVisibility(View.VISIBLE);
                backupLayout.setVisibility(View.GONE);
                break;
            // Password mode hides the secondary button and turns cancel into OK.
            case PASSWORD:
                cancelButton.setText(R.string.ok);
                secondaryButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                backupLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment, and with it mode and callback, across configuration changes.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        // The service lookup may give null; onCreateView and onResume check for that before using
        // it.
        managerHolder = new FingerprintCallback.ManagerHolder(getActivity()
                .getSystemService(FingerprintManager.class));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.sign_in));
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        final View contentView = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);

        // Every view below is required; a missing one is reported by its resource name.
        if (ViewBindings.findChildViewById(contentView, R.id.buttonPanel) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.buttonPanel)));
        }

        final Button cancel = ViewBindings.findChildViewById(contentView, R.id.cancel_button);
        if (cancel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.cancel_button)));
        }

        final View backupView = ViewBindings.findChildViewById(contentView, R.id.fingerprint_dialog_backup);
        if (backupView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.fingerprint_dialog_backup)));
        }
        // The cast requires the layout to declare this panel as a RelativeLayout, or it throws
        // ClassCastException.
        final RelativeLayout backup = (RelativeLayout) backupView;
        // description and password_description are only checked for presence; they are not kept.
        if (ViewBindings.findChildViewById(backupView, R.id.description) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(backupView.getResources().getResourceName(R.id.description)));
        }
        if (ViewBindings.findChildViewById(backupView, R.id.password_description) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(backupView.getResources().getResourceName(R.id.password_description)));
        }

        final View contentPanel = ViewBindings.findChildViewById(contentView, R.id.fingerprint_dialog_content);
        if (contentPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.fingerprint_dialog_content)));
        }
        // As with the backup panel, this cast requires a RelativeLayout.
        final RelativeLayout content = (RelativeLayout) contentPanel;
        final TextView description = ViewBindings.findChildViewById(contentPanel, R.id.fingerprint_description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentPanel.getResources().getResourceName(R.id.fingerprint_description)));
        }
        final ImageView fingerprintIcon = ViewBindings.findChildViewById(contentPanel, R.id.fingerprint_icon);
        if (fingerprintIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentPanel.getResources().getResourceName(R.id.fingerprint_icon)));
        }
        final TextView fingerprintStatus = ViewBindings.findChildViewById(contentPanel, R.id.fingerprint_status);
        if (fingerprintStatus == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentPanel.getResources().getResourceName(R.id.fingerprint_status)));
        }

        final Button secondary = ViewBindings.findChildViewById(contentView, R.id.second_dialog_button);
        if (secondary == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.second_dialog_button)));
        }
        if (ViewBindings.findChildViewById(contentView, R.id.spacer) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(R.id.spacer)));
        }

        // The layout root must be a LinearLayout for this cast to succeed.
        final LinearLayout root = (LinearLayout) contentView;
        cancelButton = cancel;
        secondaryButton = secondary;
        contentLayout = content;
        backupLayout = backup;
        descriptionText = description;

        // Cancel and the secondary button forward clicks to this dialog with codes 11 and 13.
        cancel.setOnClickListener(new DispatchClickListener(this, 11));
        secondaryButton.setOnClickListener(new ActionClickListener(this, 13));

        // onPause and onResume read this callback. Because it is rebuilt on every view creation, a
        // retained fragment that is recreated after a rotation gets a fresh callback bound to the
        // new views.
        callback = new FingerprintCallback(managerHolder.manager, fingerprintIcon, fingerprintStatus, this);
        // Applies the current mode, which is already PASSWORD when the view is rebuilt after a
        // fallback.
        updateButtons();

        FingerprintManager manager = callback.manager;
        // For example, with hardware present but no fingerprints enrolled, the dialog opens
        // directly in password mode.
        if (manager == null || !manager.isHardwareDetected()
                || !manager.hasEnrolledFingerprints()) {
            // No usable fingerprint: fall back to the password.
            mode = Mode.PASSWORD;
            updateButtons();
            FingerprintCallback listener = callback;
            CancellationSignal signal = listener.cancellationSignal;
            if (signal != null) {
                listener.cancelled = true;
                signal.cancel();
                listener.cancellationSignal = null;
            }
        }
        return root;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action closes the dialog; returning false leaves other actions to their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancelled is set before the cancel, so the error the platform reports for it is ignored
        // by the callback.
        FingerprintCallback listener = callback;
        CancellationSignal signal = listener.cancellationSignal;
        if (signal != null) {
            listener.cancelled = true;
            signal.cancel();
            listener.cancellationSignal = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A scan starts again on each resume in fingerprint mode. It needs a new signal because a
        // cancelled CancellationSignal stays cancelled.
        if (mode == Mode.FINGERPRINT) {
            FingerprintCallback listener = callback;
            FingerprintManager.CryptoObject crypto = cryptoObject;
            FingerprintManager manager = listener.manager;
            if (manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
                // Start listening for a fingerprint.
                CancellationSignal signal = listener.cancellationSignal = new CancellationSignal();
                listener.cancelled = false;
                listener.manager.authenticate(crypto, signal, 0, listener, null);
                // Resets the icon in case a warning or success image remains from an earlier scan.
                listener.icon.setImageResource(R.drawable.ic_fp_40px);
            }
        }
        // userName and userId fill the format's first two arguments in that order; this runs in
        // both modes.
        String format = getString(R.string.fingerprint_description);
        descriptionText.setText(String.format(
                format,
                userName, userId
        ));
    }
}
