/*
 * Implements several unrelated callback roles on one object: building an authorized request for
 * the pre-defined screeners, streaming an InputStream into a file for Glide, fitting a view's
 * margins and a status bar guard to window insets, creating a Sentry sender for cached envelopes,
 * checking for mixed Sentry versions and posting parsed HTTP responses. The only state is owner,
 * which each method casts to the type its role needs. Callers must set owner to the matching
 * object before a given callback runs, or the cast fails with ClassCastException.
 */
package app.message

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import appcontext.AppContextHolder
import com.brabetix.streaming.util.ApiRequest
import app.retry.RequestSource
import app.session2.Session
import com.brabetix.r2d2.message.MessageUtils
import com.brabetix.r2d2.message.TextMessage
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.ClientInfoParams
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.c5_2
import io.sentry.IVersionDetector
import io.sentry.EnvelopeSender
import io.sentry.IHub
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.instrumentation.file.SentryFileOutputStream
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import o.d1_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ScreenerRequestHandler(@JvmField var owner: Any? = null): okhttp3.Callback, Encoder<Any>, OnApplyWindowInsetsListener, IVersionDetector,
    SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory, RequestSource {

    override fun checkForMixedVersions(): Boolean {
        // Requires owner to be SentryOptions; only its logger is passed on, and the singleton's
        // answer is returned unchanged.
        return c5_2.getInstance().checkForMixedVersions((owner as SentryOptions).logger)
    }

    // Builds the request for the pre-defined screeners of the logged-in user
    override fun getRequest(): ApiRequest {
        // A null firmware on the RealtimeDispatcher helper aborts before any request is built.
        if ((ResultHandler.instance.helper as RealtimeDispatcher).clientHolder.firmware == null) {
            throw IllegalStateException("Pls login!")
        }
        val request: ApiRequest = ClientInfoParams()
        // The pieces are joined without separators, so the scheme resource and the host must carry
        // their own delimiters.
        request.url = (
            AppContextHolder.getString(R.string.url_https)
            + Session.getInstance().dataCache.getStockScreenerHost()
            + "/screeners/pre-defined"
        )
        request.tag = com.google.firebase.UniqueTag.of(StringBuilder("quickscreener."))
        // The bearer token is read once, when the request is built, and placed in a single
        // Authorization header.
        request.authRequired = true
        val authorization = ApiRequestFactory.currentBearerToken()
        request.headerName = "Authorization"
        request.headerValue = authorization
        return request
    }

    override fun create(
        options: IHub,
        sentryOptions: SentryOptions
    ): SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget? {
        // Both arguments are checked before any use, so a null fails here with the given message.
        MessageUtils.requireNotNull(options, "Scopes are required")
        MessageUtils.requireNotNull(sentryOptions, "SentryOptions is required")

        // owner holds the Android options whose cache directory is sent.
        val androidOptions = owner as SentryAndroidOptions
        val cacheDirPath = androidOptions.cacheDirPath
        // Sending only goes ahead when a cache directory is set and passes hasValidPath; otherwise
        // an error is logged and null is returned, so callers must handle having no sender.
        if (cacheDirPath != null && hasValidPath(cacheDirPath, sentryOptions!!.logger)) {
            // Serializer, logger, flush timeout and queue limit come from sentryOptions; only the
            // directory comes from the Android options in owner.
            val envelopeSender = EnvelopeSender(
                options!!,
                sentryOptions.serializer,
                sentryOptions.logger,
                sentryOptions.flushTimeoutMillis,
                sentryOptions.maxQueueSize
            )

            // The value processDir builds for this sender and directory is returned as is.
            return processDir(envelopeSender, cacheDirPath, sentryOptions.logger)
        }
        sentryOptions!!.logger.log(SentryLevel.ERROR, "No cache dir path is defined in options.")
        return null
    }

    // convert data: InputStream -> File
    override fun encode(data: Any, file: File, options: Options): Boolean {
        // Requires data to be an InputStream and owner an ArrayPool.
        val input: InputStream = data as InputStream
        val arrayPool = owner as ArrayPool
        // A 65536-byte array is borrowed from the pool and handed back in finally, whether or not
        // the copy succeeded.
        val buffer = arrayPool.get(
            65536,
            ByteArray::class.java
        )
        var success = false
        var os: OutputStream? = null
        try {
            // The FileOutputStream is wrapped by Sentry's factory, so all writes go through that
            // stream.
            os = SentryFileOutputStream.Factory.create(
                FileOutputStream(
                    file
                ), file
            )
            // Copies until read returns -1, writing only len bytes each time, since a read may
            // fill part of the buffer; a 150000-byte stream could arrive as reads of 65536, 65536
            // and 18928.
            while (true) {
                val len = input.read(buffer)
                if (len == -1) {
                    break
                }
                os.write(buffer, 0, len)
            }
            // Closing inside try means a failed close is caught as IOException and leaves success
            // false; the close in finally covers streams left open when copying threw.
            os.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    // Fits the content margins and the status bar guard to the window insets
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The original top inset is kept so it can be compared at the end with topMargin, which
        // drops to 0 when the guard consumes the top inset.
        val top: Int = insets.systemWindowInsetTop
        // Requires owner to be i.j; its fields are read and written here and persist across insets
        // passes.
        val owner = this.owner as i.j
        val mContext = owner.s
        var newInsets = insets
        var topMargin = insets.systemWindowInsetTop
        var statusBarDrawVisible = false
        val target = owner.D
        // Without a target that has MarginLayoutParams, statusBarDrawVisible stays false, so only
        // the guard hiding and insets pass-through below run.
        if (target != null && target.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val lp = target.getLayoutParams() as ViewGroup.MarginLayoutParams
            var updates = false
            // A target that is not shown gets its top margin reset to 0 and never turns the guard
            // on.
            if (target.isShown()) {
                // Both Rects are created on the first pass and reused later; the second one
                // receives the bounds written by the fit computation.
                if (owner.l0 == null) {
                    owner.l0 = Rect()
                    owner.m0 = Rect()
                }
                val frame = owner.l0
                val boundsRect = owner.m0
                // frame starts as the raw insets, one side per inset.
                frame!!.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val group = owner.J
                // From API 29 the fit goes through d1_2.a_2.a; below that through the reflected
                // method. Either way, frame is read afterwards as the margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    d1_2.a_2.a(group, frame, boundsRect)
                } else {
                    // Before API 29 computeFitSystemWindows is only reachable through reflection
                    if (!d1_2.a) {
                        // The flag is set before the lookup, so a failed lookup is never retried
                        // and the call below is skipped while no method is stored.
                        d1_2.a = true
                        try {
                            d1_2.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!d1_2.b.isAccessible) {
                                d1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val computeMethod = d1_2.b
                    // Any exception from invoke is ignored, and frame is used as it stands.
                    if (computeMethod != null) {
                        try {
                            computeMethod.invoke(group, frame, boundsRect)
                        } catch (e: Exception) {
                        }
                    }
                }
                // The target's margins come from frame's sides; if frame ends as (0, 63, 0, 0),
                // the target gets a top margin of 63 and zero side margins.
                val newMargin = frame.top
                val newLeft = frame.left
                val newRight = frame.right
                val rootInsets = ViewCompat.getRootWindowInsets(
                    owner.J
                )
                // The guard's side margins come from the root window insets of owner.J, or 0 when
                // none are available.
                var userLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                var userRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight

                // LayoutParams are reapplied only when a margin actually changed, so passes that
                // change nothing request no new layout.
                if (lp.topMargin != newMargin || lp.leftMargin != newLeft || lp.rightMargin != newRight) {
                    updates = true
                    lp.topMargin = newMargin
                    lp.leftMargin = newLeft
                    lp.rightMargin = newRight
                }
                // The guard is created only once a positive top margin appears. It starts GONE,
                // spans the full width (-1 is MATCH_PARENT), is as tall as the top margin, is
                // pinned top-left and is appended last to owner.J.
                if (newMargin > 0 && owner.L == null) {
                    owner.L = View(mContext)
                    owner.L!!.visibility = View.GONE
                    val lpStatusGuard = FrameLayout.LayoutParams(-1, lp.topMargin, Gravity.TOP or Gravity.LEFT)
                    lpStatusGuard.leftMargin = userLeft
                    lpStatusGuard.rightMargin = userRight
                    owner.J.addView(owner.L, -1, lpStatusGuard)
                } else if (owner.L != null) {
                    val lpStatusGuard = owner.L!!.layoutParams as ViewGroup.MarginLayoutParams
                    if (lpStatusGuard.height != lp.topMargin || lpStatusGuard.leftMargin != userLeft || lpStatusGuard.rightMargin != userRight) {
                        lpStatusGuard.height = lp.topMargin
                        lpStatusGuard.leftMargin = userLeft
                        lpStatusGuard.rightMargin = userRight
                        owner.L!!.setLayoutParams(lpStatusGuard)
                    }
                }
                // Any existing guard marks status bar drawing as visible, even when its height is
                // 0.
                if (owner.L != null) {
                    statusBarDrawVisible = true
                    // The color is chosen only while the guard is not yet visible: the light guard
                    // color when the window's system UI flags ask for a light status bar, the
                    // normal one otherwise.
                    if (owner.L!!.visibility != View.VISIBLE) {
                        val systemUiVis = owner.L!!.windowSystemUiVisibility
                        val light = (systemUiVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                        owner.L!!.setBackgroundColor(
                            if (light) androidx.core.content.ContextCompat.getColor(
                                mContext,
                                androidx.appcompat.R.color.abc_decor_view_status_guard_light
                            ) else androidx.core.content.ContextCompat.getColor(mContext, androidx.appcompat.R.color.abc_decor_view_status_guard)
                        )
                    }
                }
                // Unless owner.Q is set, a visible guard consumes the top inset, so the insets
                // passed on below have no top.
                if (!owner.Q && statusBarDrawVisible) {
                    topMargin = 0
                }
            } else {
                if (lp.topMargin != 0) {
                    lp.topMargin = 0
                    updates = true
                }
            }
            if (updates) {
                target.setLayoutParams(lp)
            }
        }
        // Visibility is set after all branches, so a guard from an earlier pass is hidden whenever
        // the target is missing, not shown or lacks margin params.
        if (owner.L != null) {
            owner.L!!.visibility = if (statusBarDrawVisible) View.VISIBLE else View.GONE
        }
        // Insets are rebuilt only when the top changed: a top inset of 63 with a visible guard and
        // Q false gives replacement insets with top 0 and the other sides kept.
        if (top != topMargin) {
            newInsets = insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, topMargin, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        }
        // The possibly adjusted insets then go to v's default handling through ViewCompat.
        return ViewCompat.onApplyWindowInsets(v, newInsets)
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
    }

    // Passes a successfully parsed message on to the client
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // Only successful responses are read; body.string() reads the whole body and closes it,
        // and a null parse result is dropped without notice.
        if (response.isSuccessful) {
            val textMessage = TextMessage.parse(response.body!!.string())
            // Posting requires owner to be a PushScheduler whose context's pull bus receives the
            // message.
            if (textMessage != null) {
                (owner as PushScheduler).context.pullBus.post(textMessage)
            }
        } else {
            // Unsuccessful responses are closed without reading the body.
            response.close()
        }
    }

}
