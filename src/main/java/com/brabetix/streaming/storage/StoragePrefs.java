/*
 * Reads and writes the app's persisted state: remembered login accounts and the last login,
 * two-factor credential records, chart and quote display choices keyed per push key, the main
 * server URL and a Java-serialized user session. Most data lives in named SharedPreferences files
 * as Gson JSON strings. The account and credential file names come from static fields that
 * selectTier switches per tier, so selectTier should run before any call that reads them. Account
 * keys join broker code and account id with "_", and credential keys join them with "|".
 */
package com.brabetix.streaming.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import app.message.ResultHandler;
import app.session2.Session;

@SuppressWarnings("WeakerAccess")
public final class StoragePrefs {

    /**
     * selectTier reassigns these names, and each call reads them fresh, so changing the tier later
     * points every account and credential method at a different file.
     */
    public static String preloginRememberMeGroup = "PREF_GROUP_PRELOGIN_REMEMBER_ME";
    public static String fingerprintRecommendGroup = "PREF_GROUP_FINGERPRINT_RECOMMEND";
    public static String twoFaPrefName = "TWO_FA";

    public static void selectTier(Context context, String tier) {
        if (context.getString(R.string.login_option_dev_tier).equals(tier)) {
            preloginRememberMeGroup = "PREF_GROUP_PRELOGIN_REMEMBER_ME_DEV";
            fingerprintRecommendGroup = "PREF_GROUP_FINGERPRINT_RECOMMEND_DEV";
            twoFaPrefName = "PREF_TWO_FA_DEV";
        } else if (context.getString(R.string.login_option_qa_tier).equals(tier)) {
            preloginRememberMeGroup = "PREF_GROUP_PRELOGIN_REMEMBER_ME_QA";
            fingerprintRecommendGroup = "PREF_GROUP_FINGERPRINT_RECOMMEND_QA";
            twoFaPrefName = "PREF_TWO_FA_QA";
        } else if (context.getString(R.string.login_option_prod_tier).equals(tier)) {
            preloginRememberMeGroup = "PREF_GROUP_PRELOGIN_REMEMBER_ME_PROD";
            fingerprintRecommendGroup = "PREF_GROUP_FINGERPRINT_RECOMMEND_PROD";
            twoFaPrefName = "PREF_TWO_FA_PROD";
        } else {
            preloginRememberMeGroup = "PREF_GROUP_PRELOGIN_REMEMBER_ME_PROD";
            fingerprintRecommendGroup = "PREF_GROUP_FINGERPRINT_RECOMMEND_PROD";
            twoFaPrefName = "PREF_TWO_FA_PROD";
        }
    }

    @SuppressWarnings("SameParameterValue")
    public static void clearFingerprint(SplashActivity context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        // commit writes synchronously, so the cleared file is on disk when this returns.
        editor.commit();
    }

