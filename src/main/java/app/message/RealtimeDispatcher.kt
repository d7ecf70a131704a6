/*
 * Sends ApiRequest objects through the holder's current OkHttp client, either blocking or with a
 * callback, and drives the polling machinery built around three schedulers made from the same
 * holder. setFirmware() stores the table and calls start(), which schedules interval pulls, user
 * checks and a first push task and wires two Rx pipelines; resetFirmware() calls stop() and undoes
 * all of it. Published status entries are gathered into lists and handed to ScreenerSync, and
 * connect-pull signals settle for two seconds before a forced pull runs. pullMessages() needs
 * start() to have run.
 */
package app.message

import android.util.Log
import app.http.HttpMethod
import app.i18n.AppEvent
import app.i18n.TranslationTable
import app.market.fracapi.MarketQuery
import app.session.ScreenerSync
import app.trading.ConnectionState
import app.trading.RequestType
import callback.TaskCallback
import com.brabetix.r2d2.message.TextMessage
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import polling.PollingRunnable
import com.brabetix.streaming.util.ApiRequest
import app.status.ByteStatusValue
import app.status.StatusValue
import request.ServiceRequest
import app.api.ApiResponse
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RealtimeDispatcher(@JvmField val clientHolder: HttpClientHolder) {
    /**
     * CONNECT_PULL asks for a forced pull. The listener ignores DO_NOTHING, but because it passes
     * through the same throttled stream, it replaces a CONNECT_PULL sent less than two seconds
     * before it.
     */
    enum class PullSignal { CONNECT_PULL, DO_NOTHING }

    @JvmField val statusSubject = PublishSubject.create<ServiceEntry>()
    /**
     * share() lets the buffer and its debounce boundary use one subscription to the subject. Each
     * time the stream is quiet for 50 ms, the gathered entries go out as one list: entries at 0,
     * 20 and 40 ms give a single list of three at about 90 ms.
     */
    val bufferedStatuses = statusSubject.share().subscribeOn(Schedulers.computation())
            .let { it.buffer(it.debounce(50, TimeUnit.MILLISECONDS)) }
    /**
     * Handed to ScreenerSync on each start() and emptied by resetFirmware().
     */
    @JvmField val listenerMap = ConcurrentHashMap<Any, Any>()
    var bufferSubscription: Subscription? = null

    val signalSubject = PublishSubject.create<PullSignal>()
    /**
     * Emits only the last signal after two seconds with no newer one, so a burst of five
     * CONNECT_PULL signals triggers one pull.
     */
    val throttledSignals =
            signalSubject.subscribeOn(Schedulers.computation()).throttleWithTimeout(2000, TimeUnit.MILLISECONDS)
    var throttledSubscription: Subscription? = null

    val serviceManager: PushScheduler
    @JvmField val pushPullManager: PushManager
    val requestCache: TaskScheduler

    init {
        this.serviceManager = PushScheduler(this.clientHolder)
        this.pushPullManager = PushManager(this.clientHolder)
        this.requestCache = TaskScheduler(this.clientHolder)
    }

    /**
     * Runs one blocking pull for a service and returns the parsed messages. Throws
     * IllegalStateException before start() and NullPointerException if no firmware is set. Throws
     * IllegalArgumentException when neither URL group takes the entry, and IOException on a
     * non-success status or an unparsable reply.
     */
    @Throws(IOException::class)
    fun pullMessages(serviceRequest: ServiceRequest): ArrayList<Any> {
        val serviceId = serviceRequest.serviceId
        val parameters = serviceRequest.parameters
        val manager = serviceManager
        val holder = manager.context
        if (!manager.started) {
            throw IllegalStateException("Not login")
        }
        val builder = ServiceRequestBatch()
        builder.primaryUrl = holder.firmware!!.lookup(RequestType.BINARY_DATA_PROVIDER)
        builder.secondaryUrl = holder.firmware!!.lookup(RequestType.STRING_DATA_PROVIDER)
        builder.addEntries(serviceId, parameters)
        // The binary provider wins when the entry landed in a primary group. Only the first built
        // request is sent, and its body is split into frames that are each parsed on their own.
        if (!builder.primaryGroups.isEmpty()) {
            val request = builder.buildPrimaryRequests()[0] as HttpRequest
            val response = holder.currentClient().newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Cannot request pull: $response")
            }
            val messages = ArrayList<Any>()
            // A single frame that fails to parse discards every message already read from the
            // reply.
            for (frame in MessageUtils.splitFrames(response.body!!.bytes())) {
                val message = MessageUtils.parseMessage(frame)
                        ?: throw IOException("Cannot request pull: $response")
                messages.add(message)
            }
            return messages
        }
        if (builder.secondaryGroups.isEmpty()) {
            throw IllegalArgumentException("ServiceID: " + serviceId.toInt() + " Parameters: " + parameters)
        }
        // Otherwise the string provider's first request is used, and its whole body is parsed as a
        // single message.
        val requests = builder.buildSecondaryRequests()
        val messages = ArrayList<Any>()
        val request = requests[0] as HttpRequest
        val response = holder.currentClient().newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Cannot request pull: $response")
        }
        val message = TextMessage.parse(response.body!!.string())
                ?: throw IOException("Cannot request pull: $response")
        messages.add(message)
        return messages
    }

    /**
     * Ignores null and any tag that is empty once spaces and control characters are stripped. The
     * tag is passed on untrimmed, because cancelMatchingCalls trims again before comparing.
     */
    fun cancelTag(tag: String?) {
        if (tag != null && !tag.trim({ it <= ' ' }).isEmpty()) {
            val tags = HashSet<String>()
            tags.add(tag)
            cancelTags(tags)
        }
    }

    /**
     * Each dispatcher list is copied under the dispatcher's own lock, so the matching loop never
     * iterates a list the dispatcher is changing. Running calls are handled first, then queued
     * calls.
     */
    fun cancelTags(tags: Set<String>?) {
        if (tags != null && !tags.isEmpty()) {
            // Only the client currentClient() returns now is searched, so calls started on the
            // other client under a different useLoggingClient value are not cancelled.
            val client = clientHolder.currentClient()
            val dispatcher1 = client.dispatcher
            val firstCalls = dispatcher1.runningCalls()
            this.cancelMatchingCalls(tags, firstCalls)
            val dispatcher2 = client.dispatcher
            val calls = dispatcher2.queuedCalls()
            this.cancelMatchingCalls(tags, calls)
        }
    }

    /**
     * Locks on this dispatcher, so concurrent cancellations run one at a time. A request matches
     * when its tag equals the trimmed tag: a tag of ' live ' matches a request tagged 'live'. A
     * call matching several tags is cancelled once per tag, and an exception on one call is
     * printed before the loop moves on.
     */
    fun cancelMatchingCalls(tags: Set<String>, calls: List<HttpCall>) {
        synchronized(this) {
            for (i in calls.indices) {
                try {
                    val call = calls[i]
                    for (tag in tags) {
                        if (tag != null && !tag.trim({ it <= ' ' }).isEmpty()) {
                            val tn = tag.trim({ it <= ' ' })
                                                        val requestTag = call.request().tag()
                            if (tn == requestTag) {
                                call.cancel()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun signalConnectPull() {
        signalSubject.onNext(PullSignal.CONNECT_PULL)
    }

    fun signalDoNothing() {
        signalSubject.onNext(PullSignal.DO_NOTHING)
    }

    /**
     * The forced pull is handed to the push manager's executor and happens only while networkType
     * is PUSH; in any other state the signal is dropped.
     */
    inner class ConnectPullListener : Action1<PullSignal> {
        override fun call(signal: PullSignal) {
            if (signal == PullSignal.CONNECT_PULL) {
                if (clientHolder.networkType == ConnectionState.PUSH) {
                    val manager = pushPullManager
                    manager.executor.execute(manager.ForcePullTask())
                }
            }
        }
    }

    /**
     * Chooses the builder by HTTP method and enqueues on the current client; a request with no
     * method throws IllegalStateException. Methods other than the five handled fall through, and
     * the callback is never called.
     */
    fun dispatchAsync(apiRequest: ApiRequest, callback: HttpCallback) {
        val method = apiRequest.method
                ?: throw IllegalStateException("Require http method")
        when (method) {
            HttpMethod.GET -> {
                getAsync(apiRequest, callback)
            }
            HttpMethod.POST -> {
                postAsync(apiRequest, callback)
            }
            HttpMethod.DELETE -> {
                val request = buildDeleteRequest(apiRequest)
                clientHolder.currentClient().newCall(request).enqueue(callback)
            }
            HttpMethod.PATCH -> {
                val request = buildPatchRequest(apiRequest)
                clientHolder.currentClient().newCall(request).enqueue(callback)
            }
            HttpMethod.PUT -> {
                val request = buildPutRequest(apiRequest)
                clientHolder.currentClient().newCall(request).enqueue(callback)
            }
            else -> {
            }
        }
    }

    /**
     * Blocking counterpart of dispatchAsync, except that an unsupported method throws instead of
     * being skipped. Any HTTP status, error codes included, comes back as a normal ApiResponse
     * carrying its body bytes.
     */
    fun executeSync(apiRequest: ApiRequest): ApiResponse {
        val method = apiRequest.method
                ?: throw IllegalStateException("Require http method")

        val request: HttpRequest
        when (method) {
            HttpMethod.GET -> {
                request = buildGetRequest(apiRequest)
            }
            HttpMethod.POST -> {
                request = buildPostRequest(apiRequest)
            }
            HttpMethod.DELETE -> {
                request = buildDeleteRequest(apiRequest)
            }
            HttpMethod.PATCH -> {
                request = buildPatchRequest(apiRequest)
            }
            HttpMethod.PUT -> {
                request = buildPutRequest(apiRequest)
            }
            else -> throw IllegalStateException("Http method is not supported")
        }
        val client = clientHolder.currentClient()
        return try {
            val response = client.newCall(request).execute()
            ApiResponse().apply {
                this.statusCode = response.code
                this.body = response.body!!.bytes()
            }
        } catch (e: IOException) {
            // Transport failures are reported as code -1 with the message as body
            ApiResponse().apply {
                this.statusCode = -1
                this.body = (e.message ?: "").toByteArray()
            }
        }
    }

    fun getAsync(apiRequest: ApiRequest, callback: HttpCallback) {
        val request = buildGetRequest(apiRequest)
        clientHolder.currentClient().newCall(request).enqueue(callback)
    }

    fun postAsync(apiRequest: ApiRequest, callback: HttpCallback) {
        val request = buildPostRequest(apiRequest)
        clientHolder.currentClient().newCall(request).enqueue(callback)
    }
    /********* firmware *********/
    @Synchronized
    fun setFirmware(key: TranslationTable) {
        // Accepts one table until resetFirmware(). The table's version becomes the user-check
        // interval in seconds and must be at least 1, and start() runs while this method still
        // holds the dispatcher's lock.
        if (clientHolder.firmware != null) {
            throw IllegalStateException("Firmware was set")
        }
        clientHolder.firmware = key
        val manager = pushPullManager
        val interval = key.version
        if (interval <= 0) {
            throw IllegalArgumentException("Invalid interval")
        }
        manager.timeoutSeconds = interval
        start()
    }

    /**
     * Stops everything before the firmware is cleared. A second reset without a setFirmware in
     * between throws IllegalStateException.
     */
    @Synchronized
    fun resetFirmware() {
        if (clientHolder.firmware == null) {
            throw IllegalStateException("Firmware was factory settings")
        }
        stop()
        listenerMap.clear()
        clientHolder.firmware = null
    }

    /**
     * The two schedulers log a warning and are left alone if already running. The request-cache
     * cleanup and the two subscriptions, however, are redone on every call.
     */
    fun start() {
        val services = serviceManager
        synchronized(services) {
            if (services.started) {
                Log.w("u", "ServiceManager has already started!")
            } else {
                services.buildServiceMap()
                for (interval in services.servicesByInterval.keys) {
                    // Schedules one repeating task per distinct interval key, using the interval
                    // in seconds as both first delay and gap. Keys 5 and 30 give one task first
                    // run after 5 s and then every 5 s, and another first run after 30 s. Keys
                    // must be Int or the cast throws.
                    val task = services.IntervalPull(interval as Int)
                    val delay = interval.toLong()
                    services.executor.scheduleWithFixedDelay(task, delay, delay, TimeUnit.SECONDS)
                }
                services.started = true
            }
        }

        val manager = pushPullManager
        synchronized(manager) {
            if (manager.enabled) {
                Log.w("k", "PushPullManager has already started!")
            } else {
                // User checks start after one full timeout, while the initial push task is queued
                // to run at once.
                val pullTask = manager.UserCheckTask()
                val delay = manager.timeoutSeconds.toLong()
                manager.executor.scheduleWithFixedDelay(pullTask, delay, delay, TimeUnit.SECONDS)
                manager.executor.execute(manager.InitialPushTask())
                manager.enabled = true
            }
        }

        // Registered polls are cancelled and the map of futures emptied; purge drops cancelled
        // tasks still queued on the executor.
        val futures = requestCache.pending as MutableMap<TaskKey, *>
        // Keys are copied to a list first, so the loop does not walk the map while cancelTask
        // works on the scheduler.
        for (key in futures.keys.toList()) {
            requestCache.cancelTask(key.code, key.tag)
        }
        requestCache.pending.clear()
        requestCache.executor.purge()

        // Any earlier subscription is dropped before subscribing again, so a repeated start()
        // never delivers each list twice.
        if (bufferSubscription != null && !bufferSubscription!!.isUnsubscribed) {
            bufferSubscription!!.unsubscribe()
            bufferSubscription = null
        }
        bufferSubscription = bufferedStatuses.subscribe(ScreenerSync(serviceManager, listenerMap))
        if (throttledSubscription != null && !throttledSubscription!!.isUnsubscribed) {
            throttledSubscription!!.unsubscribe()
        }
        throttledSubscription = throttledSignals.subscribe(ConnectPullListener())
    }

    /**
     * Subscriptions are dropped first. Statuses and signals published from here on reach no
     * subscriber, because a PublishSubject keeps nothing for later.
     */
    fun stop() {
        if (bufferSubscription != null && !bufferSubscription!!.isUnsubscribed) {
            bufferSubscription!!.unsubscribe()

            bufferSubscription = null
        }
        if (throttledSubscription != null && !throttledSubscription!!.isUnsubscribed) {
            throttledSubscription!!.unsubscribe()

            throttledSubscription = null
        }

        val services = serviceManager
        synchronized(services) {
            if (!services.started) {
                Log.w("u", "ServiceManager has already stopped!")
            } else {
                // Returns the scheduler to its pre-start state (queue, interval map,
                // subscriptions, sync and poll times, pending events), so the next start()
                // rebuilds the service map from scratch.
                services.clearQueue()
                services.servicesByInterval.clear()
                services.subscriptions.clear()
                val state = services.stats
                state.lastSyncTime = 0L
                state.lastPollTime = 0L
                state.entries.clear()
                services.pendingEvents.clear()
                services.started = false
            }
        }

        val manager = pushPullManager
        synchronized(manager) {
            if (!manager.enabled) {
                Log.w("k", "PushPullManager has already stopped!")
            } else {
                // The channel is closed only after enabled is false.
                manager.clearQueuedTasks()
                manager.enabled = false
                manager.closeChannel()
            }
        }

        val scheduler = requestCache
        val futures = scheduler.pending as MutableMap<TaskKey, *>
        // Same cleanup as in start(): every registered poll is cancelled, the map is emptied, and
        // cancelled tasks are purged from the executor queue.
        for (entry in futures.entries) {
            val key = entry.key
            val name = key.tag
            scheduler.cancelTask(key.code, name)
        }
        futures.clear()
        scheduler.executor.purge()
    }

    /********* observe *********/

    fun publishEvent(event: AppEvent) {
        // Goes to pushBus, not pullBus, so only pushBus subscribers see it.
        clientHolder.pushBus.post(event)
    }

    /**
     * The byte serves as both the entry type and, wrapped in ByteStatusValue, its payload. As with
     * publishStatus, the entry reaches ScreenerSync only between start() and stop().
     */
    fun publishByteStatus(topic: String, value: Byte) {
        val se = ServiceEntry()
        se.topic = topic
        se.type = value
        se.payload = ByteStatusValue(value)
        statusSubject.onNext(se)
    }

    fun publishStatus(topic: String, statusValue: StatusValue) {
        val se = ServiceEntry()
        se.topic = topic
        se.type = statusValue.type
        se.payload = statusValue
        statusSubject.onNext(se)
    }

    /**
     * Cancels the request-cache task registered under code serviceId and tag url_date; nothing is
     * sent.
     */
    fun pushByte(url_date: String, serviceId: Byte) {
        requestCache.cancelTask(serviceId.toInt(), url_date)
    }

    /********* the same calls under the names the screens use *********/

    fun post(event: Any) = clientHolder.pushBus.post(event)

    /**
     * These five aliases behave identically and dispatch by the request's own method.
     */
    fun send(apiRequest: ApiRequest, callback: HttpCallback) = dispatchAsync(apiRequest, callback)

    fun sendRequest(apiRequest: ApiRequest, callback: HttpCallback) = dispatchAsync(apiRequest, callback)

    fun sendVerification(apiRequest: ApiRequest, callback: HttpCallback) = dispatchAsync(apiRequest, callback)

    fun enqueueWith(apiRequest: ApiRequest, callback: HttpCallback) = dispatchAsync(apiRequest, callback)

    fun fetch(apiRequest: ApiRequest, callback: HttpCallback) = dispatchAsync(apiRequest, callback)

    /** Sends without a method set on the request: always a POST. */
    fun request(apiRequest: ApiRequest, callback: HttpCallback) = postAsync(apiRequest, callback)

    /**
     * Publishes a status; no subscription is made.
     */
    fun subscribe(topic: String, statusValue: StatusValue) = publishStatus(topic, statusValue)

    fun publish(event: AppEvent) = publishEvent(event)

    fun setChannel(topic: String, value: Byte) = publishByteStatus(topic, value)

    /**
     * Publishes the byte status exactly as setChannel does; nothing is removed.
     */
    fun removeStatus(topic: String, value: Byte) = publishByteStatus(topic, value)

    fun signalPushPull(topic: String, value: Byte) = publishByteStatus(topic, value)

    fun removeKeys(tags: Set<String>?) = cancelTags(tags)

    /** Drops the queued push/pull work; resume() starts the user checks again at once. */
    fun pause() {
        val manager = pushPullManager
        if (manager.enabled) {
            manager.clearQueuedTasks()
        }
    }

    /**
     * Acts only while enabled, scheduling user checks with no first delay and timeoutSeconds
     * between runs. Each call adds one more repeating schedule to the executor.
     */
    fun resume() {
        val manager = pushPullManager
        if (manager.enabled) {
            manager.executor.scheduleWithFixedDelay(manager.UserCheckTask(), 0L, manager.timeoutSeconds.toLong(),
                    TimeUnit.SECONDS)
        }
    }

    /********* intervalPull *********/

    fun scheduleRepeat(name: String, query: MarketQuery) {
        val scheduler = requestCache
        // Any existing poll under the same kind and name is cancelled first. Calling again
        // therefore replaces it, and a query that fails the check below leaves none running.
        scheduler.cancelTask(query.kind, name)
        try {
            // Only queries with a payload and an interval above one second are polled
            if (query.symbols != null && query.symbols!!.size > 0 && query.requestId > 1) {
                // requestId is the period in seconds, with the first run at once: requestId 5 runs
                // now and then every 5 s. At fixed rate, a run that overruns the period is
                // followed by the next one without a pause, never in parallel.
                val future: ScheduledFuture<*> = scheduler.executor.scheduleAtFixedRate(
                        PollingRunnable(1, query, TaskCallback(scheduler, 1)), 0L, query.requestId.toLong(),
                        TimeUnit.SECONDS)
                scheduler.pending.put(TaskKey(name, query.kind), future)
            }
        } catch (e: Throwable) {
            // Any failure to schedule is printed, and no entry is stored for the name.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * headers are sent as headers, not in the URL. Keys and values must be Strings, or the
         * cast throws ClassCastException. GET always uses buildUrl().
         */
        fun buildGetRequest(apiRequest: ApiRequest): HttpRequest {
            val url = apiRequest.buildUrl()
            val params = apiRequest.headers
            val builder = HttpRequest.Builder()
            builder.url(url)
            // This tag is what cancelTag and cancelTags match against.
            builder.tag(apiRequest.tag)

            if (!apiRequest.headerName.isEmpty()) {
                builder.addHeader(apiRequest.headerName, apiRequest.headerValue)
            }
            if (params.size > 0) {
                for (name in params.keys) {
                    builder.addHeader(name as String, params[name] as String)
                }
            }
            return builder.build()
        }

        /**
         * Body precedence is raw bytes, then JSON, then form fields; with json set and a rawBody
         * present, the raw bytes go out with no content type. Form keys and values must be Strings
         * or the cast throws, and no params gives an empty form.
         */
        fun buildPostRequest(apiRequest: ApiRequest): HttpRequest {
            val isJson = apiRequest.json
            val params = apiRequest.headers
            val rawBody = apiRequest.rawBody
            val body: RequestBody
            if (rawBody != null) {
                body = rawBody.toRequestBody()
            } else if (isJson) {
                body = apiRequest.jsonBody.toRequestBody("application/json".toMediaType())
            } else {
                val formBuilder = FormBody.Builder()
                for (entry in apiRequest.params.entries) {
                    formBuilder.add(entry.key as String, entry.value as String)
                }
                body = formBuilder.build()
            }
            // JSON requests use buildUrl(), while form requests use the bare url because their
            // fields travel in the body.
            val url = if (isJson) apiRequest.buildUrl() else apiRequest.url
            val builder = HttpRequest.Builder()
            builder.url(url)
            builder.method("POST", body)
            builder.tag(apiRequest.tag)

            if (!apiRequest.headerName.isEmpty()) {
                builder.addHeader(apiRequest.headerName, apiRequest.headerValue)
            }
            if (params.size > 0) {
                for (name in params.keys) {
                    builder.addHeader(name as String, params[name] as String)
                }
            }
            return builder.build()
        }

        /**
         * Always sends an empty body. json only decides between buildUrl() and the bare url, and
         * rawBody, jsonBody and params are ignored.
         */
        fun buildDeleteRequest(apiRequest: ApiRequest): HttpRequest {
            val isJson = apiRequest.json
            val params = apiRequest.headers
            val url = if (isJson) apiRequest.buildUrl() else apiRequest.url
            val builder = HttpRequest.Builder()
            builder.url(url)
            builder.method("DELETE", ByteArray(0).toRequestBody())
            builder.tag(apiRequest.tag)

            if (!apiRequest.headerName.isEmpty()) {
                builder.addHeader(apiRequest.headerName, apiRequest.headerValue)
            }
            if (params.size > 0) {
                for (name in params.keys) {
                    builder.addHeader(name as String, params[name] as String)
                }
            }
            return builder.build()
        }

        /**
         * Same body and URL rules as buildPostRequest, sent with PUT.
         */
        fun buildPutRequest(apiRequest: ApiRequest): HttpRequest {
            val isJson = apiRequest.json
            val params = apiRequest.headers
            val rawBody = apiRequest.rawBody
            val body: RequestBody
            if (rawBody != null) {
                body = rawBody.toRequestBody()
            } else if (isJson) {
                body = apiRequest.jsonBody.toRequestBody("application/json".toMediaType())
            } else {
                val formBuilder = FormBody.Builder()
                for (entry in apiRequest.params.entries) {
                    formBuilder.add(entry.key as String, entry.value as String)
                }
                body = formBuilder.build()
            }
            val url = if (isJson) apiRequest.buildUrl() else apiRequest.url
            val builder = HttpRequest.Builder()
            builder.url(url)
            builder.method("PUT", body)
            builder.tag(apiRequest.tag)
            if (!apiRequest.headerName.isEmpty()) {
                builder.addHeader(apiRequest.headerName, apiRequest.headerValue)
            }
            if (params.size > 0) {
                for (name in params.keys) {
                    builder.addHeader(name as String, params[name] as String)
                }
            }
            return builder.build()
        }

        /**
         * Same body and URL rules as buildPostRequest, sent with PATCH.
         */
        fun buildPatchRequest(apiRequest: ApiRequest): HttpRequest {
            val isJson = apiRequest.json
            val params = apiRequest.headers
            val rawBody = apiRequest.rawBody
            val body: RequestBody
            if (rawBody != null) {
                body = rawBody.toRequestBody()
            } else if (isJson) {
                body = apiRequest.jsonBody.toRequestBody("application/json".toMediaType())
            } else {
                val formBuilder = FormBody.Builder()
                for (entry in apiRequest.params.entries) {
                    formBuilder.add(entry.key as String, entry.value as String)
                }
                body = formBuilder.build()
            }
            val url = if (isJson) apiRequest.buildUrl() else apiRequest.url
            val builder = HttpRequest.Builder()
            builder.url(url)
            builder.method("PATCH", body)
            builder.tag(apiRequest.tag)

            if (!apiRequest.headerName.isEmpty()) {
                builder.addHeader(apiRequest.headerName, apiRequest.headerValue)
            }
            if (params.size > 0) {
                for (name in params.keys) {
                    builder.addHeader(name as String, params[name] as String)
                }
            }
            return builder.build()
        }
    }
}
