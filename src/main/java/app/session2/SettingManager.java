/*
 * Serializable per-account order-entry settings, plus the call that saves them.
 * loadAccountSettings copies values from the session's AppSettings. pushSettingsToServer builds a
 * three-entry JSON array from a storage settings object and posts it to the host's setting URL.
 * When x is true and the reply's first field is not "F", it copies those values into the shared
 * session's settings, sets the primary account, notifies the listener on the main thread and
 * writes the chart settings to shared preferences keyed by the broker user key. Transport and
 * request errors show a generic "Update Setting fail." message.
 */
package app.session2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.account4.AccountInfo;
import app.account4.CountedItem;
import app.analytics.AppSettings;
import app.analytics.AutoPositionSetting;
import app.analytics.UserAttributes;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingManager
        implements Serializable {
    /**
     * Transient, so it is null after deserialization; pushSettingsToServer recreates it before
     * adding a tag.
     */
    public transient HashSet requestTags = new HashSet<>();
    /**
     * Transient like requestTags; pushSettingsToServer resets it to ResultHandler.instance when
     * null.
     */
    public transient ResultHandler client = ResultHandler.instance;
    public boolean nvdr = false;
    public boolean autoPosition = false;
    public String defaultAutoPosition = "O";
    public boolean savePin = false;
    /**
     * Empty label with count 0 is the "no PIN option" state that resetSavePin also restores.
     */
    public CountedItem savePinOption = new CountedItem("", 0);
    public boolean confirmationPopup = true;
    public boolean autoFillPrice = false;
    public boolean enableDefaultAccount = false;
    public String defaultAccount = "";
    public String defaultAccountMarket = "";
    public String autoPositionType = "NORMAL";
    public com.brabetix.streaming.storage.ChartSettings localSettingValue = new com.brabetix.streaming.storage.ChartSettings(0, 0, false);

    /**
     * Does nothing when dataCache is null. Otherwise it overwrites the auto-position,
     * default-account and nvdr fields and leaves the PIN, popup, fill-price and chart fields as
     * they are.
     */
    public final void loadAccountSettings(Session session) {
        AppSettings settings = session.dataCache;
        if (settings != null) {
            AutoPositionSetting autoPositionSetting = settings.getAutoPositionSetting();
            boolean enabled = autoPositionSetting.getEnable();
            this.autoPosition = enabled;
            this.defaultAutoPosition = autoPositionSetting.getDefaultPosition();
            UserAttributes attributes = settings.getAttributeMap();
            this.enableDefaultAccount = attributes.getDefaultMarket().getEnableDefaultAccount();
            this.defaultAccount = attributes.getDefaultMarket().getDefaultAccount();
            this.defaultAccountMarket = attributes.getDefaultMarket().getDefaultMarket();
            this.nvdr = attributes.getOrderEntry().getNvdr();
            this.autoPositionType = settings.getAutoPositionType();
        }

    }

    /** The older settings screens' name for pushSettingsToServer. */
    public final void save(SettingsListener settingsListener, Context context, com.brabetix.streaming.storage.SettingManager settingValues) {
        // Pure delegation, so both names behave identically.
        pushSettingsToServer(settingsListener, context, settingValues);
    }

    /**
     * Values are read from settingValues, not from this object. Only nvdr, the default account,
     * market and enable flag, and the default position are sent. Session settings and the listener
     * change only after the reply arrives, asynchronously.
     */
    public final void pushSettingsToServer(SettingsListener settingsListener, Context context, com.brabetix.streaming.storage.SettingManager settingValues) {
        Session session = Session.getInstance();
        AppSettings settings = session.dataCache;
        // Entries sit at fixed indexes 0 to 2 in the order OrderEntry, DefaultMarket,
        // AutoPosition. Each value is sent as text through String.valueOf, so a true nvdr becomes
        // "true" and a null account becomes "null".
        JSONArray settingsArray = new JSONArray();
        try {
            settingsArray.put(0, new JSONObject().put("service", "OrderEntry")
                    .put("data", new JSONObject().put("nvdr", String.valueOf(settingValues.isNVDR))));
            settingsArray.put(1, new JSONObject().put("service", "DefaultMarket")
                    .put("data", new JSONObject()
                            .put("defaultAccount", String.valueOf(settingValues.defaultAccount))
                            .put("defaultMarket", String.valueOf(settingValues.defaultAccountMarket))
                            .put("isEnableDefaultAccount", String.valueOf(settingValues.isEnableDefaultAccount))));
            settingsArray.put(2, new JSONObject().put("service", "AutoPosition")
                    .put("data", new JSONObject().put("defaultPosition", String.valueOf(settingValues.defaultAutoPosition))));
        } catch (Exception e) {
            androidx.activity.UiText.showError("Update Setting fail.", (RealtimeDispatcher) client.helper);
        }
        String strVal = settingsArray.toString();
        // Without dataCache there is no setting path to post to, so the method stops after showing
        // the error.
        if (settings == null) {
            androidx.activity.UiText.showError("Update Setting fail.", (RealtimeDispatcher) ResultHandler.instance.helper);
            return;
        }
        context.getString(R.string.url_https);
        session.streamHandler.getHost();
        settings.getSettingUrl();
        // Built from the https prefix resource, the stream host and the setting path, joined with
        // no separator added between them.
        String reqUrl = context.getString(R.string.url_https) + session.streamHandler.getHost() + settings.getSettingUrl();
        ClientInfoParams req = new ClientInfoParams();
        req.url = reqUrl;
        // The whole JSON array travels as a single "setting" parameter.
        req.params.put("setting", strVal);

        if (this.requestTags == null) {
            this.requestTags = new HashSet<>();
        }

        if (this.client == null) {
            this.client = ResultHandler.instance;
        }

        // The tag is recorded before the post starts.
        this.requestTags.add(req.tag);
        try {

            RealtimeDispatcher dispatcher = (RealtimeDispatcher) this.client.helper;
            // The anonymous callback keeps settingsListener, context and settingValues and uses
            // them only when the reply arrives.
            dispatcher.postAsync(req, new e_2() {

                @Override
                public final void onFailure(d_2 call, IOException e) {
                    androidx.activity.UiText.showError("Update Setting fail.", (RealtimeDispatcher) SettingManager.this.client.helper);
                }

                @Override
                public final void onResponse(d_2 call, d0_2 response) {
                    String[] respond;
                    // When x is false the reply body is not read and the generic error is shown
                    // instead.
                    if (response.x) {
                        // Server reply fields are separated by '^'; the first field is "F" on failure
                        respond = response.o.l().split("\\^");
                        // Only an "F" reply with at least three fields shows field 2; "F^a^msg"
                        // publishes "msg". A shorter "F" reply is dropped silently.
                        if ("F".equals(respond[0])) {
                            if (respond.length > 2) {
                                ((RealtimeDispatcher) SettingManager.this.client.helper).publishEvent(new ErrorMessage(respond[2]));
                            }
                        } else {
                            // Any first field other than "F" counts as accepted; an empty body
                            // splits into one empty field and so also takes this branch.
                            Session currentSession = Session.getInstance();
                            // The primary account comes from the submitted values, not from what
                            // the server returned.
                            currentSession.primaryCode = new AccountInfo(settingValues.defaultAccount, settingValues.defaultAccountMarket);
                            com.brabetix.streaming.storage.SettingManager snapshot = settingValues.clone();
                            // Writes into the session's own SettingManager, which need not be this
                            // object.
                            SettingManager accountSetting = Session.getInstance().settings;
                            accountSetting.nvdr = snapshot.isNVDR;
                            accountSetting.autoPosition = snapshot.isEnableAutoPosition;
                            accountSetting.defaultAutoPosition = snapshot.defaultAutoPosition;
                            accountSetting.savePin = snapshot.isSavePin;
                            accountSetting.savePinOption = snapshot.savePINOption;
                            accountSetting.confirmationPopup = snapshot.isConfirmationPopup;
                            accountSetting.autoFillPrice = snapshot.isAutoFillPrice;
                            accountSetting.enableDefaultAccount = snapshot.isEnableDefaultAccount;
                            accountSetting.defaultAccount = snapshot.defaultAccount;
                            accountSetting.defaultAccountMarket = snapshot.defaultAccountMarket;
                            // Forced to NORMAL whatever value was in use before.
                            accountSetting.autoPositionType = "NORMAL";
                            accountSetting.localSettingValue = snapshot.localSettingValue;
                            // Posting to the main looper runs onSettingsChanged on the main
                            // thread, after every field above has been assigned.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable notifyTask = new Runnable() {
                                @Override
                                public final void run() {
                                    ((SettingsListener) settingsListener).onSettingsChanged();
                                }
                            };
                            handler.post(notifyTask);
                            // Reads back the chart settings just stored, so the preferences match
                            // the session object.
                            com.brabetix.streaming.storage.ChartSettings chartSettings = Session.getInstance().settings.localSettingValue;
                            String accNo = Session.getInstance().connection.getBrokerUserKey();
                            // Each key is the account's pref key followed by a setting suffix, in
                            // the private PREF_GROUP_SETTING file; commit writes synchronously
                            // before returning.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_GROUP_SETTING", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt((StoragePrefs.toPrefKey(accNo)) + "SETTING_CHART_STYLE", chartSettings.chartStyle);
                            editor.putInt((StoragePrefs.toPrefKey(accNo)) + "SETTINT_THEME_STYLE", chartSettings.themeStyle);
                            editor.putBoolean((StoragePrefs.toPrefKey(accNo)) + "SETTING_IS_ALWAYS_ON_MODE", chartSettings.alwaysOnMode);
                            editor.commit();
                        }
                    } else {
                        androidx.activity.UiText.showError("Update Setting fail.", (RealtimeDispatcher) SettingManager.this.client.helper);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while starting the post, such as a helper that is not a
            // RealtimeDispatcher.
            e.printStackTrace();
            androidx.activity.UiText.showError("Update Setting fail.", (RealtimeDispatcher) client.helper);
        }
    }


    /**
     * Restores PIN saving, fill price and confirmation popup to their field defaults; account,
     * auto-position and chart settings are kept.
     */
    public final void resetSavePin() {
        this.savePin = false;
        this.savePinOption = new CountedItem("", 0);
        this.autoFillPrice = false;
        this.confirmationPopup = true;
    }

    @Override
    public final String toString() {
        // Labels use the storage settings' names, such as isNVDR and isEnableAutoPosition, rather
        // than this class's field names.
        return "SettingManager{localSettingValue=" +
                this.localSettingValue +
                ", isNVDR=" +
                this.nvdr +
                ", isEnableAutoPosition=" +
                this.autoPosition +
                ", defaultAutoPosition=\'" +
                this.defaultAutoPosition +
                "\', isSavePin=" +
                this.savePin +
                ", savePINOption=" +
                this.savePinOption +
                ", isConfirmationPopup=" +
                this.confirmationPopup +
                ", isAutoFillPrice=" +
                this.autoFillPrice +
                ", isEnableDefaultAccount=" +
                this.enableDefaultAccount +
                ", defaultAccount=\'" +
                this.defaultAccount +
                "\', defaultAccountMarket=\'" +
                this.defaultAccountMarket +
                "\', autoPositionType=\'" +
                this.autoPositionType +
                "\'}";
    }

    /**
     * Notified on the main thread once the server has accepted a save.
     */
    public interface SettingsListener {
        void onSettingsChanged();
    }
}
