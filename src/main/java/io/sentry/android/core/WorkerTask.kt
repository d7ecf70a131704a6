/*
 * Runs one of two background jobs chosen by kind, with inputs passed in five untyped fields that
 * each job casts to the types it needs. Kind 0 builds a ViewHierarchy from the given view, stores
 * it in an AtomicReference and counts down a latch so a waiting thread can read it. Any other kind
 * downloads text from a URL, parses it as JSON, writes one string value into a shared Ref holder,
 * and signals a Condition under its lock so the waiting thread resumes. Arguments must be passed
 * in the order each job expects, or the casts fail.
 */
package io.sentry.android.core

import android.view.View
import com.brabetix.r2d2.message.Pdf417Writer
import gi.CharsetConstants
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.internal.viewhierarchy.ViewHierarchyExporter
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WorkerTask : Runnable {

  @JvmField val data: Serializable?
  @JvmField val data1: Any?
  @JvmField val data2: Any?
  @JvmField val data3: Any?
  @JvmField val data4: Any?
  @JvmField val kind: Int

  // kind 0: AtomicReference, View, exporters, CountDownLatch, ILogger
  // other kinds: URL, result holder, JSON key, ReentrantLock, Condition
  constructor(
    data: Serializable?,
    data1: Any?,
    data2: Any?,
    data3: Any?,
    data4: Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.data = data
    this.data1 = data1
    this.data2 = data2
    this.data3 = data3
    this.data4 = data4
  }

  // Captures the view hierarchy of the view into the reference and releases the latch
  private fun run0() {
    val viewHierarchyReference = data as AtomicReference<ViewHierarchy>
    val view = data1 as View
    val views = data2 as List<ViewHierarchyExporter>
    val countDownLatch = data3 as CountDownLatch
    val logger = data4 as ILogger
    try {
      val windows = ArrayList<ViewHierarchyNode>(1)
      val viewHierarchy = ViewHierarchy("android_view_system", windows)
      val window = ViewHierarchyEventProcessor.viewToNode(view)
      windows.add(window)
      ViewHierarchyEventProcessor.addChildren(view, window, views)
      // The reference is set before countDown, so a thread that wakes from await sees the finished
      // hierarchy.
      viewHierarchyReference.set(viewHierarchy)
      countDownLatch.countDown()
    } catch (t: Throwable) {
      logger.log(SentryLevel.ERROR, "Failed to process view hierarchy.", t)
    }
  }

  // Reads one value of the JSON served at the URL, then wakes the waiting thread
  private fun run1() {
    val urlConnection = data as URL
    val data = data1 as Ref.ObjectRef<String?>
    val jsonKey = data2 as String
    val reentrantLock = data3 as ReentrantLock
    val condition = data4 as Condition
    val conn = urlConnection.openConnection() as HttpURLConnection
    try {
      val bufferedReader = BufferedReader(InputStreamReader(conn.inputStream, CharsetConstants.DEFAULT_CHARSET), 8 * 1024)
      val text = Pdf417Writer.readFully(bufferedReader)
      conn.inputStream.close()
      val jsonObject = JSONObject(text)
      // optString yields an empty string when the key is absent, so a missing key still overwrites
      // the holder's value.
      data.element = jsonObject.optString(jsonKey)
    } catch (e: Exception) {
      e.message
    } finally {
      conn.disconnect()
      // Signalling a Condition requires holding its lock; doing it in finally wakes the waiter
      // after both success and failure.
      reentrantLock.lock()
      try {
        condition.signal()
        Unit
      } finally {
        reentrantLock.unlock()
      }
    }
  }

  override fun run() {
    if (kind == 0) run0() else run1()
  }
}
