package p7;

import app.analytics.AppSettings;

/** The broker settings of the login as the older order entry settings read them. */
public final class AccountSession {
    public final AppSettings settings;

    public AccountSession(AppSettings settings) {
        this.settings = settings;
    }

    /** The auto position setting of the account. */
    public final AccountInfo getAccountInfo() {
        return new AccountInfo(settings.getAutoPositionSetting());
    }
}
