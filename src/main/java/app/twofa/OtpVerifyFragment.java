/*
 * Screen where the user enters a one-time password to register a device. onCreate reads the
 * TwoFaData argument and builds a DeviceRegistrationPresenter with this fragment. Each time the
 * view is created, onCreateView binds the views and sends a start-verification request with the
 * REGISTER_DEVICE action. Failures arrive in onError, which hides progress and shows the message.
 * The resend countdown lives in the static TimeFormatter.timer, so starting one cancels any
 * previous one, and onDestroy cancels and clears it.
 */
package app.twofa;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.util.Strings;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.LoginAction;
import com.brabetix.streaming.twofa.model.VerifyRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.auth.DeviceRegistrationPresenter;
import app.auth.OtpCountdownTimer;
import app.auth.PrepareOtpCallback;
import app.auth.TimeFormatter;
import app.binding.VerifyOtpBinding;
import app.dialog2.DialogHelper;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.nav.ErrorListener;
import app.nav.FragmentNavigator;
import app.payoff.ActionClickListener;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.TwoFaData;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler3;
import app.ui.SecondaryClickDispatcher;

public class OtpVerifyFragment extends ProgressFragment implements ErrorListener {

    public ImageView logoImage;
    public TextView titleText;
    public ClearableEditTextView otpInput;
    public LinearLayout resendLayout;
    public Button verifyButton;
    public TextView resendText;
    public TextView timerText;
    public FragmentNavigator listener;
    public final TimeFormatter timeFormatter = new TimeFormatter();
    public TwoFaData twoFaData;
    public DeviceRegistrationPresenter presenter;
    public String maskedPhone;
    public String phoneNumber;

    public OtpVerifyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerifyOtpBinding binding = VerifyOtpBinding.inflate(inflater, container);
        titleText = binding.infoText;
        otpInput = binding.otpInput;
        resendLayout = binding.groupSkip;
        verifyButton = binding.skipButton;
        logoImage = binding.logo;
        resendText = binding.resendOtpText;
        timerText = binding.remainingTimeText;

        binding.backButton.setOnClickListener(new ActionClickListener(this, 7));
        binding.confirmButton.setOnClickListener(new ClickHandler3(this, 6));
        resendText.setOnClickListener(new ActionClickListener5(this, 7));
        verifyButton.setOnClickListener(new ClickDispatcher(this, 6));
        binding.container.setOnClickListener(new SecondaryClickDispatcher(this, 6));

        logoImage.setVisibility(View.VISIBLE);
        // The skip row and its button follow twoFaData.skippable. INVISIBLE rather than GONE
        // keeps the row's space in the layout, so the screen does not shift between the two cases.
        resendLayout.setVisibility(twoFaData.skippable ? View.VISIBLE : View.INVISIBLE);
        verifyButton.setEnabled(twoFaData.skippable);

        LastFavoriteItem loginData = twoFaData.loginData;
        boolean isSwitchAccount = loginData.maintenanceLogin;
        String pinCode = loginData.maintenanceLoginSttUsername;
        // The password is always set on the request, whatever the login type.
        String password = loginData.getPassword();
        // Progress is shown before the request is sent; onError dismisses it if the request fails.
        showProgress();
        DeviceRegistrationPresenter registration = presenter;
        com.google.gson.internal.a_2 otpCallback = new com.google.gson.internal.a_2(this);
        VerifyRequest request = new VerifyRequest();
        request.setActionName(LoginAction.REGISTER_DEVICE);
        request.setPassword(password);
        // Switch-account logins send the PIN when one is set, otherwise the password.
        if (isSwitchAccount) {
            // A blank or whitespace-only PIN counts as unset, so, for example, " " falls back to
            // the password.
            if (!Strings.isEmptyOrWhitespace(pinCode)) {
                request.setMaintenanceUsername(pinCode);
            } else {
                request.setMaintenanceUsername(password);
            }
        }
        // The request uses the user reference held by the presenter made in onCreate, so onCreate
        // must have run first.
        ClientInfoParams params = TwoFaRequests.startVerification(registration.userRef, request);
        ((RealtimeDispatcher) registration.network.helper).sendRequest(params,
                new PrepareOtpCallback(registration.activity, (ErrorListener) registration.view, otpCallback));
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (FragmentNavigator) getActivity();
        // Requires arguments holding TwoFaData under TWO_FA_DATA; its broker id is passed to the
        // presenter.
        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        String brokerId = twoFaData.loginData.brokerId;
        // Passing this fragment lets the presenter report back to it.
        presenter = new DeviceRegistrationPresenter(getActivity(), ResultHandler.instance, new TwoFaRequests(), this, brokerId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The entered code is cleared with the screen.
        otpInput.setText("");
        CountDownTimer timer = TimeFormatter.timer;
        // The countdown is static, so it is cancelled and nulled here or it would keep ticking
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
            TimeFormatter.timer = null;
        }
    }

    /**
     * Bolds the first occurrence of boldStr in parseData; an empty boldStr leaves the text plain.
     * boldStr must occur in parseData, since indexOf gives -1 otherwise and the span range is
     * invalid. For example, parseData "Code sent to 08x-xxx-1234" with boldStr "08x-xxx-1234"
     * gives start 13 and end 25.
     */
    public static SpannableString boldSubstring(OtpVerifyFragment fragment, String parseData, String boldStr) {
        SpannableString str = new SpannableString(parseData);
        if (!boldStr.isEmpty()) {
            int startIndex = parseData.indexOf(boldStr);
            str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + boldStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str;
    }

    /**
     * Disables and greys the resend link, then starts a countdown for timeout seconds with
     * ResendTimerListener2 handed to the timer.
     */
    public static void startResendCountdown(OtpVerifyFragment fragment, long timeout) {
        fragment.resendText.setEnabled(false);
        fragment.resendText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.twofa_resend_otp_disable));
        ResendTimerListener2 timerListener = new ResendTimerListener2(fragment);
        // Only one countdown runs at a time; a new one replaces the old.
        CountDownTimer timer = TimeFormatter.timer;
        if (timer != null) {
            timer.cancel();
        }
        // timeout is in seconds: 60 becomes 60000 ms.
        TimeFormatter.timer = new OtpCountdownTimer(timeout * 1000L, timerListener).start();
    }

    @Override
    public void onError(String message) {
        if (getActivity() == null) {
            return;
        }
        dismissProgress();
        DialogHelper.showError(getActivity(), message);
    }
}
