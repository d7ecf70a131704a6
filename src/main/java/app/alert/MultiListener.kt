/*
 * Adapts one stored value, data, to several callback interfaces at once. Each override casts data
 * to the type its own caller supplies, so a mismatched pairing throws ClassCastException. The
 * Action1 call moves a ring position in a ticker fragment's adapter and stores the new item there.
 * onComplete parses a downloaded weights file into tensors, renames them through Model.keyMapping,
 * builds a Model and then loads one rule file per task held in data. The remaining overrides
 * forward to static helpers, reset a scope's propagation context or finish an activity with a
 * result.
 */
package app.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.text.Charsets as CharsetConstants
import app.common.OptionSummaryField
import com.facebook.FacebookException as RequestException
import app.model.Model
import app.model.ModelLoader
import app.model.ModelManager
import app.model.RuleFileCallback
import com.facebook.appevents.ml.MTensor as Tensor
import app.payoff.EditColumnsDialogFragment
import app.payoff.OptionSummaryFragment
import app.crashguard.CrashGuard as ErrorHandler
import com.facebook.appevents.internal.FileDownloadTask
import app.text.BuilderUtils
import io.sentry.PropagationContext as EventPayload
import app.transport.Transformer
import app.util.ResultDialog
import app.util.ResultDialogFragment
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import io.sentry.Scope
import io.sentry.IScope
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject
import rx.functions.Action1

/**
 * Which interface method is invoked decides how data is read, so an instance can only be used
 * through the interface that matches its data.
 */
