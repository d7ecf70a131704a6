// Main-thread task that the code names under this library package but that the served firebase-messaging does not
// have (it sits here because the code names it here and uses app classes). Each caller picks its case by number;
// kinds 6 (PortfolioPortsFragment) and 8 (TaskDispatcher) belong to other screens and are not written yet.
package com.google.firebase.messaging;

import android.app.AlertDialog;

import app.account4.AccountEquityInfo;
import app.buysell.BuySellFragment2;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public final class e_2 implements Runnable {
    private final int kind;
    private final Object p;
    private final Object q;

    public e_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The main screen's equity account summary (AccountInfoCallback): its figures go to the header
                // and the detail sheet under the labels the widget gives the account's front type.
                MainActivity activity = (MainActivity) ((io.sentry.o_2) p).e;
                AccountSummary s = ((QueryResponse) q).accountSummary;
                AccountEquityInfo account = activity.session.getFutureInfo(activity.session.getDefaultInstrument().accountNo);
                if (account.isDgw()) {
                    activity.showAccountFigures(activity.getString(R.string.main_acc_info_cred_limit), s.cash, activity.getString(
                            account.isCreditBalance() ? R.string.main_acc_info_exc_eqi : R.string.main_acc_type_purc_pow), s.credit);
                } else {
                    activity.showAccountFigures(activity.getString(R.string.main_acc_info_line_ava), s.credit,
                            activity.getString(R.string.main_acc_info_cash_bal), s.creditLimit);
                }
                break;
            }
            case 5: {
                // A derivatives cancel that got no reply: the "Processing..." dialog is closed, then
                // the connection error is shown.
                BuySellFragment2.CancelOrderCallback callback = (BuySellFragment2.CancelOrderCallback) p;
                ((AlertDialog) q).dismiss();
                androidx.concurrent.futures.b_2.d("Cannot connect to server",
                        (RealtimeDispatcher) callback.fragment.apiHolder.helper);
                break;
            }
            default:
                break;
        }
    }
}
