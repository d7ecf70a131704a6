/*
 * Handles the reply to starting a 2FA verification after the password step. deliver picks the
 * first verification method and the session id, writes the username into the shared
 * LastFavoriteItem and hands the challenge to the view. handleError branches on the HTTP status
 * and, for 403, on the ErrorCode and detail reason. It routes each case to a view callback, to
 * TwoFaRepository's password-error handling or to the base handling. retryAllowed decides whether
 * unmatched and approval-wait errors are shown or cancel the challenge.
 */
package app.auth;

import android.app.Activity;

import com.google.android.gms.common.util.Strings;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.twofa.enums.ErrorCode;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.model.VerificationSession;
import com.brabetix.streaming.twofa.model.VerifyResponse;
import app.twofa.data.LastFavoriteItem;
import app.nav.ApiCallback;

public final class StartVerificationCallback extends ApiCallback {
    public final TwoFaRepository loginManager;
    public final LastFavoriteItem session;
    public final TwoFaRepository.TwoFaChallengeView challengeView;
    /**
     * When false, unmatched errors and the approval-wait case cancel the challenge without showing
     * text.
     */
    public final boolean retryAllowed;
    public final TwoFaRepository.PasswordRetryView fallbackHandler;

    public StartVerificationCallback(TwoFaRepository loginManager, Activity activity, TwoFaRepository.TwoFaChallengeView listener, LastFavoriteItem session, TwoFaRepository.TwoFaChallengeView challengeView, boolean retryAllowed, TwoFaRepository.PasswordRetryView fallbackHandler) {
        super(activity, VerifyResponse.class, "LOGIN-%cF001", listener);
        this.loginManager = loginManager;
        this.session = session;
        this.challengeView = challengeView;
        this.retryAllowed = retryAllowed;
        this.fallbackHandler = fallbackHandler;
    }

    @Override
    public final void handleError(int statusCode, Object responseBody) {
        VerifyResponse pojo = (VerifyResponse) responseBody;
        boolean retry = this.retryAllowed;
        TwoFaRepository.TwoFaChallengeView routerCallback = this.challengeView;
        String status = ApiCallback.errorCode(pojo);
        
        // A 400 always takes the base handling.
        if (statusCode == 400) {
            super.handleError(statusCode, pojo);
            return;
        }
        
        if (statusCode == 403) {
            String errorType = ApiCallback.errorCode(pojo);
            String reason = null;
            // Each level of the error detail may be missing; reason then stays null and no
            // reason-specific branch matches.
            if (pojo != null && pojo.getError() != null && pojo.getError().getDetail() != null) {
                reason = pojo.getError().getDetail().getReason();
            }
            ErrorCode error = ErrorCode.lookup(errorType);
            
            // NO_METHOD_AVAILABLE splits by reason: NO_TELNO selects ADD_TEL_NO, UNAPPROVED_TELNO
            // selects MIGRATION, and NOT_ENABLED goes to onChallengeStart.
            if (ErrorCode.NO_METHOD_AVAILABLE == error && "NO_TELNO".equals(reason)) {
                routerCallback.onMethodSelected(TelNoAction.ADD_TEL_NO);
            } else if (ErrorCode.NO_METHOD_AVAILABLE == error && "UNAPPROVED_TELNO".equals(reason)) {
                routerCallback.onMethodSelected(TelNoAction.MIGRATION);
            } else if (ErrorCode.NO_METHOD_AVAILABLE == error && "NOT_ENABLED".equals(reason)) {
                routerCallback.onChallengeStart();
            } else if (ErrorCode.NO_METHOD_AVAILABLE == error && "WAIT_FOR_APPROVAL_TELNO".equals(reason)) {
                // While the phone number waits for approval, the server's detail message is shown
                // when retry is allowed; otherwise the challenge is cancelled.
                if (retry) {
                    String c = pojo != null && pojo.getError() != null && pojo.getError().getDetail() != null ? pojo.getError().getDetail().getMessage() : null;
                    routerCallback.onError(c);
                } else {
                    routerCallback.onChallengeCancel();
                }
            } else if (ErrorCode.REACH_MAX_AUTH == error) {
                // An account lockout shows a fixed temporarily-locked message rather than the
                // server's text.
                routerCallback.onError("\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e16\u0e39\u0e01\u0e25\u0e47\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e34\u0e14\u0e40\u0e01\u0e34\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e04\u0e23\u0e31\u0e49\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e42\u0e1a\u0e23\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 \u0e2b\u0e23\u0e37\u0e2d\u0e04\u0e25\u0e34\u0e01\u0e17\u0e35\u0e48 \u201cForgot Password\u201d \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e01\u0e32\u0e23\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01 / Your account is temporarily locked due to the exceed of login attempt quota, please contact your broker or click on \u201cForgot Password\u201d and follow the instruction to unlock.");
            } else {
                TwoFaRepository.PasswordRetryView ui = this.fallbackHandler;
                // handlePasswordError returns false when it did not deal with the reply, and only
                // then does the base handling run; NO_METHOD_AVAILABLE with any other reason also
                // lands here.
                boolean counter = TwoFaRepository.handlePasswordError(this.loginManager, pojo, ui);
                if (!counter) {
                    super.handleError(statusCode, pojo);
                }
            }
            return;
        }

        if (statusCode == 404) {
            // Only U-501 becomes the invalid-credentials text; other 404 codes take the base
            // handling.
            if ("U-501".equals(status)) {
                routerCallback.onError("Invalid User ID or Password. Please try again.");
            } else {
                super.handleError(statusCode, pojo);
            }
            return;
        }
        
        if (statusCode == 503 && "U-591".equals(status)) {
            routerCallback.onError("Internet Trading Platform has been temporarily closed for maintenance.");
            return;
        }
        
        // Statuses not matched above, including a 503 without U-591, fall to this retry switch.
        if (retry) {
            super.handleError(statusCode, pojo);
        } else {
            routerCallback.onChallengeCancel();
        }
    }

    @Override
    public final void deliver(int statusCode, Object data) {
        VerificationSession session = ((VerifyResponse) data).getResult();
        VerificationMethod method = TwoFaRepository.getFirstMethod(session);
        boolean invalidL = Strings.isEmptyOrWhitespace(session.getTwoFaSessionId());
        
        TwoFaRepository.TwoFaChallengeView cb = this.challengeView;
        // A missing method or a blank session id is reported as unauthorized, and nothing is
        // stored.
        if (method == null || invalidL) {
            cb.onError("Unauthorized User");
            return;
        }
        
        // The server's username overwrites the one in the shared session item before the view is
        // told the challenge was sent.
        this.session.username = session.getUsername();
        cb.onChallengeSent(method, session.getTwoFaSessionId(), session.getUserref());
    }
}
