package com.brabetix.streaming.request;

import android.content.Context;
import android.os.Build;

import app.deeplink.AuthMode;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.customize.CustomizeManager;
import com.brabetix.streaming.data.responsemessage.LoginResponse;
import com.brabetix.streaming.data.responsemessage.ServerInfoResponse;
import com.brabetix.streaming.util.ClientInfoParams;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portfolio.model.SymbolInfo;
import portfolio.model.SymbolList;

/**
 * The blocking calls of the direct login (run off the UI thread) over the legacy OkHttp client:
 * login system, credential login, customization menu, URL white list and the fractional symbols.
 * Each form carries the client details of ClientInfoParams.
 */
public final class LoginRequests {

    private LoginRequests() {
    }

    static String post(OkHttpClient ok, String url, Map<String, String> extra) throws IOException {
        ClientInfoParams info = new ClientInfoParams();
        info.params.putAll(extra);
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : info.params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> entry : info.headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Response response = ok.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body().string();
    }

    /**
     * The login system's hosts for the user, read like the newer login: JSON (api.response
     * LoginResponse) or the text form T|itp|auth|deriv|mm|rn|gw|app. MW-001 (JSON) or
     * DISABLE_STREAMING (text) disables streaming.
     */
    public static ServerInfoResponse fetchServerInfo(Context context, OkHttpClient ok, String consumerKey,
                                                     String username, String brokerId) {
        StreamingApplication app = (StreamingApplication) context.getApplicationContext();
        HashMap<String, String> form = new java.util.HashMap<>();
        form.put("txtUserName", username);
        form.put("txtBrokerId", brokerId);
        form.put("appBrokerId", "0");
        form.put("consumerKey", consumerKey);
        form.put("isMultiHost", String.valueOf(app.appConfig != null && app.appConfig.multiHostLogin));
        String body;
        try {
            body = post(ok, context.getString(R.string.url_https) + app.loginTier + context.getString(R.string.url_login_system), form);
        } catch (IOException e) {
            return ServerInfoResponse.failure("Connection error, Please try again");
        }
        ServerInfoResponse response = new ServerInfoResponse();
        ServerInfoResponse.Servers servers = new ServerInfoResponse.Servers();
        try {
            if (body.trim().startsWith("{")) {
                api.response.LoginResponse reply = new Gson().fromJson(body, api.response.LoginResponse.class);
                if (!reply.isSuccess()) {
                    if ("MW-001".equals(reply.getCode())) {
                        ServerInfoResponse.disabledMessage = reply.getMessage();
                        return ServerInfoResponse.failure("DISABLE_STREAMING");
                    }
                    return ServerInfoResponse.failure(reply.getMessage() == null ? "System error. Please try again."
                            : reply.getMessage() + " (" + reply.getCode() + ")");
                }
                servers.itpHost = reply.getItpServers().get(0);
                servers.authHost = reply.getPassword();
                servers.itpdHost = reply.getDerivServers().get(0);
                servers.mmHost = reply.getMmServers().get(0);
                servers.voipHost = reply.getRnServers().isEmpty() ? "" : reply.getRnServers().get(0);
                servers.internalHost = reply.getApiGwServers().isEmpty() ? app.apiGatewayUrl : reply.getApiGwServers().get(0);
                servers.binData2Host = reply.getAppServers().isEmpty() ? "" : reply.getAppServers().get(0);
            } else {
                String[] parts = body.split("\\|");
                if (!"T".equals(parts[0])) {
                    if ("DISABLE_STREAMING".equals(parts[1])) {
                        ServerInfoResponse.disabledMessage = parts[2];
                    }
                    return ServerInfoResponse.failure(parts[1]);
                }
                servers.itpHost = parts[1];
                servers.authHost = parts[2];
                servers.itpdHost = parts[3];
                servers.mmHost = parts[4];
                servers.voipHost = parts.length > 5 ? parts[5] : "";
                servers.internalHost = parts.length > 6 ? parts[6] : app.apiGatewayUrl;
                servers.binData2Host = parts.length > 7 ? parts[7] : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ServerInfoResponse.failure("System error. Please try again.");
        }
        response.servers = servers;
        return response;
    }

    /**
     * Credential login at the auth host. loginOption and secondaryTier are the option dialog's
     * choices; a session login sends the session token instead of relying on the password.
     */
    public static LoginResponse login(Context context, OkHttpClient ok, String host, String authHost, String authPath,
                                      String brokerId, String username, String password, AuthMode loginType,
                                      String ssoSessionToken, String loginOption, String secondaryTier) {
        HashMap<String, String> form = new java.util.HashMap<>();
        form.put("loginType", loginType.name());
        form.put("sessionToken", ssoSessionToken == null ? "" : ssoSessionToken);
        return credentialLogin(context, ok, authHost, authPath, brokerId, username, password, loginOption, secondaryTier, form);
    }

    /** The same login for an SSO user, with the SSO username and password of the customization data. */
    public static LoginResponse loginWithSession(Context context, OkHttpClient ok, String host, String authHost,
                                                 String authPath, String brokerId, String username, String password,
                                                 String ssoUsername, String ssoPassword, String loginOption,
                                                 String secondaryTier) {
        HashMap<String, String> form = new java.util.HashMap<>();
        form.put("ssoUsername", ssoUsername);
        form.put("ssoPassword", ssoPassword);
        return credentialLogin(context, ok, authHost, authPath, brokerId, username, password, loginOption, secondaryTier, form);
    }

    private static LoginResponse credentialLogin(Context context, OkHttpClient ok, String authHost, String authPath,
                                                 String brokerId, String username, String password, String loginOption,
                                                 String secondaryTier, HashMap<String, String> form) {
        form.put("txtBrokerId", brokerId);
        form.put("txtUserName", username);
        form.put("txtPassword", password);
        form.put("loginOption", loginOption);
        form.put("secondaryTier", secondaryTier);
        LoginResponse response;
        try {
            response = new Gson().fromJson(post(ok, context.getString(R.string.url_https) + authHost + authPath, form),
                    LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        if (response == null) {
            response = new LoginResponse();
            response.error = new LoginResponse.ErrorMessage("Connection error, Please try again");
        } else if (!response.success && response.error == null) {
            response.error = new LoginResponse.ErrorMessage("System error, Please try again");
        }
        response.hasError = !response.success || response.user == null;
        return response;
    }

    /**
     * The broker's menu and theme (url_get_customize, pipe-delimited); a failed call gives the
     * default menu.
     */
    public static CustomizeManager fetchCustomization(Context context, OkHttpClient ok, String host, String brokerId) {
        HashMap<String, String> form = new java.util.HashMap<>();
        form.put("txtBrokerId", brokerId);
        form.put("androidVersion", Build.VERSION.RELEASE);
        form.put("terminalType", "ANDROID");
        try {
            return new CustomizeManager(post(ok, context.getString(R.string.url_https) + host
                    + context.getString(R.string.url_get_customize), form));
        } catch (IOException e) {
            e.printStackTrace();
            return new CustomizeManager();
        }
    }

    /**
     * Hosts the in-app web views may open: the text form T^a.com|b.com; anything else is empty.
     */
    public static List<String> fetchWhiteList(Context context, OkHttpClient ok, String host, String brokerId,
                                              String whiteListUrl) throws IOException {
        HashMap<String, String> form = new java.util.HashMap<>();
        form.put("txtBrokerId", brokerId);
        String body = post(ok, context.getString(R.string.url_https) + host + whiteListUrl, form);
        if (body.startsWith("T^")) {
            return new ArrayList<>(Arrays.asList(body.substring(2).trim().split("\\|")));
        }
        return new ArrayList<>();
    }

    /** Names of the broker's fractional symbols (/api/frac/v1/{brokerId}/market/symbols). */
    public static List<String> fetchSymbolList(Context context, OkHttpClient ok, String host, String brokerId)
            throws IOException {
        Response response = ok.newCall(new Request.Builder()
                .url(context.getString(R.string.url_https) + host + "/api/frac/v1/" + brokerId + "/market/symbols")
                .build()).execute();
        List<String> names = new ArrayList<>();
        if (response.isSuccessful()) {
            SymbolList list = new Gson().fromJson(response.body().string(), SymbolList.class);
            if (list != null && list.getSymbols() != null) {
                for (SymbolInfo symbol : list.getSymbols()) {
                    names.add(symbol.getName());
                }
            }
        } else {
            response.body().close();
        }
        return names;
    }
}
