package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.Firmware;
import com.brabetix.r2d2.message.AbstractMessage;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.r2d2.util.UrlFormatter;
import app.message.MessageUtils;
import app.message.PushScheduler;
import app.message.PushStats;
import app.message.ServiceRequestBatch;
import app.status.RequestItem;
import app.trading.RequestType;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

/**
 * The legacy engine's HTTP pull: keeps the subscribed parameters per service and pulls them on
 * each service's interval (PushScheduler.intervals), and at once when they are added, posting
 * every decoded message on the client's bus. The forms are those of the app's pull builder
 * (ServiceRequestBatch, PullRequestBuilder), sent with the client's OkHttp 2 client so that the
 * login's cookies go along: binary-provider replies are split into frames and decoded by
 * MessageUtils, string-provider replies (service 12) by TextMessage, and the order-push
 * registration's reply is ignored.
 */
public class DefaultPullHandler implements PullHandler {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(DefaultPullHandler.class);

    private final ClientContext context;
    private final Map<Byte, Set<RequestItem<String>>> subscriptions = new HashMap<Byte, Set<RequestItem<String>>>();
    private ScheduledThreadPoolExecutor executor;

    public DefaultPullHandler(ClientContext context) {
        this.context = context;
    }

    @Override
    public final synchronized void reset() {
        clear();
        this.executor = new ScheduledThreadPoolExecutor(1);
        for (Object interval : new HashSet<Object>(PushScheduler.intervals.values())) {
            final int seconds = (Integer) interval;
            this.executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    pull(subscribed(seconds));
                }
            }, seconds, seconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public final synchronized void clear() {
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        this.subscriptions.clear();
    }

