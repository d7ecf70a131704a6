// Stand-in for Firebase Sessions' transport logger (firebase-sessions is not served, and no event leaves the app):
// a encodes a session event as the bytes of its text form, which is all the transformer asks of it.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
