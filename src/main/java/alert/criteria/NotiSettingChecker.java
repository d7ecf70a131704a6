/*
 * Asks the server whether the user may enable another notification. It builds a
 * checkMaxUserNotification request against the session host's setting-edit URL, tags it and posts
 * it through the client's RealtimeDispatcher. EnableNotificationCallback then closes the progress
 * dialog, removes the tag from the key set and reports to CheckCallback.
 */
package alert.criteria;

import android.app.ProgressDialog;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotiSettingChecker {

    /**
     * Shows a progress dialog, then posts a checkMaxUserNotification request whose reply reaches
     * callback through EnableNotificationCallback. Without a session or stream handler it
     * dismisses the dialog and returns without calling callback; when not logged in it also
     * reports it.
     */
    public static void checkMaxUserNotification(androidx.fragment.app.FragmentActivity activity, ResultHandler client, CheckCallback callback) {
        /* Send Request */
        HashSet keys = new HashSet();
        // The dialog is shown before any check, so each early return below must dismiss it.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "Please wait...", true);
        Session session = Session.getInstance();
        if (session == null || session.streamHandler == null) {
            progressDialog.dismiss();
            return;
        }
        AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
        // A null firmware on the shared ResultHandler's dispatcher is treated as not logged in.
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            progressDialog.dismiss();
            androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) client.helper);
            return;
        }
        ClientInfoParams request = new ClientInfoParams();
        request.url = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.getSettingEditUrl();

        String jsonRequest;
        try {
            JSONObject data = new JSONObject();
            JSONObject macro = new JSONObject();
            macro.put("service", "checkMaxUserNotification");
            macro.put("data", data);
            JSONArray jResult = new JSONArray();
            jResult.put(macro);
            // The body is a one-element array: [{"service":"checkMaxUserNotification","data":{}}].
            jsonRequest = jResult.toString();
        } catch (JSONException jex) {
            // JSONException is rethrown as an unchecked IllegalArgumentException, so nothing is
            // posted and the dialog stays open.
            throw new IllegalArgumentException(jex);
        }

        request.params.put("jsonData", jsonRequest);
        // The same tag goes into the request and the key set, so the callback can remove it on
        // either outcome.
        String tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiSetting."));
        request.tag = tag;
        keys.add(tag);
        ((RealtimeDispatcher) client.helper).postAsync(request, new EnableNotificationCallback(keys, request, client, progressDialog, callback));
    }

    /**
     * onAllowed is called only for an AVAILABLE reply; error receives either the server's message
     * or the cached notification error text.
     */
    public interface CheckCallback {
        void onAllowed();
        void error(String message);
    }
}
