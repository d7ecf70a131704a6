// Helper that the code calls under this library package but that the served fragment library does not have (it
// sits here because the code names it here; it needs app classes, so it is not under stubs/): a main-thread task
// chosen by kind. Kind 2 tells the notification pull's listener that the pull failed after its retries; kinds 5
// (DialogRequestCallback) and 6 (PortfolioPortsFragment) belong to other screens and are not written yet.
package androidx.fragment.app;

import com.brabetix.streaming.notification.data.NotificationPuller;

public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public h_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((NotificationPuller.PullCallback) target).onError();
        }
    }
}
