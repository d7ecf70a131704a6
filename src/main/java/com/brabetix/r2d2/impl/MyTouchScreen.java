/*
 * Adapts a device API onto three mechanisms: a pull handler and push/pull manager built from one
 * shared ClientContext, Rx streams for published events and pull requests, and OkHttp calls built
 * from ApiRequest objects. updateFirmware is the entry point that stores the firmware, starts the
 * manager and subscribes the event and request streams, and restoreFactorySettings undoes all of
 * that, so the two must alternate. Published events are batched and handed with the itemsByName
 * map to a DispatcherHandler. HTTP methods differ only in verb, body and URL choice, and all tag
 * their requests so cancelByTag can find them.
 */
package com.brabetix.r2d2.impl;

import com.brabetix.r2d2.Command;
import com.brabetix.r2d2.DeviceApi;
import com.brabetix.r2d2.Firmware;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.r2d2.message.Response;
import com.brabetix.streaming.util.ApiRequest;
import app.status.ByteStatusValue;
import request.ServiceRequest;
import app.status.StatusValue;
import app.message.ServiceEntry;
import com.brabetix.r2d2.type.DeathStarNetwork;
import com.brabetix.r2d2.util.UrlFormatter;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;

public class MyTouchScreen implements DeviceApi {

    private static final Logger logger = LoggerFactory.getLogger(MyTouchScreen.class);
    /**
     * Created once in the constructor and kept across firmware changes; it is reset when firmware
     * is set and cleared on factory restore.
     */
    private final PullHandler pullHandler;
    private final PushPullManager pushPullManager;
    private final ClientContext context;

    public MyTouchScreen(ClientContext context) {
        this.context = context;
        this.pullHandler = new DefaultPullHandler(context);
        this.pushPullManager = new PushPullManagerImpl(context);
    }

    @Override
    public final DeathStarNetwork getNetwork() {
        return this.context.network;
    }

    @Override
    public final void stopPushPull() {
        this.pushPullManager.initialPush();
    }

    @Override
    public final void startPushPull() {
        this.pushPullManager.forcePull();
    }

    @Override
    public final void requestConnectPull() {
        // The request is not acted on at once; it waits in the throttled hesitation stream and is
        // dropped if no firmware has subscribed the handler.
        hesitationSubject.onNext(Hesitation.CONNECT_PULL);
    }

    @Override
    public final void requestDoNothing() {
        hesitationSubject.onNext(Hesitation.DO_NOTHING);
    }

    @Override
    public final synchronized void updateFirmware(Firmware firmware) {
        // Dereferences firmware before any check, so a null argument fails with a
        // NullPointerException rather than the state error below.
        logger.info("Update firmware[{}][{}][{}]", firmware.name, firmware.version, firmware.checksum);
        // Firmware can be set only once; a second call must be preceded by restoreFactorySettings,
        // which resets it to null.
        if (context.firmware != null) {
            throw new IllegalStateException("Firmware was set");
        }
        context.firmware = firmware;
        // The interval comes from the firmware's timeout, so it is set before the manager starts.
        this.pushPullManager.setInterval(firmware.timeout);
        this.pullHandler.reset();
        this.pushPullManager.start();
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
        // Each batch from bufferedEvents goes to a new DispatcherHandler that shares the pull
        // handler and itemsByName with this class.
        eventSubscription = bufferedEvents.subscribe(new DispatcherHandler(pullHandler, itemsByName));
        // The previous hesitation subscription is not checked here; restoreFactorySettings
        // unsubscribes it and nulls it before firmware can be set again.
        hesitationSubscription = hesitationStream.subscribe(new HesitationHandler());
    }

    @Override
    public final Firmware getFirmware() {
        return this.context.firmware;
    }

    @Override
    public final synchronized void restoreFactorySettings() {
        logger.info("Restore factory setting");
        // Restoring with no firmware set is rejected, so restore and update must alternate.
        if (context.firmware == null) {
            throw new IllegalStateException("Firmware was factory settings");
        }
        // Subscriptions are dropped before the handler and map are cleared, so no batch is
        // dispatched against state being torn down.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
        if (hesitationSubscription != null && !hesitationSubscription.isUnsubscribed()) {
            hesitationSubscription.unsubscribe();
            hesitationSubscription = null;
        }
        pullHandler.clear();
        this.pushPullManager.stop();
        itemsByName.clear();
        context.firmware = null;
    }

    @Override
    public final synchronized void pausePolling() {
        // Without firmware the manager has not been started, so pause and resume quietly do
        // nothing.
        if (context.firmware == null) {
            return;
        }
        this.pushPullManager.pause();
    }

    @Override
    public final synchronized void resumePolling() {
        if (context.firmware == null) {
            return;
        }
        this.pushPullManager.resume();
    }

    @Override
    public final void send(Command command) {
        context.commandQueue.enqueue(command);
    }

