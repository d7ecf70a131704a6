/*
 * Asks the user for a PIN and a retention choice, checks the PIN with the CheckPin service, and on
 * a confirmed result stores the choice in the session's SettingManager. Agree sends the service,
 * system and pin parameters to a URL built from the session's server and provider path, shows a
 * progress dialog, and handles the reply on the UI thread. Failures are posted as ErrorMessage
 * events through the client's dispatcher and unlock the PIN field. The listener receives
 * onPinSaved after a save or onDisagree on cancel, and must be set through setListener before
 * either button is tapped.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.Strings;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.user.value.SavePINOption;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class SavePINDialogFragment extends DialogFragment {

    @BindView(R.id.input_pin)
    EditText pinInput;

    @BindView(R.id.save_pin_duration)
    RadioGroup radioGroup;

    @BindView(R.id.five_minutes)
    RadioButton radioButton1;

    @BindView(R.id.until_logout)
    RadioButton radioButton2;

    @BindView(R.id.agree_button)
    Button agreeButton;

    @BindView(R.id.disagree_button)
    Button disagreeButton;

    PinSaveListener listener;

    /**
     * Tags of requests that are in flight: one is added before sending and removed by whichever
     * callback reaches the UI thread.
     */
    Set<String> pendingRequestIds = new HashSet<>();

    /**
     * The client is taken once when the fragment is constructed; it both sends the request and
     * posts error events.
     */
    R2d2Client requestClient = EventDispatcher.getClient();

    private final String serviceName = "CheckPin";

    public SavePINDialogFragment() {
    }

    /**
     * The PIN is stored in the arguments bundle under "PIN", which is where onCreateDialog reads
     * it.
     */
    public static SavePINDialogFragment newInstance(String pin) {
        Bundle bundle = new Bundle();
        bundle.putString("PIN", pin);
        SavePINDialogFragment fragment = new SavePINDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_pin, null);

        ButterKnife.bind(this, view);
        builder.setView(view);

        String pin = getArguments().getString("PIN", null);
        // A non-blank preset PIN is shown and locked; a blank or missing one leaves the field
        // editable.
        if (!Strings.isEmptyOrWhitespace(pin)) {
            pinInput.setText(pin);
            pinInput.setEnabled(false);
        }

        // Hides the keyboard when the field loses focus.
        pinInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ViewUtils.hideKeyboard(getActivity(), pinInput);
            }
        });

        // When one child is checked, every other child is unchecked, so the buttons act as a
        // single choice. Every child of the group must be a RadioButton for the cast to work.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); ++i) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                button.setChecked(button.getId() == checkedId);
            }
        });
        // Clicks go through the group's check method so that the listener above runs.
        radioButton1.setOnClickListener(view1 -> SavePINDialogFragment.selectRadioOption(view1));
        radioButton2.setOnClickListener(view1 -> SavePINDialogFragment.selectRadioOption(view1));

        agreeButton.setOnClickListener(view1 -> {

            ViewUtils.hideKeyboard(getActivity(), pinInput);

            final String enteredPin = pinInput.getText().toString();
            ApiRequest request = new ApiRequest();

            String url;

            UserSession session = UserSession.getInstance();

            // The URL joins the HTTPS prefix string, the system server's host and the provider
            // JSON path from the login reply.
            url = getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost() + session.afterLoginMessage.getFvDataProviderJsonURL();

            String systemMarket = null;
            AccountInfo accountInfo;
            String market;
            // The active account's market comes first, then the system market from the login
            // reply. A null market becomes an empty string, so the system parameter is still sent.
            if ((accountInfo = session.getActiveAccount()) != null) {
                market = accountInfo.market;
            } else {
                market = session.afterLoginMessage.getFvSystemMarket();
            }

            if (market == null) {
                market = "";
            }
            systemMarket = market;

            request.url = url;
            request.params.put("service", serviceName);
            request.params.put("system", systemMarket);
            request.params.put("pin", enteredPin);

            final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
            builder2.setTitle(SavePINDialogFragment.this.getString(R.string.setting_save_pin_processing_title));
            builder2.setMessage(SavePINDialogFragment.this.getString(R.string.processing));
            // builder2.show creates and displays the progress dialog; its message is centred
            // below, and touching outside the dialog does not cancel it.
            final AlertDialog dialog = builder2.show();

            TextView tv = (TextView) dialog.findViewById(android.R.id.message);
            tv.setGravity(Gravity.CENTER);

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The tag is recorded before sending so that either callback can remove it.
            pendingRequestIds.add(request.tag);

            requestClient.getDispatcher().send(request, new Callback() {
                @Override
                public void onFailure(Request failedRequest, final IOException exception) {
                    // Callbacks arrive off the UI thread; if the fragment no longer has an
                    // activity, the result is dropped.
                    Activity activity = SavePINDialogFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        pendingRequestIds.remove(request.tag);
                        dialog.dismiss();
                        pinInput.setEnabled(true);
                        requestClient.getDispatcher().post(new ErrorMessage("Request to validation PIN is fail.\n(Connection Lost)"));
                    });
                }

                @Override
                public void onResponse(final Response response) {
                    String body = null;
                    try {
                        // The body is read here, off the UI thread. A failed read leaves it null,
                        // which later is treated as an empty body and ends up in the catch block.
                        body = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String respBody = body;
                    Activity activity = SavePINDialogFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        pendingRequestIds.remove(request.tag);
                        dialog.dismiss();

                        // A status outside the successful range is reported in the same way as a
                        // lost connection.
                        if (!response.isSuccessful()) {
                            pinInput.setEnabled(true);
                            requestClient.getDispatcher().post(new ErrorMessage("Request to validation PIN is fail.\n(Connection Lost)"));
                        } else {
                            try {
                                String resp = respBody;
                                if (resp == null) {
                                    throw new IOException("Empty response body");
                                }
                                JSONObject json = new JSONObject(resp);

                                // A save requires "T" both in the outer result and in data.result;
                                // any other value posts the server's strMsg as the error.
                                if ("T".equals((String) json.get("result"))) {
                                    JSONObject dataJson = (JSONObject) json.get("data");

                                    if ("T".equals(dataJson.get("result"))) {

                                        SettingManager settingManager = UserSession.getInstance().settingManager;

                                        settingManager.isSavePin = true;

                                        SavePINOption savePin = new SavePINOption();
                                        // The first radio button maps to PROMPT and the second to
                                        // SAVE, and both keep the PIN. With neither checked, the
                                        // mode is NONE and an empty PIN is stored. isSavePin is
                                        // set to true in all three cases.
                                        if(radioButton1.isChecked()){
                                            savePin.option  = SavePINOption.Mode.PROMPT;
                                            savePin.pin  = enteredPin;
                                        } else if(radioButton2.isChecked()){
                                            savePin.option  = SavePINOption.Mode.SAVE;
                                            savePin.pin  = enteredPin;
                                        }else{
                                            savePin.option  = SavePINOption.Mode.NONE;
                                            savePin.pin  = "";
                                        }

                                        settingManager.savePINOption = savePin;


                                        final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                                        builder3.setTitle(SavePINDialogFragment.this.getString(R.string.alert_successful));
                                        builder3.setMessage("Save PIN successful!");
                                        builder3.setPositiveButton("OK", null);
                                        AlertDialog d = builder3.show();
                                        TextView tv2 = (TextView) d.findViewById(android.R.id.message);
                                        tv2.setGravity(Gravity.CENTER);
                                        d.show();

                                        // The listener is told about the save before this fragment
                                        // dismisses itself.
                                        listener.onPinSaved(enteredPin);

                                        dismiss();

                                    }else{
                                        pinInput.setEnabled(true);
                                        String msg = (String) json.get("strMsg");
                                        requestClient.getDispatcher().post(new ErrorMessage(msg));
                                    }
                                }else{

                                    pinInput.setEnabled(true);
                                    String msg = (String) json.get("strMsg");
                                    requestClient.getDispatcher().post(new ErrorMessage(msg));
                                }
                            } catch (Exception e) {
                                // Malformed JSON, missing keys, wrong value types and an empty
                                // body all end up here and produce one generic error.
                                e.printStackTrace();
                                dialog.dismiss();
                                pinInput.setEnabled(true);
                                requestClient.getDispatcher().post(new ErrorMessage("Request to validation PIN is fail.[2]\n(Connection Lost)"));
                            }
                        }

                    });
                }
            });
        });

        disagreeButton.setOnClickListener(view1 -> {

            ViewUtils.hideKeyboard(getActivity(), pinInput);

            // Cancel reports onDisagree and closes the dialog without sending any request.
            listener.onDisagree();
            dismiss();
        });

        return builder.create();
    }

    /**
     * The parameter is taken as Object and cast, so an argument that is not a PinSaveListener
     * throws ClassCastException here rather than when a button is tapped.
     */
    public final void setListener(Object listener) {
        this.listener = (PinSaveListener) listener;
    }

    public interface PinSaveListener {
        void onPinSaved(String pin);
        void onDisagree();
    }

    /**
     * The view's direct parent must be a RadioGroup; checking through the group fires the group's
     * change listener.
     */
    public static void selectRadioOption(View view) {
        RadioGroup group = (RadioGroup) view.getParent();
        group.check(view.getId());
    }
}
