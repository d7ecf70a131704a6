/*
 * Receives the reply to the checkMaxUserNotification request sent by NotiSettingChecker, closes
 * its progress dialog and removes the request tag from the shared pendingKeys set. A reply counts
 * as allowed only when its fourth "|"-separated field starts with "T^AVAILABLE"; other parsed
 * replies reach callback.error. onFailure, and a response whose x is false, show an error through
 * the client's RealtimeDispatcher without calling the callback.
 */
package alert.criteria;

import android.app.ProgressDialog;

import androidx.activity.UiText;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import com.brabetix.streaming.util.ClientInfoParams;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

import java.io.IOException;
import java.util.HashSet;

public final class EnableNotificationCallback implements e_2 {
    public final HashSet pendingKeys;
    public final ClientInfoParams request;
    public final ResultHandler client;
    public final ProgressDialog progressDialog;
    public final NotiSettingChecker.CheckCallback callback;

    public EnableNotificationCallback(HashSet pendingKeys, ClientInfoParams request, ResultHandler client, ProgressDialog progressDialog, NotiSettingChecker.CheckCallback callback) {
        this.pendingKeys = pendingKeys;
        this.request = request;
        this.client = client;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public final void onFailure(d_2 call, IOException e) {
        // The cached notification error message is the text shown when the call fails outright.
        String message = Session.getInstance().dataCache.getNotificationErrorMessage();
        String tag = this.request.tag;
        this.pendingKeys.remove(tag);
        UiText.showError(message, (RealtimeDispatcher)this.client.helper);
        this.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(d_2 call, d0_2 response) {

        // Default error text, replaced only by the server's own message when the fourth field does
        // not start with "T".
        String message = Session.getInstance().dataCache.getNotificationErrorMessage();
        boolean allowed = false;
        this.progressDialog.dismiss();
        String tag = this.request.tag;
        this.pendingKeys.remove(tag);
        if (!response.x) {
            response.o.f();
            UiText.showError("Enable Notification fail.", (RealtimeDispatcher)this.client.helper);
        } else {
            byte[] resp = response.o.f();
            String result = new String(resp);
            if (result.contains("|")) {

                String[] tokenMain = result.split("\\|");
                // Example: "T|a|b|T^AVAILABLE" splits into four fields and tokenInfo
                // ["T","AVAILABLE"], so allowed becomes true; a first field other than "T", or
                // fewer than four fields, goes straight to callback.error with the cached text.
                if (!"T".equals(tokenMain[0]) || tokenMain.length < 4) {
                    callback.error(message);
                    return;
                }
                String[] tokenInfo = tokenMain[3].split("\\^");
                if ("T".equals(tokenInfo[0])) {
                    allowed = tokenInfo.length > 1 && "AVAILABLE".equals(tokenInfo[1]);
                } else if (tokenInfo.length > 1) {
                    // Example: a fourth field of "F^Limit reached" makes callback.error receive
                    // "Limit reached".
                    message = tokenInfo[1];
                }
            }

            // A reply without any "|" skips parsing, leaves allowed false and reports the cached
            // message.
            if (allowed) {
                this.callback.onAllowed();
            } else {
                this.callback.error(message);
            }
        }
    }
}
