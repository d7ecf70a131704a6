package com.brabetix.r2d2.impl;

import app.message.ServiceEntry;
import app.status.ByteStatusValue;
import app.status.RequestItem;
import request.ServiceRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action1;

/**
 * Applies one batch of published topic entries (MyTouchScreen's buffered stream) to the active
 * requests per topic and type, and hands the parameters that a change adds or drops to the pull
 * handler. A parameter still used by the same type under another topic stays subscribed.
 */
public final class DispatcherHandler implements Action1<List<ServiceEntry>> {

    private final PullHandler pullHandler;
    private final Map<String, Map<Byte, ServiceRequest>> itemsByName;

    public DispatcherHandler(PullHandler pullHandler, Map<String, Map<Byte, ServiceRequest>> itemsByName) {
        this.pullHandler = pullHandler;
        this.itemsByName = itemsByName;
    }

    @Override
    public final void call(List<ServiceEntry> entries) {
        // Only the last entry per topic and type counts, in the order of those last entries.
        final Map<String, ServiceEntry> latest = new LinkedHashMap<String, ServiceEntry>();
        for (ServiceEntry entry : entries) {
            final String key = entry.topic + "_" + entry.type;
            latest.remove(key);
            latest.put(key, entry);
        }
        for (ServiceEntry entry : latest.values()) {
            Map<Byte, ServiceRequest> byType = itemsByName.get(entry.topic);
            if (entry.payload instanceof ServiceRequest) {
                final ServiceRequest request = (ServiceRequest) entry.payload;
                if (byType == null) {
                    byType = new ConcurrentHashMap<Byte, ServiceRequest>();
                    itemsByName.put(entry.topic, byType);
                }
                final ServiceRequest old = byType.put(entry.type, request);
                final Set<RequestItem<String>> added = new HashSet<RequestItem<String>>(request.getParameters());
                Set<RequestItem<String>> removed = Collections.emptySet();
                if (old != null) {
                    added.removeAll(old.getParameters());
                    removed = unused(old, request.getParameters(), entry.type, byType);
                }
                if (!added.isEmpty() || !removed.isEmpty()) {
                    pullHandler.update(request.getServiceId(), added, removed);
                }
            } else if (entry.payload instanceof ByteStatusValue) {
                // A status entry drops the topic's request of that type; without one there is
                // nothing to unsubscribe.
                final ServiceRequest old = byType == null ? null : byType.remove(entry.type);
                if (old == null) {
                    continue;
                }
                final Set<RequestItem<String>> removed = unused(old, Collections.<RequestItem<String>>emptySet(), entry.type, byType);
                if (!removed.isEmpty()) {
                    pullHandler.update(((ByteStatusValue) entry.payload).serviceId,
                        Collections.<RequestItem<String>>emptySet(), removed);
                }
            } else {
                throw new IllegalStateException("Invalid request: " + entry.payload);
            }
        }
    }

    /** The old parameters that neither the new request nor another topic's request of the type uses. */
    private Set<RequestItem<String>> unused(ServiceRequest old, Set<RequestItem<String>> kept, byte type,
            Map<Byte, ServiceRequest> own) {
        final Set<RequestItem<String>> removed = new HashSet<RequestItem<String>>(old.getParameters());
        removed.removeAll(kept);
        for (Map<Byte, ServiceRequest> byType : itemsByName.values()) {
            final ServiceRequest other = byType == own ? null : byType.get(type);
            if (other != null) {
                removed.removeAll(other.getParameters());
            }
        }
        return removed;
    }
}
