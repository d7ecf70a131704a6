/*
 * Collects static helpers for clamping, null-aware equality, lenient JSON parsing, dashless random
 * UUIDs, skipping a binary header and null checks, and an instance that implements three unrelated
 * interfaces. As a MessageCodec, encode reads characters from the shared EncodeState, fills in a
 * length prefix when needed and writes every character back into that state as a position-offset
 * codeword. As a client report recorder, each record method drops its input and envelopes pass
 * through unchanged. As an Action1, it skips a Task2 whose done flag is already set and sets that
 * flag after a run.
 */
package com.brabetix.r2d2.message

import app.binary.BinaryUtil
import com.google.gson.Gson
import encoding.EncodeState
import encoding.MessageCodec
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import java.io.DataInputStream
import java.io.IOException
import java.util.UUID
import rx.functions.Action1
import util.subscription.Task2

/**
 * Small static helpers. An instance also serves as a no-op client report recorder,
 * a length-prefixed codeword encoder and a run-once action.
 */
class MessageUtils : MessageCodec, IClientReportRecorder, Action1<Any?> {

    /**
     * Drops the event; nothing is counted or stored.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {}

    override fun encode(state: EncodeState) {
        // Length-prefixed block; every codeword is scrambled by its position
        val builder = StringBuilder()
        // Placeholder for the length prefix at index 0; it stays zero unless the prefix is filled
        // in below, so the data always starts at index 1.
        builder.append('\u0000')
        // codewords is re-read on each pass, so the size computed after the loop uses
        // state.codewords as it stands when the loop ends.
        var codewords = state.codewords
        while (true) {
            val hasMore = state.hasMoreCharacters()
            codewords = state.codewords
            if (!hasMore) {
                break
            }
            // Takes the character at the current position, then advances state.pos.
            builder.append(state.currentChar())
            val pos = ++state.pos
            // The loop ends when the message runs out or when lookAheadTest from the new position
            // returns anything other than 5; in the second case newEncoding is set to 0 before
            // leaving.
            if (kotlin.jvm.internal.AnalyticsAndTextHelpers.lookAheadTest(state.message, pos, 5) != 5) {
                state.newEncoding = 0
                break
            }
        }
        // dataCount excludes the placeholder. currentSize adds the codewords already written, the
        // data and one prefix character: 10 existing codewords and 20 characters give 31.
        val dataCount = builder.length - 1
        val currentSize = codewords.length + dataCount + 1
        state.updateSymbolInfo(currentSize)
        // Padding is needed when the symbol chosen for currentSize still has unused capacity; the
        // prefix is filled in only then, or when characters remain.
        val mustPad = state.symbolInfo.dataCapacity - currentSize > 0
        if (state.hasMoreCharacters() || mustPad) {
            // Counts up to 249 fit in one prefix character. Larger counts take two: 300 gives 300
            // / 250 + 249 = 250 and 300 % 250 = 50. Counts above 1555 throw IllegalStateException.
            if (dataCount <= 249) {
                builder.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: " + dataCount)
                }
                builder.setCharAt(0, (dataCount / 250 + 249).toChar())
                // The insert shifts the data one place right, so the loop below writes both prefix
                // characters ahead of it.
                builder.insert(1, (dataCount % 250).toChar())
            }
        }
        val length = builder.length
        for (i in 0 until length) {
            val ch = builder[i]
            // Each character is offset by a value taken from its output position, and
            // codewords.length grows with every writeCodeword. With 10 codewords already written,
            // (11 * 149) % 255 + 1 = 110, so a character 200 gives 310, which wraps to 54.
            var value = (codewords.length + 1) * 149 % 255 + 1 + ch.code
            if (value > 255) {
                value -= 256
            }
            state.writeCodeword(value.toChar())
        }
    }

    /**
     * Returns the envelope unchanged; no report is attached.
     */
    override fun attachReportToEnvelope(envelope: SentryEnvelope): SentryEnvelope {
        return envelope
    }

