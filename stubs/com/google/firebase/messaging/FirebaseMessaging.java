// Stand-in for Firebase Cloud Messaging (not served by the registries here), written from its callers:
// getToken() gives the push token that a test has handed in with setToken; with none it fails, as on a device
// without push services. Nothing is fetched from any server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile String token;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        String current = token;
        if (current != null) source.setResult(current);
        else source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return source.getTask();
    }

    /** Completes source with the push token, or fails it when there is none (the background half of a token request). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(FirebaseMessaging messaging, TaskCompletionSource source) {
        String current = messaging.token;
        if (current != null) source.setResult(current);
        else source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** Keeps a new push token handed in by the instance-id listener. */
    public static void d(FirebaseMessaging messaging, String token) { messaging.token = token; }

    /** The success step of a token deletion: the kept token is dropped. */
    public static void a(FirebaseMessaging messaging, Void unused) { messaging.token = null; }

    /** The start-up token sync step: this stand-in has no server to sync the token with, so there is nothing to do. */
    public static void i(FirebaseMessaging messaging) {}

    /** For tests: the token that getToken delivers (null: none). */
    public void setToken(String token) { this.token = token; }
}
