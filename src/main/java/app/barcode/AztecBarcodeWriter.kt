/*
 * Turns a string into an Aztec barcode bit matrix, and its companion carries a set of unrelated
 * static helpers. send reads the charset, error-correction percentage and layer count from the
 * hints map, checks the format and hands off to encode. encode runs in stages that must stay in
 * order: a high-level pass picks the cheapest sequence of mode latches, shifts and byte runs, then
 * the bits are stuffed into words and a symbol size is chosen, check words are added, and data,
 * mode message, bullseye and reference grid are drawn before scaling. getCacheFile returns null,
 * onRequestComplete does nothing and create builds a LoggerBatchProcessor from its arguments.
 */
package app.barcode

import android.content.Context
import android.os.Bundle
import android.os.Process
import androidx.datastore.preferences.protobuf.TextAndMath
import androidx.datastore.preferences.protobuf.WrapText
import app.binary.BinaryUtil
import app.message.RealtimeDispatcher
import com.google.zxing.BarcodeFormat as CodeFormat
import com.google.zxing.EncodeHintType as EncodeOption
import app.net.HttpRequester
import app.session2.Session
import auth.totp.AuthenticatorException
import aztec.EncodeState
import aztec.EncodeToken
import aztec.StateComparator
import aztec.SymbolEncoder
import aztec.TextEncoder
import cache.CacheStore
import com.google.gson.Gson
import com.brabetix.r2d2.message.ListMessage2
import com.brabetix.r2d2.message.MessageUtils
import com.brabetix.streaming.util.ApiRequest
import com.google.zxing.common.BitMatrix as BitGrid
import com.google.zxing.common.BitArray as BitList
import image.pipeline.Key
import io.sentry.SentryOptions
import io.sentry.ISentryClient
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import com.google.gson.reflect.TypeToken
import share.LinkContent
import text.MessageFormatter as TextUtil
import com.facebook.internal.Utility
import util.subscription.TripleHolder

/**
 * Renders a 2D Aztec barcode matrix, scaled up to at least 200 x 200 modules.
 */
class AztecBarcodeWriter() : CacheStore, HttpRequester, io.sentry.logger.ILoggerBatchProcessorFactory {

    /**
     * Rejects a null algorithm or provider with IllegalArgumentException, then asks SecureRandom
     * for that pair so that an unknown algorithm or provider surfaces as an AuthenticatorException
     * carrying the original exception as its cause.
     */
    constructor(algorithm: String?, provider: String?) : this() {
        AtomicInteger(0)
        if (algorithm == null) {
            throw IllegalArgumentException("Algorithm cannot be null.")
        }
        if (provider == null) {
            throw IllegalArgumentException("Provider cannot be null.")
        }
        try {
            SecureRandom.getInstance(algorithm, provider)
        } catch (e: NoSuchAlgorithmException) {
            throw AuthenticatorException(
                TextUtil.concat(
                    "Could not initialise SecureRandom with the specified algorithm: ", algorithm,
                    ". Another provider can be chosen setting the com.warrenstrange.googleauth.rng.algorithm system property."
                ),
                e
            )
        } catch (e: NoSuchProviderException) {
            throw AuthenticatorException(
                TextUtil.concat(
                    "Could not initialise SecureRandom with the specified provider: ", provider,
                    ". Another provider can be chosen setting the com.warrenstrange.googleauth.rng.algorithmProvider system property."
                ),
                e
            )
        }
    }

    override fun onRequestComplete(key: Key, pair: TripleHolder) {

    }

    override fun send(
        contents: String,
        format: CodeFormat?,
        hints: EnumMap<*, *>
    ): BitGrid {
        // hints is treated as an untyped map so the EncodeHintType keys can be looked up, and
        // every value is read through toString, so a hint may be stored as either a string or a
        // number.
        @Suppress("UNCHECKED_CAST")
        val hintMap = hints as Map<Any?, Any?>

        var charset: Charset = StandardCharsets.ISO_8859_1

        if (hintMap.containsKey(EncodeOption.CHARACTER_SET)) {
            // Charset.forName throws for an unknown or malformed name, so a bad CHARACTER_SET hint
            // fails here, before any encoding starts.
            charset = Charset.forName(
                hintMap[EncodeOption.CHARACTER_SET]!!.toString()
            )
        }

        val eccPercent = if (hintMap.containsKey(EncodeOption.ERROR_CORRECTION)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value; without the
            // hint, 33 percent is used.
            Integer.parseInt(hintMap[EncodeOption.ERROR_CORRECTION]!!.toString())
        } else {
            33
        }

        val layers = if (hintMap.containsKey(EncodeOption.AZTEC_LAYERS)) {
            // 0 means pick the smallest symbol that fits; encode reads a negative value as a
            // compact symbol with that many layers and a positive one as a full-size symbol.
            Integer.parseInt(hintMap[EncodeOption.AZTEC_LAYERS]!!.toString())
        } else {
            0
        }

        // The format is checked only after the hints are parsed, so a malformed hint throws before
        // a wrong format would be reported.
        if (format != CodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }

        return encode(contents, eccPercent, layers, charset)
    }

