package com.brabetix.streaming.twofa.service;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.auth.AccountListCallback;
import app.auth.TwoFaRepository;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.notification.net.PostRequestSender;
import app.response2.Reply;
import app.session2.Session;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.TwoFaRegisterData;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.enums.ErrorCode;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.model.BaseResponse;
import com.brabetix.streaming.twofa.model.ErrorCodeResponse;
import com.brabetix.streaming.twofa.model.ErrorDetailContent;
import com.brabetix.streaming.twofa.model.TwoFaLoginResponse;
import com.brabetix.streaming.twofa.model.VerifyResponse;
import com.brabetix.streaming.user.UserSession;
import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import app.auth2.DisclaimerState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The two-factor steps of the login screen, each with the callback the screen gives it. The steps
 * are the ones TwoFaRepository sends (login system, LOGIN challenge, PASSWORD, PDPA, DEVICE,
 * device list, login-2fa); their replies come back here in the screen's callback forms. The nested
 * handlers read the replies of the calls the screen sends itself over the legacy client.
 */
public final class LoginFlowCallbacks {
    public final FragmentActivity context;
    public final R2d2Client client;
    public final TwoFaRepository repository;

    public LoginFlowCallbacks(FragmentActivity context, R2d2Client client, TwoFaRequests errorParser, UserSession userSession) {
        this.context = context;
        this.client = client;
        ResultHandler handler = ResultHandler.instance;
        this.repository = new TwoFaRepository(context, handler, errorParser, Session.getInstance(), new PostRequestSender(handler));
    }

    /**
     * Asks the broker's login system for the user's hosts. A transport failure ends with an error
     * like the second try of the newer login screen. The outcome reaches the screen on its UI thread.
     */
    public final void checkUser(String brokerId, String username, final LoginCallback callback) {
        StreamingApplication app = (StreamingApplication) this.context.getApplication();
        boolean multiHost = app.appConfig != null && app.appConfig.multiHostLogin;
        this.repository.requestLogin(brokerId, username, app.loginTier, multiHost, new TwoFaRepository.LoginView() {
            @Override
            public void onLoginComplete() {
                context.runOnUiThread(() -> callback.showError("System error, Please try again (" + String.format("LOGIN-%cJ001", 'N') + ")"));
            }

            @Override
            public void onLoginInfo(Reply reply) {
                context.runOnUiThread(callback::onUserChecked);
            }

            @Override
            public void onError(String message) {
                context.runOnUiThread(() -> callback.showError(message));
            }
        });
    }

    /**
     * Sends the LOGIN challenge with the password. The start callback gets the first verification
     * step or the way around it; password faults go to the two-factor callback.
     */
    public final void startTwoFa(LastFavoriteItem data, final StartCallback start, final TwoFaCallback callback) {
        this.repository.startLoginChallenge(data, new TwoFaRepository.TwoFaChallengeView() {
            @Override
            public void onMethodSelected(TelNoAction action) {
                start.onMigrationRequired(action);
            }

            @Override
            public void onChallengeSent(VerificationMethod method, String reference, long value) {
                start.onVerificationStarted(method, reference, value);
            }

            @Override
            public void onChallengeCancel() {
                start.onUseAccess();
            }

            @Override
            public void onChallengeStart() {
                start.onSkip();
            }

            @Override
            public void onError(String message) {
                start.showError(message);
            }
        }, passwordView(callback), true);
    }

    public final void verifyPassword(LastFavoriteItem data, String twoFaSessionId, TwoFaCallback callback) {
        this.repository.verifyPassword(data, twoFaSessionId, passwordView(callback));
    }

    /**
     * The PDPA step. A rejection means the PDPA disclaimer has to be accepted first.
     */
    public final void requestVerification(LastFavoriteItem data, String twoFaSessionId, final VerificationCallback callback) {
        this.repository.verifyPdpa(data, twoFaSessionId, new TwoFaRepository.PdpaView() {
            @Override
            public void onPdpaMethod(VerificationMethod method, String sessionId) {
                callback.onStartVerification(method, sessionId);
            }

            @Override
            public void onPdpaRejected() {
                callback.onDisclaimerRequired();
            }

            @Override
            public void onError(String message) {
                callback.showError(message);
            }
        });
    }

