/*
 * Acts as one adapter with several roles, each of which casts `owner` to the type that role needs.
 * `onError` resets a PIN verification screen and shows the error. `call` re-emits a trade record
 * after a delay that depends on push mode, and `get` builds a `ValueHolder` from an app context.
 * The companion's `parseBaggage` splits an incoming baggage header into third-party entries and
 * `sentry-` entries. It then writes a new header from the third-party part plus the entries held
 * by the given baggage object, capped at 64 list members and 8192 characters.
 */
package app.session

import android.content.Context
import app.alert.RealtimeTickerFragment
import app.alert.TradeRecord
import app.dialog2.DialogHelper
import appcontext.AppContextHolder as AppContext
import app.inject.InstanceProvider
import app.nav.ErrorListener
import app.twofa.LoginPcVerifyPinFragment
import app.twofa.TableRowBinding
import io.sentry.util.SampleRateUtils
import io.sentry.SentryLevel
import io.sentry.util.o_2
import rx.Observable
import rx.functions.Func1
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The runtime type of `owner` decides which interface method can work: `TableRowBinding` for
 * `onError`, `RealtimeTickerFragment` for `call`, the app context holder for `get`, and a plain
 * `String` when built by `parseBaggage`; with any other owner the cast in that method throws
 * `ClassCastException`.
 */