    /**
     * A null argument is ignored; a non-null argument that is not a Task2 makes the cast throw
     * ClassCastException. done is set only after execute returns, so an exception from execute
     * leaves it unset.
     */
    override fun call(o: Any?) {
        val task = o as Task2?
        if (task != null) {
            if (!task.done) {
                task.execute()
            }
            task.done = true
        }
    }

    /**
     * Like the other record methods, drops the loss without recording it.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {}

    override fun recordLostEnvelopeItem(reason: DiscardReason, item: SentryEnvelopeItem?) {}

    override fun recordLostEnvelope(reason: DiscardReason, envelope: SentryEnvelope?) {}

    companion object {

        /**
         * Returns min for values below it and max for values above it. NaN fails both comparisons
         * and is returned unchanged.
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * Same bounds rule as clampFloat. If min exceeds max, values below min get min and all
         * others get max.
         */
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * Identical references, including two nulls, are equal. A null a with a non-null b is
         * unequal; otherwise the result is a.equals(b).
         */
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            if (a === b) return true
            if (a == null) return false
            return a == b
        }

        /**
         * Creates a new Gson on every call and returns null instead of throwing on any parse
         * failure. The return type is Any?, so callers cast the result to type.
         */
        @JvmStatic
        fun <T> fromJson(type: Class<T>, json: String): Any? {
            return try {
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }

        /** Random version-4 UUID written as 32 hex digits without dashes. */
        @JvmStatic
        fun randomUuid(): String {
            // ThreadLocalRandom supplies the bytes, a per-thread generator and not SecureRandom.
            val random = java.util.concurrent.ThreadLocalRandom.current()
            val bytes = ByteArray(16)
            random.nextBytes(bytes)
            // Sets the version nibble to 4 and the top two bits of byte 8 to 10. Byte 6 = 0xAB
            // becomes 0x4B and byte 8 = 0xFF becomes 0xBF, so hex digit 12 of the result is always
            // 4 and digit 16 is 8, 9, a or b.
            bytes[6] = ((bytes[6].toInt() and 0xf) or 0x40).toByte()
            bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
            var least = 0L
            var most = 0L
            // Packs bytes 0 to 7 into most and bytes 8 to 15 into least, big-endian. Masking with
            // 0xff stops negative bytes from sign-extending.
            for (i in 0 until 8) {
                most = (most shl 8) or (bytes[i].toLong() and 0xff)
            }
            for (i in 8 until 16) {
                least = (least shl 8) or (bytes[i].toLong() and 0xff)
            }
            val uuid = UUID(most, least)
            val hexDigits = "0123456789abcdef".toCharArray()
            val mostSignificantBits = uuid.mostSignificantBits
            val leastSignificantBits = uuid.leastSignificantBits
            val chars = CharArray(32)
            // A shift of 60 - 4 * i picks nibble i counting from the most significant, so the two
            // halves give the first and last 16 digits in order.
            for (i in 0 until 16) {
                chars[i] = hexDigits[((mostSignificantBits ushr (60 - 4 * i)) and 0xfL).toInt()]
                chars[16 + i] = hexDigits[((leastSignificantBits ushr (60 - 4 * i)) and 0xfL).toInt()]
            }
            return String(chars)
        }

        /**
         * Advances input past a header without keeping any of it: nine ints, two bytes and a short
         * (40 bytes), then seven strings. A stream that ends early raises EOFException, which is
         * an IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readHeader(input: DataInputStream, context: ExtendedInfoMessage) {
            // Skip fixed-position fields
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readInt()
            input.readByte()
            input.readByte()
            input.readShort()

            // Skip variable-length fields
            val strFields = 7
            // Each string's length is read with readCompactShort under context.compactInts, and
            // then that many characters' worth is read through readString.
            for (i in 0 until strFields) {
                val len = BinaryUtil.readCompactShort(input, context.compactInts)
                BinaryUtil.readString(input, len.toInt())
            }
        }

        /**
         * Calls the companion's own requireNotNull below, not the standard library one, so both
         * names throw the same IllegalArgumentException.
         */
        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) = requireNotNull(value, message)

        @JvmStatic
        fun requireNotNull(value: Any?, message: String?) {
            // message may be null, and then the exception carries no message.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }
    }
}