    /**
     * The DEVICE step: a registered device (DEVICE_OTP) goes on with its stored device id, otherwise
     * the device has to be registered by OTP.
     */
    public final void verifyDevice(LastFavoriteItem data, String twoFaSessionId, final DeviceCallback callback) {
        this.repository.verifyDevice(data, twoFaSessionId, new TwoFaRepository.DeviceOtpView() {
            @Override
            public void onDeviceOtp(String uid) {
                callback.onDeviceAdded(uid);
            }

            @Override
            public void onOtpRequired(int requestCode, ArrayList items, String uid) {
                callback.onDevicesLoaded(items, uid);
            }

            @Override
            public void onError(String message) {
                callback.showError(message);
            }
        });
    }

    /**
     * The devices registered for streaming and the device limit; the server time of the reply is
     * kept on the login data for the device OTP.
     */
    public final void verifyDevice(LastFavoriteItem data, String twoFaSessionId, final DeviceListCallback callback) {
        TwoFaRepository.VerificationView view = new TwoFaRepository.VerificationView() {
            @Override
            public void onVerificationMethods(int code, ArrayList methods) {
                callback.onDeviceList(code, methods);
            }

            @Override
            public void onError(String message) {
                callback.showError(message);
            }
        };
        ((RealtimeDispatcher) this.repository.handler.helper).getAsync(TwoFaRequests.getDevices(data.getBrokerId(), twoFaSessionId),
                new AccountListCallback(this.context, view, data, view));
    }

    /**
     * Finishes the two-factor login (login-2fa) for this device, optionally replacing an old one.
     */
    public final void addDevice(LastFavoriteItem data, String twoFaSessionId, String deviceId, String removeDeviceId,
                                boolean rememberDevice, final ChangePinCallback callback) {
        this.repository.submitTwoFaLogin(data, twoFaSessionId, deviceId, removeDeviceId, rememberDevice,
                new TwoFaRepository.DeviceErrorCallback() {
                    @Override
                    public void onDeviceRetry(String message, String value) {
                        callback.onFailure(message, value);
                    }

                    @Override
                    public void onComplete() {
                        callback.onProceed();
                    }

                    @Override
                    public void onMessage(String message) {
                        callback.onForceChangePin(message);
                    }

                    @Override
                    public void onError(String message) {
                        callback.showError(message);
                    }
                });
    }

    private static TwoFaRepository.PasswordRetryView passwordView(final TwoFaCallback callback) {
        return new TwoFaRepository.PasswordRetryView() {
            @Override
            public void onRetryMethod(VerificationMethod method, String sessionId) {
                callback.onNextVerification(method, sessionId);
            }

            @Override
            public void onForceChangePassword() {
                callback.onPasswordExpired();
            }

            @Override
            public void onLockedAccount(String title, String message) {
                callback.onErrorWithLink(title, message);
            }

            @Override
            public void onPasswordError(String message) {
                callback.onCredentialRejected(message);
            }

            @Override
            public void onError(String message) {
                callback.showError(message);
            }
        };
    }

    public interface ErrorView {
        void showError(String message);
    }

    public interface LoginCallback extends ErrorView {
        void onUserChecked();
    }

    public interface StartCallback extends ErrorView {
        void onVerificationStarted(VerificationMethod method, String ref, long time);

        void onSkip();

        void onUseAccess();

        void onMigrationRequired(TelNoAction action);
    }

    public interface TwoFaCallback extends ErrorView {
        void onNextVerification(VerificationMethod method, String refId);

        void onCredentialRejected(String reason);

        void onPasswordExpired();

        void onErrorWithLink(String reason, String link);
    }

    public interface VerificationCallback extends ErrorView {
        void onStartVerification(VerificationMethod method, String refId);

        void onDisclaimerRequired();
    }

    public interface AuthCallback extends ErrorView {
        void onLegacyLogin();

        void onInvalidCredential(String message);

        void onPinChangeRequired(String refId);

        void onErrorWithAction(String errorMessage, String link);

        void onPasswordChangeRequired();

        void onAccountError(String message, String link);

        void onAuthenticated();
    }

    public interface OtpCallback extends ErrorView {
        void onOtpEntered(String otp);
    }

    public interface DeviceCallback extends ErrorView {
        void onDevicesLoaded(ArrayList<TwoFaRegisterData> devices, String accountId);

        void onDeviceAdded(String accountId);
    }