class BaggageHelper(@JvmField val owner: Any) : InstanceProvider, Func1<TradeRecord?, Observable<TradeRecord?>>,
    ErrorListener {
    constructor() : this(AtomicInteger(0))

    override fun onError(s: String) {
        val binding = owner as TableRowBinding
        val f = binding.detailView as LoginPcVerifyPinFragment
        val activity = f.activity
        // A null activity means the fragment is not attached, so the method returns without
        // touching the progress indicator, the input or any dialog.
        if (activity == null) {
            return
        }
        // Progress is dismissed and the PIN field emptied before the dialog appears, so the user
        // retries from a blank input.
        f.dismissProgress()
        f.pinInput.setText("")
        DialogHelper.showError(activity, s)
    }

    override fun call(tradeRecord: TradeRecord?): Observable<TradeRecord?> {
        val helper = owner as RealtimeTickerFragment
        // The record, null included, is still emitted exactly once; in push mode it is emitted at
        // once, otherwise 166 ms later.
        return Observable.just(tradeRecord).delay(
            if (helper.pushMode) 0L else 166L,
            TimeUnit.MILLISECONDS
        )
    }

    override fun get(): Any {
        val context = (owner as AppContext).context as Context
        // A new `ValueHolder` is built on every call, using its context-first constructor.
        return ValueHolder(context, com.bumptech.glide.manager.a_2(), kotlin.jvm.internal.d0_2())
    }

    companion object {
        /**
         * Parses the outgoing baggage headers and merges their third-party part with the
         * sentry entries of [baggage] into a single header value, or null if it ends up empty.
         */
        @JvmStatic
        fun parseBaggage(
            baggage: io.sentry.c_2,
            raw: List<String?>?
        ): BaggageHelper? {
            val logger = baggage.h
            // When `header` is null nothing is parsed, so `items` stays empty and both sample
            // values stay null.
            val header = o_2.c(raw)

            val items = ConcurrentHashMap<String?, String?>()
            val thirdPartyItems: MutableList<String?> = ArrayList()
            var sampleRate: Double? = null
            var sampleRand: Double? = null
            var mutable = false
            if (header != null) {
                try {
                    // For example, "foo=1, sentry-trace_id=abc" puts "foo=1" into
                    // `thirdPartyItems` and "sentry-trace_id" with value "abc" into `items`.
                    for (keyValuePair in header.split(",")) {
                        val trimmed: String? = keyValuePair.trim { it <= ' ' }
                        if (!trimmed!!.startsWith("sentry-")) {
                            thirdPartyItems.add(trimmed)
                            continue
                        }

                        try {
                            // The index is taken on the untrimmed pair; without an '=' it is -1,
                            // `substring` throws, and the catch below logs and skips only that
                            // pair.
                            val equalSignIndex = keyValuePair.indexOf("=")
                            val untrimmed = keyValuePair.substring(0, equalSignIndex)
                            val key =
                                URLDecoder.decode(untrimmed.trim { it <= ' ' }, "UTF-8")
                            val value =
                                URLDecoder.decode(keyValuePair.substring(equalSignIndex + 1)
                                    .trim { it <= ' ' }, "UTF-8")
                            // The sample rate and sample rand go to their own fields instead of
                            // `items`, and become null when `parseRate` rejects them.
                            when (key) {
                                "sentry-sample_rate" -> sampleRate = parseRate(value)
                                "sentry-sample_rand" -> sampleRand = parseRate(value)
                                else -> items.put(key, value)
                            }

                            // Only a successfully decoded `sentry-` entry other than
                            // "sentry-sample_rand" sets `mutable`, so a header whose only
                            // `sentry-` entry is the sample rand leaves it false.
                            if (!untrimmed.trim { it <= ' ' }.equals("sentry-sample_rand", ignoreCase = true)) {
                                mutable = true
                            }
                        } catch (exception: Throwable) {
                            logger.log(
                                SentryLevel.ERROR,
                                exception,
                                "Unable to decode baggage key value pair %s", keyValuePair
                            )
                        }
                    }
                } catch (exception: Throwable) {
                    logger.log(
                        SentryLevel.ERROR,
                        exception,
                        "Unable to decode baggage header %s", header
                    )
                }
            }
            val thirdPartyHeader =
                (if (thirdPartyItems.isEmpty()) null else o_2.c(
                    thirdPartyItems
                ))
            // Of this parsed object only its `e` field is read below; the `sentry-` entries
            // written out come from `baggage` itself, not from the incoming header.
            val parsed = io.sentry.c_2(
                items, sampleRate, sampleRand,
                thirdPartyHeader, mutable, logger
            )
            val original = baggage.a
            val result = StringBuilder()
            var hadEntry = false
            var entries = 0
            val thirdPartyHeader2 = parsed.e
            if (thirdPartyHeader2 != null && !thirdPartyHeader2.isEmpty()) {
                // The third-party part is copied as it is, without re-encoding, and always comes
                // first in the output.
                result.append(thirdPartyHeader2)
                hadEntry = true
                // one list member more than there are separators
                entries = thirdPartyHeader2.count { it == ',' } + 1
            }
            // The key copy is taken inside `use`, so the closeable from `baggage.b.a()` is closed
            // once the copy is made; `TreeSet` sorts the names, which keeps the output order
            // stable.
            val names: MutableSet<String?> =
                baggage.b.a().use {
                    TreeSet<String?>(
                        Collections.list(original.keys())
                    )
                }
            // Both sample keys are always considered even if absent from the map; they are skipped
            // later only if their formatted value is null.
            names.add("sentry-sample_rate")
            names.add("sentry-sample_rand")

            for (key in names) {
                var value: String?
                when (key) {
                    "sentry-sample_rate" -> value = io.sentry.c_2.b(baggage.c)
                    "sentry-sample_rand" -> value =
                        io.sentry.c_2.b(baggage.d)

                    else -> value = original.get(key)
                }
                if (value == null) {
                    continue
                }

                // The 64-member cap also counts third-party members; with 63 of them, one
                // `sentry-` entry fits and each later key is logged and skipped.
                if (entries >= 64) {
                    logger.log(
                        SentryLevel.ERROR,
                        "Not adding baggage value %s as the total number of list members would exceed the maximum of %s.",
                        key, 64
                    )
                    continue
                }
                try {
                    val prefix = (if (hadEntry) "," else "")
                    // `URLEncoder` turns spaces into '+', so '+' is rewritten as "%20"; for
                    // example the value "a b" becomes "a%20b".
                    val entry = prefix + URLEncoder.encode(key, "UTF-8")
                        .replace("+", "%20") + "=" + URLEncoder.encode(value, "UTF-8")
                        .replace("+", "%20")
                    // The length check includes the leading comma; a rejected entry is skipped on
                    // its own, so a later, shorter entry can still fit.
                    if (result.length + entry.length <= 8192) {
                        result.append(entry)
                        hadEntry = true
                        entries++
                    } else {
                        logger.log(
                            SentryLevel.ERROR,
                            "Not adding baggage value %s as the total header value length would exceed the maximum of %s.",
                            key, 8192
                        )
                    }
                } catch (exception: Throwable) {
                    logger.log(
                        SentryLevel.ERROR,
                        exception,
                        "Unable to encode baggage key value pair (key=%s,value=%s).", key, value
                    )
                }
            }

            val newHeader = result.toString()
            // An empty result yields null; otherwise the header string becomes the `owner` of a
            // new `BaggageHelper`.
            return if (newHeader.isEmpty()) null else BaggageHelper(newHeader)
        }

        private fun parseRate(value: String): Double? {
            try {
                val parsed = value.toDouble()
                if (SampleRateUtils.isValidTracesSampleRate(parsed, false)) {
                    return parsed
                }
            } catch (ex: NumberFormatException) {
                return null
            }

            return null
        }
    }
}
