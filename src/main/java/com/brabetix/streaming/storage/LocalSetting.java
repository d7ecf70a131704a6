package com.brabetix.streaming.storage;

import com.brabetix.streaming.user.value.SavePINOption;

/**
 * The trading preferences as the older settings screen edits them: one saved copy, one edited
 * copy. toSnapshot gives the same values under user.SettingManager's names, as a settings update
 * sends them.
 */
public final class LocalSetting {
    public static final char POSITION_AUTO = 'A';
    public static final char POSITION_OPEN = 'O';
    public static final char POSITION_CLOSE = 'C';

    public boolean nvdr = false;
    public boolean autoPositionEnabled = false;
    public String defaultPosition = "" + POSITION_OPEN;
    public boolean savePin = false;
    public SavePINOption savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
    public boolean confirmPopup = true;
    public boolean autoFillPrice = false;
    public boolean enableDefaultAccount = false;
    public String defaultAccount = "";
    public String defaultMarket = "";
    public String accountMode = "NORMAL";
    public LocalSettingValue localSettingValue = new LocalSettingValue(0, 0, false);

    /** A field-for-field copy; the PIN option and local setting value are copied too. */
    public final LocalSetting copy() {
        LocalSetting copy = new LocalSetting();
        copy.nvdr = nvdr;
        copy.autoPositionEnabled = autoPositionEnabled;
        copy.defaultPosition = defaultPosition;
        copy.savePin = savePin;
        copy.savePINOption = savePINOption.copy();
        copy.confirmPopup = confirmPopup;
        copy.autoFillPrice = autoFillPrice;
        copy.enableDefaultAccount = enableDefaultAccount;
        copy.defaultAccount = defaultAccount;
        copy.defaultMarket = defaultMarket;
        copy.accountMode = accountMode;
        copy.localSettingValue = localSettingValue.copy();
        return copy;
    }

    /** The chart style is kept in the local setting value's mode. */
    public final void setChartStyle(int chartStyle) {
        localSettingValue.mode = chartStyle;
    }

    /** The theme is kept in the local setting value's level. */
    public final void setThemeIndex(int themeIndex) {
        localSettingValue.level = themeIndex;
    }

    /** The same values under user.SettingManager's names (see SettingUpdateCallback). */
    public final SettingSnapshot toSnapshot() {
        SettingSnapshot snapshot = new SettingSnapshot();
        snapshot.isNvdr = nvdr;
        snapshot.isEnableAutoPosition = autoPositionEnabled;
        snapshot.defaultAutoPosition = defaultPosition;
        snapshot.isSavePin = savePin;
        snapshot.savePINOption = savePINOption;
        snapshot.isConfirmationPopup = confirmPopup;
        snapshot.isAutoFillPrice = autoFillPrice;
        snapshot.isEnableDefaultAccount = enableDefaultAccount;
        snapshot.defaultAccount = defaultAccount;
        snapshot.defaultAccountMarket = defaultMarket;
        snapshot.autoPositionType = accountMode;
        snapshot.localSettingValue = localSettingValue;
        return snapshot;
    }
}
