/*
 * Serves three separate roles through one class, chosen by constructor: a Glide transcoder from
 * drawables to bytes, a read-only property over an AtomicReference, and a presenter that sends
 * cancel and list requests for conditional orders. Each constructor fills the same provider,
 * handler and owner fields with different types, and each method casts them back to the types of
 * one constructor. A method called on an instance from another constructor therefore throws
 * ClassCastException. The presenter methods check the session, build a gateway request, show the
 * fragment's progress dialog and dispatch the request asynchronously.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapStore
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.gson.Gson
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder as GifBytesTranscoder
import com.brabetix.streaming.util.ListingHashMap
import app.dalnetix.CondiSeosOrderStatusFragment
import com.brabetix.streaming.util.SessionUtils
import com.brabetix.streaming.util.ClientInfoParams
import app.order4.ItemModel
import app.order4.OrderBatch
import app.order4.OrderSummary
import com.brabetix.streaming.moremenu.condiseos.presenter.OrderListCallback
import kotlin.properties.ReadOnlyProperty
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.http.HttpMethod
import io.sentry.android.replay.capture.a_2
import com.bumptech.glide.load.Options as TranscodeOptions
import app.order.request.CancelOrdersRequest
import kotlin.reflect.KProperty
import app.session2.Session
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder as BitmapTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class CondiseosOrderPresenter : ReadOnlyProperty<Any?, Any?>, ResourceTranscoder<Drawable, ByteArray> {
    /**
     * By constructor in order, provider holds the bitmap pool, the ResultHandler or the
     * AtomicReference; handler holds the bitmap transcoder, the status fragment or captureHandler;
     * owner holds the GIF transcoder, the activity or captureOwner.
     */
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
    constructor(activity: FragmentActivity?, view: CondiSeosOrderStatusFragment?, apiProvider: ResultHandler?) {
        owner = activity
        handler = view
        provider = apiProvider
    }

    // Used as a property holding a single value
    constructor(initialValue: Any?, captureHandler: a_2?, captureOwner: a_2?) {
        handler = captureHandler
        owner = captureOwner
        // The initial value is wrapped so that getValue reads it through AtomicReference.get; the
        // two capture arguments are only stored.
        provider = AtomicReference(initialValue)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return (provider as AtomicReference<*>).get()
    }

    /**
     * A bitmap drawable is wrapped in a BitmapResource backed by the pool and handed to the bitmap
     * transcoder, and a GIF drawable goes to the GIF transcoder. Any other drawable, or null,
     * yields null.
     */
    override fun transcode(resource: Resource<Drawable>, options: TranscodeOptions): Resource<ByteArray>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmapTranscoder = handler as BitmapTranscoder
            val bitmap = drawable.bitmap
            return bitmapTranscoder.transcode(BitmapResource.obtain(bitmap, provider as BitmapStore)!!, options)
        }
        if (drawable is GifDrawable) {
            // The cast holds because the drawable inside was just checked to be a GifDrawable.
            @Suppress("UNCHECKED_CAST") return (owner as GifBytesTranscoder).transcode(resource as Resource<GifDrawable>, options)
        }
        return null
    }

    /**
     * Cancels the orders in batch that are both checked and cancellable. Without a valid default
     * instrument it returns without a message, and a null or empty PIN shows a prompt and sends
     * nothing. handler must hold the status fragment, since it is unwrapped with !! for every
     * message.
     */
    fun cancelOrders(pin: String?, batch: ArrayList<ItemModel>) {
        val callback = handler as CondiSeosOrderStatusFragment?
        if (!Session.getInstance().getDefaultInstrument().isValid()) return
        if (pin == null || pin.isEmpty()) {
            callback!!.onTextResult("Please enter your PIN.")
            return
        }

        val sessionToken = Session.getInstance().getDefaultInstrument()
        val tradeSession = Session.getInstance().getFutureInfo(sessionToken.accountNo)

        val orderSummaries = ArrayList<OrderSummary>()
        // If no item qualifies, the batch is still sent, with an empty order list.
        for (item in batch) {
            if (item.checked && item.canCancel) {
                val summary = OrderSummary().apply {
                    setOrderNo(item.orderNo)
                    setSymbol(item.symbol)
                }
                orderSummaries.add(summary)
            }
        }

        val orderBatch = OrderBatch().apply {
            // The batch carries the default instrument's account number, while the URL uses the
            // account number from that account's future info.
            setAccountNo(sessionToken.accountNo)
            setOrders(orderSummaries)
            setPin(pin)
        }

        // This check is separate from isLoggedIn above and reports it before returning.
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) { callback!!.onTextResult("Pls login!"); return }
        // This map gives the {brokerId} and {accountNo} placeholders in the path the user name and
        // the future-info account number.
        val params = ListingHashMap().apply {
            put("{brokerId}", SessionUtils.getUserName())
            put("{accountNo}", tradeSession.accountNo)
        }
        val request = ClientInfoParams().run {
            url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders("/api/cond/v3/{brokerId}/accounts/{accountNo}/orders/cancel", params as Map<String, String>)
            method = HttpMethod.PATCH
            tag = com.google.firebase.UniqueTag.of(StringBuilder("condiseos.cancel.orders."))
            // The JSON body carries the whole batch, PIN included.
            setBody(Gson().toJson(CancelOrdersRequest(orderBatch)))
            this
        }
        // The progress dialog is shown first; the result then goes to OrderSubmitCallback together
        // with this presenter, the activity and the fragment.
        callback!!.showProgressDialog()
        ((provider as ResultHandler).helper as RealtimeDispatcher).dispatchAsync(request, OrderSubmitCallback(this, owner as Activity?, callback))
    }

    /**
     * Requests the account's conditional order list with a GET and no body; the same session and
     * login checks apply, and OrderListCallback receives the result.
     */
    fun fetchOrderStatus() {
        if (!Session.getInstance().getDefaultInstrument().isValid()) return

        val sessionToken = Session.getInstance().getDefaultInstrument()
        val tradeSession = Session.getInstance().getFutureInfo(sessionToken.accountNo)
        val callback = handler as CondiSeosOrderStatusFragment?

        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) { callback!!.onTextResult("Pls login!"); return }
        val params = HashMap<String, String>()
        params.put("{brokerId}", SessionUtils.getUserName())
        params.put("{accountNo}", tradeSession.accountNo)

        val request = ClientInfoParams().run {
            url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders("/api/cond/v3/{brokerId}/accounts/{accountNo}/orders", params)
            method = HttpMethod.GET
            tag = com.google.firebase.UniqueTag.of(StringBuilder("condiseos.order.status."))
            this
        }
        callback!!.showProgressDialog()
        ((provider as ResultHandler).helper as RealtimeDispatcher).dispatchAsync(request, OrderListCallback(this, owner as Activity?, callback))
    }
}
