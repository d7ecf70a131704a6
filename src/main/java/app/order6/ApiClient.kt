/*
 * Sends form-encoded POST requests through OkHttp's blocking execute() to URLs built from the
 * url_https string resource, a host and a path, and turns the replies into a JsonResponse or a
 * list of strings. getEquityAccountInfo hands a successful body to JsonResponse, and turns
 * non-successful replies and I/O errors into a failed JsonResponse. Both whitelist methods parse
 * the reply the same way: split on '^', and when the first field is "T", split the second on '|'.
 * addSeedCookie stores a "seed" cookie in the cookie manager held by ResultHandler.instance.state
 * and then throws. No state is kept between calls.
 */
package app.order6

import android.content.Context
import app.message.HttpClientHolder
import app.message.ResultHandler
import app.response2.JsonResponse
import com.bumptech.glide.manager.a_2
import com.brabetix.streaming.R
import app.twofa.data.LastFavoriteItem
import io.sentry.Sentry
import java.io.IOException
import java.net.HttpCookie
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

/**
 * Each method gets its Context and OkHttpClient from the caller, so the object holds no fields of
 * its own.
 */
object ApiClient {

    @JvmStatic
    fun getEquityAccountInfo(
        context: Context,
        client: OkHttpClient,
        host: String,
        subUrl: String
    ): JsonResponse {
        val body = FormBody.Builder()
            .add("platform", context.getString(R.string.platform))
            .add("clientVersion", "7.9")
            .add("json", "true")
            .build()
        // The URL is plain concatenation with no separator added, so host "h" and subUrl "/p" give
        // the url_https prefix followed by "h/p". The slash must come from host or subUrl.
        val request = Request.Builder().url(context.getString(R.string.url_https)+host+subUrl)
            .method("POST", body).build()
        var jsonResponse: JsonResponse
        try {
            // execute() runs the call on the calling thread and blocks until the reply arrives.
            val res = client.newCall(request).execute()
            // The whole body is read into memory before the status code is looked at.
            val responseBody = res.body!!.string()
            // When res.isSuccessful is false, the body read above is dropped and a failed JsonResponse with a
            // fixed connection-error message is returned.
            if (!res.isSuccessful) {
                jsonResponse = JsonResponse()
                jsonResponse.failed = true
                // The failure field is filled in whether or not a fresh JsonResponse already holds
                // one, so callers can always read failure.message after failed is set.
                if (null == jsonResponse.failure){
                    jsonResponse.failure = jsonResponse.Message2("Connection error, Please try again")
                }else{
                    jsonResponse.failure!!.message = "Connection error, Please try again"
                }
            } else {
                // A successful body is passed to JsonResponse(String) as it is.
                jsonResponse = JsonResponse(responseBody)
            }
        } catch (e: IOException) {
            // I/O errors are not rethrown. They go to Sentry.captureException and become a failed JsonResponse
            // whose message is the exception's message, which may be null.
            e.printStackTrace()
            // The event is sent with the step name getEquityAccountInfo so reports can be told
            // apart by call site.
            Sentry.captureException(e, a_2.tagStep("getEquityAccountInfo"))
            val message = e.message
            jsonResponse = JsonResponse()
            jsonResponse.failed = true
            if (null == jsonResponse.failure){
                jsonResponse.failure = jsonResponse.Message2(message)
            }else{
                jsonResponse.failure!!.message = message
            }
        }

        return jsonResponse
    }

