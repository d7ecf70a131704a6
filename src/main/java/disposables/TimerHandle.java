package disposables;

import rx.Subscription;

/**
 * A running throttle subscription that can be cancelled.
 */
public final class TimerHandle {
    public final Subscription subscription;

    public TimerHandle(Subscription subscription) {
        this.subscription = subscription;
    }

    public boolean isCancelled() {
        return subscription.isUnsubscribed();
    }

    public void cancel() {
        subscription.unsubscribe();
    }
}
