package com.brabetix.streaming.mymenu.stockscreener.follow;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The throttled stream of follow changes of the screener detail screen: actions go into subject,
 * the subscription (built by the screen) runs the last one once no newer one came for a while, and
 * pendingAction is the last one queued, so leaving the screen can send it early.
 */
public final class ScreenerSaveDebouncer {
    public PublishSubject<FollowAction> subject;
    public Subscription subscription;
    public FollowAction pendingAction;

    /**
     * Runs each action the throttle passes on, unless flush already ran it.
     */
    public static final class SubscriberConsumer implements Action1<FollowAction> {
        public final ScreenerSaveDebouncer debouncer;

        public SubscriberConsumer(ScreenerSaveDebouncer debouncer) {
            this.debouncer = debouncer;
        }

        @Override
        public void call(FollowAction action) {
            if (action != null) {
                action.flush();
            }
        }
    }
}
