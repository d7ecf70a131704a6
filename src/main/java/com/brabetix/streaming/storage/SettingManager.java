/*
 * Holds the user's trading and display preferences as public mutable fields, with the chart part
 * kept in a nested ChartSettings. isSameSettings compares two instances field by field. clone
 * produces a copy that can be edited and later compared against the original.
 */
package com.brabetix.streaming.storage;

import app.account4.CountedItem;

public final class SettingManager {

    public boolean isNVDR = false;
    public boolean isEnableAutoPosition = false;
    public String defaultAutoPosition = "O";
    public boolean isSavePin = false;
    /**
     * isSameSettings compares this option by label and count, and clone shares it rather than
     * copying it.
     */
    public CountedItem savePINOption = new CountedItem("", 0);
    public boolean isConfirmationPopup = false;
    public boolean isAutoFillPrice = false;
    public boolean isEnableDefaultAccount = false;
    public String defaultAccount = "";
    public String defaultAccountMarket = "E";
    public ChartSettings localSettingValue;

    public SettingManager() {
        localSettingValue = new ChartSettings();
    }

    /**
     * The argument must be non-null. This instance's defaultAutoPosition and savePINOption label,
     * and both instances' savePINOption and localSettingValue, must also be non-null, or a
     * NullPointerException follows.
     */
    public boolean isSameSettings(SettingManager settingManager) {

        if (isNVDR != settingManager.isNVDR ||
                isEnableAutoPosition != settingManager.isEnableAutoPosition ||
                !defaultAutoPosition.equals(settingManager.defaultAutoPosition) ||
                isSavePin != settingManager.isSavePin ||
                !savePINOption.label.equals(settingManager.savePINOption.label) ||
                savePINOption.count != settingManager.savePINOption.count ||
                isConfirmationPopup != settingManager.isConfirmationPopup ||
                isAutoFillPrice != settingManager.isAutoFillPrice ||
                isEnableDefaultAccount != settingManager.isEnableDefaultAccount ||
                localSettingValue.chartStyle != settingManager.localSettingValue.chartStyle ||
                localSettingValue.themeStyle != settingManager.localSettingValue.themeStyle ||
                localSettingValue.alwaysOnMode != settingManager.localSettingValue.alwaysOnMode
        ) {
            return false;
        }

        // The default account and its market count only when this instance has the option enabled.
        // If both instances have it off but differ in defaultAccount, the result is still true.
        if (isEnableDefaultAccount) {
            return defaultAccount.equals(settingManager.defaultAccount) && defaultAccountMarket.equals(settingManager.defaultAccountMarket);
        } else {
            return true;
        }
    }

    /** The older settings screens' name for isSameSettings. */
    public boolean isSameAs(SettingManager settingManager) {
        return isSameSettings(settingManager);
    }

    @Override
    public String toString() {
        return "SettingManager{" +
                "localSettingValue=" + localSettingValue +
                ", isNVDR=" + isNVDR +
                ", isEnableAutoPosition=" + isEnableAutoPosition +
                ", defaultAutoPosition='" + defaultAutoPosition + '\'' +
                ", isSavePin=" + isSavePin +
                ", savePINOption=" + savePINOption +
                ", isConfirmationPopup=" + isConfirmationPopup +
                ", isAutoFillPrice=" + isAutoFillPrice +
                ", isEnableDefaultAccount=" + isEnableDefaultAccount +
                ", defaultAccount='" + defaultAccount + '\'' +
                ", defaultAccountMarket='" + defaultAccountMarket + '\'' +
                ", autoPositionType='NORMAL'" +
                '}';
    }

    @Override
    public SettingManager clone() {
        SettingManager copy = new SettingManager();
        copy.isNVDR = isNVDR;
        copy.isEnableAutoPosition = isEnableAutoPosition;
        copy.defaultAutoPosition = defaultAutoPosition;
        copy.isSavePin = isSavePin;
        // Copies the reference only, so changing the option's fields through either instance
        // changes both, and isSameSettings cannot see the edit.
        copy.savePINOption = savePINOption;
        copy.isConfirmationPopup = isConfirmationPopup;
        copy.isAutoFillPrice = isAutoFillPrice;
        copy.isEnableDefaultAccount = isEnableDefaultAccount;
        copy.defaultAccount = defaultAccount;
        copy.defaultAccountMarket = defaultAccountMarket;
        // The chart settings get their own copy, so edits to the copy's chart values show up as
        // differences.
        copy.localSettingValue = localSettingValue.clone();
        return copy;
    }

}
