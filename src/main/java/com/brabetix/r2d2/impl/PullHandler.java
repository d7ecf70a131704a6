package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.message.TypedMessage;
import app.status.RequestItem;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * The legacy engine's pull side as MyTouchScreen and DispatcherHandler drive it;
 * DefaultPullHandler implements it.
 */
public interface PullHandler {
    /** Starts the interval pulls of a new login with no subscriptions. */
    void reset();

    /** Stops the interval pulls and drops every subscription. */
    void clear();

    /** Pulls one service's messages at once for the given parameters. */
    List<TypedMessage> fetchPage(byte serviceId, Set<RequestItem<String>> parameters) throws IOException;

    /** Subscribes added (pulled at once, then on the service's interval) and drops removed. */
    void update(byte serviceId, Set<RequestItem<String>> added, Set<RequestItem<String>> removed);
}