    @Override
    public final void publishPayload(String tag, StatusValue payload) {
        ServiceEntry event = new ServiceEntry();
        event.topic = tag;
        // The event type is copied from the payload, so both fields always agree.
        event.type = payload.type;
        event.payload = payload;
        // PublishSubject delivers only to current subscribers, so events published before
        // updateFirmware or after restoreFactorySettings are lost.
        entrySubject.onNext(event);
    }

    @Override
    public final void publishByte(String tag, byte type) {
        ServiceEntry event = new ServiceEntry();
        event.topic = tag;
        event.type = type;
        // Byte events wrap their type in a ByteStatusValue, so every published event carries a payload.
        event.payload = new ByteStatusValue(type);
        entrySubject.onNext(event);
    }

    @Override
    public final List<TypedMessage> fetchMessages(ServiceRequest pageKey) throws IOException {
        // The page key is split into its service id and parameters; an IOException from the
        // handler reaches the caller unchanged.
        return this.pullHandler.fetchPage(pageKey.getServiceId(), pageKey.getParameters());
    }

    @Override
    public final void sendAsync(ApiRequest request) {
        // Uses a ResponseCallback keyed by the request tag and the context's converter, unlike
        // sendAsyncWithCallback, which takes the caller's callback.
        enqueueRequest(request, new ResponseCallback(request.tag, context.converter));
    }

    @Override
    public final void sendAsyncWithCallback(ApiRequest request, Callback callback) {
        enqueueRequest(request, callback);
    }

    @Override
    public final Response sendSync(ApiRequest request) {
        Request httpRequest = buildRequest(request);
        OkHttpClient client = context.httpClient();
        Response response;
        try {
            // Runs on the calling thread and blocks until the response arrives.
            com.squareup.okhttp.Response httpResponse = client.newCall(httpRequest).execute();
            response = new Response();
            response.tag = request.tag;
            response.code = httpResponse.code();
            // Reads the whole body into memory; an HTTP error status such as 404 is still returned
            // normally with its code, and only transport failures reach the catch.
            response.body = httpResponse.body().bytes();
            return response;
        } catch (IOException e) {
            // Transport failures are reported as a response with code -1
            response = new Response();
            response.tag = request.tag;
            response.code = -1;
            // When the exception has no message the body is an empty array rather than null.
            response.body = e.getMessage() != null ? e.getMessage().getBytes() : new byte[0];
            return response;
        }
    }

    @Override
    public final void cancelByTag(String tag) {
        // Matches the tag set on each request by buildRequest, getAsync, putAsync and deleteAsync,
        // so any pending call built here with that tag is cancelled.
        context.httpClient().cancel(tag);
    }

    private static Request buildRequest(ApiRequest request) {
        // Always POST. With params empty, an empty form body is still sent.
        RequestBody body = null;
        // A raw body takes precedence over JSON and form bodies
        if (request.rawBody != null) {
            body = RequestBody.create(null, request.rawBody);
        } else if (request.json) {
            body = RequestBody.create(MediaType.parse("application/json"), request.jsonBody);
        } else {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
        }

        // Only JSON requests use buildUrl(). Raw and form bodies go to url as given.
        String url = request.json ? request.buildUrl() : request.url;
        Request.Builder requestBuilder = new Request.Builder().url(url).method("POST", body);
        requestBuilder.tag(request.tag);
        // The single named header is added only when its name is non-empty; addHeader appends, so
        // a name also present in headers produces two header lines.
        if (request.headerName != null && !request.headerName.isEmpty()) {
            requestBuilder.addHeader(request.headerName, request.headerValue);
        }
        if (request.headers.size() > 0) {
            for (String key : request.headers.keySet()) {
                requestBuilder.addHeader(key, request.headers.get(key));
            }
        }
        Request httpRequest = requestBuilder.build();
        // Logs every outgoing request through UrlFormatter before it is returned.
        logger.info("DEBUG_URL {}", UrlFormatter.format(httpRequest));
        return httpRequest;
    }

    private void enqueueRequest(ApiRequest request, Callback callback) {
        Request httpRequest = buildRequest(request);
        OkHttpClient client = context.httpClient();
        client.newCall(httpRequest).enqueue(callback);
    }

    @Override
    public final void getAsync(ApiRequest request, Callback callback) {
        // Unlike the POST, PUT and DELETE paths, GET always builds its URL with buildUrl, whatever
        // the json flag, and sends no body.
        Request.Builder requestBuilder = new Request.Builder().url(request.buildUrl());
        requestBuilder.tag(request.tag);
        if (request.headerName != null && !request.headerName.isEmpty()) {
            requestBuilder.addHeader(request.headerName, request.headerValue);
        }
        if (request.headers.size() > 0) {
            for (String key : request.headers.keySet()) {
                requestBuilder.addHeader(key, request.headers.get(key));
            }
        }
        Request httpRequest = requestBuilder.build();
        logger.info("DEBUG_URL {}", UrlFormatter.format(httpRequest));
        OkHttpClient client = context.httpClient();
        client.newCall(httpRequest).enqueue(callback);
    }