class MultiListener(val data: Any?) :
    Action1<Any?>, FirebaseInstanceIdInternal.NewTokenListener,
    Transformer, FileDownloadTask.Callback,
    Scope.IWithPropagationContext, ResultDialog.OnResultListener {
    override fun call(o: Any?) {
        val fragment = data as RealtimeTickerFragment
        val item = o as TradeRecord
        val buffer = fragment.equityAdapter
        val previous = buffer.blinkPosition
        // advance the ring position, wrapping back to 0 past the limit
        buffer.blinkPosition = previous + 1
        // The wrap uses >, so visibleRows itself is a valid slot. With visibleRows 4, positions
        // run 0, 1, 2, 3, 4, 0, so items must hold at least visibleRows + 1 entries or set throws.
        if (buffer.blinkPosition > buffer.visibleRows) {
            buffer.blinkPosition = 0
        }
        // set replaces rather than inserts, so the item list keeps its size.
        buffer.items.set(buffer.blinkPosition, item)
        val current = buffer.blinkPosition
        // The row that held the position before and the row holding it now are both refreshed.
        fragment.refreshEquityRow(previous)
        fragment.refreshEquityRow(current)
    }

    fun showSelectColumnDialog() {
        val fragment = data as OptionSummaryFragment
        // The current fields become the visible list, which is empty when fields is null.
        // OptionSummaryField.query supplies the hidden list from those same fields.
        val visibleCols = ArrayList<OptionSummaryField>()
        fragment.fields?.let {
            visibleCols.addAll(it)
        }
        val invisibleCols = OptionSummaryField.query(fragment.fields)

        val dialog = EditColumnsDialogFragment()
        dialog.visibleColumns = visibleCols
        dialog.hiddenColumns = invisibleCols
        dialog.gson = com.google.gson.internal.OptionSummaryHolder(fragment)
        // The dialog is shown on the fragment's child fragment manager under a fixed tag.
        dialog.show(fragment.childFragmentManager, "OptionSummarySelectColumnDialog")
    }


    override fun onNewToken(s: String) {
        val fm = data as FirebaseMessaging
        // Passes the messaging instance and the new token to the static FirebaseMessaging.d.
        FirebaseMessaging.d(fm, s)
    }

    /**
     * weights stays null unless every tensor in the file fits within it. With null weights no
     * Model is built and no rule file is loaded.
     */
    override fun onComplete(outputFile: File) {
        val data = this.data as kotlin.collections.ArrayList<ModelLoader.Task>
        var weights: kotlin.collections.HashMap<String?, Tensor?>? = null
        if (!ErrorHandler.isCrashing((ModelManager::class.java))) {
            try {
                val fis =
                    io.sentry.instrumentation.file.SentryFileInputStream.Factory.create(FileInputStream(outputFile), outputFile)

                // The buffer is sized from available(), and readFully throws EOFException if fewer
                // bytes arrive. That exception lands in the Exception catch and leaves weights
                // null.
                val bytes = ByteArray(fis.available())

                val inpDts = DataInputStream(fis)
                inpDts.readFully(bytes)
                inpDts.close()
                val totalBytes = bytes.size
                var weightValid = true
                // layout: 4-byte little-endian header length, JSON header of shapes, then float data
                if (totalBytes >= 4) {
                    val bb =
                        ByteBuffer.wrap(bytes, 0, 4)
                    bb.order(ByteOrder.LITTLE_ENDIAN)
                    // For example, header bytes 10 00 00 00 read as 16, so the JSON spans offsets
                    // 4 to 19 and the float data starts at offset 20.
                    val headerSize = bb.getInt()

                    // A file shorter than its declared header leaves weights null without raising
                    // an error.
                    if (totalBytes >= 4 + headerSize) {
                        val jsonStr =
                            String(bytes, 4, headerSize, CharsetConstants.UTF_8)
                        val metadata = JSONObject(jsonStr)
                        // Each header key maps to a JSON array of dimensions. names() returns null
                        // for an empty object, and the length() call then throws into the catch.
                        val keysArr = metadata.names()
                        val keys = arrayOfNulls<String>(keysArr.length())
                        for (i in 0 until keys.size) {
                            keys[i] = keysArr.getString(i)
                        }
                        // The data block is consumed in sorted key order, not in the order the
                        // keys appear in the header.
                        if (keys.size > 1) Arrays.sort(keys)

                        var pointer = 4 + headerSize
                        val weightsTmp =
                            kotlin.collections.HashMap<String?, Tensor?>()
                        for (k in keys) {
                            val key = k ?: continue
                            val dimsJson = metadata.getJSONArray(key)
                            val arrDims = IntArray(dimsJson.length())
                            // For example, dims [2, 3] give 6 floats, which is 24 bytes, and an
                            // empty dims array gives 1 value.
                            var totalValues = 1
                            for (i in 0 until arrDims.size) {
                                arrDims[i] = dimsJson.getInt(i)
                                totalValues *= arrDims[i]
                            }
                            val bytesNeeded = 4 * totalValues
                            // A single tensor that runs past the end of the file invalidates the
                            // whole set, not just that key.
                            if (pointer + bytesNeeded > totalBytes) {
                                weightValid = false
                                break
                            }

                            val bytesBuffer =
                                ByteBuffer.wrap(bytes, pointer, bytesNeeded)
                            bytesBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val layer = Tensor(arrDims)
                            // Copies totalValues little-endian floats into the tensor's own data
                            // array.
                            bytesBuffer.asFloatBuffer().get(layer.data, 0, totalValues)

                            weightsTmp[key] = layer
                            pointer += bytesNeeded
                        }
                        if (weightValid) {
                            weights = weightsTmp
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable weights file leaves no weights
            } catch (th: Throwable) {
                // Throwables that are not Exceptions go to ErrorHandler, keyed on ModelManager
                // just like the isCrashing check above.
                ErrorHandler.handleThrowable(th, ModelManager::class.java)
            }
        }
        var finalWeights: kotlin.collections.HashMap<String?, Tensor?>? = null
        if (weights != null) {
            finalWeights = kotlin.collections.HashMap<String?, Tensor?>()
            var newClassLabels: Map<String?, String>? = null
            // If keyMapping cannot be read, every key keeps its original name.
            if (!ErrorHandler.isCrashing((Model::class.java))) {
                try {
                    newClassLabels = Model.keyMapping
                } catch (th: Throwable) {
                    ErrorHandler.handleThrowable(th, Model::class.java)
                }
            }
            val iter: Iterator<Map.Entry<String?, Tensor?>> =
                weights.entries.iterator()
            var weightValid = true
            while (true) {
                if (!iter.hasNext()) break
                val entry = iter.next()
                var key = entry.key
                // Keys listed in the mapping are renamed and all other keys pass through
                // unchanged. A mapping to null discards the whole set. For example, with mapping
                // {a: b}, key a is stored as b and key c stays c.
                if (newClassLabels != null && newClassLabels.containsKey(entry.key)) {
                    key = newClassLabels[entry.key]
                    if (key == null) {
                        weightValid = false
                        break
                    }
                }
                finalWeights[key] = entry.value
            }
            if (!weightValid) {
                finalWeights = null
            }
        }
        var matrix: Model? = null
        if (finalWeights != null) {
            try {
                // An Exception from the constructor leaves matrix null, so no rules are processed.
                matrix = Model(finalWeights)
            } catch (e: java.lang.Exception) {
            }
        }
        if (matrix != null) {
            for (rule in data) {
                // The local file name is assembled from useCase, an underscore, versionId and the
                // suffix _rule, and the file lives under the model directory.
                val file = BuilderUtils.appendAll(
                    StringBuilder().append(rule.useCase).append('_'), rule.versionId,
                    "_rule"
                )
                val downloadURL = rule.ruleUrl
                val onLoaded =
                    RuleFileCallback(
                        rule,
                        matrix
                    )
                val outputFile =
                    File(ModelManager.getModelDirectory(), file)
                // A rule file is downloaded only when the rule has a URL and no local copy exists.
                // Otherwise the callback receives the local File directly, even when that file
                // does not exist because the URL is null.
                if (downloadURL != null && !outputFile.exists()) {
                    FileDownloadTask(downloadURL, outputFile, (onLoaded)).execute()
                } else {
                    onLoaded.onFileLoaded(outputFile)
                }
            }
        }
    }

    override fun apply(o1: Any?): Any {
        val emitter = data as EventGDTLogger
        val sessionEvent = o1 as SessionEvent
        // Delegates to the static EventGDTLogger.a with the logger and the event, and returns its
        // result unchanged.
        return EventGDTLogger.a(emitter, sessionEvent)
    }

    override fun accept(error: EventPayload) {
        val observer = data as IScope
        // The incoming context is not read. The scope always receives a freshly constructed
        // EventPayload.
        observer.setPropagationContext(EventPayload())
    }

    override fun onBundleResult(data: Bundle?, error: RequestException?) {
        val fragment: Fragment = this.data as ResultDialogFragment
        val activity = fragment.getActivity()
        // Without an attached activity the result is dropped.
        if (activity == null) return
        val intent = Intent()
        // The error parameter is not consulted, so the activity always finishes with RESULT_OK. A
        // null bundle is replaced by an empty one so the intent always carries extras.
        intent.putExtras(if (data != null) data else Bundle())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
