package p7;

import app.analytics.AutoPositionSetting;

/**
 * The account's auto position setting under the older order entry names: the disclaimer type
 * ("D" or blank shows none) and whether auto position is on, which makes the disclaimer moot.
 */
public final class AccountInfo {
    public final AutoPositionSetting setting;

    public AccountInfo(AutoPositionSetting setting) {
        this.setting = setting;
    }

    public final String getAccountType() {
        return setting.getShowAutoPositionDisclaimer();
    }

    public final boolean isDisclaimerAccepted() {
        return Boolean.TRUE.equals(setting.getEnable());
    }
}
