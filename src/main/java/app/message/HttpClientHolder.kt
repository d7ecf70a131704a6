/*
 * Builds and holds the OkHttp clients the messaging code sends through, plus two EventBus
 * instances and the current connection state. The constructor makes four clients. Two have
 * 15-second timeouts and no cookie jar. The other two have 60-second timeouts, share one cookie
 * manager and add a user-agent interceptor, and one of them also logs full bodies. currentClient()
 * picks between those last two by useLoggingClient, and each change of networkType is posted to
 * pullBus.
 */
package app.message

import app.i18n.TranslationTable
import app.trading.ConnectionState
import util.AppUtils
import de.greenrobot.event.EventBus
import events.NetworkChangeEvent
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient as HttpClient
import okhttp3.logging.HttpLoggingInterceptor
import net.alvanex.HttpLogInterceptor
import app.callback.ScreenCallback
import java.net.CookiePolicy
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class HttpClientHolder(@JvmField val userAgent: String) {
    val defaultClient: HttpClient
    @JvmField var plainClient: HttpClient
    val loggingClient: HttpClient
    val fallbackClient: HttpClient
    @JvmField val cookieManager: PersistentCookieManager
    /**
     * These are separate bus instances rather than a shared default bus, so subscribers must
     * register on this holder's buses to see what is posted here.
     */
    @JvmField val pushBus = EventBus()
    @JvmField val pullBus = EventBus()

    /**
     * The initializer writes the backing field directly, so the starting DISCONNECTED is never
     * posted. Every later assignment, even of the same value, posts a NetworkChangeEvent to
     * pullBus, and null throws IllegalArgumentException.
     */
    var networkType: ConnectionState? = ConnectionState.DISCONNECTED
        get() {
            return field
        }
        set(value) {
            if ( value == null) {
                throw IllegalArgumentException("Network is null")
            } else {
                field = value
                val nte = NetworkChangeEvent(value)
                pullBus.post(nte)
            }
        }

    @JvmField var firmware: TranslationTable? = null
    @JvmField var apiService: ScreenCallback? = null
    @JvmField var useLoggingClient = false

    init {
        defaultClient = createDefaultClient()
        fallbackClient = createTranslationTableClient()
        // cookieManager must exist before the two cookie-sharing clients are built, because both
        // builders read it. The policy set below still reaches them because each jar wraps this
        // same manager object.
        cookieManager = PersistentCookieManager()
        plainClient = createNetworkClient()
        loggingClient = createDebugClient()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)

        // The cast assumes OkHttp's default dispatcher executor. A core size of 64 keeps up to 64
        // idle threads alive instead of letting them time out, for both the plain and the logging
        // client.
        val dispatcher1 = plainClient.dispatcher
        val threadPoolExecutor1 = dispatcher1.executorService as ThreadPoolExecutor
        threadPoolExecutor1.corePoolSize = 64

        val dispatcher2 = loggingClient.dispatcher
        val threadPoolExecutor2 = dispatcher2.executorService as ThreadPoolExecutor
        threadPoolExecutor2.corePoolSize = 64
    }

    /**
     * Callers read this at call time, so flipping useLoggingClient affects only calls created
     * afterwards.
     */
    fun currentClient(): HttpClient {
        if (useLoggingClient) {
            return loggingClient
        }
        return plainClient
    }

    /**
     * Also the fallback of createDebugClient, so it may run twice during construction. The
     * 60-second limits apply to connect, read and write separately.
     */
    fun createNetworkClient(): HttpClient {
        val trustManager = AppUtils.getSystemTrustManager()
        val socketFactory = AppUtils.createSocketFactory(trustManager)
        val builder = HttpClient.Builder()
        builder.sslSocketFactory(socketFactory, trustManager)
        builder.cookieJar(JavaNetCookieJar(this.cookieManager))
        builder.addInterceptor(HttpLogInterceptor(this.userAgent))
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        return builder.build()
    }

    private fun createDebugClient(): HttpClient {
        return try {
            val trustManager = AppUtils.getSystemTrustManager()
            val socketFactory = AppUtils.createSocketFactory(trustManager)
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            val builder = HttpClient.Builder()
            builder.sslSocketFactory(socketFactory, trustManager)
            builder.cookieJar(JavaNetCookieJar(this.cookieManager))
            builder.addInterceptor(HttpLogInterceptor(this.userAgent))
            // Added after HttpLogInterceptor, so the body logger sees the request as that
            // interceptor passes it on.
            builder.addInterceptor(loggingInterceptor)
            builder.connectTimeout(60L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.writeTimeout(60L, TimeUnit.SECONDS)
            builder.build()
        } catch (e: Exception) {
            this.createNetworkClient()
        }

    }

    private fun createTranslationTableClient(): HttpClient {
        return try {
            val trustManager = AppUtils.getSystemTrustManager()
            val socketFactory = AppUtils.createSocketFactory(trustManager)
            val builder = HttpClient.Builder()
            builder.sslSocketFactory(socketFactory, trustManager)
            builder.connectTimeout(15L, TimeUnit.SECONDS)
            builder.readTimeout(15L, TimeUnit.SECONDS)
            builder.writeTimeout(15L, TimeUnit.SECONDS)
            builder.build()
        } catch (e: Exception) {
            createDefaultClient()
        }

    }

    companion object {

        fun createDefaultClient(): HttpClient {
            val trustManager = AppUtils.getSystemTrustManager()
            val socketFactory = AppUtils.createSocketFactory(trustManager)
            val builder = HttpClient.Builder()
            builder.sslSocketFactory(socketFactory, trustManager)
            builder.connectTimeout(15L, TimeUnit.SECONDS)
            builder.readTimeout(15L, TimeUnit.SECONDS)
            builder.writeTimeout(15L, TimeUnit.SECONDS)
            return builder.build()
        }
    }

}
