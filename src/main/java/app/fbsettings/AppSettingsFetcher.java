package app.fbsettings;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

/** Fetches the analytics SDK's app settings through the SDK itself. */
public final class AppSettingsFetcher {

    private AppSettingsFetcher() {
    }

    /** Null when the SDK has no settings for the app id. */
    public static AppSettingsData query(String applicationId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery);
        return settings == null ? null : new AppSettingsData(settings);
    }
}
