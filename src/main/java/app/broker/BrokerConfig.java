/*
 * Parses a server JSON page into broker settings: a broker list with per-broker contacts, systems
 * and two-factor phone-edit options, version info with force-update and announcement text,
 * streaming and multi-host flags, account-opening and forgot-password links, a Gson-mapped
 * two-factor config and an optional list of certificate pins. Most optional keys fall back to null
 * or false when missing. A missing BrokerList, VersionInfo, eOpenAccount or twoFa object throws,
 * and the single outer catch then logs it and leaves every later field unset. The announcement
 * fields are static, so they outlive each parsed config. Two static helpers show the announcement
 * from the login screen and open the disabled-app web page.
 */
package app.broker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alert.criteria.DialogClickListener;
import app.dialog2.DialogHelper;

public final class BrokerConfig {

    /**
     * Static so it survives re-parsing; each new page's announcement is compared against it to
     * decide whether announcementRead is reset.
     */
    public static String announcement;
    /**
     * Cleared whenever a different announcement text arrives; nothing in this class sets it true.
     */
    public static boolean announcementRead;
    /**
     * Overwritten on every successful parse up to VersionInfo, and set to null (not the empty
     * initial value) when the key is missing.
     */
    public static String responsiveOpenAccount = "";
    /**
     * True only when the page's isEnableStreaming is exactly "F"; a missing key or any other value
     * leaves streaming enabled.
     */
    public boolean streamingDisabled;
    public String streamingDisableMessage;
    public String forceUpdateType;
    public String forceUpdateMessage;
    public String logoZipMd5;
    /**
     * Final and created in the initializer block, so both constructors give a non-null list; the
     * parsing constructor appends one entry per broker object.
     */
    public final ArrayList<BrokerEntry> brokers;
    public boolean multiHostLogin;
    public String forgotPasswordUrl;
    public boolean eOpenAccountEnabled;
    public ArrayList<String> whatsNew;
    public String eOpenAccountUrl;
    public TwoFaConfig twoFaConfig;
    /**
     * Holds CertPin objects; stays null when the page has no "cp" key or parsing stopped earlier.
     */
    public ArrayList countryPins;

    {
        streamingDisabled = false;
        brokers = new ArrayList();
    }

    /**
     * Yields an empty broker list, streamingDisabled false and every other instance field null.
     */
    public BrokerConfig() {
    }

