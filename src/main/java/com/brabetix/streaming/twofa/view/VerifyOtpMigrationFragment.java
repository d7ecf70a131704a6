/*
 * Shows the OTP screen for account migration. onCreate builds an OtpPresenter from the TWO_FA_DATA
 * argument, and onCreateView at once sends a REGISTER_DEVICE verification request through the
 * presenter's network helper. Confirm posts the typed code with the stored referenceCode, and
 * resend asks the presenter for a new code; a successful resend stores the new reference, rewrites
 * the info text and starts a countdown. That countdown lives in the static CountdownHolder.timer,
 * which the register fragment also uses, and onDestroy cancels and clears it. The asynchronous
 * listeners here check getActivity() first, so a detached fragment ignores late results.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.graphics.Typeface;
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

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.LoginAction;
import com.brabetix.streaming.twofa.model.VerifyRequest;
import com.brabetix.streaming.twofa.model.OtpVerifyRequest;

import com.bumptech.glide.manager.f_2;
import c8.TokenCallback;
import app.message.ResultHandler;
import app.twofa.data.TwoFaData;
import app.twofa.data.LastFavoriteItem;
import md.FragmentListener;
import md.TelNoView;
import nd.CountdownHolder;
import nd.DeviceRegisterCallback;
import nd.MigrationOtpVerifyCallback;
import nd.OtpPresenter;
import app.auth.OtpCountdownTimer;
import app.message.RealtimeDispatcher;
import app.twofa.ProgressFragment;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils2;
import com.google.protobuf.TwoFaRequests;
import requesttag.RequestTagFactory;
import app.dialog2.DialogHelper;

import java.util.List;

public class VerifyOtpMigrationFragment extends ProgressFragment implements TelNoView {

    public static final int DEFAULT_FLAG = 0;
    /**
     * The timer the methods below start and cancel is the static CountdownHolder.timer, not state
     * of this instance, so it is shared with the register fragment.
     */
    public final CountdownHolder countdownHolder = new CountdownHolder();
    public FragmentListener listener;
    public TwoFaData twoFaData;

    public OtpPresenter presenter;

    /**
     * Set by each successful resend; sent as refCode on confirm and bolded in the info text.
     */
    public String referenceCode;
    /**
     * Used as the path segment before /OTP in the verify URL and passed to resendOtp; read as-is
     * with no null check.
     */
    public String requestId;

    @BindView(R.id.text_info)
    TextView textInfo;

    @BindView(R.id.edit_otp)
    EditText editOtp;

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
     * Bolds the first occurrence of highlightWord: "Ref AB12 sent" with "AB12" gets a bold span
     * from 4 to 8. An empty word returns the text unstyled; a non-empty word must occur in
     * wholeText, since indexOf returning -1 makes setSpan throw.
     */
    public static SpannableString highlightText(VerifyOtpMigrationFragment context, String wholeText, String highlightWord) {
        SpannableString requestReferenceText = new SpannableString(wholeText);
        if (!highlightWord.isEmpty()) {
            int requestReferenceStartIndex = wholeText.indexOf(highlightWord);
            requestReferenceText.setSpan(new StyleSpan(Typeface.BOLD), requestReferenceStartIndex, requestReferenceStartIndex + highlightWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return requestReferenceText;
    }

    /**
     * Disables and greys out the resend link, cancels any timer still running, then starts a new
     * one of seconds * 1000 ms (60 gives 60000) with MigrationResendTimerListener. Needs an
     * attached activity for the colour lookup, and the caller checks getActivity() first.
     */
    public static void startResendCountdown(VerifyOtpMigrationFragment context, long seconds) {
        context.resendOtpTextview.setEnabled(false);
        context.resendOtpTextview.setTextColor(context.getActivity().getResources().getColor(R.color.twofa_resend_otp_disable));
        MigrationResendTimerListener countdownFinish = new MigrationResendTimerListener(context);
        // Only one resend countdown runs at a time
        CountDownTimer runningTimer = CountdownHolder.timer;
        if (runningTimer != null) {
            runningTimer.cancel();
        }
        CountdownHolder.timer = new OtpCountdownTimer(seconds * 1000L, countdownFinish).start();
    }

    /**
     * The host activity must implement FragmentListener, or the cast throws ClassCastException.
     * The arguments must hold a TwoFaData with a non-null loginData under "TWO_FA_DATA".
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (FragmentListener) getActivity();
        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        // The presenter's user id is loginData.brokerId; the register fragment passes
        // loginData.userref instead.
        String userId = twoFaData.loginData.brokerId;
        Activity activity = getActivity();
        ResultHandler appContext = ResultHandler.instance;
        presenter = new OtpPresenter(
                activity,
                appContext,
                new TwoFaRequests(),
                this,
                userId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        // Binding fills the @BindView fields, and every view access below depends on it having run
        // first.
        ButterKnife.bind(this, view);

        imageLogo.setVisibility(View.VISIBLE);

        boolean twoFaSkip = twoFaData.skippable;
        // INVISIBLE rather than GONE keeps the skip area's space in the layout when skipping is
        // not allowed.
        groupSkip.setVisibility(twoFaSkip ? View.VISIBLE : View.INVISIBLE);
        btSkip.setEnabled(twoFaData.skippable);

        LastFavoriteItem twoFaInfo = twoFaData.loginData;
        // maintenanceLogin decides whether a maintenance username is added; the login password is
        // set on the request in every case.
        boolean appendPlatform = twoFaInfo.maintenanceLogin;
        String deviceKey = twoFaInfo.getPassword();

        showProgress();
        OtpPresenter presenter = this.presenter;
        TokenCallback onRegisGetTokenCallback = new TokenCallback(this, 16);

        VerifyRequest registerRequest = new VerifyRequest();
        registerRequest.setActionName(LoginAction.REGISTER_DEVICE);
        registerRequest.setPassword(deviceKey);
        // Prefers maintenanceLoginSttUsername; if it is empty or whitespace-only, such as "  ",
        // the password is sent as the maintenance username instead.
        if (appendPlatform) {
            String regisName = twoFaInfo.maintenanceLoginSttUsername;
            if (!Strings.isEmptyOrWhitespace(regisName)) {
                registerRequest.setMaintenanceUsername(regisName);
            } else {
                registerRequest.setMaintenanceUsername(deviceKey);
            }
        }
        // The request is addressed by presenter.userRef; the cast throws ClassCastException unless
        // the helper is a RealtimeDispatcher.
        ApiRequest httpRequest = TwoFaRequests.startVerification(presenter.userRef, registerRequest);
        ((RealtimeDispatcher) presenter.network.helper).sendRequest(httpRequest,
                new DeviceRegisterCallback(presenter.activity, presenter.view, onRegisGetTokenCallback));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the typed code, then cancels the shared timer and nulls it so the next
        // startResendCountdown finds nothing to cancel.
        editOtp.setText("");

        CountDownTimer runningTimer = CountdownHolder.timer;
        if (runningTimer != null) {
            runningTimer.cancel();
            CountdownHolder.timer = null;
        }
    }

    @Override
    public final void showError(String message) {
        // Callbacks may arrive after detach; returning here avoids building a dialog on a null
        // activity.
        if (getActivity() == null) {
            return;
        }

        hideProgress();
        DialogHelper.showError(getActivity(), message);
    }

    @OnClick(R.id.bt_back)
    public void clickBack(View view) {
        ViewUtils2.hideKeyboard(view);
        listener.onBack();
    }

    @OnClick(R.id.bt_confirm)
    public void clickConfirm(View view) {
        ViewUtils2.hideKeyboard(view);

        // Input is trimmed before the checks: " 123456 " passes as "123456", and "12345" fails the
        // length check. Only the length is checked, so any six characters are sent.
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

        LastFavoriteItem twoFaInfo = twoFaData.loginData;
        // loginData.username and getSttUsername() go to MigrationOtpVerifyCallback and are not
        // part of the request body.
        String twoFaToken = twoFaInfo.username;
        String udid = twoFaInfo.getSttUsername();

        showProgress();
        OtpPresenter presenter = this.presenter;
        String requestId = this.requestId;
        String referenceCode = this.referenceCode;
        // On failure, if still attached, shows the message and clears the field for a fresh
        // attempt.
        OtpPresenter.MigrationVerifyListener verifyListener = new OtpPresenter.MigrationVerifyListener() {
            public final void onError(String message) {
                VerifyOtpMigrationFragment fragment = VerifyOtpMigrationFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.showError(message);
                fragment.editOtp.setText("");
            }
        };

        OtpVerifyRequest verifyRequest = new OtpVerifyRequest();
        verifyRequest.setRefCode(referenceCode);
        verifyRequest.setOtp(otpText);
        ApiRequest httpRequest = new ClientInfoParams();
        httpRequest.url = String.format("https://%s/api/um/v1/%s/2fa/%s/OTP", SessionUtils.getSessionAccount(), presenter.userRef, requestId);
        httpRequest.setBody(new Gson().toJson(verifyRequest));
        httpRequest.tag = RequestTagFactory.create(new StringBuilder("verifyOtp."));
        ((RealtimeDispatcher) presenter.network.helper).postAsync(httpRequest,
                new MigrationOtpVerifyCallback(presenter, presenter.activity, presenter.view, twoFaToken, udid, verifyListener));
    }

    @OnClick(R.id.bt_skip)
    public void clickSkip(View view) {
        ViewUtils2.hideKeyboard(view);
        listener.onSkipMigration();
    }

    @OnClick(R.id.text_resend_otp)
    public void clickResendOtp() {
        TwoFaData twoFaData = this.twoFaData;
        // deviceAction picks the OTP type, and countries goes to splitPhoneNumber when the
        // returned contact is formatted.
        DeviceAction otpType = twoFaData.deviceAction;
        List countryCodes = twoFaData.countries;

        showProgress();
        presenter.resendOtp(otpType, requestId, new OtpPresenter.ResendOtpListener() {
            // The new reference replaces referenceCode before the text is built, so the next
            // confirm sends it. info_verify_otp receives the reference first and the formatted
            // contact second, and the reference is then bolded.
            @Override
            public final void onOtpSent(String contact, String reference, long seconds) {
                VerifyOtpMigrationFragment fragment = VerifyOtpMigrationFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.hideProgress();
                fragment.referenceCode = reference;
                String displayContact = f_2.formatPhoneNumber(f_2.splitPhoneNumber(contact, countryCodes));
                String infoText = fragment.getString(R.string.info_verify_otp, fragment.referenceCode, displayContact);
                fragment.textInfo.setText(VerifyOtpMigrationFragment.highlightText(fragment, infoText, fragment.referenceCode));
                VerifyOtpMigrationFragment.startResendCountdown(fragment, seconds);
            }

            // Failure hides progress and hands control to the host via onResendFailed; no
            // countdown starts.
            @Override
            public final void onFailed() {
                VerifyOtpMigrationFragment fragment = VerifyOtpMigrationFragment.this;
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
