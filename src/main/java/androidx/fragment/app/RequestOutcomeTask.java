// Helper that the code calls under this library package but that the served fragment library does not have (it
// sits here because the code names it here; it needs app classes, so it is not under stubs/): a main-thread task
// chosen by kind. Kind 2 tells the notification pull's listener that the pull failed after its retries; kind 6: the
// portfolio page's derivatives positions got no reply (PortfolioPortsFragment.loadPortfolioPorts), shown as the
// equity list's failure is (UiActionRunnable2 kind 2); kind 5 (DialogRequestCallback) belongs to another screen and
// is not written yet.
package androidx.fragment.app;

import com.brabetix.streaming.notification.data.NotificationPuller;

public final class RequestOutcomeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public RequestOutcomeTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((NotificationPuller.PullCallback) target).onError();
        } else if (kind == 6) {
            app.portfolio3.PortfolioPortsFragment fragment = (app.portfolio3.PortfolioPortsFragment) target;
            // A cancelled call ("Canceled") shows no error; the loading view is hidden either way.
            if (fragment.dataLoaded) {
                if (!"Canceled".equals(((java.io.IOException) payload).getMessage())) {
                    ((app.message.RealtimeDispatcher) fragment.requestClient.helper).publishEvent(new app.event.ErrorMessage(
                            fragment.getString(com.brabetix.streaming.R.string.msg_connection_error_try_again)));
                }
                fragment.dvEmptyView.setVisibility(android.view.View.GONE);
            }
        }
    }
}
