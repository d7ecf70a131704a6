/*
 * Pairs two untyped values, which each method casts to its own types. logActivation reads them as
 * settings data and a string, and starts a one-time background feature task when both the settings
 * and the user allow it. showDebugInfo reads them as the top menu fragment and a dialog listener.
 * It builds a multi-line report of login details, host lists, stream identifiers, a shortened
 * token, session cookies, the 2FA device id and the push mode, then shows it in a dialog.
 */
package app.listeners;

import android.support.v4.media.session.BuilderText;

import app.account4.HostConfig;
import app.alert.BackgroundTaskRunnable;
import app.crashguard.CrashGuard;
import app.dialog2.DialogHelper;
import app.fbinit.FeatureInitializer;
import app.fbsettings.AppSettingsData;
import app.i18n.TranslationTable;
import app.listeners2.NoOpDialogListener;
import app.message.HttpClientHolder;
import app.message.PersistentCookieManager;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import text.MessageFormatter;
import app.trading.RequestType;

import com.facebook.UserSettingsManager;
import com.brabetix.streaming.R;
import com.brabetix.streaming.template.TopMenuFragment;
import com.brabetix.streaming.util.AppConfig;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class DebugInfoHelper {
    public final Object primary;
    public final Object secondary;

    public DebugInfoHelper(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public void logActivation() {
        AppSettingsData appSettingsData = (AppSettingsData) this.primary;
        String str = (String) this.secondary;
        // Every step runs under CrashGuard, so a failure only disables the guarded class and
        // nothing is thrown to the caller.
        if (!CrashGuard.isDisabled(FeatureInitializer.class)) {
            try {
                boolean z = false;
                // Activation requires settings to exist with activationEnabled set.
                boolean z2 = appSettingsData != null && appSettingsData.activationEnabled;
                com.facebook.FacebookSdk facebookSdk = com.facebook.FacebookSdk.INSTANCE;
                UserSettingsManager userSettings = UserSettingsManager.INSTANCE;
                if (!CrashGuard.isDisabled(UserSettingsManager.class)) {
                    try {
                        // The user setting stays false if its guard is disabled or the lookup
                        // throws.
                        z = UserSettingsManager.getCodelessSetupEnabled();
                    } catch (Throwable th) {
                        CrashGuard.handle(th, UserSettingsManager.class);
                    }
                }
                if (z2 && z) {
                    FeatureInitializer featureInitializer = FeatureInitializer.INSTANCE;
                    featureInitializer.getClass();
                    if (!CrashGuard.isDisabled(featureInitializer)) {
                        try {
                            // The flag is set before the task is queued, so only the first
                            // qualifying call schedules it. It is never cleared here.
                            if (!FeatureInitializer.initialized) {
                                FeatureInitializer.initialized = true;
                                com.facebook.FacebookSdk.getExecutor().execute(new BackgroundTaskRunnable(str, 6));
                            }
                        } catch (Throwable th2) {
                            CrashGuard.handle(th2, featureInitializer);
                        }
                    }
                }
            } catch (Throwable th3) {
                CrashGuard.handle(th3, FeatureInitializer.class);
            }
        }
    }

    public void showDebugInfo(String str) {
        TopMenuFragment topMenuFragment = (TopMenuFragment) this.primary;
        NoOpDialogListener noOpDialogListener = (NoOpDialogListener) this.secondary;
        // Only the last 20 characters of a longer token are shown. For example, a 32-character
        // token keeps characters 12 to 31.
        if (str != null && str.length() > 20) {
            str = str.substring(str.length() - 20);
        }
        StringBuilder infoBuilder = BuilderText.builder(Session.getInstance().connection.toDetailString(), "\n\n");
        HostConfig hostConfig = Session.getInstance().streamHandler;
        TranslationTable translationTable = ((RealtimeDispatcher) topMenuFragment.streamingController.helper).clientHolder.firmware;
        StringBuilder sb = new StringBuilder("PreMM: [ ");
        // Every host is followed by a comma, including the last, which produces "PreMM: [ h1,h2,
        // ]".
        for (String str2 : hostConfig.hosts) {
            sb.append(str2);
            sb.append(",");
        }
        StringBuilder sb2 = sb.append(" ]\nSuccess PreMM: ").append(hostConfig.lastHost).append("\n\nMM:");
        boolean usePrimary = translationTable.useFirstMap;
        HashMap secondaryHosts = translationTable.secondMap;
        HashMap primaryHosts = translationTable.firstMap;
        // The MM line takes the host from whichever map useFirstMap selects, while Primary and
        // Secondary then list both maps' values.
        StringBuilder sb3 = sb2.append((String) (usePrimary ? primaryHosts.get(RequestType.MM_HOST) : secondaryHosts.get(RequestType.MM_HOST)))
                .append("\nPrimary:");
        RequestType mmHost = RequestType.MM_HOST;
        // Adds the stream handler's user reference, username and broker id, then the shortened
        // token and the Sense flag, with blank-line separators.
        StringBuilder detailBuilder = BuilderText.builder(BuilderText.builder(MessageFormatter.concat(infoBuilder.append(sb3.append((String) primaryHosts.get(mmHost))
                .append("\nSecondary:").append((String) secondaryHosts.get(mmHost)).append("\nITP:").append(Session.getInstance().streamHandler.userRef)
                .append("\nITPD:").append(Session.getInstance().streamHandler.username).append("\nRN:").append(Session.getInstance().streamHandler.brokerId).toString()).toString(),
                "\n\nToken : ", str), "\n\nSense : ").append(Session.getInstance().dataCache.getEnableSense()).toString(), "\n");
        PersistentCookieManager persistentCookieManager = ((HttpClientHolder) ResultHandler.instance.state).cookieManager;
        persistentCookieManager.getClass();
        ArrayList<HttpCookie> sessionCookies = new ArrayList<>();
        // The cookie store is read under the manager's lock, and only JSESSIONID cookies are
        // copied out, so they can be formatted after the lock is released.
        synchronized (persistentCookieManager.lock) {
            List<HttpCookie> cookies = persistentCookieManager.getCookieStore().getCookies();
            // A null cookie list is treated as empty.
            for (HttpCookie httpCookie : cookies != null ? Collections.unmodifiableList(cookies) : Collections.<HttpCookie>emptyList()) {
                if ("JSESSIONID".equals(httpCookie.getName())) {
                    sessionCookies.add(httpCookie);
                }
            }
        }
        StringBuilder sb4 = new StringBuilder();
        for (HttpCookie httpCookie2 : sessionCookies) {
            String trim = httpCookie2.getName().trim();
            // Uppercasing makes the ITP, ITD and TCMM checks case-insensitive, and the value is
            // shown in uppercase.
            String trim2 = httpCookie2.getValue().trim().toUpperCase();
            String trim3 = httpCookie2.getDomain().trim();
            // Cookies from the excluded domain are skipped. ITP is tested first, so a value
            // containing both ITP and TCMM is listed once, as ITP.
            if (trim.equals("JSESSIONID") && !trim3.equals("www1.trading.example")
                    && (trim2.contains("ITP") || trim2.contains("ITD") || trim2.contains("TCMM"))) {
                if (trim2.contains("ITP")) {
                    sb4.append("\nITP SESSIONID : ");
                    sb4.append(trim2);
                    continue;
                }
                if (trim2.contains("ITD")) {
                    sb4.append("\nITD SESSIONID : ");
                    sb4.append(trim2);
                    continue;
                }
                if (trim2.contains("TCMM")) {
                    sb4.append("\nMM SESSIONID : ");
                    sb4.append(trim2);
                }
            }
        }
        // Ends the report with the stored 2FA device id and the push mode. The mode is
        // WebSocketPush when the firmware table is enabled, and OldPush otherwise.
        String message = BuilderText.builder(BuilderText.builder(detailBuilder.append(sb4.toString()).toString(), "\n\n2FaDeviceId : ")
                .append(AppConfig.getValue(topMenuFragment.getActivity(), "uid2Fa")).toString(), "\n\nPushMode : ")
                .append(((RealtimeDispatcher) topMenuFragment.streamingController.helper).clientHolder.firmware.enabled ? "WebSocketPush" : "OldPush")
                .toString();
        DialogHelper.showConfirm(topMenuFragment.getActivity(), topMenuFragment.getString(R.string.debug_info), message, noOpDialogListener, false, false);
    }
}
