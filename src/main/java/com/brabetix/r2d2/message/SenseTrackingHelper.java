/*
 * Combines static helpers with two callback roles. The helpers pass a message to
 * c5_2.getInstance().addIntegration, throw on null map entries or negative sizes, and build string
 * maps describing the session's default account. As an ILoggerBatchProcessorFactory it builds
 * Android logger batch processors and hands each to AppStateListeners.m.f. As an OkHttp Callback
 * it logs failures with a warning; on a successful response it resets the PortEqStats singleton
 * and then reads the body.
 */
package com.brabetix.r2d2.message;

import android.graphics.Typeface;
import android.util.Log;

import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;

import app.account4.AccountInfo;
import text.MessageFormatter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import io.sentry.android.core.AppStateListeners;
import io.sentry.c5_2;
import io.sentry.SentryOptions;
import io.sentry.ISentryClient;
import layout.LayoutElement;
import app.session2.PortEqStats;
import app.session2.Session;

import java.io.IOException;
import java.util.HashMap;

public class SenseTrackingHelper implements io.sentry.logger.ILoggerBatchProcessorFactory, Callback {
    public static HashMap sessionProperties;

    public static void reportMessage(String message) {
        c5_2.getInstance().addIntegration(message);
    }

    public static void checkNotNullEntry(Object aKey, Object aValue) {
        // When both halves are null, the key check wins. For example, a null key with value v
        // throws "null key in entry: null=v".
        if (aKey == null) {
            String string = String.valueOf(aValue);
            throw new NullPointerException(new StringBuilder(string.length() + 24).append("null key in entry: null=").append(string).toString());
        }
        if (aValue == null) {
            String string = String.valueOf(aKey);
            throw new NullPointerException(MessageFormatter.concat(string.length() + 26, "null value in entry: ", string, "=null"));
        }
    }

    /**
     * Zero passes and only negative sizes throw. For example, -1 with name count gives "count
     * cannot be negative but was: -1".
     */
    public static void checkNonNegative(int size, String user) {
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(user.length() + 40).append(user).append(" cannot be negative but was: ").append(size).toString());
        }
    }
    /**
     * With no session or no default account, all three values stay empty strings, so the map
     * always holds exactly the keys accountNo, system and frontType.
     */
    public static HashMap buildAccountInfo() {
        String accountNo = "";
        String system = "";
        String frontType = "";
        Session session = Session.getInstance();
        AccountInfo defaultInstrument = session != null ? session.getDefaultInstrument() : null;
        if (defaultInstrument != null) {
            accountNo = defaultInstrument.accountNo;
        }
        if (defaultInstrument != null) {
            system = defaultInstrument.market;
        }
        if (defaultInstrument != null) {
            // session cannot be null here, because defaultInstrument is non-null only when session
            // was.
            frontType = session.getDisplayName(defaultInstrument);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("accountNo", accountNo);
        hashMap.put("system", system);
        hashMap.put("frontType", frontType);
        return hashMap;
    }

    /**
     * Adds isAuthorized as YES or NO to a fresh map from buildAccountInfo, so these four keys
     * always appear together.
     */
    public static HashMap buildAuthorizedAccountInfo(boolean authorized) {
        HashMap hashMap = buildAccountInfo();
        hashMap.put("isAuthorized", authorized ? "YES" : "NO");
        return hashMap;
    }

    public static void setDefaultFont(String name) {
        try {
            Typeface.class.getDeclaredField(name).setAccessible(true);
        }catch (Exception e) {
            Log.e("Font", "Can not set default font ".concat(name));
        }
    }
    public void placeAt(LayoutElement el, float x, float y) {
        throw null;
    }

    /**
     * Each call builds a new processor from the given options and client, and passes it to
     * AppStateListeners.m.f before returning it.
     */
    @Override
    public io.sentry.logger.ILoggerBatchProcessor create(SentryOptions settings, ISentryClient target) {
        io.sentry.android.core.AndroidLoggerBatchProcessor processor = new io.sentry.android.core.AndroidLoggerBatchProcessor(settings, target);
        AppStateListeners.m.f(processor);
        return processor;
    }

    /**
     * A failed request is only logged as a warning, and nothing is retried.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        int flags = SenseStatCollectorIntentService.defaultFlags;
        Log.w("SenseStatCollectorIntentService", "Request fail at Sense Response " + e);
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An unsuccessful response only closes its body and returns, so PortEqStats is reset only
        // on success.
        if (!response.isSuccessful()) {
            response.body().close();
            return;
        }
        PortEqStats.getInstance().reset();
        // OkHttp's bytes() reads the whole body into memory and closes it.
        byte [] byArray = response.body().bytes();
        int flags = SenseStatCollectorIntentService.defaultFlags;
        new String(byArray);
    }

}
