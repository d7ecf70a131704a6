/*
 * Settings page for biometric sign-in. The switch row is shown only when the broker config equals
 * AuthMode.ACCESS, it starts checked when the stored account is confirmed, and it can be toggled
 * only when a biometric launcher is available. Turning it on runs the biometric prompt; on
 * success, ValidatePasswordDialog opens with this fragment as its listener, and the switch stays
 * off until that dialog answers through onAgree. Turning it off clears the stored credentials at
 * once.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;
import app.deeplink.AuthMode;
import app.dialog2.DialogHelper;
import app.dialog3.ValidatePasswordDialog;
import features.FeatureNames;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.tabs.BaseFragment;
import auth.biometric.BiometricCallback;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import fingerprint.AuthFactory;
import fingerprint.AuthLauncher;

import java.util.HashMap;
import java.util.Map;

public class BiometricLoginFragment extends BaseFragment implements ValidatePasswordDialog.ValidatePasswordListener {

    public MainActivity mainActivity;
    public LinearLayout fingerprintLayout;
    public ToggleButton fingerprintSwitch;
    public StreamingTextView fingerprintDescText;

    /**
     * Both reporting fields come from the ActionClient singleton; eventReporter records the on and
     * off events.
     */
    public ActionClient eventReporter;
    public AlertStatFactory tracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_biometric_login, container, false);

        // every view of the layout is required; the first missing one is reported
        requireView(view, R.id.ScrollView01);
        requireView(view, R.id.biometric_login_fm_title);
        fingerprintSwitch = (ToggleButton) requireView(view, R.id.enableFingerprint_switch);
        fingerprintLayout = (LinearLayout) requireView(view, R.id.fingerprint_layout);
        requireView(view, R.id.fm_buy_form);
        StreamingImageView backButton = (StreamingImageView) requireView(view, R.id.security_button_back);
        fingerprintDescText = (StreamingTextView) requireView(view, R.id.txt_fingerprint_desc);
        LinearLayout root = (LinearLayout) view;

        mainActivity = (MainActivity) getActivity();
        eventReporter = ActionClient.getInstance();
        tracker = ActionClient.getInstance().connector;
        Session session = Session.getInstance();

        // The stored account is keyed by the session's username and broker id; a null result means
        // nothing is stored for this login, which leaves the switch unchecked.
        AccountInfo accountInfo = StoragePrefs.loadAccount(getContext(), session.connection.username, session.connection.brokerId);
        AuthLauncher delivery = AuthFactory.create(getContext());
        fingerprintSwitch.setChecked(accountInfo != null && accountInfo.isConfirmed());
        // AuthFactory returns null when no launcher can be created, and then the switch can't be
        // toggled, though it still shows the stored state.
        fingerprintSwitch.setEnabled(delivery != null);
        if (AuthMode.ACCESS.equals(session.connection.brokerConfig)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            fingerprintDescText.setVisibility(View.VISIBLE);
        } else {
            fingerprintLayout.setVisibility(View.GONE);
            fingerprintDescText.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session session = Session.getInstance();
                // Returns to the page with id menuConfig.iconResourceId, the same id
                // OrderEntryFragment resolves to a MoreMenuFragment.
                mainActivity.navigateTo(session.searchHistory.menuConfig.iconResourceId, 0, false);
            }
        });

        fingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton has already flipped when onClick runs, so isChecked() is the
                // state the user asked for.
                if (((ToggleButton)view).isChecked()) { // switch to ON
                    // Reverted at once so the switch reads on only after both the biometric check
                    // and password validation have succeeded, via onAgree.
                    fingerprintSwitch.setChecked(false);
                    AuthLauncher delivery = AuthFactory.create(getContext());
                    if (delivery != null) {
                        FragmentActivity activity = getActivity();
                        getParentFragmentManager();
                        delivery.deliver(activity, new BiometricCallback() {
                            @Override
                            public void onSuccess(String token) {
                                ValidatePasswordDialog validatePasswordDialog = new ValidatePasswordDialog();
                                validatePasswordDialog.listener = BiometricLoginFragment.this;
                                validatePasswordDialog.show(mainActivity.getSupportFragmentManager(), "VerifyFingerprintialogFragment");
                            }

                            @Override
                            public void onError(String error) {
                                DialogHelper.showConfirm(getActivity(), getString(R.string.alert_error), error, null, true, false);
                            }

                            @Override
                            public void onCancel() {
                                // A cancelled prompt is reported as biometric sign-in being
                                // unavailable, and the switch stays off.
                                DialogHelper.showConfirm(getActivity(), getResources().getString(R.string.fingerprint_unavailable_title),
                                        getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
                            }
                        });
                    }
                } else {    // deactivate biometric
                    // Deactivation needs no confirmation and sends no analytics event; if no
                    // account is stored, nothing is written.
                    Session session = Session.getInstance();
                    AccountInfo accountInfo = StoragePrefs.loadAccount(getContext(), session.connection.username, session.connection.brokerId);
                    if (accountInfo != null) {
                        accountInfo.clearCredentials();
                        StoragePrefs.saveAccount(getContext(), accountInfo, true);
                    }
                }
            }
        });

        return root;
    }

    /**
     * Throws a NullPointerException naming the resource when the id is absent, so a layout missing
     * any required view fails while the view is created.
     */
    private static View requireView(View root, int id) {
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onAgree() {
        // The password was accepted, so the switch is turned on now; the event carries result=on
        // under MOREMENU.
        fingerprintSwitch.setChecked(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "on");
        ApiEvent event = StatBuilderFactory.buildSenseApi("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, FeatureNames.biometric);
        eventReporter.recordEvent(event);
    }

    @Override
    public void onDisagree() {
        // Validation was declined, so the switch stays off and the same event is recorded with
        // result=off.
        fingerprintSwitch.setChecked(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "off");
        ApiEvent event = StatBuilderFactory.buildSenseApi("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, FeatureNames.biometric);
        eventReporter.recordEvent(event);
    }

    @Override
    public String getType() {
        return "BIOMETRIC_LOGIN";
    }
}
