/*
 * Error listener for a login request. It stores a request id, a pending item and a user id, but
 * onError reads none of them. It only closes the progress indicator, shows the message in an error
 * dialog and clears the activity's user session.
 */
package app.listeners2;

import app.dialog2.DialogHelper;
import app.nav.ErrorListener;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.LoginActivity;

public final class LoginFailureCallback implements ErrorListener {
    public final LoginActivity activity;
    public final LastFavoriteItem callbackTarget;
    public final String userId;
    public final long requestId;

    public LoginFailureCallback(long requestId, LoginActivity loginActivity, LastFavoriteItem pendingItem, String userId) {
        this.activity = loginActivity;
        this.callbackTarget = pendingItem;
        this.userId = userId;
        this.requestId = requestId;
    }

    @Override
    public final void onError(String str) {
        LoginActivity loginActivity = this.activity;
        boolean z = LoginActivity.isAlertShowing;
        loginActivity.dismissProgress();
        DialogHelper.showError(loginActivity, str);
        loginActivity.userSession.clear();
    }
}