    public BrokerConfig(String page) {
        String logomd5 = "";

        try {
            JSONObject mainObj = new JSONObject(page);

            try {
                logomd5 = mainObj.getString("brokerLogoZipFileMD5");
            } catch (JSONException err) {
                logomd5 = null;
            }

            // A missing brokerLogoZipFileMD5 ends up as an empty string rather than null; when
            // present, the key is read a second time with the same result.
            if (logomd5 != null) {
                logomd5 = mainObj.getString("brokerLogoZipFileMD5");
            } else {
                logomd5 = "";
            }

            logoZipMd5 = logomd5;
            // Every per-broker value is reassigned on each iteration, either to the string read or
            // to null, so no value carries over from one broker to the next.
            String brokerID = "";
            String brokerName = "";
            String emailDefault = "";
            String phoneDefault = "";
            String urlDefault = "";
            String twoFaMessage = "";
            String twoFaUrl = "";
            String systemName = "";
            JSONArray brokerList = mainObj.getJSONArray("BrokerList");

            for (int index = 0; index < brokerList.length(); ++index) {
                JSONObject brokerJson = brokerList.getJSONObject(index);

                try {
                    brokerID = brokerJson.getString("BrokerID");
                } catch (JSONException err) {
                    brokerID = null;
                }

                try {
                    brokerName = brokerJson.getString("BrokerName");
                } catch (JSONException err) {
                    brokerName = null;
                }

                try {
                    emailDefault = brokerJson.getString("BrokerEmail");
                } catch (JSONException err) {
                    emailDefault = null;
                }

                try {
                    phoneDefault = brokerJson.getString("BrokerPhoneNo");
                } catch (JSONException err) {
                    phoneDefault = null;
                }

                try {
                    urlDefault = brokerJson.getString("BrokerUrl");
                } catch (JSONException err) {
                    urlDefault = null;
                }
                // A fresh list per broker, so entries never share system names; a missing systems
                // array gives an empty list.
                ArrayList systems = new ArrayList();
                try {
                    JSONArray systemNames = brokerJson.getJSONArray("systems");

                    for (int subIndex = 0; subIndex < systemNames.length(); ++subIndex) {
                        systemName = systemNames.getString(subIndex);
                        systems.add(systemName);
                    }
                } catch (JSONException err) {
                    // keep the systems read so far and go on with the broker configs
                }

                // If BrokerConfigs or its twoFaEditPhoneNo object is missing, the catch below
                // still adds the broker, only with null two-factor message and URL.
                try {
                    JSONObject configsObj = brokerJson.getJSONObject("BrokerConfigs");
                    JSONObject twoFaEditPhoneNo = configsObj.getJSONObject("twoFaEditPhoneNo");

                    try {
                        twoFaMessage = twoFaEditPhoneNo.getString("message");
                    } catch (JSONException err) {
                        twoFaMessage = null;
                    }

                    try {
                        twoFaUrl = twoFaEditPhoneNo.getString("url");
                    } catch (JSONException err) {
                        twoFaUrl = null;
                    }

                    // Only the ID and name are trimmed; email, phone and URL are stored exactly as
                    // read.
                    brokers.add(new BrokerEntry(brokerID != null ? brokerID.trim() : null, brokerName != null ? brokerName.trim() : null, emailDefault, phoneDefault, urlDefault, twoFaMessage, twoFaUrl, systems));
                } catch (JSONException err) {
                    brokers.add(new BrokerEntry(brokerID != null ? brokerID.trim() : null, brokerName != null ? brokerName.trim() : null, emailDefault, phoneDefault, urlDefault, null, null, systems));
                }
            }

            // Required: if VersionInfo is missing this throws, and nothing below it, including the
            // streaming flags and twoFa, gets parsed.
            JSONObject versionInfoJson = mainObj.getJSONObject("VersionInfo");
            String type;
            String message;
            JSONObject forceUpdate;
            // A missing forceUpdate object leaves both force-update fields null; message and type
            // are trimmed when present.
            try {
                forceUpdate = versionInfoJson.getJSONObject("forceUpdate");
                try {
                    message = forceUpdate.getString("message");
                } catch (JSONException err) {
                    message = null;
                }
                try {
                    type = forceUpdate.getString("type");
                } catch (JSONException err) {
                    type = null;
                }
                forceUpdateMessage = message != null ? message.trim() : null;
                forceUpdateType = type != null ? type.trim() : null;
            } catch (JSONException err) {

            }
            String announcement;
            try {
                announcement = versionInfoJson.getString("Announcement");
            } catch (JSONException err) {
                announcement = null;
            }

            // a changed announcement has to be shown again
            if (announcement != null) {
                String oldAnnouncement = BrokerConfig.announcement;
                // Example: stored "A" and new "B" clears the read flag and stores "B"; new "A"
                // again changes nothing, so a read announcement stays read. A missing announcement
                // keeps the stored one.
                boolean equals = announcement.equals(oldAnnouncement);
                if (!equals) {
                    BrokerConfig.announcementRead = false;
                    BrokerConfig.announcement = announcement;
                }
            }

            try {
                BrokerConfig.responsiveOpenAccount = versionInfoJson.getString("ReponsiveOpenAccount");
            } catch (JSONException err) {
                BrokerConfig.responsiveOpenAccount = null;
            }

            JSONArray whatsNewJson = null;
            try {
                whatsNewJson = versionInfoJson.getJSONArray("WhatsNew");
            } catch (JSONException err) {
            }

            // whatsNew stays null when the key is missing; each element is cast to String, so a
            // non-string element throws and the outer catch ends parsing there.
            if (whatsNewJson != null) {
                whatsNew = new ArrayList<>();
                for (int idx = 0; idx < whatsNewJson.length(); ++idx) {
                    whatsNew.add((String) whatsNewJson.get(idx));
                }
            }

            String isEnableStreaming;
            try {
                isEnableStreaming = mainObj.getString("isEnableStreaming");
            } catch (JSONException err) {
                isEnableStreaming = null;
            }
            streamingDisabled = "F".equals(isEnableStreaming);
            try {
                streamingDisableMessage = mainObj.getString("streamingDisableMessage");
            } catch (JSONException err) {
                streamingDisableMessage = null;
            }
            String isMultiHostLoginSystem;
            try {
                isMultiHostLoginSystem = mainObj.getString("isMultiHostLoginSystem");
            } catch (JSONException err) {
                isMultiHostLoginSystem = null;
            }
            // Only a value that reads as exactly "true" enables multi-host login; "True" or a
            // missing key gives false.
            multiHostLogin = "true".equals(isMultiHostLoginSystem);
            // Unlike the keys around it, eOpenAccount is required; its absence ends parsing here.
            JSONObject eOpenAccount = mainObj.getJSONObject("eOpenAccount");
            try {
                eOpenAccountEnabled = eOpenAccount.getBoolean("enable");
            } catch (JSONException err) {
                eOpenAccountEnabled = false;
            }

            try {
                eOpenAccountUrl = eOpenAccount.getString("url");
            } catch (JSONException err) {
                eOpenAccountUrl = null;
            }

            String forgotPasswordUrl;
            try {
                forgotPasswordUrl = mainObj.getString("forgotPasswordUrl");
            } catch (JSONException err) {
                forgotPasswordUrl = null;
            }
            this.forgotPasswordUrl = forgotPasswordUrl;

            // twoFa is required; its JSON text is re-serialized and mapped by Gson onto
            // TwoFaConfig through that class's SerializedName keys.
            Gson gson = new Gson();
            JSONObject twoFaJson = mainObj.getJSONObject("twoFa");
            String twoFaString = twoFaJson.toString();
            twoFaConfig = (TwoFaConfig) gson.fromJson(twoFaString, TwoFaConfig.class);

            if (mainObj.has("cp")) {
                mainObj.getString("cp");
                JSONArray cp = mainObj.getJSONArray("cp");
                countryPins = new ArrayList();

                // Each pin object becomes one CertPin, with "d" as the digest and "p" as the
                // public-key pin, each null when missing.
                for (int index = 0; index < cp.length(); ++index) {
                    JSONObject pinJson = cp.getJSONObject(index);
                    String digest;
                    try {
                        digest = pinJson.getString("d");
                    } catch (JSONException err) {
                        digest = null;
                    }
                    String publicKeyPin;
                    try {
                        publicKeyPin = pinJson.getString("p");
                    } catch (JSONException err) {
                        publicKeyPin = null;
                    }
                    countryPins.add(new CertPin(digest, publicKeyPin));
                }
            }
        } catch (Exception e) {
            // Catches every exception type, not just JSON ones; fields assigned before the failure
            // keep their values and the rest stay at their defaults.
            Log.e("d", "initData JSON Exception: " + e.getMessage());
        }
    }

    /**
     * A null message falls back to the application's appConfig streamingDisableMessage; otherwise
     * the given text is trimmed before the confirm dialog is shown.
     */
    public static void showAnnouncement(LoginActivity activity, String message) {
        StreamingApplication application = (StreamingApplication)activity.getApplicationContext();

        String title = "Announcement";
        if (message == null) {
            message = application.appConfig.streamingDisableMessage;
        } else {
            message = message.trim();
        }
        DialogHelper.showConfirm(activity, title, message, new DialogClickListener(activity, 1), false, true);
    }

    public static void openDisabledAppPage(Context context) {
        StreamingApplication application = (StreamingApplication)context.getApplicationContext();
        // The URL is plain concatenation of string resources around the application's loginTier,
        // with no separators added here.
        String url = context.getString(R.string.url_https) +
                application.loginTier +
                context.getString(R.string.url_disable_app) +
                context.getString(R.string.txtbrokerid);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start the viewer from any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
