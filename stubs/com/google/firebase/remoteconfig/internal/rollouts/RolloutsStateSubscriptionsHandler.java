// Stand-in for Firebase Remote Config's rollouts subscription handler (firebase-config is not served): b hands a
// new rollouts state to a subscriber.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateSubscriptionsHandler {
    private RolloutsStateSubscriptionsHandler() {}

    public static void b(RolloutsStateSubscriber subscriber, RolloutsState state) {
        subscriber.onRolloutsStateChanged(state);
    }
}