    override fun getCacheFile(key: Key): File? {
        return null
    }

    override fun create(options: SentryOptions, scope: ISentryClient): io.sentry.logger.ILoggerBatchProcessor {
        return io.sentry.logger.LoggerBatchProcessor(options, scope)
    }

    /**
     * Encodes the given string content as an aztec symbol
     */
    private fun encode(
        data: String,
        minECCPercent: Int,
        userSpecifiedLayers: Int,
        charset: Charset
    ): BitGrid {

        // Everything after this works on bytes, so a character the charset cannot map is encoded
        // as whatever replacement byte the charset encoder produces.
        val bytes = data.toByteArray(charset)

        // High-level encode
        var states: Collection<EncodeState> = Collections.singletonList(EncodeState.INITIAL)
        // Each pass keeps every encoding state still worth extending, and TextEncoder.simplify
        // prunes the set after each byte or pair so it stays small.
        var index = 0
        while (index < bytes.size) {
            val nextIndex = index + 1
            // At the last byte, nextChar is 0, which matches none of the pair cases below, so the
            // final byte is always encoded alone.
            val nextChar = if (nextIndex < bytes.size) bytes[nextIndex].toInt() else 0
            // Two-character sequences that have a single code in punctuation mode
            val pairCode = when (bytes[index].toInt()) {
                // Byte 13 followed by 10, and bytes 44, 46 or 58 followed by 32, each get a single
                // code in mode 4; pairCode 0 means the current byte is handled on its own.
                13 -> if (nextChar == 10) 2 else 0
                44 -> if (nextChar == 32) 4 else 0
                46 -> if (nextChar == 32) 3 else 0
                58 -> if (nextChar == 32) 5 else 0
                else -> 0
            }
            if (pairCode > 0) {
                val result = LinkedList<EncodeState>()
                for (state in states) {
                    val stateNoShift = state.endShift(index)
                    // Every state may latch to mode 4 for the pair, a shift is added only when the
                    // state is not already in mode 4, and a state in the middle of a byte run may
                    // also add both bytes to that run.
                    result.add(stateNoShift.latch(4, pairCode))
                    if (state.mode != 4) {
                        result.add(stateNoShift.shift(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        // For pair codes 3 and 4, an extra path latches to mode 2 with code 16 -
                        // pairCode (13 or 12) and then code 1.
                        result.add(stateNoShift.latch(2, 16 - pairCode).latch(2, 1))
                    }
                    if (state.shiftByteCount > 0) {
                        result.add(state.addShiftChar(index).addShiftChar(nextIndex))
                    }
                }
                states = TextEncoder.simplify(result)
                // Together with the index++ at the bottom of the loop, this moves past both bytes
                // of the pair.
                index = nextIndex
            } else {
                val result = LinkedList<EncodeState>()
                for (state in states) {
                    // The mask turns a negative signed byte into 0..255 so it can index the
                    // charMap rows.
                    val ch = bytes[index].toInt() and 0xff
                    val charMap = TextEncoder.charMap
                    val mode = state.mode
                    val charInCurrentTable = charMap[mode][ch] > 0
                    var stateNoShift: EncodeState? = null
                    for (otherMode in 0..4) {
                        val charCode = charMap[otherMode][ch]
                        if (charCode > 0) {
                            if (stateNoShift == null) {
                                stateNoShift = state.endShift(index)
                            }
                            // When the current mode lacks the character, a latch is tried to every
                            // mode that has it; otherwise only to the current mode or mode 2. A
                            // shift is tried only when shiftTable allows one from the current
                            // mode, with a negative entry meaning none.
                            if (!charInCurrentTable || otherMode == mode || otherMode == 2) {
                                result.add(stateNoShift.latch(otherMode, charCode))
                            }
                            if (!charInCurrentTable && TextEncoder.shiftTable[mode][otherMode] >= 0) {
                                result.add(stateNoShift.shift(otherMode, charCode))
                            }
                        }
                    }
                    // A state that is not inside a byte run and already has the character in its
                    // own mode gets no byte-run alternative; every other state also tries adding
                    // the byte to a run.
                    if (state.shiftByteCount <= 0 && charMap[mode][ch] != 0) {
                        continue
                    }
                    result.add(state.addShiftChar(index))
                }
                states = TextEncoder.simplify(result)
            }
            index++
        }
        // The cheapest state by StateComparator wins, and endShift closes any open byte run. The
        // token chain is linked backwards through previous, so addFirst rebuilds it in forward
        // order.
        val minState = Collections.min(states, StateComparator())
        val tokens = LinkedList<EncodeToken>()
        var token: EncodeToken? = minState.endShift(bytes.size).token
        while (token != null) {
            tokens.addFirst(token)
            token = token.previous
        }
        val bits = BitList()
        for (item in tokens) {
            // Byte-run tokens read their bytes from the original array, which is why it is passed
            // along.
            item.appendTo(bits, bytes)
        }

        // stuff bits and choose symbol size
        val eccBits = TextAndMath.mulDivAdd(bits.size, minECCPercent, 100, 11)
        // totalSizeBits is only a first estimate used to skip sizes that are plainly too small;
        // the exact test below uses the stuffed length.
        val totalSizeBits = bits.size + eccBits
        val wordSizes = SymbolEncoder.wordSizes
        var layers = 0
        var totalSymbolBits = 0
        var wordSize = 0
        var stuffedBits: BitList? = null
        var compact = false
        if (userSpecifiedLayers != 0) {
            compact = userSpecifiedLayers < 0
            layers = Math.abs(userSpecifiedLayers)
            if (layers > if (compact) 4 else 32) {
                throw IllegalArgumentException(WrapText.between(userSpecifiedLayers, "Illegal value ", " for layers"))
            }
            // Capacity grows with layers: a compact symbol with 1 layer has (88 + 16) * 1 = 104
            // bits, compact 4 has (88 + 64) * 4 = 608, and full-size 4 has (112 + 64) * 4 = 704.
            totalSymbolBits = ((if (compact) 88 else 112) + (layers shl 4)) * layers
            wordSize = wordSizes[layers]
            // Bits left after the last whole word cannot be used, so capacity is rounded down to a
            // multiple of wordSize.
            val usableBitsInLayers = totalSymbolBits - totalSymbolBits % wordSize
            stuffedBits = SymbolEncoder.stuffBits(bits, wordSize)
            val stuffedSize = stuffedBits.size
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            // wordSize shl 6 is the size of 64 words in bits; shl binds tighter than the
            // comparison.
            if (compact && stuffedSize > wordSize shl 6) {
                // Compact format only allows 64 data words, though C4 can hold up to 256
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        } else {
            // We look at the possible table sizes in the order Compact1, Compact2, Compact3,
            // Compact4, Normal4,... Normal(i) for i < 4 isn't typically used since Compact(i+1)
            // is the same size, but has more data.
            var found = false
            // i from 0 to 3 gives compact symbols with 1 to 4 layers, and i from 4 to 32 gives
            // full-size symbols with 4 to 32 layers, so the first candidate that fits is also the
            // smallest.
            for (i in 0..32) {
                compact = i <= 3
                layers = if (compact) {
                    i + 1
                } else {
                    i
                }
                totalSymbolBits = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                if (totalSizeBits > totalSymbolBits) {
                    continue
                }
                // Stuffing depends only on the word size, so it is redone only when this
                // candidate's word size differs from the one last used.
                if (stuffedBits == null || wordSize != wordSizes[layers]) {
                    wordSize = wordSizes[layers]
                    stuffedBits = SymbolEncoder.stuffBits(bits, wordSize)
                }
                val usableBitsInLayers = totalSymbolBits - totalSymbolBits % wordSize
                if (compact && stuffedBits.size > wordSize shl 6) {
                    // Compact format only allows 64 data words, though C4 can hold up to 256
                    continue
                }
                // The symbol fits once the stuffed data plus the error-correction bits fit within
                // the whole words available.
                if (stuffedBits.size + eccBits <= usableBitsInLayers) {
                    found = true
                    break
                }
            }
            // Reached only after all 33 candidates have been rejected.
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        }

        // Both branches leave stuffedBits set whenever they finish without throwing.
        val stuffed = stuffedBits!!

        // checkWords takes the stuffed data, the symbol's total bit count and the word size; its
        // result is the bit sequence the layer-drawing loop reads from.
        val messageBits = SymbolEncoder.checkWords(stuffed, totalSymbolBits, wordSize)

        // generate mode message
        val messageSizeInWords = stuffed.size / wordSize
        val modeMessage: BitList

        // Both fields are stored minus one. In a compact symbol, 3 layers and 20 words give the 2
        // bits 10 and the 6 bits 010011, which are extended with 4-bit check words to 28 bits; a
        // full-size symbol uses 5 + 11 bits extended to 40.
        val modeMessageBuilder = BitList()
        if (compact) {
            modeMessageBuilder.appendBits(layers - 1, 2)
            modeMessageBuilder.appendBits(messageSizeInWords - 1, 6)
            modeMessage = SymbolEncoder.checkWords(modeMessageBuilder, 28, 4)
        } else {
            modeMessageBuilder.appendBits(layers - 1, 5)
            modeMessageBuilder.appendBits(messageSizeInWords - 1, 11)
            modeMessage = SymbolEncoder.checkWords(modeMessageBuilder, 40, 4)
        }

        // allocate symbol
        val baseMatrixSize = if (compact) 11 + layers * 4 else 14 + layers * 4 // not including alignment lines
        // alignmentMap translates a coordinate in the grid without reference lines into its
        // position in the drawn matrix.
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            // no alignment marks in compact mode, alignmentMap is a no-op
            matrixSize = baseMatrixSize
            for (i in alignmentMap.indices) {
                alignmentMap[i] = i
            }
        } else {
            // Full-size symbols insert the centre line plus one line on each side every 15
            // modules: base 30 (4 layers) gives 30 + 1 + 2 * (14 / 15) = 31, and base 46 (8
            // layers) gives 46 + 1 + 2 * 1 = 49.
            matrixSize = baseMatrixSize + 1 + 2 * ((baseMatrixSize / 2 - 1) / 15)
            val origCenter = baseMatrixSize / 2
            val center = matrixSize / 2
            for (i in 0 until origCenter) {
                // i / 15 counts the reference lines crossed so far, and the extra 1 steps over the
                // centre line.
                val newOffset = i + i / 15
                alignmentMap[origCenter - i - 1] = center - newOffset - 1
                alignmentMap[origCenter + i] = center + newOffset + 1
            }
        }
        val matrix = BitGrid(matrixSize, matrixSize)

        // draw data bits
        var i = 0
        var rowOffset = 0
        while (i < layers) {
            // Each layer is a ring two modules wide whose side shrinks by 4 per inner layer; for
            // example, a compact symbol with 1 layer has rowSize 13.
            val rowSize = if (compact) (layers - i) * 4 + 9 else (layers - i) * 4 + 12
            for (j in 0 until rowSize) {
                val columnOffset = j * 2
                for (k in 0..1) {
                    // The four checks fill the left side downward, the bottom left to right, the
                    // right side upward and the top right to left, each taking rowSize * 2 bits; k
                    // picks the module across the ring's width and j the position along the side.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        matrix.set(
                            alignmentMap[i * 2 + k],
                            alignmentMap[i * 2 + j]
                        )
                    }
                    if (messageBits.get(rowOffset + rowSize * 2 + columnOffset + k)) {
                        matrix.set(
                            alignmentMap[i * 2 + j],
                            alignmentMap[baseMatrixSize - 1 - i * 2 - k]
                        )
                    }
                    if (messageBits.get(rowOffset + rowSize * 4 + columnOffset + k)) {
                        matrix.set(
                            alignmentMap[baseMatrixSize - 1 - i * 2 - k],
                            alignmentMap[baseMatrixSize - 1 - i * 2 - j]
                        )
                    }
                    if (messageBits.get(rowOffset + rowSize * 6 + columnOffset + k)) {
                        matrix.set(
                            alignmentMap[baseMatrixSize - 1 - i * 2 - j],
                            alignmentMap[i * 2 + k]
                        )
                    }
                }
            }
            // Each layer consumes rowSize * 8 bits: two modules wide on each of four sides.
            rowOffset += rowSize * 8
            i++
        }

        // draw mode message
        drawModeMessage(matrix, compact, matrixSize, modeMessage)

        // draw alignment marks
        if (compact) {
            // The radii 5 and 7 match the distances drawModeMessage uses for its ring.
            SymbolEncoder.drawBullsEye(matrix, matrixSize / 2, 5)
        } else {
            SymbolEncoder.drawBullsEye(matrix, matrixSize / 2, 7)
            var i = 0
            var j = 0
            // Reference lines go every 16 drawn modules out from the centre, with i tracking the
            // matching step of 15 in base coordinates until the data area ends.
            while (i < baseMatrixSize / 2 - 1) {
                // Starting k at the centre's parity puts the dots on the same parity as the
                // centre, so each line alternates set and clear modules.
                var k = matrixSize / 2 and 1
                while (k < matrixSize) {
                    matrix.set(matrixSize / 2 - j, k)
                    matrix.set(matrixSize / 2 + j, k)
                    matrix.set(k, matrixSize / 2 - j)
                    matrix.set(k, matrixSize / 2 + j)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        // scale the symbol up to at least 200 x 200, centred
        val inputWidth = matrix.width
        val outputWidth = Math.max(200, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(200, inputHeight)
        // multiple is the largest whole scale that fits both sides. A 31-wide symbol gives 200 /
        // 31 = 6, a 186-module drawing with (200 - 186) / 2 = 7 modules of padding; a symbol 200
        // or wider is copied at scale 1 with no padding.
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        var outputY = (outputHeight - inputHeight * multiple) / 2
        val output = BitGrid(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    // Each dark module becomes a filled multiple-by-multiple block.
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    companion object {

        @JvmField
        var instance: AztecBarcodeWriter? = null

        @JvmStatic
        fun requireProvided(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun createShareParams(callId: UUID, content: LinkContent): Bundle {
            // Strings go in through putNonEmptyString, so a null or empty value leaves its key
            // out, while DATA_FAILURES_FATAL is always written as false.
            val bundle = Bundle()
            val contentUrl = content.contentUrl
            if (contentUrl != null) {
                Utility.putNonEmptyString(bundle, "LINK", contentUrl.toString())
            }
            Utility.putNonEmptyString(bundle, "PLACE", content.placeId)
            Utility.putNonEmptyString(bundle, "PAGE", content.pageId)
            val ref = content.ref
            Utility.putNonEmptyString(bundle, "REF", ref)
            Utility.putNonEmptyString(bundle, "REF", ref)
            bundle.putBoolean("DATA_FAILURES_FATAL", false)
            @Suppress("UNCHECKED_CAST")
            val peopleIds = content.peopleIds as Collection<String>?
            if (peopleIds != null && !peopleIds.isEmpty()) {
                bundle.putStringArrayList("FRIENDS", ArrayList(peopleIds))
            }
            val hashtag = content.hashtag
            Utility.putNonEmptyString(bundle, "HASHTAG", hashtag?.tag)
            Utility.putNonEmptyString(bundle, "QUOTE", content.quote)
            val url = content.contentUrl
            if (url != null) {
                // The content URL ends up under LINK, MESSENGER_LINK and TARGET_DISPLAY whenever
                // it is present.
                Utility.putNonEmptyString(bundle, "MESSENGER_LINK", url.toString())
            }
            if (url != null) {
                Utility.putNonEmptyString(bundle, "TARGET_DISPLAY", url.toString())
            }
            return bundle
        }

        @JvmStatic
        fun fromJson(type: Class<*>, data: ByteArray): Any? {
            return try {
                // Any failure, including malformed JSON, yields null instead of an exception, so
                // null also signals failure. String(data) decodes with the platform default
                // charset.
                Gson().fromJson(String(data), TypeToken.get(type))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Drops thousands separators, the fractional part and a leading minus sign.
         */
        @JvmStatic
        fun normalizeNumber(value: String): String {
            // Example: "-1,234.56" loses its commas to become "-1234.56", then its fraction to
            // become "-1234", then its sign to become "1234". Only a sign at the very start is
            // removed.
            var digits = value.replace(",", "")
            if (digits.contains(".")) {
                digits = digits.substring(0, digits.indexOf('.'))
            }
            return if (digits.startsWith("-")) digits.substring(1) else digits
        }

        @JvmStatic
        fun hasNetworkStatePermission(context: Context?): Boolean {
            MessageUtils.requireNonNull(context, "The application context is required.")
            // checkPermission returns 0 for a granted permission, so any other result gives false.
            return context!!.checkPermission(
                "android.permission.ACCESS_NETWORK_STATE", Process.myPid(),
                Process.myUid()
            ) == 0
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFrom(stream: DataInputStream, message: ListMessage2): AztecBarcodeWriter {
            val result = AztecBarcodeWriter()
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            BinaryUtil.readString(stream, 10)
            BinaryUtil.readString(stream, 8)
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            stream.readInt()
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            BinaryUtil.readString(stream, BinaryUtil.readCompactShort(stream, message.compressed).toInt())
            stream.readBoolean()
            return result
        }

        /**
         * Rethrows errors the caller must not swallow; any other throwable is ignored.
         */
        @JvmStatic
        fun throwIfFatal(error: Throwable) {
            // Only the listed kinds of throwable escape; anything else returns quietly.
            if (error !is VirtualMachineError && error !is ThreadDeath
                && error !is InterruptedException && error !is ClassCircularityError
                && error !is ClassFormatError && error !is IncompatibleClassChangeError
                && error !is BootstrapMethodError && error !is VerifyError
            ) {
                return
            }
            // Errors and runtime exceptions are rethrown unchanged; InterruptedException, the only
            // checked type listed, is wrapped in a RuntimeException.
            if (error is Error) {
                throw error
            }
            if (error is RuntimeException) {
                throw error
            }
            throw RuntimeException(error)
        }

        @JvmStatic
        fun createProtobufRequest(body: ByteArray): ApiRequest {
            // Without a connection in the session, no request is built at all.
            if (Session.getInstance().connection == null) {
                throw IllegalStateException("Pls login!")
            }
            val request = ApiRequest()
            val profile = Session.getInstance().dataCache
            // If the analytics config, or any of its host, path or token, is missing, the
            // ApiRequest is returned with no URL, headers or body set.
            if (profile != null && profile.getSenseAnalyticsConfig() != null) {
                val config = profile.getSenseAnalyticsConfig()
                if (config.getHost() != null && config.getPath() != null && config.getToken() != null) {
                    // Host and path are joined directly, so any separator must already be part of
                    // one of them.
                    request.url = config.getHost() + config.getPath()
                    val headers = request.headers
                    headers["Content-type"] = "application/x-protobuf"
                    headers["Authorization"] = "Bearer " + config.getToken()
                    request.rawBody = body
                    request.tag = com.google.firebase.UniqueTag.of(StringBuilder("sense"))
                }
            }
            return request
        }

        @JvmStatic
        fun setQuietly(field: Field, obj: Any, value: Any?) {
            // Only IllegalAccessException is swallowed; other failures from Field.set, such as a
            // value of the wrong type, still propagate.
            try {
                field.set(obj, value)
            } catch (e: IllegalAccessException) {
            }
        }

        /**
         * Writes the mode message as a ring around the centre, at distance 5 for compact symbols
         * and 7 for full-size ones.
         */
        private fun drawModeMessage(matrix: BitGrid, compact: Boolean, matrixSize: Int, modeMessage: BitList) {
            val center = matrixSize / 2
            if (compact) {
                // Seven bits per side, running clockwise: the top takes bits 0 to 6 left to right,
                // the right side takes 7 to 13 downward, the bottom takes 14 to 20 right to left,
                // and the left side takes 21 to 27 upward.
                for (i in 0..6) {
                    val offset = center - 3 + i
                    if (modeMessage.get(i)) {
                        matrix.set(offset, center - 5)
                    }
                    if (modeMessage.get(i + 7)) {
                        matrix.set(center + 5, offset)
                    }
                    if (modeMessage.get(20 - i)) {
                        matrix.set(offset, center + 5)
                    }
                    if (modeMessage.get(27 - i)) {
                        matrix.set(center - 5, offset)
                    }
                }
            } else {
                for (i in 0..9) {
                    // i / 5 adds one after the fifth bit, so offsets run centre-5 to centre-1 and
                    // centre+1 to centre+5, skipping the centre line; the sides hold bits 0-9,
                    // 10-19, 20-29 and 30-39 clockwise.
                    val offset = center - 5 + i + i / 5
                    if (modeMessage.get(i)) {
                        matrix.set(offset, center - 7)
                    }
                    if (modeMessage.get(i + 10)) {
                        matrix.set(center + 7, offset)
                    }
                    if (modeMessage.get(29 - i)) {
                        matrix.set(offset, center + 7)
                    }
                    if (modeMessage.get(39 - i)) {
                        matrix.set(center - 7, offset)
                    }
                }
            }
        }


    }
}
