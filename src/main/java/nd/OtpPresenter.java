package nd;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.google.protobuf.TwoFaRequests;

import app.auth.DeviceRegistrationPresenter;
import app.message.ResultHandler;
import app.nav.ErrorListener;
import md.TelNoView;

/**
 * The OTP requests of the older OTP screens: the newer OTP presenter, with the listener types
 * those screens implement.
 */
public final class OtpPresenter extends DeviceRegistrationPresenter {

    /** view must be a ProgressFragment, as for the newer presenter. */
    public OtpPresenter(Activity activity, ResultHandler appContext, TwoFaRequests command, TelNoView view, String userId) {
        super((FragmentActivity) activity, appContext, command, view, userId);
    }

    /** Asks for an OTP (again) for the 2FA request requestId; the result goes to listener. */
    public final void resendOtp(DeviceAction action, String requestId, OtpCallback listener) {
        requestOtp(action, requestId, listener);
    }

    /**
     * The result of an OTP (re)send: the reference code, the masked contact and the seconds until
     * the next resend; onFailed when the 2FA session is no longer valid.
     */
    public interface ResendOtpListener extends OtpCallback {
        void onOtpSent(String referenceCode, String maskedContact, long seconds);

        void onFailed();

        @Override
        default void onTimeSynced(String referenceCode, String maskedContact, long seconds) {
            onOtpSent(referenceCode, maskedContact, seconds);
        }

        @Override
        default void onSessionInvalid() {
            onFailed();
        }
    }

    /** Shows why the OTP of a device registration was refused. */
    public interface RegisterVerifyListener extends ErrorListener {
    }

    /** Shows why the OTP of a 2FA migration was refused. */
    public interface MigrationVerifyListener extends ErrorListener {
    }
}
