/*
 * Runs the OTP verification step of two-factor sign-in. onCreate reads TwoFaData and the
 * registration data, then builds one presenter for the OTP request and one repository for
 * resending, both on the shared ResultHandler. onCreateView binds the layout, wires the buttons,
 * and sets the change-number and skip controls from the toggle state and the skippable flag. When
 * a challenge exists, it also shows progress and requests an OTP for the challenge's user. The
 * resend countdown lives in a static TimeFormatter timer that startResendTimer replaces and
 * onDestroy cancels.
 */
package app.twofa;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import app.auth.DeviceRegistrationPresenter;
import app.auth.OtpCountdownTimer;
import app.auth.TimeFormatter;
import app.auth.TwoFaRepository;
import app.binding.VerifyOtpBinding;
import app.broker.Country;
import androidx.core.content.ContextCompat;
import app.dialog2.DialogHelper;
import app.message.ResultHandler;
import app.twofa.data.OtpChallenge;
import app.twofa.data.TwoFaData;
import app.twofa.model.VerifyOtpRegisterData;
import app.nav.ErrorListener;
import app.nav.FragmentNavigator;
import app.notification.net.PostRequestSender;
import app.payoff.ClickActionHandler;
import app.session2.Session;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener6;
import app.ui.ClickHandler;

import java.util.List;

public class VerifyOtpFragment extends ProgressFragment implements ErrorListener {
    /**
     * Both are filled when the OTP reply arrives; otpDestination is the part shown in bold.
     */
    public String otpDestination;
    public String otpTarget;
    public FragmentNavigator host;
    public LinearLayout resendGroup;
    public ImageView iconView;
    public Button submitButton;
    public TextView timerText;
    /**
     * Each fragment has its own TimeFormatter, but the running countdown is kept in the static
     * TimeFormatter.timer, which all instances share.
     */
    public final TimeFormatter timerManager = new TimeFormatter();
    public ClearableEditTextView otpInput;
    public DeviceRegistrationPresenter otpRequester;
    public TwoFaRepository resendRequester;
    public VerifyOtpRegisterData registerOtpData;
    public TextView resendView;
    public Button changeTelButton;
    public TwoFaData twoFaData;
    public TextView messageView;
    public String userId;


    public VerifyOtpFragment() {
    }

