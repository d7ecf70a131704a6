/*
 * Builds an analytics event for a caught exception. The event records the time, the component, the
 * device model and OS version, the message, and three pipe-separated stack trace summaries, each
 * cut by truncate. The bundle is then handed to a logging helper, and any failure along the way
 * falls back to printing the original stack trace.
 */
package com.brabetix.streaming.util

import android.os.Build
import android.os.Bundle

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ExceptionLogger {

    @JvmStatic
    fun truncate(string: String?): String? {
        // A string of 100 characters comes back with 98, while one of exactly 99 is returned
        // unchanged.
        return if (string != null && string.length > 99) {
            string.substring(0, 98)
        } else string
    }

    @JvmStatic
    fun logException(activity: androidx.fragment.app.FragmentActivity, exception: Exception, component: String?) {
        try {
            val bundle = Bundle()
            // The pattern gives the date followed by 24-hour time.
            val format = SimpleDateFormat("yyyyMMdd-HH:mm:ss", Locale.US)
            bundle.putString("TIME", format.format(Date()))
            bundle.putString("COMPONENT", component)
            bundle.putString("DEVICE_MODEL", Build.MODEL)
            bundle.putString("DEVICE_OS_VERSION", Build.VERSION.RELEASE)
            // A null message is stored as an empty string.
            bundle.putString("EXCEPTION_REASON", if (exception.message != null) exception.message else "")
            bundle.putString("EXCEPTION_STACK_TRACE_LINE", truncate(getStackTraceLines(exception)))
            bundle.putString("EXCEPTION_STACK_TRACE_METHOD", truncate(getStackTraceMethods(exception)))
            bundle.putString("EXCEPTION_STACK_TRACE_Class", truncate(getStackTraceClasses(exception)))
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, "LOG_EXCEPTION", bundle)
        } catch (ex: Exception) {
            // Errors while building or sending the event print the original exception, not the one
            // raised here.
            exception.printStackTrace()
        }
    }

    @JvmStatic
    fun getStackTraceClasses(exception: Exception): String {
        val strBuilder = StringBuilder()
        for (stackTraceElement in exception.stackTrace) {
            var className = stackTraceElement.className
            if (className.contains(".")) {
                val result = className.split("\\.".toRegex()).toTypedArray()
                // Keeps only the simple class name, so "a.b.Outer$Inner" becomes "Outer$Inner".
                className = result[result.size - 1]
            }
            strBuilder.append(className)
            // A separator follows every entry, including the last, and an empty stack trace gives
            // an empty string.
            strBuilder.append("|")
        }
        return strBuilder.toString()
    }

    @JvmStatic
    fun getStackTraceLines(exception: Exception): String {
        val strBuilder = StringBuilder()
        for (stackTraceElement in exception.stackTrace) {
            // A line number can be negative when it is unavailable.
            strBuilder.append(stackTraceElement.lineNumber)
            strBuilder.append("|")
        }
        return strBuilder.toString()
    }

    @JvmStatic
    fun getStackTraceMethods(exception: Exception): String {
        val strBuilder = StringBuilder()
        for (stackTraceElement in exception.stackTrace) {
            strBuilder.append(stackTraceElement.methodName)
            strBuilder.append("|")
        }
        return strBuilder.toString()
    }
}
