/*
 * Holds stateless static helpers for date and number formatting, logging, set building, TLS setup
 * and data-store creation, plus one instance that acts as an encoder step, an HTTP callback and a
 * cookie jar. The encoder step reads and advances a shared EncoderContext. Each call either writes
 * codewords for the text at pos and moves pos, or writes a latch codeword and sets newEncoding
 * without moving pos. The callback clears a saved login flag on some responses, and the cookie jar
 * never stores or returns cookies. The only mutable static state is the instance field.
 */
package util

import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import appcontext.AppContextHolder
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.replay.x_2
import java.io.IOException
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Locale
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.AnalyticsAndTextHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.message.TlsSocketFactory
import util.subscription.TripleHolder

/**
 * General helper functions, plus encoder, HTTP callback and cookie jar implementations.
 */
open class AppUtils : h8.Encoder, ki.e_2, okhttp3.CookieJar {

    companion object {
        /**
         * Builds a [StackTraceElement] for [methodName], located at the first frame of [exception].
         */
        @JvmStatic
        fun coroutineStackFrame(methodName: String, exception: Exception): StackTraceElement {
            // Takes the file and line from the first frame of the exception and uses a fixed class
            // prefix, e.g. "load" gives class "_COROUTINE.load" and method "_"; an exception with
            // an empty stack trace makes the index throw.
            val element = exception.stackTrace[0]
            return StackTraceElement("_COROUTINE.$methodName", "_", element.fileName, element.lineNumber)
        }

        @JvmStatic
        fun <T : Any> checkNotNullElements(size: Int, elements: Array<T?>) {
            // Only the first size entries are checked and the first null found is reported, e.g.
            // [x, null] with size 2 throws "at index 1"; a size above the array length throws an
            // index error.
            for (index in 0 until size) {
                if (elements[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        /**
         * Shared and mutable, starting as null; nothing in this class sets or reads it.
         */
        @JvmField
        var instance: TripleHolder? = null

        @JvmStatic
        fun reformatDate(pattern: String, reformattedPattern: String, date: String?): String? {
            try {
                val inputFormat: DateFormat = SimpleDateFormat(pattern, Locale.US)
                val outputFormat: DateFormat = SimpleDateFormat(reformattedPattern, Locale.US)
                // Any failure here, including unparseable input, is swallowed and the method
                // returns null.
                val value = inputFormat.parse(date)
                if (value != null) return outputFormat.format(value)
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun joinPath(array: Array<String>): String {
            val builder = StringBuilder()
            for (p in array) {
                // Each element gets a leading backslash, e.g. ["a", "b"] gives "\a\b", and an
                // empty array gives an empty string.
                builder.append("""\""")
                builder.append(p)
            }
            return builder.toString()
        }

        @JvmStatic
        fun logError(msg: Serializable) {
            // The same message is logged under two tags, each prefixed with its own callerTag
            // result.
            Log.e("RootBeer", callerTag() + msg)

            Log.e("QLog", callerTag() + msg)
        }

        @JvmStatic
        fun callerTag(): String {
            val elements = Throwable().stackTrace
            val methodName = elements[2].methodName
            val clazz = elements[2].className
            val line = elements[2].lineNumber
            val fn = clazz.substring(clazz.lastIndexOf('.') + 1)
            return "$fn: $methodName() [$line] - "
        }

        @JvmStatic
        public fun formatDate(timeValue: Date, pattern: String): String{
            // Uses Locale.US so that month and day names don't follow the device locale.
            val df = SimpleDateFormat(pattern, Locale.US)
            return df.format(timeValue)
        }

        @JvmStatic
        public fun formatCount(inVal: Long): String {
            // Grouping follows the default locale, e.g. 1234567 gives "1,234,567" in an English
            // locale.
            return DecimalFormat("#,##0").format(inVal)
        }

        @JvmStatic
        public fun formatDecimal(inVal: Double): String {
            // Always shows two decimals, rounded half-even by DecimalFormat's default, e.g. 1234.5
            // gives "1,234.50" in an English locale.
            return DecimalFormat("#,##0.00").format(inVal)
        }

        @JvmStatic
        public fun formatSigned(value: Double, decimals: Int, add_prefix: Boolean): String
        {
            try
            {
                // A negative decimals count, a NaN value or any formatting exception returns an
                // empty string.
                if( decimals >= 0 && !value.isNaN())
                {
                    val prefix = if(add_prefix && value > 0) "+" else ""
                    // Builds a pattern such as "%s%,.2f%s": value 1234.5 with decimals 2 and
                    // add_prefix true gives "+1,234.50", while zero or negative values get no plus
                    // sign. Here String.format uses the default locale.
                    val s = "%s%,." + decimals + "f%s"
                    return String.format(s, prefix, value, "")
                }
            }
            catch(e: java.lang.Exception){}
            return ""
        }

        @JvmStatic
        public fun getWindow(contextView: View): Window? {
            val decorView = contextView.rootView
            val policy = x_2.a_5.value
            // A Window is returned only when the root view is an instance of the class in x_2.a_5
            // and x_2.b_5 holds a value; that value is then read with the root view as its
            // argument and cast to Window.
            if (policy != null && policy.isInstance(decorView)) {
                val phoneWindow = x_2.b_5.value
                if (phoneWindow != null) {
                    return phoneWindow[decorView] as Window
                }
            }
            return null
        }

        @JvmStatic
        fun logNotInstance(expectedType: Class<*>, actual: Any?, logger: ILogger) {
            // A null actual is reported under the name "Hint" instead of a class name.
            val actualClassName = if (actual != null) actual.javaClass.canonicalName else "Hint"
            logger.log(SentryLevel.DEBUG, "%s is not %s", actualClassName, expectedType.canonicalName)
        }

        @JvmStatic
        fun parseDate(timeValue: String, pattern: String): Date? {
            try {
                val df = SimpleDateFormat(pattern, Locale.US)
                // Only ParseException is caught, so an invalid pattern makes the SimpleDateFormat
                // constructor throw IllegalArgumentException to the caller.
                return df.parse(timeValue)
            } catch (e: ParseException) {
            }
            return null
        }

        @JvmStatic
        fun createDataStore(
            name: String,
            corruptionHandler: c1.a_2?,
            produceMigrations: Function1<*, *> = e1.a_2.d
        ): e1.c_2 {
            // Each call creates its own IO-dispatcher scope with a SupervisorJob, so one failed
            // child job does not cancel the others in that scope.
            return e1.c_2(name, corruptionHandler, produceMigrations, CoroutineScope(Dispatchers.IO + SupervisorJob()))
        }

        /**
         * Duplicates collapse and first-seen order is kept; calling with no arguments gives the
         * shared empty set.
         */
        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> = if (elements.size > 0) elements.toSet() else emptySet()

        @JvmStatic
        fun newHashSetOf(vararg elements: Any?): HashSet<Any?> = hashSetOf(*elements)

        @JvmStatic
        fun createSocketFactory(trustManager: X509TrustManager?): TlsSocketFactory {
            // Socket factory from a TLS context that uses only the given trust manager.
            return try {
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers and a null random source leave those to the provider's
                // defaults.
                sslContext.init(null, arrayOf<TrustManager?>(trustManager), null)
                TlsSocketFactory(sslContext.socketFactory)
            } catch (e: GeneralSecurityException) {
                // Security failures are rethrown as AssertionError, which callers catching
                // Exception will not catch.
                throw AssertionError("No System TLS", e)
            }
        }

        @JvmStatic
        fun getSystemTrustManager(): X509TrustManager {
            val trustManagerFactory: TrustManagerFactory
            try {
                trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory load the platform's default trust store.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // Exactly one trust manager, of type X509TrustManager, is accepted; anything else
                // throws IllegalStateException, which the catch below does not turn into an
                // AssertionError.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(
                            trustManagers
                        )
                    )
                }
                return trustManagers[0] as X509TrustManager
            } catch (e: GeneralSecurityException) {
                throw AssertionError("No System TLS", e) // The system has no TLS. Just give up.
            }
        }

    }



    /**
     * Clears the "last_login_register" preference when the response's flag is set.
     */
    override fun onResponse(call: ki.d_2, response: ki.d0_2) {
        if (response.x) {
            // The file and the key share the name last_login_register; apply writes to disk
            // asynchronously, so a read right after still sees false in memory.
            var chunk = AppContextHolder.getInstance().context as Context
            val editor = chunk
                .getSharedPreferences("last_login_register", Context.MODE_PRIVATE).edit()
            editor.putBoolean("last_login_register", false)
            editor.apply()
        }
    }

    /**
     * Failures are ignored.
     */
    override fun onFailure(call: ki.d_2, e: IOException) {
    }

    /**
     * Keeps nothing from the response.
     */
    override fun saveFromResponse(url: okhttp3.HttpUrl, cookies: List<okhttp3.Cookie>) {
    }

    /**
     * Supplies no cookies for any request.
     */
    override fun loadForRequest(url: okhttp3.HttpUrl): List<okhttp3.Cookie> {
        return emptyList()
    }

    /**
     * Writes the codeword for the next digit pair or character of [inputState], or latches to the mode found by
     * look-ahead.
     *
     * 2-digit pairs (00-99) are encoded as a single value in the range 130 .. 229.
     */
    override fun encode(inputState: h8.EncoderContext) {
        val segmentString = inputState.message
        var i = inputState.pos
        val segmentLength = segmentString.length
        // Counts single digits from pos up to the first non-digit or the end of the message;
        // below, only whether the count reaches 2 matters.
        var digitPairCount = 0

        // count number of sequential digits from index pos on
        while (i < segmentLength && AnalyticsAndTextHelpers.isDigit(segmentString[i])) {
            digitPairCount++

            if (++i >= segmentLength) break
        }

        // use faster digit-pair mode if digitPairCount >= 2
        if (digitPairCount >= 2) {
            val digit1 = segmentString[inputState.pos]
            val digit2 = segmentString[inputState.pos + 1]

            if (AnalyticsAndTextHelpers.isDigit(digit1) && AnalyticsAndTextHelpers.isDigit(digit2)) {
                // Packs the pair into one codeword as 10 × first + second + 130, e.g. "47" gives
                // 177, "00" gives 130 and "99" gives 229; pos then moves past both digits.
                val ascii = ((digit1 - '0') * 10 + (digit2 - '0') + 130).toChar()
                inputState.writeCodeword(ascii)
            } else {
                throw IllegalArgumentException("not digits: $digit1$digit2")
            }

            inputState.pos += 2

            return
        }

        // slower mode
        val currentCodeword = inputState.getCurrentChar().toInt()

        // latch to the mode found by look-ahead, or encode the single character
        when (val mode = AnalyticsAndTextHelpers.lookAheadTest(segmentString, inputState.pos, 0)) {
            1 -> {
                inputState.writeCodeword('\u00e6')
                // Latch branches write a code and switch mode without advancing pos. The character
                // is encoded later in the new mode.
                inputState.newEncoding = 1
            }
            2 -> {
                inputState.writeCodeword('\u00ef')
                inputState.newEncoding = 2
            }
            3 -> {
                inputState.writeCodeword('\u00ee')
                inputState.newEncoding = 3
            }
            4 -> {
                inputState.writeCodeword('\u00f0')
                inputState.newEncoding = 4
            }
            5 -> {
                inputState.writeCodeword('\u00e7')
                inputState.newEncoding = 5
            }
            // Mode 0 keeps the current encoding and consumes exactly one input character.
            0 -> {
                val ch: Char

                // prefix with codeword 235 for characters that AnalyticsAndTextHelpers.isExtendedAscii accepts
                if (AnalyticsAndTextHelpers.isExtendedAscii(currentCodeword.toChar())) {
                    // Characters accepted here take two codewords: 235, then the code minus 127,
                    // e.g. code 200 gives 235 and then 73.
                    ch = '\u00eb'
                    inputState.writeCodeword(ch)
                    // adjust character to initial 128 range
                    inputState.writeCodeword((currentCodeword - 127).toChar())
                    inputState.pos++
                } else {
                    // Other characters are written as their code plus one, e.g. 'A' (65) gives 66.
                    ch = (currentCodeword + 1).toChar()
                    inputState.writeCodeword(ch)
                    inputState.pos++
                }

                return
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
    }
}
