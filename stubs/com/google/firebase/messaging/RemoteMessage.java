// Stand-in for Firebase Cloud Messaging (not served by the registries here), written from its callers:
// one push message: who sent it and its data.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(new HashMap<>(data));
    }

    public String getFrom() { return from; }

    public Map<String, String> getData() { return data; }
}
