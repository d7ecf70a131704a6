package app.fbsettings;

import com.facebook.internal.FetchedAppSettings;

/** The parts of the analytics SDK's fetched app settings that the app reads. */
public final class AppSettingsData {
    /** The restrictive-data filter rules (JSON text), or null. */
    public final String filterConfig;
    /** Whether automatic event logging is on for the app. */
    public final boolean activationEnabled;

    public AppSettingsData(FetchedAppSettings settings) {
        this.filterConfig = settings.getRestrictiveDataSetting();
        this.activationEnabled = settings.getAutomaticLoggingEnabled();
    }
}
