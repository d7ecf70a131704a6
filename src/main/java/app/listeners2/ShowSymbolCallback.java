/*
 * Acting on the stock screener disclaimer, accepting it opens the screener for the AppLink's
 * screenerId.
 */
package app.listeners2;

import app.deeplink.AppLink;
import app.dialog3.StockScreenerDisclaimerDialog;
import app.session2.Session;
import com.brabetix.streaming.MainActivity;

public final class ShowSymbolCallback implements StockScreenerDisclaimerDialog.StockScreenerDisclaimerListener {
    public final MainActivity activity;
    public final AppLink appLink;

    public ShowSymbolCallback(MainActivity activity, AppLink appLink) {
        this.activity = activity;
        this.appLink = appLink;
    }

    @Override
    public final void onAccept() {
        int i = MainActivity.EMPTY_CODE;
        // Acceptance is recorded in the session's data cache before the screener opens.
        Session.getInstance().dataCache.acceptStockScreenerDisclaimer();
        this.activity.openStockScreener(this.appLink.screenerId);
    }
}
