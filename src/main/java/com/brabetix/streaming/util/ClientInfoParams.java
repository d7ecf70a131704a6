/*
 * Fills the params and headers maps inherited from ApiRequest with client identification: platform
 * and customization values from string resources, the Android release, a fixed client version
 * "7.9", broker number "0" and the API version. The two maps overlap but differ: only params get
 * osVersion and the local IP from AppConfig, and only headers get Terminal, AppVersion and
 * OSVersion.
 */
package com.brabetix.streaming.util;

import android.os.Build;

import com.brabetix.streaming.util.ApiRequest;
import appcontext.AppContextHolder;

import com.brabetix.streaming.R;

public final class ClientInfoParams extends ApiRequest {

    public ClientInfoParams() {
        this.params.put("platform", AppContextHolder.getInstance().context.getString(R.string.platform));
        this.params.put("deviceVersion", "" + Build.VERSION.RELEASE);
        this.params.put("clientVersion", "7.9");
        this.params.put("txtTerminalType", AppContextHolder.getInstance().context.getString(R.string.platform));
        this.params.put("isCustomize", AppContextHolder.getInstance().context.getString(R.string.is_customize));
        this.params.put("appBrokerNo", "0");
        this.params.put("APIVersion", AppContextHolder.getInstance().context != null ? AppContextHolder.getInstance().context.getResources().getString(R.string.api_version) : "");
        this.params.put("osVersion", Build.VERSION.RELEASE);
        // The private IP is sent only as a parameter; the header block below has no counterpart.
        this.params.put("txtPrivateIP", AppConfig.getLocalIpAddress());

        this.headers.put("platform", AppContextHolder.getInstance().context.getString(R.string.platform));
        this.headers.put("deviceVersion", "" + Build.VERSION.RELEASE);
        this.headers.put("clientVersion", "7.9");
        this.headers.put("txtTerminalType", AppContextHolder.getInstance().context.getString(R.string.platform));
        this.headers.put("isCustomize", AppContextHolder.getInstance().context.getString(R.string.is_customize));
        this.headers.put("appBrokerNo", "0");
        this.headers.put("APIVersion", AppContextHolder.getInstance().context != null ? AppContextHolder.getInstance().context.getResources().getString(R.string.api_version) : "");
        // Terminal is the literal "android", while platform above comes from resources.
        this.headers.put("Terminal", "android");
        this.headers.put("AppVersion", "7.9");
        this.headers.put("OSVersion", Build.VERSION.RELEASE);
    }
}
