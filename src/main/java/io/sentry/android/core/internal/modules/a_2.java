// Main-thread task that the code names under this library package but that the served Sentry does not have (it
// sits here because the code names it here and uses app classes), chosen by kind. Kind 4 scrolls the DCA
// back-test screen down to its laid-out result group; kind 6 retries the deal summary's derivatives tab once the
// default account has its number; kind 7: a derivatives deal summary request failed, so the summary list's
// pull-to-refresh stops. Kind 8 (SmartPricePopup) belongs to another screen and is not written yet.
package io.sentry.android.core.internal.modules;

import app.backtest.DcaBacktestFragment;
import app.portfolio3.DealSumFragment;
import app.portfolio3.DerivativeInfoCallback;

public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DcaBacktestFragment view = (DcaBacktestFragment) target;
                view.scrollView.scrollTo(0, view.resultGroup.getBottom());
                break;
            }
            case 6:
                ((DealSumFragment) target).showTab(1);
                break;
            case 7:
                ((DerivativeInfoCallback) target).fragment.summaryList.onRefreshComplete();
                break;
            default:
                break;
        }
    }
}
