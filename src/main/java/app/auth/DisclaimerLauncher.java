/*
 * On a successful 2FA login reply, opens the disclaimer web page instead of finishing login.
 * deliver reads the session reference from the response, and the user, broker item and request id
 * from the LoginFailureCallback passed in. It builds the disclaimer URL from them and starts
 * DisclaimerActivity for a result on the login activity.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.account4.HostConfig;
import appcontext.AppContextHolder;
import app.listeners2.LoginFailureCallback;
import com.brabetix.streaming.twofa.data.TwoFaDisclaimerData;
import app.twofa.data.LastFavoriteItem;
import app.model5.SerializableText;
import app.session2.Session;
import app.nav.ApiCallback;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.twofa.model.SessionRefResult;
import com.brabetix.streaming.twofa.model.TwoFaLoginResponse;

import java.util.Locale;

public final class DisclaimerLauncher extends ApiCallback {
    /**
     * Supplies the login activity that launches the disclaimer, plus the broker item, user id and
     * request id written into the URL and the extras.
     */
    public final LoginFailureCallback state;

    public DisclaimerLauncher(Activity activity, LoginFailureCallback listener, LoginFailureCallback state) {
        super(activity, TwoFaLoginResponse.class, "LOGIN-%cF006", listener);
        this.state = state;
    }

    @Override
    public final void deliver(int code, Object body) {
        TwoFaLoginResponse response = (TwoFaLoginResponse) body;
        SessionRefResult result2 = response.getResult();
        String sessionRef = result2 != null ? result2.getSessionRef() : null;
        
        LoginFailureCallback router = this.state;
        LoginActivity host = router.activity;
        LastFavoriteItem item = router.callbackTarget;
        String userId = router.userId;
        long userref = router.requestId;
        
        HostConfig serverConfig = Session.getInstance().streamHandler;
        String sessionId = serverConfig != null ? serverConfig.sessionId : null;
        Locale locale = Locale.US;
        
        String urlString = sessionId
                + "/disclaimer/pdpa?brokerId=" + item.brokerId + "&systemId=MULTI&sessionRef=" + sessionRef + "&userref=" + userref + "&action=LOGIN";
        
        SerializableText wrapper = new SerializableText(urlString);
        TwoFaDisclaimerData data = new TwoFaDisclaimerData(item, userId, userref);
        
        Context ctx = AppContextHolder.getInstance().context;
        Intent launchIntent = new Intent(ctx, DisclaimerActivity.class);
        launchIntent.putExtra("WEBVIEW_URL_DISCLAIMER", wrapper);
        launchIntent.putExtra("TWO_FA_DISCLAIMER_DATA", data);
        
        // Request code 9 identifies this launch in the login activity's result handling; the URL
        // and TwoFaDisclaimerData travel as extras under the two keys above.
        host.startActivityForResult(launchIntent, 9);
    }
}
