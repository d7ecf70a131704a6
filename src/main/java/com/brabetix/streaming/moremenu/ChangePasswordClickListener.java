/*
 * Click handler for the change-password row. It loads the stored account for the session's
 * username and broker id. When one exists and isConfirmed() is true, it asks the user to confirm
 * first and hands that account to ConfirmPasswordChangeListener. Otherwise it goes straight to
 * SecurityFragment.startChangePassword with the account session given at construction.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.view.View;

import com.brabetix.streaming.R;

import app.analytics.AppSettings;
import app.account4.UserLoginInfo;
import app.session2.Session;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.storage.AccountInfo;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final SecurityFragment fragment;
    public final AppSettings accountSession;

    public ChangePasswordClickListener(SecurityFragment fragment, AppSettings accountSession) {
        this.fragment = fragment;
        this.accountSession = accountSession;
    }

    @Override
    public final void onClick(View view) {
        UserLoginInfo brokerInfo = Session.getInstance().connection;
        AccountInfo template = StoragePrefs.loadAccount(fragment.getContext(), brokerInfo.username, brokerInfo.brokerId);
        // A null template means no stored account for this user and broker, so there is nothing to
        // clear and no prompt is shown.
        if (template != null && template.isConfirmed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.mainActivity);
            builder.setTitle(this.fragment.getString(R.string.alert_change_password_title));
            builder.setMessage(this.fragment.getString(R.string.alert_change_password_message));
            builder.setCancelable(true);

            builder.setPositiveButton(this.fragment.getString(R.string.alert_confirm), new ConfirmPasswordChangeListener(this, template));

            builder.setNegativeButton(this.fragment.getString(R.string.alert_cancel), new CancelPasswordChangeListener());

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            SecurityFragment.startChangePassword(fragment, accountSession);
        }
    }

}
