package app.task;

import alert.criteria.NotificationSettingsFragment;
import app.portfolio3.PortfolioOrderFragment;

/**
 * Runs on the UI thread after a request fails; kind picks the target's type: 3 the callback of a
 * notification settings save, whose page title is refreshed so the unsaved mark stays while the
 * edits are still pending; 2 the portfolio order screen, whose default account was neither equity
 * nor derivatives yet, so its orders are loaded again.
 */
public final class RetryLoadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RetryLoadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((NotificationSettingsFragment.Holder) target).fragment.updateTitle();
        } else if (kind == 2) {
            ((PortfolioOrderFragment) target).loadPortfolio();
        }
    }
}