    public interface DeviceListCallback extends ErrorView {
        void onDeviceList(int deviceCount, List<TwoFaRegisterData> devices);
    }

    public interface AddDeviceCallback extends ErrorView {
        void onRetry();

        void onAddDevice(int deviceCount, ArrayList<TwoFaRegisterData> devices, String accountId);

        void onAddDeviceError(int deviceCount, ArrayList<TwoFaRegisterData> devices, String accountId);
    }

    public interface ChangePinCallback extends ErrorView {
        void onProceed();

        void onForceChangePin(String brokerId);

        void onFailure(String message, String redirectUrl);
    }

    public interface MigrationCallback {
        void onMigrationResult(boolean accepted);

        void onSystemError();

        void onUnknownError();

        void onError(String message);
    }

    /**
     * Reply of a call the login screen sends over the legacy client: the gateway envelope is read
     * into the given type and handed over on the UI thread, a 2xx status to onSuccess and any
     * other to onError. A transport failure gives the generic message with the N label.
     */
    public abstract static class GatewayHandler<T> implements Callback {
        public final LoginFlowCallbacks flow;
        public final Activity context;
        public final Class<T> type;
        public final String apiFormat;

        GatewayHandler(LoginFlowCallbacks flow, Activity context, Class<T> type, String apiFormat) {
            this.flow = flow;
            this.context = context;
            this.type = type;
            this.apiFormat = apiFormat;
        }

        abstract void onSuccess(int code, T body);

        abstract void showError(String message);

        void onError(int code, T body) {
            showError(errorText(body));
        }

        final String systemError(char label) {
            return this.apiFormat == null ? "System error, Please try again"
                    : "System error, Please try again (" + String.format(this.apiFormat, label) + ")";
        }

        /** The detail text or the error message of the envelope, else the generic message (R label). */
        final String errorText(Object body) {
            if (body instanceof BaseResponse && ((BaseResponse) body).getError() != null) {
                BaseResponse response = (BaseResponse) body;
                ErrorDetailContent detail = response.getError().getDetail();
                String msg = detail != null ? detail.getText() : null;
                if (Strings.isEmptyOrWhitespace(msg)) {
                    msg = response.getError().getMessage();
                }
                return this.apiFormat == null ? msg : msg + " (" + String.format(this.apiFormat, 'R') + ")";
            }
            return systemError('R');
        }

        @Override
        public void onFailure(Request request, IOException e) {
            this.context.runOnUiThread(() -> showError(systemError('N')));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            final int code = response.code();
            final boolean ok = response.isSuccessful();
            T parsed = null;
            try {
                parsed = new Gson().fromJson(response.body().string(), this.type);
            } catch (Exception ignored) {
            }
            final T body = parsed;
            this.context.runOnUiThread(() -> {
                if (ok) {
                    onSuccess(code, body);
                } else {
                    onError(code, body);
                }
            });
        }
    }

    static String errorCode(BaseResponse response) {
        return response != null && response.getError() != null ? response.getError().getCode() : "000";
    }

    /**
     * The LOGIN request of a login that still has to move to two-factor: the session reply means
     * the credentials are good; the error codes are those of TwoFaRepository's login errors.
     */
    public static final class LoginAuthHandler extends GatewayHandler<ErrorCodeResponse> {
        public final ErrorView errorView;
        public final LastFavoriteItem data;
        public final AuthCallback callback;

        public LoginAuthHandler(LoginFlowCallbacks flow, Activity context, String apiFormat, ErrorView errorView,
                                LastFavoriteItem data, AuthCallback callback) {
            super(flow, context, ErrorCodeResponse.class, apiFormat);
            this.errorView = errorView;
            this.data = data;
            this.callback = callback;
        }

        @Override
        void onSuccess(int code, ErrorCodeResponse body) {
            if (body != null && body.getResult() != null) {
                this.data.twoFaSessionId = body.getResult().getTwoFaSessionId();
            }
            this.callback.onAuthenticated();
        }

