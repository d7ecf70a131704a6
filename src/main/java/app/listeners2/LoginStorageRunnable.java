/*
 * Does the bookkeeping after a login: when the session has a data cache it fetches the URL and
 * broker whitelists into the session's favoriteList and recentList, then stores the account with
 * the current time and updates the remembered-login entry according to rememberMe. A whitelist
 * failure is logged and the storage step still runs; any later failure is logged and ends the run.
 */
package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.order6.ApiClient;
import app.session2.Session;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class LoginStorageRunnable implements Runnable {
    public final LoginActivity activity;
    public final okhttp3.OkHttpClient client;
    public final String brokerId;
    public final String accountId;
    public final String pinKey;
    public final boolean rememberMe;

    public LoginStorageRunnable(LoginActivity loginActivity, okhttp3.OkHttpClient httpClient, String brokerId, String accountId, String pinKey, boolean rememberMe) {
        this.activity = loginActivity;
        this.client = httpClient;
        this.brokerId = brokerId;
        this.accountId = accountId;
        this.pinKey = pinKey;
        this.rememberMe = rememberMe;
    }

    public final void run() {
        okhttp3.OkHttpClient httpClient = this.client;
        String str = this.brokerId;
        // The value under pinKey is stored with accountId in the account record.
        HashMap<String, String> loginValues = this.activity.brokerIdsByName;
        Session session = Session.getInstance();
        try {
            // Skipped without a data cache, since the first whitelist call needs its white-list
            // URL.
            if (session.dataCache != null) {
                try {
                    ArrayList arrayList = ApiClient.getUrlWhitelist(this.activity.getApplicationContext(), httpClient, session.streamHandler.getHost(), str, session.dataCache.getWhiteListUrl());
                    Session.getInstance().favoriteList = arrayList;
                    ArrayList arrayList2 = ApiClient.getBrokerWhitelist(this.activity.getApplicationContext(), httpClient, session.streamHandler.getHost(), str);
                    Session.getInstance().recentList = arrayList2;
                } catch (Exception e) {
                    Log.e("SplashMove Login", "Error in startTimeAll", e);
                }
            }
            // An existing record only gets a fresh timestamp; otherwise a new one is built from
            // accountId, the looked-up value and the current time in milliseconds.
            AccountInfo accountInfo = StoragePrefs.loadAccount(this.activity, this.accountId, loginValues.get(this.pinKey));
            if (accountInfo != null) {
                accountInfo.setTimestamp(new Date().getTime());
            } else {
                accountInfo = new AccountInfo(this.accountId, loginValues.get(this.pinKey), new Date().getTime());
            }
            // With rememberMe the account's storage key becomes the last login input; without it
            // lastLoginInputData is removed and written synchronously with commit.
            if (this.rememberMe) {
                StoragePrefs.saveLastLoginInput(this.activity.getApplicationContext(), accountInfo.getStorageKey());
            } else {
                SharedPreferences.Editor edit = this.activity.getApplicationContext().getSharedPreferences(StoragePrefs.preloginRememberMeGroup, Context.MODE_PRIVATE).edit();
                edit.remove("lastLoginInputData");
                edit.commit();
            }
            // The account is saved on both paths, with rememberMe passed along.
            StoragePrefs.saveAccount(this.activity.getApplicationContext(), accountInfo, this.rememberMe);
        } catch (Exception e) {
            Log.e("SplashMove Login", "Error in startTimeAll", e);
            e.printStackTrace();
        }
    }
}
