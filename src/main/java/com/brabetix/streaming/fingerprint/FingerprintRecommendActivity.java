/*
 * Shows a screen that recommends biometric sign-in and records what the user chooses. onCreate
 * checks that every required view is in the inflated layout, wires the two buttons and stores true
 * under the brokerId_username key in shared preferences. Tapping enable starts a biometric prompt,
 * and its success opens a ValidatePasswordDialog that reports back through onAgree or onDisagree.
 * Each choice goes out as an analytics event through trackEvent, and choosing later or disagreeing
 * finishes with result code 11. Error messages come from the shared ResultHandler, which the
 * activity is registered with only between onResume and onPause.
 */
package com.brabetix.streaming.fingerprint;

import app.analytics2.ApiEvent;
import app.dca.order.DialogClickListener;
import app.dialog2.DialogHelper;
import app.dialog3.ValidatePasswordDialog;
import app.event.ErrorMessage;
import app.listeners2.NoOpDialogListener;
import fingerprint.AuthFactory;
import fingerprint.AuthLauncher;
import fingerprint.CancelListener;
import app.message.ResultHandler;
import app.sense.action.ActionClient;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;

import analytics.AlertStatFactory;
import features.FeatureNames;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import auth.biometric.BiometricCallback;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import java.util.HashMap;

import app.i18n.OrderStateListener;

public class FingerprintRecommendActivity extends FragmentActivity implements ValidatePasswordDialog.ValidatePasswordListener, OrderStateListener {

    /**
     * Both this field and streamingService come from ActionClient.getInstance() in onCreate, so
     * trackEvent works only once onCreate has completed.
     */
    public ActionClient biometricManager;
    public static final int REQUEST_NONE = 0;
    public final ResultHandler eventBus = ResultHandler.instance;
    public AlertStatFactory streamingService;