    @JvmStatic
    fun getBrokerWhitelist(
        context: Context,
        client: OkHttpClient,
        host: String,
        txtBrokerId: String
    ): ArrayList<String> {
        val body = FormBody.Builder()
            .add("txtBrokerId", txtBrokerId)
            .add("platform", context.getString(R.string.platform))
            .add("clientVersion", "7.9")
            .build()
        // txtBrokerId goes into both the form body and a query string appended to the
        // intent_whitelist_url path, and it is inserted there as is.
        val request = Request.Builder().url(context.getString(R.string.url_https) +
                host + context.getString(R.string.intent_whitelist_url)+
                "?txtBrokerId=$txtBrokerId")
            .method("POST", body).build()

        context.getString(R.string.url_https)
        context.getString(R.string.intent_whitelist_url)
        context.getString(R.string.platform)

        // Stays empty on an IOException, when res.isSuccessful is false, or when the status field isn't T,
        // and callers cannot tell these cases apart.
        val whiteListDomain: ArrayList<String> = ArrayList<String>()
        try {
            val res = client.newCall(request).execute()
            if (res.isSuccessful) {
                // Worked example: "T^a|b" splits into ["T", "a|b"] and yields [a, b]. "T^" yields
                // an empty list, because Pattern.split drops trailing empty strings and leaves
                // only ["T"]. "T^a||b" yields [a, "", b]. Any field after a second '^' is ignored.
                val jj = "\\^".toPattern().split(res.body!!.string())
                if ("T".equals(jj[0].trim()) && jj.size > 1) {
                    val kk = "\\|".toPattern().split(jj[1])
                    for (i in kk.indices) {
                        whiteListDomain.add(kk[i])
                    }
                }
            } else {
                res.close()
            }
        } catch (e: IOException) {
        }
        return whiteListDomain
    }


    /**
     * Works like getBrokerWhitelist, but the path comes from subUrl and txtBrokerId is sent only
     * in the form body.
     */
    @JvmStatic
    fun getUrlWhitelist(
        context: Context,
        client: OkHttpClient,
        host: String,
        txtBrokerId: String,
        subUrl: String
    ): ArrayList<String> {

        val body = FormBody.Builder()
            .add("txtBrokerId", txtBrokerId)
            .add("platform", context.getString(R.string.platform))
            .add("clientVersion", "7.9")
            .build()
        val request = Request.Builder().url(context.getString(R.string.url_https) + host + subUrl).method(
            "POST",
            body
        ).build()

        context.getString(R.string.url_https)
        context.getString(R.string.platform)

        val whiteListDomain: ArrayList<String> = ArrayList<String>()
        try {
            val res = client.newCall(request).execute()
            if (res.isSuccessful) {
                // This is the same '^' and '|' parsing as in getBrokerWhitelist, so the same
                // examples apply.
                val jj = "\\^".toPattern().split(res.body!!.string())

                if ("T".equals(jj[0].trim()) && jj.size > 1) {
                    val kk = "\\|".toPattern().split(jj[1])
                    for (i in kk.indices) {
                        whiteListDomain.add(kk[i])
                    }
                }
            } else {
                res.close()
            }
        } catch (e: IOException) {
        }

        return whiteListDomain
    }

    @JvmStatic
    fun addSeedCookie(
        context: Context,
        client: OkHttpClient,
        host: String,
        subUrl: String,
        lastFavoriteItem: LastFavoriteItem,
        fbtooken: String,
        seedCookie: String
    ): a_2 {
        try {
            // If the state is not an HttpClientHolder, the ClassCastException is caught below and
            // only printed.
            val cookieManager = ResultHandler.instance.state as HttpClientHolder
            // HttpUrl.Builder.host throws IllegalArgumentException for a host it cannot parse.
            // That exception is also caught below, and then no cookie is stored.
            val url = HttpUrl.Builder().scheme("https")
                .host(host)
                .build()
            val cookie = HttpCookie("seed", null)
            val urlHost = url.host
            // The cookie is set on the top private domain, or ".null" for an IP address host
            cookie.domain = "." + (if (urlHost.canParseAsIpAddress()) null else PublicSuffixDatabase.get().getEffectiveTldPlusOne(urlHost))
            cookieManager.cookieManager.storeCookie(cookie)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // No request is sent from here; the call always ends in an exception
        throw NullPointerException()
    }
}
