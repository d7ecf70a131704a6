// Stand-in for Firebase Remote Config's rollouts state (firebase-config-interop is not served); the callers only
// hand it on.
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutsState {
}