    /**
     * Bolds the first occurrence of str2 in text, and an empty str2 leaves the text plain.
     * Example: text "Sent by SMS" with str2 "SMS" gives start 8 and end 11.
     * SPAN_EXCLUSIVE_EXCLUSIVE leaves characters inserted at either edge unbolded.
     */
    public static SpannableString buildBoldSpan(VerifyOtpFragment fragment, String text, String str2) {
        SpannableString spannable = new SpannableString(text);
        if (!str2.isEmpty()) {
            int startIndex = text.indexOf(str2);
            int endIndex = startIndex + str2.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * timeIn is in seconds, so 90 runs a 90000 ms countdown. The resend link is disabled and given
     * the disable colour until ResendTimerListener.onFinished enables it again.
     */
    public static void startResendTimer(VerifyOtpFragment fragment, long timeIn) {
        fragment.resendView.setEnabled(false);
        int color = ContextCompat.getColor(fragment.requireContext(), R.color.twofa_resend_otp_disable);
        fragment.resendView.setTextColor(color);
        TimeFormatter timer = fragment.timerManager;
        ResendTimerListener listener = new ResendTimerListener(fragment);
        timer.getClass();
        CountDownTimer current = TimeFormatter.timer;
        // Cancelling the previous countdown first keeps only one running, so an older timer cannot
        // re-enable resend early.
        if (current != null) {
            current.cancel();
        }
        long duration = timeIn * 1000L;
        TimeFormatter.timer = new OtpCountdownTimer(duration, listener).start();
    }

    @Override
    public final void onError(String message) {
        // Returns when the fragment is detached, since there is then no activity for the dialog.
        if (getActivity() == null) {
            return;
        }
        dismissProgress();
        DialogHelper.showError(getActivity(), message);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        host = (FragmentNavigator) getActivity();
        twoFaData = (TwoFaData) getArguments().getSerializable("TWO_FA_DATA");
        String userRef = twoFaData.loginData.userref;
        registerOtpData = (VerifyOtpRegisterData) getArguments().getSerializable("VERIFY_OTP_REGISTER_DATA");
        FragmentActivity activity = getActivity();
        ResultHandler resultHandler = ResultHandler.instance;
        Session session = Session.getInstance();
        // The fragment is passed as the ErrorListener, so request failures reach onError.
        otpRequester = new DeviceRegistrationPresenter(activity, resultHandler, new TwoFaRequests(), this, userRef);
        PostRequestSender sender = new PostRequestSender(resultHandler);
        // Session.getInstance() and ResultHandler.instance are shared singletons, and the
        // PostRequestSender uses the same ResultHandler.
        resendRequester = new TwoFaRepository(activity, resultHandler, new TwoFaRequests(), session, sender);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        VerifyOtpBinding binding = VerifyOtpBinding.inflate(inflater, container);
        messageView = binding.infoText;
        otpInput = binding.otpInput;
        // Binding names differ from the field names: groupSkip becomes resendGroup, skipButton
        // becomes submitButton, and backButton becomes changeTelButton.
        resendGroup = binding.groupSkip;
        submitButton = binding.skipButton;
        final Button backButton = binding.backButton;
        changeTelButton = backButton;
        iconView = binding.logo;
        final TextView resendView = binding.resendOtpText;
        this.resendView = resendView;
        timerText = binding.remainingTimeText;
        backButton.setOnClickListener(new ActionClickListener6(this, 8));
        binding.confirmButton.setOnClickListener(new ClickActionHandler(this, 6));
        resendView.setOnClickListener(new ActionClickListener(this, 7));
        submitButton.setOnClickListener(new ActionClickListener2(this, 7));
        binding.container.setOnClickListener(new ClickHandler(this, 8));
        iconView.setVisibility(View.VISIBLE);

        final ToggleState toggleState = twoFaData.toggleState;
        // Both ENABLE and DISABLE show the button with the change_tel_no label. Any other state,
        // including null, hides it.
        if (toggleState == ToggleState.ENABLE) {
            changeTelButton.setText(R.string.change_tel_no);
            changeTelButton.setVisibility(View.VISIBLE);
        } else {
            if (toggleState == ToggleState.DISABLE) {
                changeTelButton.setText(R.string.change_tel_no);
                changeTelButton.setVisibility(View.VISIBLE);
            } else {
                changeTelButton.setVisibility(View.GONE);
            }
        }

        LinearLayout group = resendGroup;
        boolean skippable = twoFaData.skippable;
        // View.INVISIBLE: the skip row keeps its space in the layout when hidden, unlike GONE.
        int visibility = skippable ? View.VISIBLE : View.INVISIBLE;
        group.setVisibility(visibility);
        Button skipButton = submitButton;
        skipButton.setEnabled(twoFaData.skippable);
        TwoFaData data = twoFaData;
        OtpChallenge challenge = data.challenge;
        // Without a challenge, no OTP is requested, no progress is shown and userId stays unset.
        if (challenge != null) {
            userId = challenge.userId;
            DeviceAction deviceAction = data.deviceAction;
            List<Country> countries = data.countries;
            showProgress();
            DeviceRegistrationPresenter otpRequester = this.otpRequester;
            // OtpSentCallback receives the country list along with this fragment.
            OtpSentCallback listener = new OtpSentCallback(this, countries);
            otpRequester.requestOtp(deviceAction, userId, listener);
        }

        return binding.root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the entered code when the fragment is destroyed.
        otpInput.setText("");
        TimeFormatter timer = this.timerManager;
        timer.getClass();
        // The static timer is cancelled and cleared so a countdown that outlives this fragment
        // cannot reach it through ResendTimerListener. That listener calls requireContext, which
        // throws once the fragment is detached.
        CountDownTimer current = TimeFormatter.timer;
        if (current != null) {
            current.cancel();
            TimeFormatter.timer = null;
        }
    }
}
