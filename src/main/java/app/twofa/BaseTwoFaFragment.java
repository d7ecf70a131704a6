/*
 * Serves as the shared base for the PC-login 2FA screens. It creates a ValueHolder presenter in
 * onCreate and offers helpers that look up brokers in the application's configured list and build
 * logo paths and titles. It also sends the two network calls of the flow. requestTwoFaSession
 * posts a form request that finds the 2FA session for a session reference and reports through a
 * SessionCallback. submitPin sends a verify-password request whose errors reach a PinCallback.
 * Both network helpers read presenter, so they work only after onCreate.
 */
package app.twofa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.alert.AppUtils;
import app.auth.TwoFaRepository;
import app.auth.CredentialResponseHandler;
import app.auth.SessionLookupHandler;
import app.broker.BrokerEntry;
import text.MessageFormatter;
import app.login.BrokerInfo;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.util.ApiRequest;
import app.session.ValueHolder;
import app.nav.FragmentHost;
import app.twofa.data.LoginData;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.model.LoginCredentials;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseTwoFaFragment extends ProgressFragment {

    /**
     * Built in onCreate from the host activity. Its capturer supplies the dispatcher, and its
     * state supplies the Activity that the request helpers use.
     */
    public ValueHolder presenter;

    /**
     * Searches linearly for an exact brokerId match and returns the first match when ids repeat.
     * It returns null when the list or the code is null or nothing matches. It needs an attached
     * activity, because getActivity() is dereferenced.
     */
    public final BrokerEntry findBroker(String brokerCode) {
        ArrayList<BrokerEntry> entries = ((StreamingApplication) getActivity().getApplication()).appConfig.brokers;
        if (entries != null && brokerCode != null) {
            for (BrokerEntry entry : entries) {
                if (brokerCode.equals(entry.brokerId)) return entry;
            }
        }
        return null;
    }

    /**
     * Returns an empty string rather than null for an unknown code, so callers can pass the result
     * straight to a TextView.
     */
    public final String getBrokerName(String brokerCode) {
        BrokerEntry entry = findBroker(brokerCode);
        return entry != null ? entry.brokerName : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ValueHolder(getActivity(), ResultHandler.instance, new TwoFaRequests());
    }

    /**
     * Shows the navigation icon only when the back stack holds more than one page: a count of 1
     * hides it and 2 shows it. The root must contain img_navigation_icon.
     */
    public static void updateNavigationIcon(ViewGroup root, int backStackCount) {
        root.findViewById(R.id.img_navigation_icon).setVisibility(backStackCount > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds <filesDir>/brokerlogo/logos/logo-<code>.png, for example logo-ABC.png for code ABC.
     * The file's existence is not checked here.
     */
    public final String getBrokerLogoPath(String brokerCode) {
        return MessageFormatter.concat(getActivity().getFilesDir().getPath(), "/brokerlogo/logos/logo-", brokerCode, ".png");
    }

    /**
     * Wraps the broker name in parentheses and passes it as the format argument of login_pc_title,
     * so name X gives "(X)". With no BrokerInfo or no name, an empty string is passed instead.
     */
    public final String buildLoginTitle(BrokerInfo brokerInfo) {
        String brokerName = brokerInfo != null ? brokerInfo.name : null;
        String bankInfo = brokerName != null ? AppUtils.concat3("(", brokerName, ")") : "";
        return getString(R.string.login_pc_title, bankInfo);
    }

    /**
     * Checks whether the value appears in twoFaConfig.getEnabledBrokers(). Any exception, such as
     * a missing config or a detached fragment, is printed and treated as false.
     */
    public final boolean isUsernameSaved(String username) {
        try {
            return ((StreamingApplication) getActivity().getApplication()).appConfig.twoFaConfig.getEnabledBrokers().contains(username);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Receives the result of requestTwoFaSession. The callback is handed to ErrorForwarder
     * together with the broker id and code.
     */
    public interface SessionCallback {
        void onSuccess();
        void onError(String message);
    }

    // Looks up the 2FA session that belongs to a PC login session reference.
    public final void requestTwoFaSession(String brokerId, final String brokerCode, final String userName, final String sessionRef, SessionCallback callback) {
        ValueHolder p = presenter;
        ErrorForwarder listener = new ErrorForwarder(this, brokerId, brokerCode, callback);
        Object config = p.scheduler;
        ClientInfoParams clientInfo = ApiRequestFactory.clientInfo;
        ApiRequest request = new ClientInfoParams();
        // The host comes from SessionUtils.getApiHost(), and the broker id is a path segment, so
        // each broker gets its own URL.
        request.url = androidx.fragment.app.ConcatText.concat("https://", SessionUtils.getApiHost(), "/api/um/v1/", brokerId, "/2fa/find-by-session-ref");
        // a form POST (server-api: form actionName, username, sessionRef); sendRequest needs the method
        request.method = app.http.HttpMethod.POST;
        HashMap params = request.params;
        // actionName is always LOGIN for this lookup, and the other two form fields come from the
        // caller.
        params.put("actionName", "LOGIN");
        params.put("username", userName);
        params.put("sessionRef", sessionRef);
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("findTwoFaSessionId."));
        ((RealtimeDispatcher) ((ResultHandler) p.capturer).helper).sendRequest(request, new SessionLookupHandler((Activity) p.state, listener, listener));
    }

    /**
     * What the PC-login password callbacks ask of the password screen that started them (both
     * copies of that screen implement it).
     */
    public interface PasswordLoginScreen {
        FragmentActivity getActivity();

        void dismissProgress();

        void showErrorAndClearPassword(String message);

        TwoFaRepository getRepository();

        LoginData getLoginData();

        FragmentHost getNavigationHost();

        void requestTwoFaSession(String brokerId, String brokerCode, String userName, String sessionRef, SessionCallback callback);

        BrokerEntry findBroker(String brokerCode);

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Receives the result of submitPin. Errors arrive as onRejected through PinCallbackAdapter.
     */
    public interface PinCallback {
        void onConfirmed();
        void onRejected(String message);
    }

    /**
     * Wraps the pin and session reference in LoginCredentials for the verify-password request,
     * which postAsync sends. The same adapter is given as both listeners of the
     * CredentialResponseHandler.
     */
    public final void submitPin(String brokerId, String pin, String sessionRef, PinCallback callback) {
        ValueHolder p = presenter;
        PinCallbackAdapter adapter = new PinCallbackAdapter(callback);
        ApiRequest request = ApiRequestFactory.buildVerifyPasswordRequest(brokerId, new LoginCredentials(pin, sessionRef));
        ((RealtimeDispatcher) ((ResultHandler) p.capturer).helper).postAsync(request, new CredentialResponseHandler((Activity) p.state, adapter, adapter));
    }

}
