package com.brabetix.r2d2;

import com.brabetix.r2d2.feed.FeedRequest;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.StreamMessage;

import java.util.ArrayList;

import app.event.PushConnectedEvent;
import app.event.PushOfflineEvent;

/**
 * The realtime client as the older screens use it, over the one R2d2Client: feed listeners are
 * registered on the client's bus and get its quotes as StreamMessages; connection listeners are
 * told when the push channel connects or goes offline. Its session subscribes and drops feeds.
 */
public class StreamClient {
    final R2d2Client client;
    final ArrayList<FeedListener> feedListeners = new ArrayList<>();
    final ArrayList<ConnectionListener> connectionListeners = new ArrayList<>();

    public StreamClient(R2d2Client client) {
        this.client = client;
    }

    public final void register(FeedListener listener) {
        bridge(true);
        client.register(listener);
        feedListeners.add(listener);
    }

    public final void register(ConnectionListener listener) {
        bridge(true);
        connectionListeners.add(listener);
    }

    public final void unregister(FeedListener listener) {
        if (feedListeners.remove(listener)) {
            client.unregister(listener);
        }
        bridge(false);
    }

    public final void unregister(ConnectionListener listener) {
        connectionListeners.remove(listener);
        bridge(false);
    }

    /** This client itself is on the bus while any listener is registered. */
    private void bridge(boolean adding) {
        boolean none = feedListeners.isEmpty() && connectionListeners.isEmpty();
        if (none && (adding || client.bus.isRegistered(this))) {
            if (adding) {
                client.register(this);
            } else {
                client.unregister(this);
            }
        }
    }

    public final StreamClient getStreamSession() {
        return this;
    }

    public final void post(Object event) {
        client.post(event);
    }

    public final void subscribe(String feed, FeedRequest request) {
        client.subscribe(feed, request);
    }

    public final void unsubscribe(String feed, byte type) {
        client.requestData(feed, type);
    }

    public void onEventMainThread(SessionMessage message) {
        if (!feedListeners.isEmpty()) {
            client.post(new StreamMessage(message));
        }
    }

    public void onEventMainThread(PushConnectedEvent event) {
        for (ConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
    }

    public void onEventMainThread(PushOfflineEvent event) {
        for (ConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnectionFailed();
        }
    }
}
