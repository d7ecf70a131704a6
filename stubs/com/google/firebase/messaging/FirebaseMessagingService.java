// Stand-in for Firebase Cloud Messaging (not served by the registries here), written from its callers:
// the service that push messages are handed to; here only a test hands them in.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
