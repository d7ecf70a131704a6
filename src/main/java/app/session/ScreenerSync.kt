/*
 * Uses one pair of fields, `target` and `source`, for three roles chosen by which interface is
 * called. As a request source, `target` is a screener id and the result is an authenticated
 * request for that screener. As an `Action1`, `source` is a map from topic to type to service
 * request and `target` is a `PushScheduler`; each batch is deduplicated and merged into the map,
 * register and unregister messages are recorded for the parameter differences, and then the
 * scheduler's pending service ids are sent. As an instance provider it builds a `ScreenerLoader`
 * from an app context and a `BaggageHelper`.
 */
package app.session

import android.content.Context
import android.util.Log
import appcontext.AppContextHolder
import appcontext.AppContextHolder as AppContext
import app.inject.InstanceProvider
import app.message.PushScheduler
import app.message.RealtimeDispatcher
import app.message.RegisterService
import app.message.ResultHandler
import app.message.ServiceEntry
import app.message.ServiceIdHolder
import app.message.UnregisterRequest
import com.brabetix.streaming.util.ApiRequest
import app.status.ByteStatusValue
import request.ServiceRequest
import app.retry.RequestSource
import app.session2.Session
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.ClientInfoParams
import rx.functions.Action1
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScreenerSync(@JvmField val target: Any, @JvmField val source: Any) : InstanceProvider,
    Action1<List<ServiceEntry?>>, RequestSource {
    /**
     * The arguments are swapped so the screener id lands in `target`, which is where `getRequest`
     * reads it.
     */
    constructor(source: Any, screenerId: String) : this(screenerId, source)

    override fun getRequest(): ApiRequest {
        val screenerId = target as String
        // A null firmware on the client holder stops the request with an exception before anything
        // is built.
        if ((ResultHandler.instance.helper as RealtimeDispatcher).clientHolder.firmware == null) {
            throw IllegalStateException("Pls login!")
        }
        val request: ApiRequest = ClientInfoParams()
        // The URL joins the `url_https` string resource, the cached screener host, the fixed path
        // and the screener id.
        request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance()
            .dataCache.getStockScreenerHost() + "/screeners/myscreener/" + screenerId
        request.tag = com.google.firebase.UniqueTag.of(StringBuilder("quickscreener."))
        request.authRequired = true
        // The bearer token is read when the request is built, so each call carries whatever token
        // is current at that moment.
        val token = ApiRequestFactory.currentBearerToken()
        request.headerName = "Authorization"
        request.headerValue = token
        return request
    }

    override fun call(serviceItems: List<ServiceEntry?>) {
        val dispatcher = target as PushScheduler
        val temp: MutableSet<String> = HashSet<String>()
        val processedItems: MutableList<ServiceEntry?> = ArrayList<ServiceEntry?>(serviceItems)
        // Reversing, dropping repeated topic_type keys, then reversing back keeps only the last
        // entry per key in its original order: [A_1(x), B_1, A_1(y)] becomes [B_1, A_1(y)].
        processedItems.reverse()
        val itemIt = processedItems.iterator()
        while (itemIt.hasNext()) {
            val serviceItem = itemIt.next()
            // The key combines topic and type, so entries with the same type under different
            // topics are not duplicates.
            val key = serviceItem!!.topic + "_" + serviceItem.type
            if (temp.contains(key)) {
                itemIt.remove()
            } else {
                temp.add(key)
            }
        }
        processedItems.reverse()

        val map = source as MutableMap<String?, MutableMap<Byte, Any?>>
        for (serviceItem in processedItems) {
            val request = serviceItem!!.payload

            // A `ServiceRequest` payload adds or replaces the entry for its topic and type; a
            // `ByteStatusValue` payload removes it.
            if (request is ServiceRequest) {
                var serviceMap: MutableMap<Byte, Any?>? = map.get(serviceItem.topic)
                if (serviceMap == null) {
                    serviceMap = ConcurrentHashMap<Byte, Any?>()
                    map.put(serviceItem.topic, serviceMap)
                }
                val old = serviceMap.get(serviceItem.type) as ServiceRequest?
                if (old == null) {
                    serviceMap.put(serviceItem.type, request)

                    //add/update
                    val realtimeRequest = RegisterService()
                    realtimeRequest.serviceId = request.getServiceId()
                    val params = realtimeRequest.parameters
                    params.addAll(request.getParameters())

                    if (!params.isEmpty()) {
                        dispatcher.recordMessage(realtimeRequest)
                    }
                } else {
                    serviceMap.put(serviceItem.type, request)

                    //add/update
                    val realtimeRequest = RegisterService()
                    realtimeRequest.serviceId = request.getServiceId()
                    val params = realtimeRequest.parameters
                    params.addAll(request.getParameters())
                    // Only parameters new compared with the old request are registered: with old
                    // {a,b} and new {b,c}, the register message carries {c}.
                    params.removeAll(old.getParameters())

                    if (!params.isEmpty()) {
                        dispatcher.recordMessage(realtimeRequest)
                    }

                    //remove
                    val unregister = UnregisterRequest()
                    unregister.serviceID = request.getServiceId()
                    val unregisterParams = unregister.parameters
                    unregisterParams.addAll(old.getParameters())
                    // Parameters dropped by the new request are unregistered unless another
                    // topic's request of the same type still uses them; with {a} dropped but used
                    // elsewhere, nothing is unregistered.
                    unregisterParams.removeAll(request.getParameters())
                    for (subMap in map.values) {
                        if (subMap === serviceMap) {
                            continue
                        }
                        val serviceRequest = subMap.get(serviceItem.type) as ServiceRequest?
                        if (serviceRequest == null) {
                            continue
                        }
                        unregisterParams.removeAll(serviceRequest.getParameters())
                    }
                    if (!unregisterParams.isEmpty()) {
                        dispatcher.recordMessage(unregister)
                    }
                }
            } else if (request is ByteStatusValue) {
                val serviceMap = map.get(serviceItem.topic)
                if (serviceMap == null) {
                    continue
                }
                // `remove` both deletes the entry and returns the request it replaces; a missing
                // topic or type is skipped silently.
                val old = serviceMap.remove(serviceItem.type) as ServiceRequest?
                if (old == null) {
                    continue
                }

                //remove
                val unregister = UnregisterRequest()
                // The service id of the unregister message comes from the removal payload, not
                // from the removed request.
                val unregisterId = request.serviceId
                unregister.serviceID = unregisterId
                val unregisterParams = unregister.parameters
                unregisterParams.addAll(old.getParameters())
                for (subMap in map.values) {
                    if (subMap === serviceMap) {
                        continue
                    }
                    val serviceRequest = subMap.get(serviceItem.type) as ServiceRequest?
                    if (serviceRequest == null) {
                        continue
                    }
                    unregisterParams.removeAll(serviceRequest.getParameters())
                }
                if (!unregisterParams.isEmpty()) {
                    dispatcher.recordMessage(unregister)
                }
            } else {
                // Any other payload type throws, leaving the entries after it unprocessed and the
                // pending ids unsent, while earlier changes to the map and recorded messages
                // remain.
                Log.e("k", "Invalid request " + ServiceEntry::class.java)
                throw IllegalStateException("Invalid request: " + ServiceEntry::class.java)
            }
        }

        //start sync
        val executor = dispatcher.executor
        val serviceIds: ArrayList<ServiceIdHolder> = dispatcher.pendingEvents
        // Returns without sending when the dispatcher has no pending service ids.
        if (serviceIds.isEmpty()) {
            return
        }
        val serviceIdsCount = serviceIds.size

        val callback = dispatcher.context.apiService
        // With an active callback, services in allowedServices go through PushRequest and the rest
        // through PullRequest. Otherwise everything goes through PullRequest.
        if (callback != null && callback.isActive) {
            //send allow pull request
            val allowPullServices = ArrayList<ServiceIdHolder>()
            //send normal request
            val normalRequestServices = ArrayList<ServiceIdHolder>()
            // Ids are split by whether `PushScheduler.allowedServices` contains their service id,
            // and each non-empty group goes to its own runnable.
            for (holder in serviceIds) {
                if (PushScheduler.allowedServices.contains(holder.getServiceId())) {
                    allowPullServices.add(holder)
                } else {
                    normalRequestServices.add(holder)
                }
            }
            if (!allowPullServices.isEmpty()) {
                // `executor!!` throws if the dispatcher has no executor, before any later group is
                // queued and before the list is cleared.
                executor!!.execute(dispatcher.PushRequest(allowPullServices))
            }
            if (!normalRequestServices.isEmpty()) {
                executor!!.execute(dispatcher.PullRequest(normalRequestServices))
            }
        } else {
            executor!!.execute(dispatcher.PullRequest(serviceIds))
        }
        // The dispatcher's pending list is emptied once the work has been handed to the executor.
        serviceIds.clear()
    }

    override fun get(): Any {
        val context = (target as AppContext).context as Context
        // `source` must be a `BaggageHelper` whose `owner` is an app context holder, because its
        // `get` casts that owner and returns the `ValueHolder` passed to `ScreenerLoader`.
        val helper = (source as BaggageHelper).get()
        return ScreenerLoader(context, helper as ValueHolder)
    }
}