    /**
     * When every view is found, the method returns from inside the chain. Otherwise missingId
     * holds the id of the first missing view, so a layout without lb_fp_intro_2 stops with
     * missingId equal to R.id.lb_fp_intro_2, and the throw below names that resource.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View view = getLayoutInflater().inflate(R.layout.activity_fingerprint_recommend, null, false);
        // Each required child view is checked; the id of the first missing one is reported
        int missingId = R.id.bt_enable;
        View enableButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_enable);
        if (enableButton != null) {
            missingId = R.id.bt_later;
            View laterButton = (Button) ViewBindings.findChildViewById(view, R.id.bt_later);
            if (laterButton != null) {
                missingId = R.id.fingerprint_rc_layout;
                if (ViewBindings.findChildViewById(view, R.id.fingerprint_rc_layout) != null) {
                    missingId = R.id.ivFace;
                    if (ViewBindings.findChildViewById(view, R.id.ivFace) != null) {
                        missingId = R.id.ivFingerprint;
                        if (ViewBindings.findChildViewById(view, R.id.ivFingerprint) != null) {
                            missingId = R.id.lb_fingerprint_login;
                            if (ViewBindings.findChildViewById(view, R.id.lb_fingerprint_login) != null) {
                                missingId = R.id.lb_fp_intro_1_1;
                                if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_1_1) != null) {
                                    missingId = R.id.lb_fp_intro_1_2;
                                    if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_1_2) != null) {
                                        missingId = R.id.lb_fp_intro_2;
                                        if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_2) != null) {
                                            missingId = R.id.lb_fp_intro_3;
                                            if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_3) != null) {
                                                missingId = R.id.lb_fp_intro_4;
                                                if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_4) != null) {
                                                    missingId = R.id.lb_fp_intro_5;
                                                    if (ViewBindings.findChildViewById(view, R.id.lb_fp_intro_5) != null) {
                                                        setContentView((RelativeLayout) view);
                                                        laterButton.setOnClickListener(new ActionClickListener5(this, 12));
                                                        enableButton.setOnClickListener(new ClickDispatcher(this, 13));

                                                        biometricManager = ActionClient.getInstance();
                                                        streamingService = ActionClient.getInstance().connector;

                                                        Intent intent = getIntent();
                                                        String userName = intent.getStringExtra("username");

                                                        String brokerId = intent.getStringExtra("brokerId");
                                                        SharedPreferences.Editor editor = getSharedPreferences(StoragePrefs.fingerprintRecommendGroup, Context.MODE_PRIVATE).edit();
                                                        // Stores true for this broker and user pair:
                                                        // brokerId "B1" and username "user1" give the key
                                                        // "B1_user1", and an absent extra adds the text
                                                        // "null" to the key.
                                                        editor.putBoolean(brokerId + "_" + userName, true);
                                                        // apply() commits to memory at once and writes to
                                                        // disk in the background.
                                                        editor.apply();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * "action"="now" is recorded first, whatever follows. If AuthFactory.create returns null, the
     * unavailable dialog appears at once. Otherwise, on a successful prompt the password dialog
     * opens with this activity as its listener, an error shows its text under the error title, and
     * a cancel shows the same unavailable dialog.
     */
    public void onClickEnableButton(View view) {
        HashMap<String, String> eventAction = new HashMap<>();
        eventAction.put("action", "now");
        trackEvent(eventAction);
        AuthLauncher launcher = AuthFactory.create(this);
        if (launcher != null) {
            getSupportFragmentManager();
            launcher.deliver(this, new BiometricCallback(){
                @Override
                public void onSuccess(String result) {
                    ValidatePasswordDialog dialog = new ValidatePasswordDialog();
                    FingerprintRecommendActivity activity = FingerprintRecommendActivity.this;
                    dialog.listener = activity;
                    dialog.show(activity.getSupportFragmentManager(), "VerifyFingerprintDialogFragment");
                }

                @Override
                public void onError(String result) {
                    DialogHelper.showConfirm(FingerprintRecommendActivity.this, getString(R.string.alert_error), result, null, true, false);
                }

                @Override
                public void onCancel() {
                    DialogHelper.showConfirm(FingerprintRecommendActivity.this, getResources().getString(R.string.fingerprint_unavailable_title)
                            , getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
                }
            });
            return;
        }
        DialogHelper.showConfirm(this, getResources().getString(R.string.fingerprint_unavailable_title)
                , getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
    }

    /**
     * Records "action"="later", then finishes with result code 11, the same code onDisagree uses.
     */
    public void onClickLaterButton(View view) {
        HashMap<String, String> eventAction = new HashMap<>();
        eventAction.put("action", "later");
        trackEvent(eventAction);
        setResult(11);
        finish();
    }

    @Override
    public final void onAgree() {
        HashMap<String, String> result = new HashMap<>();
        result.put("result", "on");
        trackEvent(result);

        String dialogMsg = getString(R.string.fingerprint_enable_success);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.fingerprint_setting));
        builder.setMessage(dialogMsg);
        builder.setOnCancelListener(new CancelListener(this, 0));
        DialogClickListener okListener = new DialogClickListener(this, 2);
        builder.setPositiveButton("ok", okListener);
        builder.create().show();
    }

    @Override
    public final void onDisagree() {
        HashMap<String, String> eventAction = new HashMap<>();
        eventAction.put("result", "off");
        trackEvent(eventAction);
        setResult(11);
        finish();
    }

    /**
     * Every event has the fixed names ENABLE_BIOMETRIC_SIGNIN and SUGGESTION_BIOMETRIC and the
     * biometric feature name; only the map changes, with "action" for button taps and "result" for
     * the password dialog outcome.
     */
    public final void trackEvent(HashMap eventAction) {
        ApiEvent apiEvent = streamingService.buildSenseApi("ENABLE_BIOMETRIC_SIGNIN", "SUGGESTION_BIOMETRIC", eventAction, FeatureNames.biometric);
        biometricManager.recordEvent(apiEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        eventBus.removeDelivery(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        eventBus.addDelivery(this);
    }

    /**
     * Shows the ErrorMessage title and message with an Ok button; if show() fails, the exception
     * is logged under the "Streaming" tag and printed rather than thrown on.
     */
    public void onEventMainThread(ErrorMessage errorMessage) {
        String title = errorMessage.title;
        String message = errorMessage.message;

        final AlertDialog.Builder builder = new AlertDialog.Builder(FingerprintRecommendActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new NoOpDialogListener(0));

        try {
            builder.show();
        } catch (Exception e) {
            Log.e("Streaming", "error errorAlert", e);
            e.printStackTrace();
        }
    }

}
