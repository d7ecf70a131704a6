package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.twofa.PinCallbackAdapter;

import com.brabetix.streaming.twofa.model.SimpleResponse;

/**
 * Password check result. Known error codes show fixed messages through resultListener, and success
 * calls its session callback.
 */
public final class PasswordCallback extends ApiCallback {

    public final PinCallbackAdapter resultListener;


    /**
     * listener goes to ApiCallback. resultListener receives the overridden messages and the success
     * call.
     */
    public PasswordCallback(Activity activity, PinCallbackAdapter listener,
                            PinCallbackAdapter resultListener) {
        super(activity, SimpleResponse.class, "UN-%c000", listener);

        this.resultListener = resultListener;
    }

    @Override
    public final void onError(int status, Object args) {
        SimpleResponse response = (SimpleResponse) args;
        String errorCode = errorCode(response);
        // U-302, U-340, U-341 and U-106 match on their code whatever the status. U-501 matches
        // only with 404.
        if ("U-302".equals(errorCode)) {
            // override message
            resultListener.onError("Invalid User ID or Password. Please try again.");
        } else if ("U-340".equals(errorCode)) {
            // U-340 and U-341 share the same message.
            resultListener.onError("Please login at PC/Mobile channel to change password.");
        } else if ("U-341".equals(errorCode)) {
            resultListener.onError("Please login at PC/Mobile channel to change password.");
        } else if ("U-106".equals(errorCode)) {
            // "Your account is temporarily locked due to the exceed of login attempt quota,
            // please contact your broker or click on "Forgot Password" and follow the instruction
            // to unlock."
            String th = "\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e16\u0e39\u0e01\u0e25\u0e47\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e34\u0e14\u0e40\u0e01\u0e34\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e04\u0e23\u0e31\u0e49\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14 "
                    + "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e42\u0e1a\u0e23\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 \u0e2b\u0e23\u0e37\u0e2d\u0e04\u0e25\u0e34\u0e01\u0e17\u0e35\u0e48 \u201cForgot Password\u201d "
                    + "\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e01\u0e32\u0e23\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01 / Your account is temporarily locked due to the exceed of login attempt quota, please contact your broker or click on \u201cForgot Password\u201d and follow the instruction to unlock.";
            // The same bilingual lockout text that LoginRetryCallback shows.
            resultListener.onError(th);
        } else if (status == 404 && "U-501".equals(errorCode)) {
            resultListener.onError("Invalid User ID or Password. Please try again.");
        } else {
            // handel common error
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        SimpleResponse response = (SimpleResponse) args;

        // The body is not inspected, so any success status continues the session.
        resultListener.callback.onConfirmed();
    }
}
