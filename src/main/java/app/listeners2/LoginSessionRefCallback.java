package app.listeners2;

import com.google.gson.Gson;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.model.LoginActionRequest;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import app.auth.DisclaimerLauncher;
import app.auth.TwoFaRepository;
import app.dialog2.DialogHelper;
import app.twofa.data.LastFavoriteItem;
import app.message.RealtimeDispatcher;

/**
 * PDPA step of login. It keeps the session timestamp and username so that a rejection can request
 * a new session reference.
 */
public final class LoginSessionRefCallback implements TwoFaRepository.PdpaView {
    public final LoginActivity activity;
    public final LastFavoriteItem loginData;
    public final long sessionTimestamp;
    public final String username;

    public LoginSessionRefCallback(long sessionTimestamp2, LoginActivity activity2, LastFavoriteItem loginData2, String username2) {
        this.activity = activity2;
        this.loginData = loginData2;
        this.sessionTimestamp = sessionTimestamp2;
        this.username = username2;
    }

    @Override
    public final void onError(String errorMessage) {
        boolean flag = LoginActivity.isAlertShowing;
        LoginActivity loginActivity = this.activity;
        loginActivity.dismissProgress();
        loginActivity.getClass();
        DialogHelper.showError(loginActivity, errorMessage);
        // The session is reset after the dialog, as on the other 2FA error paths.
        loginActivity.userSession.clear();
    }

    @Override
    public final void onPdpaMethod(VerificationMethod method, String ref) {
        // Reuses the timestamp captured when this callback was created, not the current time.
        this.activity.handleVerificationMethod(this.loginData, method, ref, this.sessionTimestamp);
    }

    @Override
    public final void onPdpaRejected() {
        LoginActivity loginActivity = this.activity;
        TwoFaRepository repository = loginActivity.loginFlow.repository;
        LastFavoriteItem loginData = this.loginData;
        String username = this.username;
        LoginFailureCallback failureCallback = new LoginFailureCallback(this.sessionTimestamp, loginActivity, loginData, username);
        repository.getClass();
        LoginActionRequest loginAccountRequest = new LoginActionRequest();
        // The request body takes the username from loginData, while the URL uses the stored
        // username field.
        loginAccountRequest.setUsername(loginData.username);
        String brokerId = loginData.brokerId;
        ClientInfoParams clientInfo = ApiRequestFactory.clientInfo;
        ApiRequest request = new ApiRequest();
        request.url = androidx.concurrent.futures.AppendText.append(androidx.fragment.app.ConcatText.concat("https://", SessionUtils.getApiHost(), "/api/um/v1/", brokerId, "/2fa/"), username,
                "/generate-session-ref");
        request.setBody(new Gson().toJson(loginAccountRequest));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("generateSessionRef."));
        ((RealtimeDispatcher) repository.handler.helper).postAsync(request, new DisclaimerLauncher(repository.activity, failureCallback, failureCallback));
    }
}
