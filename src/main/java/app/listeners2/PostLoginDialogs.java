/*
 * Shows at most one pending post-login message per call, or otherwise routes into login. The
 * caller sets the fields before calling showPendingDialogs. The notice, announcement-detail and
 * what's-new branches clear their own field after showing, so a later call moves on through them
 * in that order. When nothing is pending, it checks the shared AccessMainActivityHolder for an app
 * link and either refuses it, fills the login form and signs in, or opens the PC two-factor login.
 * With no link it starts fingerprint login.
 */
package app.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.alert.MultiListener;
import app.broker.BrokerConfig;
import app.deeplink.AppLink;
import app.deeplink.AuthMode;
import app.dialog2.DialogHelper;
import app.dialog5.WhatsNewDialog;
import app.menu2.AccessMainActivityHolder;
import app.session2.Session;
import app.twofa.LoginDialogClickListener;
import app.twofa.data.LoginData;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.SSOSessionTokenActivity;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;

import java.util.ArrayList;

public final class PostLoginDialogs {

    public LoginActivity activity;
    public boolean ssoRequired;
    public String ssoToken;
    public String announcementTitle;
    public String announcementMessage;
    public String announcementDetail;
    public String settradeNotice;
    public ArrayList<String> whatNewItems;

    public final void showPendingDialogs() {
        final LoginActivity loginActivity = this.activity;
        // The first two branches clear no field, so while announcementMessage and
        // announcementTitle are both set, or ssoRequired is true, every call shows that same
        // dialog and never reaches the later items.
        if (announcementMessage != null && announcementTitle != null) {
            DialogHelper.showConfirm(loginActivity, "Announcement", announcementMessage, new app.tdx.account.ActionClickListener(1, loginActivity, announcementTitle), false, false);
        } else if (ssoRequired) {
            String str = ssoToken;
            // A null token is replaced by an empty string before it is passed to BrokerConfig.
            if (str == null) str = "";
            BrokerConfig.showAnnouncement(loginActivity, str);
        } else {
            if (settradeNotice != null) {
                loginActivity.infoDialog = DialogHelper.createAlertBuilder(loginActivity, "Settrade",
                        settradeNotice,
                        new app.listeners2.NoOpDialogListener(0), true).create();
                loginActivity.infoDialog.setCanceledOnTouchOutside(true);
                loginActivity.infoDialog.show();
                settradeNotice = null;
                // Showing the notice also clears announcementDetail, so that announcement is not
                // shown by a later call.
                announcementDetail = null;
                return;
            }
            if (announcementDetail != null) {
                loginActivity.announcementDialog = DialogHelper.createAlertBuilder(loginActivity, "Announcement",
                        announcementDetail, new LoginDialogClickListener(loginActivity, 1), false).create();
                loginActivity.announcementDialog.setCanceledOnTouchOutside(false);
                loginActivity.announcementDialog.show();
                announcementDetail = null;
                return;
            }
            ArrayList<String> arrayList = this.whatNewItems;
            if (arrayList != null) {
                Bundle bundle = new Bundle();
                // The what's-new dialog receives the items under "detail" and a fixed "version"
                // string.
                bundle.putString("version", "7.9");
                bundle.putStringArrayList("detail", arrayList);
                WhatsNewDialog whatsNewDialog = new WhatsNewDialog();
                whatsNewDialog.setArguments(bundle);
                whatsNewDialog.loginFlow = new MultiListener(loginActivity);
                whatsNewDialog.show(loginActivity.getSupportFragmentManager(), "WhatNewDialogFragment");
                whatNewItems = null;
                return;
            }
            if (AccessMainActivityHolder.getInstance().hasCurrent()) {
                AppLink a = AccessMainActivityHolder.getInstance().current;
                // A null current link is treated like no link and goes straight to fingerprint
                // login.
                if (a == null) {
                    loginActivity.startFingerprintLogin();
                    return;
                }
                // A link that is not trusted, or whose source is unknown, is refused with an error
                // and cleared from the holder so it is not processed again.
                if (!a.trusted || a.source == AppLink.LinkSource.unknown) {
                    DialogHelper.showError(loginActivity, "Unauthorized Access Application");
                    AccessMainActivityHolder.getInstance().clear();
                    return;
                } else if (a.hasCredentials()) {
                    loginActivity.username.setText(a.username);
                    loginActivity.password.setText("");
                    loginActivity.tvBrokerName.setText(loginActivity.streaming.getTierValue(a.brokerId));
                    // The broker id is looked up from the display name just set. For an id X the
                    // logo path becomes <filesDir>/brokerlogo/logos/logo-X.png, and a name missing
                    // from the map yields logo-null.png.
                    String str3 = loginActivity.brokerIdsByName.get(loginActivity.tvBrokerName.getText().toString());
                    String str4 = loginActivity.getFilesDir().getPath() + "/brokerlogo/logos/logo-" + str3 + ".png";
                    com.bumptech.glide.Glide.with(loginActivity).load(str4).into(loginActivity.ivBrokerLogo);
                    loginActivity.ivBrokerLogo.setVisibility(View.VISIBLE);
                    loginActivity.password.performClick();
                    // ACCESS mode goes to fingerprint login. Otherwise, a link with an IV and
                    // parameters opens SSOSessionTokenActivity with the raw URI under request code
                    // 12, and any other link logs in with its auth mode and SSO parameter. This
                    // branch leaves the link in the holder.
                    if (a.authMode == AuthMode.ACCESS) {
                        loginActivity.startFingerprintLogin();
                        return;
                    }
                    if (a.hasIvAndParams()) {
                        Intent intent = new Intent(loginActivity, SSOSessionTokenActivity.class);
                        intent.putExtra("EXTRA_URL", a.rawUri);
                        loginActivity.startActivityForResult(intent, 12);
                    } else {
                        loginActivity.loginWithType(a.authMode, a.ssoParam);
                    }
                    return;
                } else {
                    String str5 = a.token;
                    // A token-only link clears cookies and passes every saved credential, together
                    // with the token, to TwoFaLoginPcActivity under request code 14, then clears
                    // the holder. A link with neither credentials nor a token falls through to
                    // fingerprint login.
                    if (str5 != null) {
                        Session.clearCookies();
                        ArrayList<SavedCredential> all = StoragePrefs.loadAllCredentials(loginActivity);
                        Intent intent2 = new Intent(loginActivity, TwoFaLoginPcActivity.class);
                        intent2.putExtra("TWO_FA_LOGIN_PC_DATA", new LoginData(all, str5, null));
                        loginActivity.startActivityForResult(intent2, 14);
                        AccessMainActivityHolder.getInstance().clear();
                        return;
                    }
                }
            }
            loginActivity.startFingerprintLogin();
        }
    }
}
