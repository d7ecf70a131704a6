/*
 * Turns the login server's reply into a Reply and, when login succeeded, into the session's
 * HostConfig. onResponse accepts three shapes: a 2xx JSON body, a 2xx pipe-separated text body, or
 * any other status, which becomes a connection error. Reply.success set to true marks an error
 * whose message text goes to onError; false means host details are present. For a good reply the
 * hosts are adjusted by the user's opt-in overrides from the application's login state, stored as
 * the repository session's stream handler, and the Reply is passed to onLoginInfo.
 */
package app.auth;

import com.google.gson.Gson;
import com.brabetix.streaming.StreamingApplication;
import api.response.LoginResponse;
import app.account4.HostConfig;
import app.auth2.PrivacyOptions;
import app.format.AmountFormatter;
import okhttp3.Headers;
import app.nav.ResponseCallback;
import app.response2.Reply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoginResponseHandler extends ResponseCallback {
    public final TwoFaRepository manager;
    public final TwoFaRepository.LoginView callback;
    /**
     * Used as the API gateway host when the reply names none.
     */
    public final String fallbackValue;

    public LoginResponseHandler(TwoFaRepository manager, TwoFaRepository.LoginView callback, String fallback) {
        this.manager = manager;
        this.callback = callback;
        this.fallbackValue = fallback;
    }

    @Override
    public final void onFailure(IOException exception) {
        // A transport failure only calls onLoginComplete; no error text is passed on.
        this.callback.onLoginComplete();
    }

    @Override
    public final void onResponse(int statusCode, Headers headers, String body) {
        // OkHttp header lookup ignores case; a missing header counts as non-JSON.
        String contentTypeHeader = headers.get("Content-type");
        if (contentTypeHeader == null) {
            contentTypeHeader = "";
        }
        boolean isJsonContent = contentTypeHeader.contains("application/json");
        boolean success = statusCode >= 200 && statusCode <= 299;
        Reply output;
        if (success && isJsonContent) {
            LoginResponse pojo = (LoginResponse) AmountFormatter.fromJson(LoginResponse.class, new Gson(), body);
            output = new Reply();
            // A successful login is marked success=false, the flag value that later selects the
            // HostConfig path.
            if (pojo.isSuccess()) {
                output.success = false;
                // The first ITP and derivative hosts are read without a size check, so empty lists
                // make get(0) throw; the RN and app hosts fall back to empty strings and the
                // gateway to fallbackValue.
                String itpHost = pojo.getItpServers().get(0);
                String authHost = pojo.getPassword();
                String derivHost = pojo.getDerivServers().get(0);
                List<String> mmHosts = pojo.getMmServers();
                String rnHost = pojo.getRnServers().isEmpty() ? "" : pojo.getRnServers().get(0);
                String gwHost = pojo.getApiGwServers().isEmpty() ? this.fallbackValue : pojo.getApiGwServers().get(0);
                String appHost = pojo.getAppServers().isEmpty() ? "" : pojo.getAppServers().get(0);
                output.details = new Reply.Details(itpHost, authHost, derivHost, mmHosts, rnHost, gwHost, appHost);
            } else {
                output.success = true;
                // MW-001 becomes the DISABLE_STREAMING marker, with the server's own message kept
                // in the static Reply.lastError.
                if ("MW-001".equals(pojo.getCode())) {
                    output.message = new Reply.Message2("DISABLE_STREAMING");
                    Reply.lastError = pojo.getMessage();
                } else if (pojo.getMessage() == null) {
                    output.message = new Reply.Message2("System error. Please try again.");
                } else {
                    output.message = new Reply.Message2(pojo.getMessage() + " (" + pojo.getCode() + ")");
                }
            }
        } else if (success) {
            output = new Reply();
            try {
                // Plain-text reply: fields separated by '|'
                String[] parts = body.split("\\|");
                if ("T".equals(parts[0])) {
                    output.success = false;
                    String itpHost = parts[1];
                    String authHost = parts[2];
                    String derivHost = parts[3];
                    List<String> mmHosts = new ArrayList<>();
                    mmHosts.add(parts[4]);
                    String rnHost = parts.length > 5 ? parts[5] : "";
                    String gwHost = parts.length > 6 ? parts[6] : this.fallbackValue;
                    String appHost = parts.length > 7 ? parts[7] : "";
                    output.details = new Reply.Details(itpHost, authHost, derivHost, mmHosts, rnHost, gwHost, appHost);
                } else {
                    output.success = true;
                    // Any first field other than T is an error whose second field is the message;
                    // DISABLE_STREAMING also copies the third field into Reply.lastError.
                    if ("DISABLE_STREAMING".equals(parts[1])) {
                        Reply.lastError = parts[2];
                    }
                    output.message = new Reply.Message2(parts[1]);
                }
            } catch (Exception e) {
                // Too few fields, such as a body with no '|', throw from the indexing and end here
                // as a system error.
                e.printStackTrace();
                output.success = true;
                output.message = new Reply.Message2("System error. Please try again.");
            }
        } else {
            // Any non-2xx status becomes the same connection error, whatever the body holds.
            output = new Reply();
            output.success = true;
            Reply.Message2 msg = output.message;
            if (msg == null) {
                msg = new Reply.Message2("Connection error, Please try again");
                output.message = msg;
            } else {
                msg.text = "Connection error, Please try again";
            }
        }

        Reply.Details details = output.details;
        boolean shouldPropagate = output.success;
        TwoFaRepository.LoginView routerCallback = this.callback;
        if (shouldPropagate) {
            routerCallback.onError(output.message.text);
        } else {
            TwoFaRepository repo = this.manager;
            StreamingApplication app = (StreamingApplication)repo.activity.getApplication();
            PrivacyOptions configMap = app.loginState;
            
            // Each opt-in replaces one host with its text plus the fixed domain suffix; without
            // the opt-in the matching field from details is kept. Example: smsOptIn with smsText "
            // mm1 " yields a one-entry list of "mm1" plus the suffix.
            String tgtDomain = androidx.concurrent.futures.AppendText.append(new StringBuilder(), configMap.marketingText, ".brabetix.com");
            if (!configMap.marketingOptIn) {
                tgtDomain = details.code;
            }
            
            String htDomain = configMap.emailText.trim() + ".brabetix.com";
            if (!configMap.emailOptIn) {
                htDomain = details.status;
            }
            
            String multiDomain = configMap.smsText.trim() + ".brabetix.com";
            List<String> finalRow;
            if (configMap.smsOptIn) {
                finalRow = Collections.singletonList(multiDomain);
            } else {
                finalRow = details.items;
            }
            
            HostConfig hostConfig = new HostConfig(tgtDomain, htDomain, details.date, details.time, details.note, finalRow);
            // The new config is in place on the repository session before onLoginInfo runs.
            repo.session.streamHandler = hostConfig;
            routerCallback.onLoginInfo(output);
        }
    }
}