    @Override
    public final void putAsync(ApiRequest request, Callback callback) {
        // Body selection matches buildRequest: raw body, then JSON, then form fields; an empty
        // params map still yields an empty form body.
        RequestBody body = null;
        // A raw body takes precedence over JSON and form bodies
        if (request.rawBody != null) {
            body = RequestBody.create(null, request.rawBody);
        } else if (request.json) {
            body = RequestBody.create(MediaType.parse("application/json"), request.jsonBody);
        } else {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
        }

        // As in buildRequest, only JSON requests go through buildUrl.
        String url = request.json ? request.buildUrl() : request.url;
        Request.Builder requestBuilder = new Request.Builder().url(url).method("PUT", body);
        requestBuilder.tag(request.tag);
        if (request.headerName != null && !request.headerName.isEmpty()) {
            requestBuilder.addHeader(request.headerName, request.headerValue);
        }
        if (request.headers.size() > 0) {
            for (String key : request.headers.keySet()) {
                requestBuilder.addHeader(key, request.headers.get(key));
            }
        }
        Request httpRequest = requestBuilder.build();
        logger.info("DEBUG_URL {}", UrlFormatter.format(httpRequest));
        OkHttpClient client = context.httpClient();
        client.newCall(httpRequest).enqueue(callback);
    }

    @Override
    public final void deleteAsync(ApiRequest request, Callback callback) {
        String url = request.json ? request.buildUrl() : request.url;
        // DELETE is sent with no body even when params, a JSON body or a raw body are set on the
        // request.
        Request.Builder requestBuilder = new Request.Builder().url(url).method("DELETE", (RequestBody) null);
        requestBuilder.tag(request.tag);
        if (request.headerName != null && !request.headerName.isEmpty()) {
            requestBuilder.addHeader(request.headerName, request.headerValue);
        }
        if (request.headers.size() > 0) {
            for (String key : request.headers.keySet()) {
                requestBuilder.addHeader(key, request.headers.get(key));
            }
        }
        Request httpRequest = requestBuilder.build();
        logger.info("DEBUG_URL {}", UrlFormatter.format(httpRequest));
        OkHttpClient client = context.httpClient();
        client.newCall(httpRequest).enqueue(callback);
    }

    /**
     * Package-visible source for published events; publishPayload and publishByte are its only
     * emitters in this class.
     */
    final rx.subjects.PublishSubject<ServiceEntry> entrySubject = rx.subjects.PublishSubject.create();
    /**
     * share() lets the buffer and its debounced boundary use one upstream subscription, so each
     * event is seen once by both.
     */
    private final Observable<ServiceEntry> sharedEvents = entrySubject.share().subscribeOn(rx.schedulers.Schedulers.computation());
    // Events are collected into batches that close after 50 ms of silence
    private final Observable<ServiceEntry> debouncedEvents = sharedEvents.debounce(50, TimeUnit.MILLISECONDS);
    /**
     * Each debounced emission closes a batch; for example, events at 0, 10 and 30 ms with no more
     * until 80 ms make the debounce fire at 80 ms and deliver one list of three events.
     */
    private final Observable<List<ServiceEntry>> bufferedEvents = sharedEvents.buffer(debouncedEvents);
    /**
     * Keyed by name and then type byte; it is handed to every DispatcherHandler and cleared on
     * factory restore, and the concurrent map lets those threads and callers share it.
     */
    final Map<String, Map<Byte, ServiceRequest>> itemsByName = new ConcurrentHashMap<String, Map<Byte, ServiceRequest>>();
    /**
     * Guarded by the synchronized firmware methods, which are the only places it is replaced.
     */
    private Subscription eventSubscription = null;

    enum Hesitation {
        CONNECT_PULL, DO_NOTHING,
    }

    /**
     * Receives CONNECT_PULL and DO_NOTHING requests from requestConnectPull and requestDoNothing.
     */
    private final rx.subjects.PublishSubject<Hesitation> hesitationSubject = rx.subjects.PublishSubject.create();
    // Only the last request within a 2 second window is acted upon
    private final Observable<Hesitation> hesitationStream = hesitationSubject.subscribeOn(rx.schedulers.Schedulers.computation()).throttleWithTimeout(2000L, TimeUnit.MILLISECONDS);
    private Subscription hesitationSubscription = null;

    /**
     * Runs after the throttle, so it sees only the request that survived the 2 second quiet
     * period.
     */
    final class HesitationHandler implements rx.functions.Action1<Hesitation> {

        @Override
        public final void call(Hesitation type) {
            if (type == Hesitation.CONNECT_PULL) {
                // A pull is forced only when the context network is PUSH; on any other network
                // CONNECT_PULL has no effect.
                if (context.network == DeathStarNetwork.PUSH) {
                    pushPullManager.forcePull();
                }
            } else if (type == Hesitation.DO_NOTHING) {
            }
        }
    }

}
