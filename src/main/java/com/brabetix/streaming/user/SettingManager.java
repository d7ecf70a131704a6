/*
 * Holds the user's trading preferences: auto position, default account, the isNvdr flag, PIN
 * saving, confirmation and price autofill, plus local and chart settings. loadFromSession copies
 * server values from the after-login message, resetSettings and clearSavedPin restore defaults,
 * and SettingUpdateCallback writes new values in after the server accepts an update. Java
 * serialization skips the transient fields, and their initializers do not run on deserialization,
 * so afterwards they are null.
 */
package com.brabetix.streaming.user;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import app.analytics.UserAttributes;
import app.analytics.AutoPositionSetting;
import com.brabetix.streaming.storage.ChartSettings;
import com.brabetix.streaming.storage.LocalSettingValue;
import com.brabetix.streaming.user.value.SavePINOption;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class SettingManager implements Serializable {

    /**
     * Position codes; defaultAutoPosition stores one of them as a one-character string and starts
     * as "O" through string concatenation.
     */
    public static char POSITION_AUTO = 'A';
    public static char POSITION_OPEN = 'O';
    public static char POSITION_CLOSE  = 'C';

    public transient Set<String> savedPins = new HashSet<>();
    public transient R2d2Client r2d2Client = EventDispatcher.getInstance();
    /** The client and the tags of the settings updates the older settings screen sends; it creates them on first use. */
    public transient R2d2Client dispatcher;
    public transient HashSet<String> pendingRequests;

    public boolean isNvdr = false;
    public boolean isEnableAutoPosition = false;
    public String defaultAutoPosition = "" + POSITION_OPEN;

    public boolean isSavePin = false;
    public SavePINOption savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
    public boolean isConfirmationPopup = true;
    public boolean isAutoFillPrice = false;
    public LocalSettingValue localSettingValue = new LocalSettingValue(0, 0, false);
    // The user's stored chart and theme styles, loaded by the direct login.
    public ChartSettings setting;

    public boolean isEnableDefaultAccount = false;
    public String defaultAccount = "";
    public String defaultAccountMarket = "";

    /**
     * Package-private; loadFromSession and SettingUpdateCallback set it, and in this class only
     * toString reads it.
     */
    String autoPositionType = "NORMAL";

    /**
     * SettingUpdateCallback calls this on the main thread once an accepted update has been
     * applied.
     */
    public interface UpdateCallback {
        void onUpdated();
    }

    /**
     * Restores the PIN, price autofill and confirmation defaults, leaving account, auto position,
     * isNvdr and localSettingValue unchanged. clearSavedPin resets only the two PIN fields.
     */
    public final void resetSettings() {

        isSavePin = false;
        savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
        isAutoFillPrice = false;
        isConfirmationPopup = true;
    }

    public final void clearSavedPin() {
        isSavePin = false;
        savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
    }

    /**
     * Keeps the current values when the session has no after-login message. Otherwise it
     * overwrites auto position, default account, isNvdr and autoPositionType from that message,
     * leaving PIN, popup, autofill and local settings unchanged.
     */
    public final void loadFromSession(UserSession session) {

        if (session.afterLoginMessage != null) {

            // Auto position
            AutoPositionSetting autoPositionSetting = session.afterLoginMessage.getFvAutoPositionSetting();
            this.isEnableAutoPosition = autoPositionSetting.getEnable();
            this.defaultAutoPosition = autoPositionSetting.getDefaultPosition();

            // Account
            UserAttributes fvAttributeMap = session.afterLoginMessage.getFvAttributeMap();
            this.isEnableDefaultAccount = fvAttributeMap.getDefaultMarket().getEnableDefaultAccount();
            this.defaultAccount = fvAttributeMap.getDefaultMarket().getDefaultAccount();
            this.defaultAccountMarket = fvAttributeMap.getDefaultMarket().getDefaultMarket();
            this.isNvdr = fvAttributeMap.getOrderEntry().getNvdr();

            this.autoPositionType = session.afterLoginMessage.getAutoPositionType();
        }
    }

    /**
     * Leaves out the transient fields and the chart settings.
     */
    @Override
    public String toString() {
        return "SettingManager{" +
                "localSettingValue=" + localSettingValue +
                ", isNVDR=" + isNvdr +
                ", isEnableAutoPosition=" + isEnableAutoPosition +
                ", defaultAutoPosition='" + defaultAutoPosition + '\'' +
                ", isSavePin=" + isSavePin +
                ", savePINOption=" + savePINOption +
                ", isConfirmationPopup=" + isConfirmationPopup +
                ", isAutoFillPrice=" + isAutoFillPrice +
                ", isEnableDefaultAccount=" + isEnableDefaultAccount +
                ", defaultAccount='" + defaultAccount + '\'' +
                ", defaultAccountMarket='" + defaultAccountMarket + '\'' +
                ", autoPositionType='" + autoPositionType + '\'' +
                '}';
    }
}