        @Override
        void onError(int code, ErrorCodeResponse body) {
            String errorCode = errorCode(body);
            ErrorDetailContent detail = body != null && body.getError() != null ? body.getError().getDetail() : null;
            String value = detail != null ? detail.getValue() : null;
            String message = body != null && body.getError() != null ? body.getError().getMessage() : null;
            if ("U-501".equals(errorCode) || "U-102".equals(errorCode)) {
                this.callback.onInvalidCredential("Invalid User ID or Password. Please try again.");
            } else if ("U-106".equals(errorCode)) {
                this.callback.onErrorWithAction(message, detail != null ? detail.getText() : null);
            } else if ("U-340".equals(errorCode) && value != null) {
                this.callback.onPinChangeRequired(value);
            } else if ("U-342".equals(errorCode) && value != null) {
                this.callback.onAccountError(message, value);
            } else if ("FORCE_CHANGE_PWD".equals(detail != null ? detail.getCode() : null)) {
                this.callback.onPasswordChangeRequired();
            } else if (ErrorCode.NO_METHOD_AVAILABLE == ErrorCode.lookup(errorCode)
                    && "NOT_ENABLED".equals(detail != null ? detail.getReason() : null)) {
                // Two-factor is not enabled for this user: the direct login path.
                this.callback.onLegacyLogin();
            } else {
                super.onError(code, body);
            }
        }

        @Override
        void showError(String message) {
            this.errorView.showError(message);
        }
    }

    /**
     * Reply of generate-session-ref: the session ref goes to the callback, which opens the PDPA
     * disclaimer with it.
     */
    public static final class SessionRefHandler extends GatewayHandler<TwoFaLoginResponse> {
        public final ErrorView errorView;
        public final OtpCallback callback;

        public SessionRefHandler(LoginFlowCallbacks flow, Activity context, String apiFormat, ErrorView errorView,
                                 OtpCallback callback) {
            super(flow, context, TwoFaLoginResponse.class, apiFormat);
            this.errorView = errorView;
            this.callback = callback;
        }

        @Override
        void onSuccess(int code, TwoFaLoginResponse body) {
            String ref = body != null && body.getResult() != null ? body.getResult().getSessionRef() : null;
            if (Strings.isEmptyOrWhitespace(ref)) {
                showError(systemError('R'));
            } else {
                this.callback.onOtpEntered(ref);
            }
        }

        @Override
        void showError(String message) {
            this.errorView.showError(message);
        }
    }

    /**
     * Reply of the streaming disclaimer status: whether the user has accepted it.
     */
    public static final class DisclaimerStatusHandler extends GatewayHandler<DisclaimerState> {
        public final MigrationCallback errorView;
        public final MigrationCallback callback;

        public DisclaimerStatusHandler(LoginFlowCallbacks flow, Activity context, MigrationCallback errorView,
                                       MigrationCallback callback) {
            super(flow, context, DisclaimerState.class, null);
            this.errorView = errorView;
            this.callback = callback;
        }

        @Override
        void onSuccess(int code, DisclaimerState body) {
            if (body == null) {
                this.errorView.onUnknownError();
            } else {
                this.callback.onMigrationResult(body.getAcceptDisclaimer());
            }
        }

        @Override
        void onError(int code, DisclaimerState body) {
            this.errorView.onSystemError();
        }

        @Override
        void showError(String message) {
            this.errorView.onError(message);
        }
    }

    /**
     * Reply of the DEVICE step answered with the device OTP. Accepted: the login goes on
     * (onRetry); a rejected OTP (403) registers the device by OTP instead.
     */
    public static final class DeviceTokenHandler extends GatewayHandler<VerifyResponse> {
        public final ErrorView errorView;
        public final AddDeviceCallback callback;
        public final int attempt;
        public final ArrayList<TwoFaRegisterData> deviceList;
        public final String deviceId;

        public DeviceTokenHandler(LoginFlowCallbacks flow, Activity context, String apiFormat, ErrorView errorView,
                                  AddDeviceCallback callback, int attempt, List deviceList, String deviceId) {
            super(flow, context, VerifyResponse.class, apiFormat);
            this.errorView = errorView;
            this.callback = callback;
            this.attempt = attempt;
            this.deviceList = deviceList == null ? new ArrayList<>() : new ArrayList<TwoFaRegisterData>(deviceList);
            this.deviceId = deviceId;
        }

        @Override
        void onSuccess(int code, VerifyResponse body) {
            this.callback.onRetry();
        }

        @Override
        void onError(int code, VerifyResponse body) {
            if (code == 403) {
                this.callback.onAddDeviceError(this.attempt, this.deviceList, this.deviceId);
            } else {
                super.onError(code, body);
            }
        }

        @Override
        void showError(String message) {
            this.errorView.showError(message);
        }
    }
}
