/*
 * Shows a sign-in dialog that listens for a fingerprint through FingerprintUiHelper and switches
 * to a password stage when fingerprint is unavailable or the helper falls back. onCreate gets the
 * system FingerprintManager. onCreateView builds the views and the helper, with this fragment as
 * the helper's callback. onResume starts authentication with cryptoObject while in the fingerprint
 * stage, and onPause stops listening. The caller sets stage, the description arguments,
 * cryptoObject and listener. The listener then hears either onAuthenticated or onCancel, and the
 * dialog dismisses itself in both cases.
 */
package com.brabetix.streaming.fingerprint;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.R;

/**
 * A dialog which uses fingerprint APIs to authenticate the user, and falls back to password
 * authentication if fingerprint is not available.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment
        implements TextView.OnEditorActionListener, FingerprintUiHelper.Callback {
    private FingerprintUiHelper fingerprintUiHelper;
    FingerprintUiHelper.FingerprintHelper fingerprintHelper;
    /**
     * Read by updateStageViews and onResume. A caller may set PASSWORD before showing the dialog
     * to skip the fingerprint stage.
     */
    public Stage stage = Stage.FINGERPRINT;
    /**
     * Both are substituted into the fingerprint_description string on every onResume, so values
     * set before showing appear in the text.
     */
    public String descriptionArg1 = "";
    public String descriptionArg2 = "";

    private Button cancelButton;
    private Button secondaryButton;
    private View fingerprintContainer;
    private View backupContainer;
    private TextView passwordDescriptionView;
    private TextView fingerprintDescriptionView;
    public FingerprintManager.CryptoObject cryptoObject;
    public FingerprintDialogListener listener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so stage, listener and cryptoObject
        // survive a rotation while the views are rebuilt in onCreateView.
        setRetainInstance(true);
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        fingerprintHelper = new FingerprintUiHelper.FingerprintHelper(getActivity().getSystemService(FingerprintManager.class));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.sign_in));
        getDialog().setCanceledOnTouchOutside(false);

        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        cancelButton = (Button) v.findViewById(R.id.cancel_button);
        // Both buttons end the dialog the same way: the listener gets onCancel and the dialog is
        // dismissed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        secondaryButton = (Button) v.findViewById(R.id.second_dialog_button);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        fingerprintContainer = v.findViewById(R.id.fingerprint_container);
        backupContainer = v.findViewById(R.id.backup_container);
        passwordDescriptionView = (TextView) v.findViewById(R.id.password_description);
        fingerprintDescriptionView = (TextView) v.findViewById(R.id.fingerprint_description);
        fingerprintUiHelper = new FingerprintUiHelper(this.fingerprintHelper.fingerprintManager,
                (ImageView) v.findViewById(R.id.fingerprint_icon),
                (TextView) v.findViewById(R.id.fingerprint_status), this);

        // Must follow the view lookups above, since it sets text and visibility on those fields.
        updateStageViews();

        // With no usable fingerprint the password stage is shown at once, which also stops the
        // helper listening.
        if (!fingerprintUiHelper.isFingerprintAvailable()) {
            showPasswordStage();
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fingerprint authentication uses the device's fingerprint reader,
        // and app-specific logic occurs via FingerprintUiHelper.Callback methods.
        if (stage == Stage.FINGERPRINT) {
            FingerprintUiHelper helper = fingerprintUiHelper;
            if (helper.isFingerprintAvailable()) {
                // Each authenticate call gets a new CancellationSignal and a cleared cancelled
                // flag. The helper is passed as the callback so it receives this round's results.
                helper.cancellationSignal = new CancellationSignal();
                helper.cancelled = false;
                helper.fingerprintManager.authenticate(cryptoObject, helper.cancellationSignal, 0, helper, null);
                helper.icon.setImageResource(R.drawable.ic_fp_40px);
            }
        }
        // Runs in either stage, so the description text is refreshed on every resume.
        fingerprintDescriptionView.setText(String.format(this.getString(R.string.fingerprint_description), descriptionArg1, descriptionArg2));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the authenticate call in onResume so the reader is not held while the dialog
        // is hidden.
        fingerprintUiHelper.stopListening();
    }

    private void showPasswordStage() {
        // Stage must change before updateStageViews, which switches on it.
        stage = Stage.PASSWORD;
        updateStageViews();

        // Fingerprint is not used in Password mode, so stop listening.
        fingerprintUiHelper.stopListening();
    }

    private void cancel() {
        // The dialog is dismissed even when no listener is set.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void updateStageViews() {
        switch (stage) {
            case FINGERPRINT:
                cancelButton.setText(R.string.cancel);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.enter_password);
                fingerprintContainer.setVisibility(View.VISIBLE);
                backupContainer.setVisibility(View.GONE);
                break;
            case PASSWORD:
                cancelButton.setText(R.string.ok);
                secondaryButton.setVisibility(View.GONE);
                fingerprintContainer.setVisibility(View.GONE);
                backupContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the GO action closes the dialog through cancel. Returning false leaves other
        // actions to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            cancel();
            return true;
        }
        return false;
    }

    // Callback from FingerprintUiHelper. Let the listener know that authentication succeeded.
    @Override
    public final void onAuthenticated() {
        if (listener != null) {
            listener.onAuthenticated();
        }
        // The listener is told first, so success is reported even if dismiss throws, such as an
        // IllegalStateException after the host's state was saved.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFallbackToPassword() {
        showPasswordStage();
    }
    public enum Stage {
        FINGERPRINT,
        PASSWORD
    }
    public interface FingerprintDialogListener {
        void onCancel();
        void onAuthenticated();

    }
}
