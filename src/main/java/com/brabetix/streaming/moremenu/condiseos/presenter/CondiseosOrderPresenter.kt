package com.brabetix.streaming.moremenu.condiseos.presenter

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import api.ApiClient
import api.ApiProvider
import bitmappool.BitmapStore
import bitmapresource.BitmapResources
import com.google.gson.Gson
import com.brabetix.streaming.util.GifBytesTranscoder
import com.brabetix.streaming.util.ListingHashMap
import com.brabetix.streaming.util.RawParams
import com.brabetix.streaming.util.SessionUtils
import com.brabetix.streaming.util.StreamingRequest
import app.order4.ItemModel
import app.order4.OrderBatch
import app.order4.OrderSummary
import com.brabetix.streaming.moremenu.condiseos.presenter.OrderListCallback
import delegate.ValueProperty
import engine.ResourceHandle
import gif.AnimatedDrawable
import app.http.HttpMethod
import io.sentry.android.replay.capture.a_2
import options.TranscodeOptions
import app.order.request.CancelOrdersRequest
import reflect.PropertyInfo
import app.session2.Session
import transcode.BitmapTranscoder
import transcode.Transcoder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Each constructor fills the same three fields with different types, so an instance serves only
 * the role of its constructor. Methods cast the fields for their own role, and calling one from
 * another role throws ClassCastException.
 */
class CondiseosOrderPresenter : ValueProperty, Transcoder {
    @JvmField
    val provider: Any?
    @JvmField
    val handler: Any?
    @JvmField
    val owner: Any?

    // Used as a drawable transcoder
    constructor(bitmapStore: BitmapStore?, bitmapTranscoder: BitmapTranscoder?, gifTranscoder: GifBytesTranscoder?) {
        provider = bitmapStore
        handler = bitmapTranscoder
        owner = gifTranscoder
    }

    // Used as the conditional order presenter
    constructor(activity: FragmentActivity?, view: OrderListCallback?, apiProvider: ApiProvider?) {
        owner = activity
        handler = view
        provider = apiProvider
    }

    // Used as a property holding a single value
    constructor(initialValue: Any?, captureHandler: a_2?, captureOwner: a_2?) {
        handler = captureHandler
        owner = captureOwner
        provider = AtomicReference(initialValue)
    }

    override fun getValue(thisRef: Any?, property: PropertyInfo): Any? {
        // This is only valid for instances built with an initial value, where provider holds the
        // AtomicReference.
        return (provider as AtomicReference<*>).get()
    }

    /**
     * Bitmap drawables go through the bitmap transcoder, wrapped with the bitmap store. Animated
     * drawables go to the GIF transcoder with the original resource. Any other drawable yields
     * null.
     */
    override fun transcode(resource: ResourceHandle, options: TranscodeOptions?): ResourceHandle? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmapTranscoder = handler as BitmapTranscoder
            val bitmap = drawable.bitmap
            return bitmapTranscoder.transcode(BitmapResources.wrap(provider as BitmapStore?, bitmap), options)
        }
        if (drawable is AnimatedDrawable) {
            return (owner as GifBytesTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * This returns silently when logged out. An empty PIN shows an error and sends nothing.
     * handler must be a non-null OrderListCallback.
     */
    fun cancelOrders(pin: String?, batch: ArrayList<ItemModel>) {
        val callback = handler as OrderListCallback?
        if (!Session.getInstance().getLoginInfo().isLoggedIn()) return
        if (pin == null || pin.isEmpty()) {
            callback!!.showError("Please enter your PIN.")
            return
        }

        val sessionToken = Session.getInstance().getLoginInfo()
        val tradeSession = Session.getInstance().getAccount(sessionToken.accountId)

        val orderSummaries = ArrayList<OrderSummary>()
        for (item in batch) {
            // Only items that are both selected and cancelable are sent. If none match, the
            // request still goes out with an empty order list.
            if (item.selected && item.cancelable) {
                val summary = OrderSummary().apply {
                    setOrderNo(item.orderNo)
                    setOrderId(item.orderId)
                }
                orderSummaries.add(summary)
            }
        }

        val orderBatch = OrderBatch().apply {
            setAccountId(sessionToken.accountId)
            setOrders(orderSummaries)
            setPin(pin)
        }

        // This check is separate from isLoggedIn above and throws rather than returning.
        if (!com.bumptech.glide.manager.f_2.l()) throw IllegalStateException("Pls login!")
        val params = ListingHashMap().apply {
            put("{brokerId}", SessionUtils.getBrokerId())
            put("{accountNo}", tradeSession.accountNo)
        }
        val request = StreamingRequest().run {
            // {brokerId} and {accountNo} in the path are filled from params.
            url = com.bumptech.glide.manager.f_2.c() + SessionUtils.buildPath("/api/cond/v3/{brokerId}/accounts/{accountNo}/orders/cancel", params)
            method = HttpMethod.PATCH
            tag = com.google.firebase.c_2.a(StringBuilder("condiseos.cancel.orders."))
            setBody(Gson().toJson(CancelOrdersRequest(orderBatch)))
            this
        }
        // The loading indicator is shown before the request starts, and OrderSubmitCallback
        // receives the same callback.
        callback!!.showLoading()
        ((provider as ApiProvider).client as ApiClient).execute(request, OrderSubmitCallback(this, owner as Activity?, callback))
    }

    /**
     * This is the read-only counterpart of cancelOrders: same login checks and path parameters,
     * sent as a GET. It needs no PIN.
     */
    fun fetchOrderStatus() {
        if (!Session.getInstance().getLoginInfo().isLoggedIn()) return

        val sessionToken = Session.getInstance().getLoginInfo()
        val tradeSession = Session.getInstance().getAccount(sessionToken.accountId)
        val callback = handler as OrderListCallback?

        if (!com.bumptech.glide.manager.f_2.l()) throw IllegalStateException("Pls login!")
        val params = RawParams()
        params.put("{brokerId}", SessionUtils.getBrokerId())
        params.put("{accountNo}", tradeSession.accountNo)

        val request = StreamingRequest().run {
            url = com.bumptech.glide.manager.f_2.c() + SessionUtils.buildPath("/api/cond/v3/{brokerId}/accounts/{accountNo}/orders", params)
            method = HttpMethod.GET
            tag = com.google.firebase.c_2.a(StringBuilder("condiseos.order.status."))
            this
        }
        callback!!.showLoading()
        ((provider as ApiProvider).client as ApiClient).execute(request, OrderStatusCallback(this, owner as Activity?, callback))
    }
}