    public static String getMainServer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PREF_GROUP_PRELOGIN_OPTION", Context.MODE_PRIVATE);
        // Falls back to the default URL resource when no server option is saved.
        return sp.getString("OPTION_MAIN_SERVER", context.getResources().getString(R.string.default_url));
    }

    // Slashes are not kept as-is in preference keys
    public static String toPrefKey(String baseKey) {
        if (baseKey != null) {
            // Example: "a/b" becomes "aSlashSignb"; the "/" pattern has no special regex meaning,
            // so only slashes change.
            return baseKey.replaceAll("/", "SlashSign");
        }
        return "";
    }

    public static String buildOptionKey(String pushKey, String symbol, String itemKey) {
        // Example: pushKey "K", symbol "S" and itemKey "x" give "S_K.x"; the symbol comes first,
        // despite the parameter order.
        return symbol + "_" + pushKey + "." + itemKey;
    }

    public static void saveLastLoginInput(Context context, String inputJson) {
        final SharedPreferences.Editor editor =
                context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE).edit();
        // getRememberedEntry reads this value as the storage key of an account record, and
        // loadAllAccounts skips this key.
        editor.putString("lastLoginInputData", inputJson);
        editor.apply();
    }

    public static void saveAccount(Context context, AccountInfo accountInfo, boolean saveToKeyStore) {
        // Nothing is written when saving is off or when the account id or broker code is missing.
        if (!saveToKeyStore || accountInfo.getAccountId() == null || accountInfo.getBrokerCode() == null) {
            return;
        }
        final SharedPreferences.Editor editor =
                context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE).edit();
        Gson converter = new Gson();
        String data2Save = converter.toJson(accountInfo);
        String dataKey = accountInfo.getStorageKey();
        // For an unconfirmed account, the keystore key under its alias is removed before the
        // record is stored, so anything encrypted with that key can no longer be decrypted.
        if (!accountInfo.isConfirmed()) {
            KeyStoreCipher.deleteKey(accountInfo.getKeyAlias());
        }
        editor.putString(dataKey, data2Save);
        // apply writes to disk in the background, but later reads in this process see the record
        // at once.
        editor.apply();
    }

    public static AccountInfo loadAccount(Context context, String accountId, String brokerCode) {
        // Must match AccountInfo.getStorageKey; missing, empty or unparsable records all yield
        // null.
        String dataKey = brokerCode + "_" + accountId;
        SharedPreferences sp = context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE);
        String accountDataStr = sp.getString(dataKey, null);
        Gson converter = new Gson();
        if (accountDataStr == null || accountDataStr.equals("")) {
            return null;
        }
        try {
            return converter.fromJson(accountDataStr, AccountInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The account whose storage key saveLastLoginInput stored last (the remembered login), or null
     * when none is remembered or its record is gone.
     */
    public static AccountInfo getRememberedEntry(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE);
        String dataKey = sp.getString("lastLoginInputData", null);
        String accountDataStr = dataKey == null ? null : sp.getString(dataKey, null);
        if (accountDataStr == null || accountDataStr.equals("")) {
            return null;
        }
        try {
            return new Gson().fromJson(accountDataStr, AccountInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Forgets the remembered login; the account records stay. */
    public static void clearRememberedKey(Context context) {
        context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE).edit()
                .remove("lastLoginInputData").apply();
    }

    /**
     * True until the what's-new notes of this version have been recorded as seen under
     * WHAT_NEW_VERSION, the key the initial-data request reads too.
     */
    public static boolean isNewVersion(Context context, String version) {
        // The comparison is exact string equality, and version must be non-null.
        return !version.equals(context.getSharedPreferences("WHAT_NEW_VERSION", Context.MODE_PRIVATE)
                .getString("WHAT_NEW_VERSION", ""));
    }

    public static ArrayList loadAllAccounts(Context context) {
        SharedPreferences sp = context.getSharedPreferences(preloginRememberMeGroup, Context.MODE_PRIVATE);
        ArrayList<AccountInfo> accounts = new ArrayList<>();
        // Every entry except the last-login pointer is treated as account JSON; nothing catches
        // errors here, so one malformed entry makes the whole call throw.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            Gson converter = new Gson();
            if (!entry.getKey().equals("lastLoginInputData") && entry.getValue() != null
                    && !entry.getValue().toString().equals("")) {
                accounts.add((AccountInfo) converter.fromJson(
                        entry.getValue().toString(), AccountInfo.class));
            }
        }
        // Sorted by descending timestamp: timestamps 100, 300 and 200 come back as 300, 200, 100.
        Collections.sort(accounts, new NewestFirstComparator());
        return accounts;
    }

    public static void saveCredential(Context context, String brokerCode, String accountId, String challenge,
                                      ResultHandler raw) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(twoFaPrefName, Context.MODE_PRIVATE).edit();
        // Arguments land in SavedCredential as clientId, serverUrl, accessKey, iv and cipherText,
        // in this order; raw.state and raw.helper must be Strings or null, or the cast throws.
        SavedCredential credential = new SavedCredential(brokerCode, accountId, challenge, (String) raw.state,
                (String) raw.helper);
        String data2Save = new Gson().toJson(credential);
        // Example: broker "01" and account "123" give the key "01|123", which loadCredential
        // rebuilds the same way.
        String dataKey = brokerCode + "|" + accountId;
        editor.putString(dataKey, data2Save);
        editor.apply();
    }

    public static SavedCredential loadCredential(Context context, String brokerCode, String accountId) {
        String dataKey = brokerCode + "|" + accountId;
        SharedPreferences sp = context.getSharedPreferences(twoFaPrefName, Context.MODE_PRIVATE);
        String accountDataStr = sp.getString(dataKey, null);
        Gson converter = new Gson();
        // Unlike loadAccount, an empty stored string is not filtered out here; it goes to Gson.
        if (accountDataStr == null) {
            return null;
        }
        try {
            return converter.fromJson(accountDataStr, SavedCredential.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<SavedCredential> loadAllCredentials(Context context) {
        SharedPreferences sp = context.getSharedPreferences(twoFaPrefName, Context.MODE_PRIVATE);
        ArrayList<SavedCredential> accounts = new ArrayList<SavedCredential>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            SavedCredential savedCredential = null;
            // Entries that are null or fail to parse are skipped silently, so the list holds only
            // readable records, unsorted and in no defined order.
            if (entry.getValue() != null && entry.getValue().toString() != null) {
                try {
                    savedCredential = (SavedCredential) new Gson().fromJson(entry.getValue().toString(),
                            SavedCredential.class);
                } catch (Exception e) {
                }
            }
            if (savedCredential != null) {
                accounts.add(savedCredential);
            }
        }
        return accounts;
    }

    public static ChartSettings loadChartSettings(Context context, String pushKey) {
        SharedPreferences sp = context.getSharedPreferences("PREF_GROUP_SETTING", Context.MODE_PRIVATE);
        String chartSettingKey = "SETTING_CHART_STYLE";
        String themeSettingKey = "SETTINT_THEME_STYLE";
        String alwaysOnSettingKey = "SETTING_IS_ALWAYS_ON_MODE";
        // Each key is the slash-safe push key followed by the setting name: push key "a/b" reads
        // "aSlashSignbSETTING_CHART_STYLE". Each key is read exactly as spelled here.
        int chartStyle = sp.getInt(toPrefKey(pushKey) + chartSettingKey, 0);
        int themeStyle = sp.getInt(toPrefKey(pushKey) + themeSettingKey, 0);
        boolean alwaysOnMode = sp.getBoolean(toPrefKey(pushKey) + alwaysOnSettingKey, false);
        // Missing values give 0, 0 and false rather than the no-argument ChartSettings defaults.
        return new ChartSettings(chartStyle, themeStyle, alwaysOnMode);
    }

    public static List<String> loadOptionSummaryColumns(Context context, String pushKey, String symbol) {
        SharedPreferences sp = context.getSharedPreferences("PREF_OPTION_SUMMARY_COLUMN", Context.MODE_PRIVATE);
        // The push key is made slash-safe before joining: push key "K" and symbol "S" give
        // "S_K.option_summary_column".
        String dataKey = buildOptionKey(toPrefKey(pushKey), symbol, "option_summary_column");
        String json = sp.getString(dataKey, null);
        if (json == null) {
            return new ArrayList<String>();
        }
        // A missing key gives an empty list; malformed JSON is not caught here and throws to the
        // caller.
        return (List) new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static ArrayList<Integer> loadQuoteHideSectionRowTypes(Context context, String pushKey, String symbol) {
        try {
            SharedPreferences sp = context.getSharedPreferences("PREF_QUOTE_HIDE_SECTION_ROW_TYPES",
                    Context.MODE_PRIVATE);
            String dataKey = buildOptionKey(toPrefKey(pushKey), symbol, "quote_hide_section_row_types");
            String json = sp.getString(dataKey, null);
            if (json == null) {
                return new ArrayList<Integer>();
            }
            // StringListTypeToken gives Gson the generic list type; any parse or mapping failure
            // falls to the catch below and yields an empty list.
            List<String> names = (List) new Gson().fromJson(json, new StringListTypeToken().getType());
            return toRowTypeCodes(names);
        } catch (Exception ex) {
            return new ArrayList<Integer>();
        }
    }

    // Maps saved section names to row type codes
    public static ArrayList<Integer> toRowTypeCodes(List<String> names) {
        ArrayList<Integer> codes = new ArrayList<Integer>();
        // Order is kept and unknown names are dropped: ["TICKER", "FOO", "VOLUME_BY_DATE"] gives
        // [4, 6]. A null element throws from the switch.
        for (String name : names) {
            switch (name) {
                case "TICKER":
                    codes.add(4);
                    break;
                case "VOLUME_BY_PRICE":
                    codes.add(5);
                    break;
                case "PERCENT_BUY_SELL":
                    codes.add(7);
                    break;
                case "VOLUME_BY_DATE":
                    codes.add(6);
                    break;
            }
        }
        return codes;
    }

    public static Session loadUserSession(Context context) throws IOException, ClassNotFoundException {
        File cacheFile = context.getFileStreamPath("userSessionCache");
        // A missing cache file returns null rather than throwing; read and class errors propagate
        // to the caller.
        if (!cacheFile.exists()) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;

        try {
            fis = context.openFileInput("userSessionCache");
            ois = new ObjectInputStream(fis);
            Session session = (Session) ois.readObject();
            // The search history cache is initialised on each loaded session before it is
            // returned; a session whose searchHistory is null throws here.
            session.searchHistory.initCache();
            return session;
        } finally {
            // The object stream is closed before the file stream it wraps; either may still be
            // null if opening failed.
            if (ois != null) {
                ois.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
    }

}
