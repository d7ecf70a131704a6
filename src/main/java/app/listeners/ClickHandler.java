/*
 * Serves as one click listener for three screens, choosing the action by kind. Each action casts
 * the target and the data it needs. Kind 0 opens a deep link built from a notification, kind 1
 * shows a consolidation-error dialog listing labels, and other kinds start a password change,
 * asking for confirmation first when a confirmed stored account exists.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.template.TopMenuFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import adapters.PortfolioAdapter;

import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.deeplink.AppLink;
import app.pin.LabeledValue;
import app.session2.Session;
import app.settings.CancelDialogListener;
import app.settings.SaveSettingsClickListener;
import app.settings.SecuritySettingsPage;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Holds a Notification2, an ArrayList of LabeledValue or an AppSettings, matching kind.
     */
    public final Serializable data;
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, Serializable data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Serializable serializable = this.data;
        Object obj = this.target;
        switch (i) {
            case 0:
                TopMenuFragment topMenuFragment = (TopMenuFragment) obj;
                Notification2 notification2 = (Notification2) serializable;
                // Throws a NullPointerException early if the fragment reference is null.
                topMenuFragment.getClass();
                // Builds a link from the notification, with buySellDefault as the fallback screen.
                // It is handed on only when the host is MainActivity, and is otherwise dropped.
                AppLink fromNotification = AppLink.fromNotification(notification2, AppLink.AppScreen.buySellDefault);
                if (topMenuFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) topMenuFragment.getActivity()).handleIntent(fromNotification);
                    return;
                }
                return;
            case 1:
                PortfolioAdapter portfolioAdapter = (PortfolioAdapter) obj;
                ArrayList arrayList2 = (ArrayList) serializable;
                // With no listener attached the click is ignored.
                if (portfolioAdapter.listener != null) {
                    Fragment fragment = portfolioAdapter.listener.fragment;
                    ArrayList<String> labels = new ArrayList<>();
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        // Each label is wrapped in brackets and the labels are joined with commas,
                        // so labels A and B show as "[A], [B]".
                        labels.add("[" + ((LabeledValue) it.next()).label + "]");
                    }
                    String join = String.join(", ", labels);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(fragment.getString(R.string.alert_consolidate_error_title));
                    builder.setMessage(join);
                    builder.setNegativeButton(fragment.getString(R.string.alert_cancel), null);
                    builder.show();
                    return;
                }
                return;
            default:
                SecuritySettingsPage securitySettingsPage = (SecuritySettingsPage) obj;
                final AppSettings appSettings = (AppSettings) serializable;
                UserLoginInfo loginInfo = Session.getInstance().connection;
                // Looks up the account saved for the current session's username and broker.
                final AccountInfo loadAccount = StoragePrefs.loadAccount(securitySettingsPage.getContext(), loginInfo.username, loginInfo.brokerId);
                // A missing or unconfirmed account goes straight to the password change with no
                // dialog.
                if (loadAccount == null || !loadAccount.isConfirmed()) {
                    securitySettingsPage.changePassword(appSettings);
                    return;
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(securitySettingsPage.mainActivity);
                builder2.setTitle(securitySettingsPage.getString(R.string.alert_change_password_title));
                builder2.setMessage(securitySettingsPage.getString(R.string.alert_change_password_message));
                builder2.setCancelable(true);
                // Confirming hands the stored account and the new settings to the save listener.
                // Cancelling closes the dialog without changing anything.
                builder2.setPositiveButton(securitySettingsPage.getString(R.string.alert_confirm), new SaveSettingsClickListener(securitySettingsPage, loadAccount, appSettings));
                builder2.setNegativeButton(securitySettingsPage.getString(R.string.alert_cancel), new CancelDialogListener(1));
                builder2.create().show();
                return;
        }
    }
}
