// Stand-in for Firebase Remote Config's rollouts-state listener (firebase-config-interop is not served).
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
