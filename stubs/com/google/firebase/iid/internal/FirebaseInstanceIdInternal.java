// Stand-in for Firebase Instance ID's internal interface (firebase-iid is not served): only the listener that a
// new push token is handed to.
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
    interface NewTokenListener {
        void onNewToken(String token);
    }
}