    @Override
    public final synchronized void update(byte serviceId, Set<RequestItem<String>> added, Set<RequestItem<String>> removed) {
        Set<RequestItem<String>> items = this.subscriptions.get(serviceId);
        if (items == null) {
            items = new HashSet<RequestItem<String>>();
            this.subscriptions.put(serviceId, items);
        }
        items.addAll(added);
        items.removeAll(removed);
        if (items.isEmpty()) {
            this.subscriptions.remove(serviceId);
        }
        if (!added.isEmpty() && this.executor != null) {
            final Map<Byte, Set<RequestItem<String>>> services =
                Collections.<Byte, Set<RequestItem<String>>>singletonMap(serviceId, new HashSet<RequestItem<String>>(added));
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    pull(services);
                }
            });
        }
    }

    /**
     * Throws IllegalStateException before login, and IllegalArgumentException when neither
     * provider takes the service. One frame that cannot be decoded fails the whole pull.
     */
    @Override
    public final List<TypedMessage> fetchPage(byte serviceId, Set<RequestItem<String>> parameters) throws IOException {
        final Firmware firmware = this.context.firmware;
        if (firmware == null) {
            throw new IllegalStateException("Not login");
        }
        final ServiceRequestBatch batch = newBatch(firmware);
        batch.addEntries(serviceId, parameters);
        final List<TypedMessage> messages = new ArrayList<TypedMessage>();
        if (!batch.primaryGroups.isEmpty()) {
            for (byte[] frame : MessageUtils.splitFrames(execute((okhttp3.Request) batch.buildPrimaryRequests().get(0)))) {
                final TypedMessage message = MessageUtils.parseMessage(frame);
                if (message == null) {
                    throw new IOException("Cannot decode pull of service " + serviceId);
                }
                messages.add(message);
            }
        } else if (!batch.secondaryGroups.isEmpty()) {
            final TextMessage message = TextMessage.parse(new String(
                execute((okhttp3.Request) batch.buildSecondaryRequests().get(0)), StandardCharsets.UTF_8));
            if (message == null) {
                throw new IOException("Cannot decode pull of service " + serviceId);
            }
            messages.add(message);
        } else {
            throw new IllegalArgumentException("ServiceID: " + serviceId + " Parameters: " + parameters);
        }
        return messages;
    }

    /** The subscriptions of the services pulled every given number of seconds. */
    private synchronized Map<Byte, Set<RequestItem<String>>> subscribed(int seconds) {
        final Map<Byte, Set<RequestItem<String>>> services = new HashMap<Byte, Set<RequestItem<String>>>();
        for (Map.Entry<Byte, Set<RequestItem<String>>> entry : this.subscriptions.entrySet()) {
            if (Integer.valueOf(seconds).equals(PushScheduler.intervals.get(entry.getKey()))) {
                final Set<RequestItem<String>> items = new HashSet<RequestItem<String>>(entry.getValue());
                // Of the service-12 lists only the market rankings change during the day.
                if (entry.getKey() == 12) {
                    for (RequestItem<String> item : entry.getValue()) {
                        if (!PushScheduler.marketDataKeys.contains(item.values[0])) {
                            items.remove(item);
                        }
                    }
                }
                services.put(entry.getKey(), items);
            }
        }
        return services;
    }

    /** Pulls the services and posts what they bring; a failed request is logged and skipped. */
    private void pull(Map<Byte, Set<RequestItem<String>>> services) {
        final Firmware firmware = this.context.firmware;
        if (firmware == null || services.isEmpty()) {
            return;
        }
        final ServiceRequestBatch batch = newBatch(firmware);
        for (Map.Entry<Byte, Set<RequestItem<String>>> entry : services.entrySet()) {
            batch.addEntries(entry.getKey(), entry.getValue());
        }
        for (Object request : batch.buildPrimaryRequests()) {
            try {
                for (byte[] frame : MessageUtils.splitFrames(execute((okhttp3.Request) request))) {
                    final TypedMessage message = MessageUtils.parseMessage(frame);
                    if (message != null) {
                        record(message);
                        this.context.bus.post(message);
                    }
                }
            } catch (IOException e) {
                logger.warn("Pull failed", e);
            }
        }
        for (Object request : batch.buildSecondaryRequests()) {
            try {
                final TextMessage message = TextMessage.parse(new String(execute((okhttp3.Request) request), StandardCharsets.UTF_8));
                if (message != null) {
                    this.context.bus.post(message);
                }
            } catch (IOException e) {
                logger.warn("Pull failed", e);
            }
        }
        for (Object request : batch.buildBatchRequests()) {
            try {
                execute((okhttp3.Request) request);
            } catch (IOException e) {
                logger.warn("Pull failed", e);
            }
        }
    }

    /** Tickers (types 3 and 4) move the sequence ids that the next ticker pull sends. */
    private static void record(TypedMessage message) {
        if (message.getType() == 3 || message.getType() == 4) {
            final AbstractMessage ticker = (AbstractMessage) message;
            final PushStats stats = PushStats.INSTANCE;
            stats.entries.put(ticker.name, Long.valueOf(ticker.sequenceNumber));
            if (ticker.mode == 0 || ticker.mode == 3) {
                stats.lastSyncTime = ticker.sequenceNumber;
            } else {
                stats.lastPollTime = ticker.sequenceNumber;
            }
        }
    }

    private static ServiceRequestBatch newBatch(Firmware firmware) {
        final ServiceRequestBatch batch = new ServiceRequestBatch();
        batch.primaryUrl = firmware.buildUrl(firmware.primary, RequestType.BINARY_DATA_PROVIDER);
        batch.secondaryUrl = firmware.buildUrl(firmware.primary, RequestType.STRING_DATA_PROVIDER);
        batch.batchUrl = firmware.buildUrl(firmware.primary, RequestType.ORDER_PUSH_PROVIDER);
        return batch;
    }

    /** Sends the built form with the client's OkHttp 2 client; the reply body, or IOException. */
    private byte[] execute(okhttp3.Request built) throws IOException {
        final FormBody form = (FormBody) built.body();
        final FormEncodingBuilder body = new FormEncodingBuilder();
        for (int i = 0; i < form.size(); i++) {
            body.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        final Request request = new Request.Builder().url(built.url().toString()).post(body.build()).build();
        logger.info("DEBUG_URL {}", UrlFormatter.format(request));
        final Response response = this.context.httpClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Cannot request pull: " + response);
        }
        return response.body().bytes();
    }
}
