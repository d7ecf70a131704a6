package com.brabetix.streaming.storage;

import com.brabetix.streaming.user.value.SavePINOption;

/**
 * The trading preferences sent in a settings update, under the names of user.SettingManager's
 * fields; SettingUpdateCallback copies them into the session's SettingManager once the server
 * accepts them.
 */
public final class SettingSnapshot {
    public boolean isNvdr = false;
    public boolean isEnableAutoPosition = false;
    public String defaultAutoPosition = "O";
    public boolean isSavePin = false;
    public SavePINOption savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
    public boolean isConfirmationPopup = true;
    public boolean isAutoFillPrice = false;
    public boolean isEnableDefaultAccount = false;
    public String defaultAccount = "";
    public String defaultAccountMarket = "";
    public String autoPositionType = "NORMAL";
    public LocalSettingValue localSettingValue = new LocalSettingValue(0, 0, false);

    /** A field-for-field copy; the PIN option and local setting value are copied too. */
    public final SettingSnapshot copy() {
        SettingSnapshot copy = new SettingSnapshot();
        copy.isNvdr = isNvdr;
        copy.isEnableAutoPosition = isEnableAutoPosition;
        copy.defaultAutoPosition = defaultAutoPosition;
        copy.isSavePin = isSavePin;
        copy.savePINOption = savePINOption.copy();
        copy.isConfirmationPopup = isConfirmationPopup;
        copy.isAutoFillPrice = isAutoFillPrice;
        copy.isEnableDefaultAccount = isEnableDefaultAccount;
        copy.defaultAccount = defaultAccount;
        copy.defaultAccountMarket = defaultAccountMarket;
        copy.autoPositionType = autoPositionType;
        copy.localSettingValue = localSettingValue.copy();
        return copy;
    }
}
