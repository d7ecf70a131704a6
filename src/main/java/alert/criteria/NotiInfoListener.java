/*
 * Click handler for NotificationSettingsFragment with two modes. Mode 0 refreshes the title, and
 * also the price/volume alert text when that switch is on. Any other mode lists the session's
 * accounts that get order notifications and shows the list in a confirm dialog titled with the
 * Information string.
 */
package alert.criteria;

import android.view.View;

import com.brabetix.streaming.R;

import app.analytics.AppSettings;
import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.dialog2.DialogHelper;
import app.session2.Session;

import java.util.ArrayList;

public final class NotiInfoListener implements View.OnClickListener {
    public NotiInfoListener(NotificationSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    public final int mode;
    public final NotificationSettingsFragment owner;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NotificationSettingsFragment settings = owner;
                settings.updateTitle();
                if (settings.priceVolumeAlertSwitch.isChecked()) {
                    settings.updatePriceVolumeAlertText();
                }
                break;
            default:
                NotificationSettingsFragment fragment = owner;

                String title = fragment.activity.getString(R.string.Information);

                StringBuilder message = new StringBuilder("For A/C no. ");
                StringBuilder accountList = new StringBuilder();
                Session session = Session.getInstance();
                AppSettings config = session.dataCache;
                ArrayList equities = session.futureList;
                ArrayList derivatives = session.indexList;

                // An equity account is listed when isSeos() holds, or when it is FIS or DGW and
                // the matching order-push setting is on. && binds tighter than ||, so each flag
                // pairs with its own setting.
                for (AccountEquityInfo equityInfo : (ArrayList<AccountEquityInfo>) equities) {
                    if (equityInfo.isSeos() || equityInfo.isFis() && config.getOrderPushStatusFis()
                            || equityInfo.isDgw() && config.getOrderPushStatusDgw()) {
                        accountList.append(equityInfo.accountNo);
                        accountList.append("(E), ");
                    }
                }
                // Every derivatives account is listed, with no setting check.
                for (DerivativesAccountInfo derivInfo : (ArrayList<DerivativesAccountInfo>) derivatives) {
                    accountList.append(derivInfo.accountNo);
                    accountList.append("(D), ");
                }
                // Each entry ends in ", ", so trim drops the last space and the comma before it is
                // then cut. For example, "A1(E), B2(D), " trims to "A1(E), B2(D)," and becomes
                // "A1(E), B2(D)".
                String accounts = accountList.toString().trim();
                String text = androidx.concurrent.futures.AppendText.append(message,
                        accounts.endsWith(",") ? accounts.substring(0, accounts.lastIndexOf(",")) : accounts, " only.");
                DialogHelper.showConfirm(fragment.activity, title, text, null, true, false);
                return;
        }
    }
}
