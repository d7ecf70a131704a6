// Stand-in for the shrunk Facebook SDK settings manager, handed on to the served FetchedAppSettingsManager:
// k(appId, forceRequery) gives the app's fetched settings, or null while none are loaded.
package o4;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public final class t_2 {
    private t_2() {}

    public static s_2 k(String appId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, forceRequery);
        return settings == null ? null : new s_2(settings);
    }
}
