/*
 * Shows the OTP screen for registering a device. onCreate reads TWO_FA_DATA and
 * VERIFY_OTP_REGISTER_DATA and builds an OtpPresenter and a TwoFaRepository; when an OTP challenge
 * is present, onCreateView takes requestId from it and asks the presenter to send the first code.
 * Each successful send stores referenceCode and maskedContact, rewrites the info text and starts
 * the countdown in the static CountdownHolder.timer, which the migration fragment also uses.
 * Confirm posts a device verification built from the challenge, maskedContact, the typed code and
 * a JSON device description, and the back button's action depends on the toggle state.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.TwoFaAction;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;

import app.notification.net.PostRequestSender;
import app.twofa.DialogClickListener;
import app.twofa.data.DeviceInfo;
import app.twofa.data.OtpChallenge;
import app.twofa.data.EditTelNoData;
import app.twofa.model.VerifyOtpRegisterData;
import app.twofa.data.TwoFaData;
import md.FragmentListener;
import md.TelNoView;
import app.auth.TwoFaRepository;
import nd.CountdownHolder;
import nd.OtpPresenter;
import nd.RegisterOtpVerifyCallback;
import app.auth.OtpCountdownTimer;
import app.message.RealtimeDispatcher;
import app.twofa.ProgressFragment;
import app.session2.Session;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils2;
import com.google.protobuf.TwoFaRequests;
import app.dialog2.DialogHelper;
import com.bumptech.glide.manager.f_2;
import app.message.ResultHandler;

import java.util.List;

public class VerifyOtpRegisterFragment extends ProgressFragment implements TelNoView {
    /**
     * The timer actually started and cancelled is the static CountdownHolder.timer, not state of
     * this instance.
     */
    public final CountdownHolder countdownHolder = new CountdownHolder();
    public FragmentListener listener;
    public TwoFaData twoFaData;

    public OtpPresenter presenter;
    public TwoFaRepository registerPresenter;

    public VerifyOtpRegisterData registerData;
    /**
     * Holds the first argument of the last successful onOtpSent and is carried into EditTelNoData
     * when back leads to editing the phone number.
     */
    public String referenceCode;
    /**
     * Holds the second argument of the last successful onOtpSent, or null until a send succeeds;
     * it is sent as refCode on confirm and bolded in the info text.
     */
    public String maskedContact;
    /**
     * Taken from challenge.userId in onCreateView; used by each resend and by verifyDevice.
     */
    public String requestId;

    @BindView(R.id.text_info)
    TextView textInfo;

    @BindView(R.id.edit_otp)
    EditText editOtp;

    @BindView(R.id.bt_back)
    Button btBack;

    @BindView(R.id.group_skip)
    View groupSkip;

    @BindView(R.id.bt_skip)
    Button btSkip;

    @BindView(R.id.image_logo)
    View imageLogo;

    @BindView(R.id.text_resend_otp)
    TextView resendOtpTextview;

    @BindView(R.id.text_remaining_time)
    TextView remainingTimeTextview;


    /**
     * Bolds the first occurrence of highlightWord, here the masked contact. An empty word leaves
     * the text plain; a non-empty word missing from wholeText gives indexOf -1, which setSpan
     * rejects.
     */
    public static SpannableString highlightText(VerifyOtpRegisterFragment context, String wholeText, String highlightWord) {
        SpannableString requestReferenceText = new SpannableString(wholeText);
        if (!highlightWord.isEmpty()) {
            int requestReferenceStartIndex = wholeText.indexOf(highlightWord);
            requestReferenceText.setSpan(new StyleSpan(Typeface.BOLD), requestReferenceStartIndex, requestReferenceStartIndex + highlightWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return requestReferenceText;
    }

    /**
     * Disables and greys the link, cancels any running timer and starts one of seconds * 1000 ms
     * (30 gives 30000) with RegisterResendTimerListener. Needs an attached activity.
     */
    public static void startResendCountdown(VerifyOtpRegisterFragment context, long seconds) {
        context.resendOtpTextview.setEnabled(false);
        context.resendOtpTextview.setTextColor(context.getActivity().getResources().getColor(R.color.twofa_resend_otp_disable));
        RegisterResendTimerListener countdownFinish = new RegisterResendTimerListener(context);
        // Only one resend countdown runs at a time
        CountDownTimer runningTimer = CountdownHolder.timer;
        if (runningTimer != null) {
            runningTimer.cancel();
        }
        CountdownHolder.timer = new OtpCountdownTimer(seconds * 1000L, countdownFinish).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listener = (FragmentListener) getActivity();
        this.twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        // Uses loginData.userref as the presenter's user id, where the migration fragment uses
        // brokerId.
        String userId = twoFaData.loginData.userref;

        registerData = (VerifyOtpRegisterData) getArguments().getSerializable("VERIFY_OTP_REGISTER_DATA");

        Activity activity = getActivity();
        ResultHandler appContext = ResultHandler.instance;
        Session session = Session.getInstance();
        this.presenter = new OtpPresenter(activity, appContext, new TwoFaRequests(), this, userId);
        // The host activity must be an androidx FragmentActivity, or this cast throws
        // ClassCastException.
        this.registerPresenter = new TwoFaRepository((androidx.fragment.app.FragmentActivity) activity, appContext, new TwoFaRequests(), session, new PostRequestSender(appContext));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        ButterKnife.bind(this, view);

        imageLogo.setVisibility(View.VISIBLE);

        // ENABLE and DISABLE both show the back button labelled change_tel_no and differ only in
        // clickBack; any other state removes it with GONE.
        TwoFaAction twoFaEvent = TwoFaAction.of(twoFaData.toggleState);
        if (twoFaEvent == TwoFaAction.ENABLE) {
            btBack.setText(R.string.change_tel_no);
            btBack.setVisibility(View.VISIBLE);

        } else if (twoFaEvent == TwoFaAction.DISABLE) {
            btBack.setText(R.string.change_tel_no);
            btBack.setVisibility(View.VISIBLE);

        } else {
            btBack.setVisibility(View.GONE);
        }

        boolean twoFaSkip = twoFaData.skippable;
        groupSkip.setVisibility(twoFaSkip ? View.VISIBLE : View.INVISIBLE);
        btSkip.setEnabled(twoFaData.skippable);

        TwoFaData twoFaData = this.twoFaData;
        OtpChallenge twoFaRegister = twoFaData.challenge;
        // Without a challenge nothing is sent, requestId stays unset, and clickConfirm later
        // returns without feedback.
        if (twoFaRegister != null) {
            requestId = twoFaRegister.userId;

            showProgress();
            // The first code goes through the same resendOtp call as the resend link, with a
            // CategoryClickListener built from this fragment and the country list.
            CategoryClickListener resendListener = new CategoryClickListener(this, twoFaData.countries);
            presenter.resendOtp(twoFaData.deviceAction, requestId, resendListener);
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the typed code, then cancels and nulls the shared timer so a later countdown
        // starts from an empty holder.
        editOtp.setText("");

        CountDownTimer runningTimer = CountdownHolder.timer;
        if (runningTimer != null) {
            runningTimer.cancel();
            CountdownHolder.timer = null;
        }
    }

    @Override
    public final void showError(String message) {
        if (getActivity() == null) {
            return;
        }

        hideProgress();
        DialogHelper.showError(getActivity(), message);
    }

    @OnClick(R.id.bt_back)
    public void clickBack(View view) {
        ViewUtils2.hideKeyboard(view);

        TwoFaData twoFaData = this.twoFaData;
        TwoFaAction twoFaEvent = TwoFaAction.of(twoFaData.toggleState);
        // ENABLE replaces this screen with EditTelNoFragment, passing referenceCode and false in
        // EditTelNoData.
        if (twoFaEvent == TwoFaAction.ENABLE) {
            EditTelNoData editTelNoData = new EditTelNoData(referenceCode, false);
            listener.replaceFragment(EditTelNoFragment.newInstance(twoFaData, editTelNoData));

        } else if (twoFaEvent == TwoFaAction.DISABLE) {
            // DISABLE only shows a dialog built around the contact-broker message.
            String alertMessage = f_2.contactBrokerMessage(twoFaData, getString(R.string.twofa_change_tel_no_detail));

            // The websiteUrl value picks the dialog: null or empty gives a plain info confirm;
            // otherwise an extra button opens the site through DialogClickListener.
            String brokerTel = this.twoFaData == null ? null : this.twoFaData.websiteUrl;
            if (brokerTel == null || brokerTel.isEmpty()) {
                String title = getActivity().getString(R.string.alert_info);
                DialogHelper.showConfirm(getActivity(), title, alertMessage, null, true, false);

            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.alert_info);
                alertDialog.setMessage(alertMessage);
                alertDialog.setPositiveButton(R.string.alert_go_to_website, new DialogClickListener(this, brokerTel, 3));
                alertDialog.setNegativeButton(R.string.alert_ok, null);
                alertDialog.show();
            }
        }
    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm(View view) {
        ViewUtils2.hideKeyboard(view);

        // Confirm needs the challenge from TWO_FA_DATA; without it the tap only hides the
        // keyboard.
        OtpChallenge twoFaRegister = twoFaData.challenge;
        if (twoFaRegister == null) {
            return;
        }

        // Trimmed before the checks: " 123456 " becomes "123456" and passes, "12345" fails the
        // length check, and any six characters pass.
        String otpText = editOtp.getText().toString();
        otpText = otpText.trim();

        if (otpText.isEmpty()) {
            showError("Please enter OTP");
            return;
        }

        if (otpText.length() != 6) {
            showError("Invalid OTP format: 6 digits required");
            return;
        }

        showProgress();
        OtpPresenter presenter = this.presenter;
        String requestId = this.requestId;
        String maskedContact = this.maskedContact;
        String verifyCode = twoFaRegister.currentId;
        // On failure, if still attached, shows the message and clears the field for a fresh
        // attempt.
        OtpPresenter.RegisterVerifyListener verifyListener = new OtpPresenter.RegisterVerifyListener() {
            public final void onError(String message) {
                VerifyOtpRegisterFragment fragment = VerifyOtpRegisterFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.showError(message);
                fragment.editOtp.setText("");
            }
        };

        DeviceRegisterRequest verifyRequest = new DeviceRegisterRequest();
        // challenge.currentId is the device id, and refCode is maskedContact from the last
        // successful send.
        verifyRequest.setMethodType("OTP");
        verifyRequest.setDeviceId(verifyCode);
        verifyRequest.setRefCode(maskedContact);
        verifyRequest.setOtp(otpText);
        Activity activity = presenter.activity;
        String appName = activity.getString(R.string.app_name);
        // The device description is JSON of the app name from resources, the fixed platform
        // "Android" and Build.MODEL.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppName(appName);
        deviceInfo.setPlatform("Android");
        deviceInfo.setDeviceName(Build.MODEL);
        verifyRequest.setDeviceDescription(new Gson().toJson(deviceInfo));
        verifyRequest.setStreamingAppKey();
        // Addressed by presenter.userRef and requestId; the helper must be a RealtimeDispatcher or
        // the cast throws.
        ApiRequest httpRequest = TwoFaRequests.verifyDevice(false, presenter.userRef, requestId, verifyRequest);
        ((RealtimeDispatcher) presenter.network.helper).postAsync(httpRequest,
                new RegisterOtpVerifyCallback(activity, presenter.view, verifyListener));
    }

    @OnClick(R.id.bt_skip)
    public void clickSkip(View view) {
        ViewUtils2.hideKeyboard(view);
        listener.onSkipRegister();
    }

    @OnClick(R.id.text_resend_otp)
    public void clickResendOtp() {
        TwoFaData twoFaData = this.twoFaData;
        // deviceAction picks the OTP type, and countries goes to splitPhoneNumber when the result
        // is formatted.
        DeviceAction otpType = twoFaData.deviceAction;
        List countryCodes = twoFaData.countries;

        showProgress();
        presenter.resendOtp(otpType, requestId, new OtpPresenter.ResendOtpListener() {
            // Unlike the migration fragment, the first argument is stored as referenceCode and is
            // also split and formatted as the displayed contact. The second is stored as
            // maskedContact, placed first in info_verify_otp and bolded.
            @Override
            public final void onOtpSent(String referenceCode, String maskedContact, long seconds) {
                VerifyOtpRegisterFragment fragment = VerifyOtpRegisterFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.hideProgress();
                fragment.referenceCode = referenceCode;
                fragment.maskedContact = maskedContact;
                String displayContact = f_2.formatPhoneNumber(f_2.splitPhoneNumber(referenceCode, countryCodes));
                String infoText = fragment.getString(R.string.info_verify_otp, fragment.maskedContact, displayContact);
                fragment.textInfo.setText(VerifyOtpRegisterFragment.highlightText(fragment, infoText, fragment.maskedContact));
                VerifyOtpRegisterFragment.startResendCountdown(fragment, seconds);
            }

            // Failure hides progress and passes control to the host; no countdown starts.
            @Override
            public final void onFailed() {
                VerifyOtpRegisterFragment fragment = VerifyOtpRegisterFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.hideProgress();
                fragment.listener.onResendFailed();
            }
        });
    }

    @OnClick(R.id.page_verify_otp)
    public void clickPageVerifyOtp(View view) {
        // Tapping the page background dismisses the keyboard.
        ViewUtils2.hideKeyboard(view);
    }
}
