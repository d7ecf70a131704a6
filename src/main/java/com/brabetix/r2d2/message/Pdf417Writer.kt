/*
 * Encodes a string into a PDF417 BitMatrix, implements an HTTP callback and a Sentry metrics
 * processor factory, and holds static helpers for menus, tab-bar config, shape corners, view
 * elevation, input sources and stream reading. In encode, hints set compaction, size limits,
 * margin, error-correction level and charset. The message becomes codewords in a StringBuilder,
 * and a row and column size is chosen. A length descriptor, padding and Reed-Solomon codewords are
 * added, each row is drawn into a BarcodeMatrix, and the result is scaled, rotated if needed and
 * placed inside a margin by rotateMatrix and toBitMatrixWithMargin. The menu builders read the
 * session's dataCache feature flags and return NavItems whose NewsItems carry an action payload
 * and a MenuItemKey.
 */
package com.brabetix.r2d2.message

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import app.deeplink.AuthMode as AuthStatus
import com.brabetix.streaming.R
import com.brabetix.streaming.StreamingApplication
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.CharacterSetECI
import appcontext.AppContextHolder
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import io.sentry.android.core.AppStateListeners as AppState
import io.sentry.SentryOptions
import io.sentry.ISentryClient
import app.model2.NewsItem
import app.model2.NavItem
import menuaction.BiometricLoginAction
import menuaction.DcaAction
import menuaction.DepositWithdrawAction
import menuaction.DeviceManagementAction
import menuaction.DgwConditionalOrderAction
import menuaction.LoginPcAction
import menuaction.OptionsWizardAction
import menuaction.OrderEntryAction
import menuaction.SecurityAction
import menuaction.SenseNotificationAction
import menuaction.StdConditionalOrderAction
import menuaction.StockScreenerAction
import menuaction.StyleAction
import menuaction.TdxAction
import pages.WebPage as WebLinkAction
import app.menu.MenuItemKey
import pdf417.BarcodeMatrix
import com.google.zxing.pdf417.encoder.Compaction
import com.google.zxing.pdf417.encoder.Dimensions
import pdf417.PDF417
import pdf417.PDF417ErrorCorrection
import pdf417.PDF417HighLevelEncoder
import ib.ScreenerCache as SenseManager
import app.session2.Session as SessionManager
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import app.config.CustomizeConfig as TabBarConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import zxing.Writer
import com.google.zxing.WriterException
import java.io.BufferedReader
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.EnumMap
import kotlin.math.abs

/**
 * kind is fixed at construction; onResponse acts only when it is 2.
 */
class Pdf417Writer(@JvmField val kind: Int) : HttpCallback, io.sentry.metrics.IMetricsBatchProcessorFactory, Writer {

    private fun ignoreFailure(call: HttpCall, e: IOException) {}

    private fun ignoreError(call: HttpCall, e: IOException) {}

    private fun ignoreResponse(call: HttpCall, response: HttpResponse) {}

    /**
     * Builds an AndroidMetricsBatchProcessor for the given options and client, passes it to
     * AppState.m.f, and returns that same instance.
     */
    override fun create(options: SentryOptions, client: ISentryClient): io.sentry.metrics.IMetricsBatchProcessor {
        val processor = io.sentry.android.core.AndroidMetricsBatchProcessor(options, client)
        AppState.m.f(processor)
        return processor
    }

    /**
     * Any format other than PDF_417 fails the require with IllegalArgumentException, not
     * WriterException. Hint values are read through toString, so a typed value and its string form
     * work alike.
     */
    @Throws(WriterException::class)
    override fun encode(s: String, format: BarcodeFormat, map: EnumMap<*, *>): BitMatrix {
        //Does not support anything else at the moment
        require(format === BarcodeFormat.PDF_417) { "Can only encode PDF_417, but got $format" }

        // The cast is unchecked; lookups use EncodeHintType keys, so a map keyed by anything else
        // leaves every default in place.
        @Suppress("UNCHECKED_CAST")
        val hints = map as Map<Any?, Any?>

        var compact = false
        // AUTO is the default and selects the mixed compaction branch below.
        var compaction = Compaction.AUTO

        if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
            // toBoolean yields true only for "true", ignoring case; any other text turns compact
            // mode off.
            compact = hints[EncodeHintType.PDF417_COMPACT]!!.toString().toBoolean()
        }
        if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
            // valueOf needs an exact Compaction constant name and throws IllegalArgumentException
            // for anything else.
            compaction = Compaction.valueOf(hints[EncodeHintType.PDF417_COMPACTION]!!.toString())
        }

        val minCols: Int
        val maxCols: Int
        val minRows: Int
        val maxRows: Int
        if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
            // The hint must be a Dimensions instance; its limits bound the size search
            val dimensions = hints[EncodeHintType.PDF417_DIMENSIONS] as Dimensions
            minCols = dimensions.minCols
            maxCols = dimensions.maxCols
            minRows = dimensions.minRows
            maxRows = dimensions.maxRows
        } else {
            // Without the hint, columns and rows each range from 2 to 30.
            minCols = 2
            maxCols = 30
            minRows = 2
            maxRows = 30
        }

        // Default quiet zone of 30 modules on every side, added later by toBitMatrixWithMargin.
        var margin = 30
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            margin = hints[EncodeHintType.MARGIN]!!.toString().toInt()
        }

        var errorCorrectionLevel = 2
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            errorCorrectionLevel = hints[EncodeHintType.ERROR_CORRECTION]!!.toString().toInt()
        }

        var characterSet: Charset = PDF417HighLevelEncoder.DEFAULT_ENCODING
        if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            // Charset.forName throws for an unknown or unsupported name.
            characterSet = Charset.forName(hints[EncodeHintType.CHARACTER_SET]!!.toString())
        }

        // Checked only after every hint is read, so an out-of-range level fails with
        // IllegalArgumentException.
        require(!(errorCorrectionLevel < 0 || errorCorrectionLevel > 8)) { "Error correction level must be between 0 and 8!" }
        // The EC codeword count doubles per level: level 0 gives 2, the default level 2 gives 8,
        // level 8 gives 512.
        val errorCorrectionCodeWords = 2 shl errorCorrectionLevel

        val defaultCharset = PDF417HighLevelEncoder.DEFAULT_ENCODING
        val sb = StringBuilder(s.length)
        // An ECI prefix is written only for a non-default charset that CharacterSetECI knows; an
        // unknown name adds no prefix, but the charset is still used wherever bytes are produced.
        if (defaultCharset != characterSet) {
            val eci = CharacterSetECI.getCharacterSetECIByName(characterSet.name())
            if (eci != null) {
                val value = eci.value
                // Each range uses its own marker char; values below 900 fit in a single following
                // char.
                if (value in 0..899) {
                    sb.append('\u039F')
                    sb.append(value.toChar())
                } else if (value < 810900) {
                    sb.append('\u039E')
                    // Two-char form: value 1000 gives 1000 / 900 - 1 = 0 and 1000 % 900 = 100.
                    sb.append(((value / 900) - 1).toChar())
                    sb.append((value % 900).toChar())
                } else if (value < 811800) {
                    sb.append('\u039D')
                    sb.append((810900 - value).toChar())
                } else {
                    throw WriterException(
                        "ECI number not in valid range from 0..811799, but was $value"
                    )
                }
            }
        }

        val len = s.length
        when (compaction) {
            Compaction.TEXT -> {
                // The whole message goes to PDF417HighLevelEncoder.c from index 0 with sub-mode 0.
                PDF417HighLevelEncoder.c(0, len, 0, s, sb)
            }

            Compaction.BYTE -> {
                // Bytes come from the chosen charset; String.toByteArray replaces unmappable
                // characters instead of throwing.
                val msgBytes = s.toByteArray(characterSet)
                PDF417HighLevelEncoder.a(msgBytes, msgBytes.size, 1, sb)
            }

            Compaction.NUMERIC -> {
                // Marker char written ahead of the digits; the AUTO branch writes the same one
                // before each long digit run.
                sb.append('\u0386')
                PDF417HighLevelEncoder.b(0, len, s, sb)
            }

            else -> {
                // Switch between numeric, text and byte compaction as the message goes on
                var p = 0
                var encodingMode = 0 // Text encoding
                // continue@outer restarts with textSubMode reset to 0 after each numeric run; the
                // final break leaves once p reaches len.
                outer@ while (true) {
                    var textSubMode = 0
                    while (p < len) {
                        // Count the digits that follow p
                        var n: Int
                        if (p < len) {
                            var ch = s[p]
                            n = 0
                            var idx = p
                            // n counts consecutive digits from p; for "12345abc" at p = 0 it is 5.
                            while (ch >= '0' && ch <= '9' && idx < len) {
                                n++
                                idx++
                                if (idx < len) {
                                    ch = s[idx]
                                }
                            }
                        } else {
                            n = 0
                        }
                        // Numeric runs are used only for 13 or more digits; shorter runs stay in
                        // text or byte mode.
                        if (n >= 13) {
                            sb.append('\u0386')
                            PDF417HighLevelEncoder.b(p, n, s, sb)
                            p += n
                            encodingMode = 2 // Numeric encoding
                            continue@outer
                        }

                        // Count the characters that text compaction can take from p
                        var t = 0
                        var idx = p
                        while (true) {
                            if (idx < len) {
                                var ch = s[idx]
                                var digits = 0
                                // Digit runs shorter than 13 are skipped over and counted as text;
                                // the cap of 13 ends the scan once a run is long enough for
                                // numeric mode.
                                while (digits < 13 && ch >= '0' && ch <= '9' && idx < len) {
                                    digits++
                                    idx++
                                    if (idx < len) {
                                        ch = s[idx]
                                    }
                                }
                                if (digits >= 13) {
                                    // t stops just before the long digit run, so the next pass
                                    // starts numeric mode there.
                                    t = idx - p - digits
                                    break
                                }
                                if (digits > 0) {
                                    continue
                                }
                                val c = s[idx]
                                // Tab, LF, CR and printable ASCII from space to tilde extend the
                                // text run; any other char ends it.
                                if (c == '\t' || c == '\n' || c == '\r' || c >= ' ' && c <= '~') {
                                    idx++
                                    continue
                                }
                            }
                            t = idx - p
                            break
                        }

                        // Fewer than 5 text chars go to byte mode, unless the whole message is one
                        // digit run shorter than 13, which stays in text. Example: "é" gives t = 0
                        // and n = 0, so byte mode.
                        if (t < 5 && n != len) {
                            // Byte encoding up to the next run of 13 digits
                            val en: CharsetEncoder = characterSet.newEncoder()
                            var end = p
                            while (end < len) {
                                var ch = s[end]
                                var minNumberCount = 0
                                // Same 13-digit lookahead as above; byte mode ends right before
                                // such a run so numeric mode can take it.
                                while (minNumberCount < 13 && ch >= '0' && ch <= '9') {
                                    minNumberCount++
                                    val next = end + minNumberCount
                                    if (next >= len) {
                                        break
                                    }
                                    ch = s[next]
                                }
                                if (minNumberCount >= 13) {
                                    break
                                }
                                val c = s[end]
                                // Every char in the byte run must be encodable in the target
                                // charset, or encoding fails with WriterException.
                                if (!en.canEncode(c)) {
                                    throw WriterException(
                                        "Non-encodable character detected: " + c + " (Unicode: "
                                                + c.code + ")"
                                    )
                                }
                                end++
                            }
                            var textLength = end - p
                            // At least one char is taken so p always advances and the loop cannot
                            // stall.
                            if (textLength == 0) {
                                textLength = 1
                            }
                            val partEnd = p + textLength

                            val messagePartBytes = s.substring(p, partEnd).toByteArray(characterSet)
                            // A lone byte while in text mode is passed with mode 0 and leaves
                            // encodingMode unchanged; otherwise the current mode is passed and the
                            // state switches to byte mode with the sub-mode reset.
                            if (messagePartBytes.size == 1 && encodingMode == 0) {
                                PDF417HighLevelEncoder.a(messagePartBytes, 1, 0, sb)
                            } else {
                                PDF417HighLevelEncoder.a(messagePartBytes, messagePartBytes.size, encodingMode, sb)
                                encodingMode = 1 //Byte compaction mode
                                textSubMode = 0
                            }
                            p = partEnd
                        } else {
                            // Text Encoding
                            if (encodingMode != 0) {
                                sb.append('\u0384') // Text Latch
                                textSubMode = 0
                                encodingMode = 0
                            }
                            // The returned value is kept as textSubMode and passed into the next
                            // text call.
                            textSubMode = PDF417HighLevelEncoder.c(p, t, textSubMode, s, sb)
                            p += t
                        }
                    }
                    break
                }
            }
        }

        val encoded = sb.toString()
        // Module width factor used only to rank candidate sizes by shape.
        val aspectRatio = 0.357f

        var bestRatio = 0f
        var matrixX: Float
        var matrixY: Float
        var ratio: Float

        var sizeInCodeWords: IntArray? = null
        val length = encoded.length

        // select a best size (row and column) for the length
        for (cols in minCols..maxCols) {
            // One extra codeword is counted for the length descriptor. rows ends up as total /
            // cols rounded up, since cols * (rows + 1) < total + cols holds exactly when cols *
            // rows < total.
            val total = length + 1 + errorCorrectionCodeWords
            var rows = total / cols
            val moreRows = rows + 1
            if (cols * moreRows < total + cols) {
                rows = moreRows
            }
            if (rows < minRows) {                                                    // must at least have minRows rows
                // Wider layouts need only fewer rows, so once rows drop below minRows no later
                // column count can qualify.
                break
            }
            if (rows <= maxRows) {                                                   // must not have more than maxRows rows
                matrixX = (69 + 17 * cols) * aspectRatio // ratio of single module
                matrixY = rows * 2.0f // ratios of start- and end-pattern

                // Worked example: 20 encoded codewords at level 2 give total 29. Cols 3 needs 10
                // rows, ratio 120 * 0.357 / 20 ≈ 2.14; cols 4 needs 8 rows, ratio 137 * 0.357 / 16
                // ≈ 3.06; cols 5 needs 6 rows, ratio ≈ 4.58. So 4 x 8 wins.
                ratio = matrixX / matrixY

                // we try to get the ratio nearest to 3
                if (sizeInCodeWords == null || !(abs(ratio - 3.0f) > abs(bestRatio - 3.0f))) {
                    sizeInCodeWords = intArrayOf(cols, rows)
                    bestRatio = ratio
                }
            }
        }

        // fall back to minCols and minRows when even minCols needs fewer rows than minRows
        if (sizeInCodeWords == null) {
            val cols = minCols
            val total = length + 1 + errorCorrectionCodeWords
            val rows = total / cols
            val moreRows = rows + 1
            if ((if (cols * moreRows < total + cols) moreRows else rows) < minRows) {
                // The extra rows are filled by padding below.
                sizeInCodeWords = intArrayOf(cols, minRows)
            }
        }

        if (sizeInCodeWords == null) {
            // Reached when every column count in range needs more than maxRows rows.
            throw WriterException("Unable to fit message in columns")
        }

        val colSize = sizeInCodeWords[0]
        val rowSize = sizeInCodeWords[1]

        // Padding makes descriptor, data, padding and EC codewords fill exactly colSize * rowSize.
        // With 4 x 8, EC 8 and 20 encoded codewords, padding is 32 - 8 - 20 - 1 = 3.
        val maxPaddingLength = colSize * rowSize - errorCorrectionCodeWords
        val paddingLength: Int =
            if (maxPaddingLength > encoded.length + 1) maxPaddingLength - encoded.length - 1 else 0

        // This size check runs after a layout is chosen, so a message can pass the layout search
        // and still fail here.
        if (encoded.length + errorCorrectionCodeWords + 1 > 929) {
            throw WriterException(
                "Encoded message contains too many code words, message too big (" + s.length + " bytes)"
            )
        }

        // The descriptor counts itself, the encoded codewords and the padding, but not the EC
        // codewords: 1 + 20 + 3 = 24 in the example above.
        val lengthDescriptor = encoded.length + paddingLength + 1
        val sb1 = StringBuilder(lengthDescriptor)
        sb1.append(lengthDescriptor.toChar()) //Length descriptor
        sb1.append(encoded)

        for (i in 0..<paddingLength) {
            sb1.append('\u0384') //Padding
        }
        val dataCodewords = sb1.toString()

        require(!(errorCorrectionLevel < 0 || errorCorrectionLevel > 8)) { "Error correction level must be between 0 and 8!" }

        // Reed-Solomon error correction codewords over GF(929)
        val highLevel = CharArray(errorCorrectionCodeWords)
        val coefficients = PDF417ErrorCorrection.EC_COEFFICIENTS
        // Polynomial division: highLevel holds the running remainder, shifted one place per data
        // codeword, using the EC_COEFFICIENTS row chosen by errorCorrectionLevel. Every value
        // stays within 0..928.
        for (i in 0..<dataCodewords.length) {
            val codeWord = dataCodewords[i]
            var j = errorCorrectionCodeWords - 1
            val t1 = (codeWord.code + highLevel[j].code) % 929
            while (j > 0) {
                val t2 = 929 - coefficients[errorCorrectionLevel][j] * t1 % 929
                highLevel[j] = ((highLevel[j - 1].code + t2) % 929).toChar()
                j--
            }
            highLevel[0] = ((929 - t1 * coefficients[errorCorrectionLevel][0] % 929) % 929).toChar()
        }

        val sb2 = StringBuilder(highLevel.size)
        for (i in highLevel.indices.reversed()) { //Reverse the order
            // Each non-zero remainder value is replaced by 929 minus itself before being appended;
            // zero stays zero.
            if (highLevel[i].code != 0) {
                highLevel[i] = (929 - highLevel[i].code).toChar()
            }
            sb2.append(highLevel[i])
        }

        val errWords = sb2.toString()

        val barcodeMatrix = BarcodeMatrix(rowSize, colSize)
        // Data codewords followed by EC codewords, consumed in row-major order as the grid is
        // filled.
        val sourceCodeWordsLinear = androidx.concurrent.futures.JoinText.concat(dataCodewords, errWords)
        var codeWordCounter = 0

        for (i in 0..<rowSize) {
            // Rows cycle through three codeword clusters, chosen by row index mod 3.
            val cluster = i % 3
            // Incremented once per row, before that row's encodeChar calls.
            barcodeMatrix.b++
            PDF417.encodeChar(130728, 17, barcodeMatrix.getCurrentRow()) // start pattern

            // The row indicator base grows by 30 every three rows: rows 0 to 2 use 0, rows 3 to 5
            // use 30.
            val sourceCodeWordsCurrentRow = i / 3 * 30
            val leftColumnECData: Int
            val rightColumnECData: Int
            // Indicators rotate row count, EC level and column count by cluster. With 8 rows, 4
            // columns and level 2: row 0 gets left 2 and right 3, row 1 gets left 7 and right 2,
            // and row 2 gets left 3 and right 7.
            when (cluster) {
                0 -> {
                    leftColumnECData = sourceCodeWordsCurrentRow + ((rowSize - 1) / 3)
                    rightColumnECData = sourceCodeWordsCurrentRow + (colSize - 1)
                }

                1 -> {
                    leftColumnECData = sourceCodeWordsCurrentRow + (errorCorrectionLevel * 3) + ((rowSize - 1) % 3)
                    rightColumnECData = sourceCodeWordsCurrentRow + ((rowSize - 1) / 3)
                }

                else -> {
                    leftColumnECData = sourceCodeWordsCurrentRow + (colSize - 1)
                    rightColumnECData = sourceCodeWordsCurrentRow + (errorCorrectionLevel * 3) + ((rowSize - 1) % 3)
                }
            }

            val codewordTable = PDF417.CODEWORD_TABLE
            PDF417.encodeChar(codewordTable[cluster][leftColumnECData], 17, barcodeMatrix.getCurrentRow())

            // Exactly colSize codewords per row, so all rowSize * colSize entries of
            // sourceCodeWordsLinear are consumed.
            for (z in 0..<colSize) {
                val codeWord = sourceCodeWordsLinear[codeWordCounter]
                PDF417.encodeChar(codewordTable[cluster][codeWord.code], 17, barcodeMatrix.getCurrentRow())
                codeWordCounter++
            }

            // Compact mode skips the right row indicator and writes the stop value with width 1
            // instead of 18.
            if (compact) {
                PDF417.encodeChar(260649, 1, barcodeMatrix.getCurrentRow())
            } else {
                PDF417.encodeChar(codewordTable[cluster][rightColumnECData], 17, barcodeMatrix.getCurrentRow())
                PDF417.encodeChar(260649, 18, barcodeMatrix.getCurrentRow()) // stop pattern
            }
        }

        // Scale 1 horizontally and 4 vertically gives the base image; it is rotated when it is
        // taller than wide.
        var tempMatrix: Array<ByteArray> = barcodeMatrix.getScaledMatrix(1, 4)
        val rotated: Boolean
        if (tempMatrix[0].size < tempMatrix.size) {
            tempMatrix = rotateMatrix(tempMatrix)
            rotated = true
        } else {
            rotated = false
        }

        // Integer scale so the image fits in 200 modules on both sides; the smaller factor wins. A
        // 180-wide image gets 200 / 180 = 1.
        var screenScale = 200 / tempMatrix[0].size
        val scaleY = 200 / tempMatrix.size
        if (screenScale >= scaleY) {
            screenScale = scaleY
        }

        // Rescaling happens only above 1. The rescale starts from the unrotated barcodeMatrix, so
        // it is rotated again when the base image was.
        if (screenScale > 1) {
            val scaledMatrix = barcodeMatrix.getScaledMatrix(screenScale, screenScale shl 2)
            return toBitMatrixWithMargin(margin, if (rotated) rotateMatrix(scaledMatrix) else scaledMatrix)
        }

        return toBitMatrixWithMargin(margin, tempMatrix)
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        val current = this.kind
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        // Only kind 2 is handled; other kinds and unsuccessful responses change nothing.
        when (kind) {
            2 -> {
                if (response.successful) {
                    val editor = (AppContextHolder.getInstance().context as Context)
                        .getSharedPreferences("last_login_register", Context.MODE_PRIVATE).edit()
                    // The preference file and the key share the same name; apply writes the flag
                    // asynchronously.
                    editor.putBoolean("last_login_register", true)
                    editor.apply()
                }
            }
        }
    }

    companion object {
        /**
         * Copies a 0/1 byte grid into a BitMatrix with margin blank modules on every side; only
         * bytes equal to 1 set a bit. strings must be non-empty, and no row may be shorter than
         * the first.
         */
        @JvmStatic
        fun toBitMatrixWithMargin(margin: Int, strings: Array<ByteArray>): BitMatrix {
            val doubleMargin = margin * 2
            val height = strings.size + doubleMargin
            val matrix = BitMatrix(strings[0].size + doubleMargin, height)

            matrix.clear()

            // rows are written bottom-up
            var y = height - margin - 1
            for (r in strings.indices) {
                val string = strings[r]
                for (p in 0..<strings[0].size) {
                    if (string[p].toInt() == 1) {
                        matrix.set(p + margin, y)
                    }
                }
                // With margin 30 and 3 rows, height is 63 and rows 0, 1 and 2 land at y 32, 31 and
                // 30, so the image is flipped vertically.
                y -= 1
            }

            return matrix
        }

        /**
         * Family 1 gives a cut corner; 0 and every other value give a rounded corner.
         */
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        /**
         * Returns a new config with five tabs. The drawable ids in tabIndexes and the strings in
         * tabNames are matched by position, and the three lists start empty.
         */
        @JvmStatic
        fun createTabBarConfig(): TabBarConfig {
            val config = TabBarConfig()
            config.title = ""
            config.pageType = 0
            config.appLinkId = 0
            config.morePosition = 1
            config.menuNameId = 2
            config.iconResourceId = 3
            config.urlId = 4
            // Tab indices 0 to 4 follow the order of icons and titles below. The -1 values fall
            // outside isInRange's range.
            config.mainTabPosition = 0
            config.groupId = -1
            config.popupActivityId = -1
            config.orientationMode = -1
            config.tabIndexes = intArrayOf(
                R.drawable.tab_bottom_realtime_img_state, R.drawable.tab_bottom_buysell_img_state,
                R.drawable.tab_bottom_portfolio_img_state, R.drawable.tab_bottom_more_img_state,
                R.drawable.tab_bottom_logout_img_state
            )
            config.tabNames = arrayOf(
                AppContextHolder.getString(R.string.menu_main_realtime), AppContextHolder.getString(R.string.menu_main_buysell),
                AppContextHolder.getString(R.string.menu_main_port), AppContextHolder.getString(R.string.menu_more),
                AppContextHolder.getString(R.string.menu_main_logout)
            )
            config.tabList = ArrayList<Any>()
            config.menuList = ArrayList<Any>()
            config.pageList = ArrayList<Any>()
            return config
        }

        /**
         * Reads dataCache once; a null cache turns every flag off and yields a NavItem with an
         * empty list. Items are added in the order TFEX, deposit/withdraw, device management.
         */
        @JvmStatic
        fun buildAccountServicesMenu(): NavItem {
            val list = ArrayList<NewsItem>()
            val features = SessionManager.getInstance().dataCache
            val openTfex = features != null && features.showOpenTfexAccount
            val tfexPath = if (features != null) features.openTfexAccountUrl else ""
            val deviceManagement = features != null && features.showDevicesManagement
            val ePayment = features != null && features.showEPayment
            if (openTfex) {
                // The URL is the url_https string plus the application's loginTier, joined through
                // JoinText.concat with the openTfexAccountUrl path.
                val url = androidx.concurrent.futures.JoinText.concat(
                    StringBuilder(
                        (AppContextHolder.getInstance().context as Context).getString(R.string.url_https)
                    )
                        .append(((AppContextHolder.getInstance().context as Context).applicationContext as StreamingApplication).loginTier)
                        .toString(),
                    tfexPath
                )
                val item = NewsItem(R.drawable.ic_pagemenu_open_tfex, "Account Services", "Open TFEX")
                val action = WebLinkAction()
                action.url = url
                action.title = "Open TFEX"
                item.payload = action
                item.category = MenuItemKey("OPEN_TFEX_ACCOUNT", "Open TFEX")
                list.add(item)
            }
            if (ePayment) {
                val item = NewsItem(R.drawable.ic_pagemenu_deposit_withdraw, "Account Services", "Deposit /\nWithdraw")
                item.payload = DepositWithdrawAction()
                item.category = MenuItemKey("E_PAYMENT", "Deposit / Withdraw")
                list.add(item)
            }
            if (deviceManagement) {
                val item = NewsItem(R.drawable.ic_pagemenu_device_management, "Account Services", "Devices\nManagement")
                item.payload = DeviceManagementAction()
                item.category = MenuItemKey("DEVICES_MANAGEMENT", "Devices Management")
                list.add(item)
            }
            return NavItem("Account Services", R.layout.dialog_pagemenu_account_services_info, list)
        }

        /**
         * Reads dataCache once for the flags; null hides every item. Flags compared with == true
         * treat a null value as off. Items follow the order of the if blocks, and both
         * conditional-order items can appear together with the same label but different keys.
         */
        @JvmStatic
        fun buildRecommendMenu(): NavItem {
            val list = ArrayList<NewsItem>()
            val features = SessionManager.getInstance().dataCache
            val drx = features != null && features.showFractionalDr
            var bondPath: String? = ""
            val drxPath = if (features != null) features.fractionalDrUrl else ""
            val dca = features != null && features.showDca == true
            val stockScreener = features != null && features.showStockScreener == true
            val technicalChart = features != null && features.showStandardTechChart == true
            val dgwConditionalOrder = features != null && features.showConditionalOrderDgw == true
            val stdConditionalOrder = features != null && features.showConditionOrder == true
            val loginPc = features != null && features.showLoginPc
            val optionsWizard = features != null && features.showOptionsWizard
            val bond = features != null && features.showBondConnect
            val tdx = features != null && features.showStdx
            val bondBaseUrl = if (features != null) features.bondConnectUrl else ""
            // bondPath is empty whether or not the cache exists, so the Bond URL joins
            // bondConnectUrl with an empty path.
            if (features != null) {
                bondPath = ""
            }
            if (optionsWizard) {
                val item = NewsItem(R.drawable.ic_pagemenu_options_wizard, "Recommend", "Options\nWizard")
                item.payload = OptionsWizardAction()
                item.category = MenuItemKey("OPTIONS_WIZARD", "Options Wizard")
                list.add(item)
            }
            if (drx) {
                val url = androidx.concurrent.futures.JoinText.concat(
                    StringBuilder(
                        (AppContextHolder.getInstance().context as Context).getString(R.string.url_https)
                    )
                        .append(((AppContextHolder.getInstance().context as Context).applicationContext as StreamingApplication).loginTier)
                        .toString(),
                    drxPath
                )
                val item = NewsItem(R.drawable.ic_pagemenu_drx, "Recommend", "DRx")
                val action = WebLinkAction()
                action.url = url
                // Only the DRx link sets external.
                action.external = true
                item.payload = action
                item.category = MenuItemKey("FRACTIONAL_DR", "DRx")
                list.add(item)
            }
            if (stockScreener) {
                val item = NewsItem(R.drawable.ic_pagemenu_screener, "Recommend", "Stock\nScreener")
                item.payload = StockScreenerAction()
                item.category = MenuItemKey("STOCK_SCREENER", "Stock Screener")
                list.add(item)
            }
            if (technicalChart) {
                // Fetches dataCache again here instead of reusing features.
                val chartUrl = SessionManager.getInstance().dataCache.standardTechChartUrl
                val item = NewsItem(R.drawable.ic_pagemenu_technical_chart, "Recommend", "Technical\nChart")
                val action = WebLinkAction()
                action.url = chartUrl
                action.orientationMode = 7
                item.payload = action
                item.category = MenuItemKey("TECHNICAL_CHART", "Technical Chart")
                list.add(item)
            }
            if (dca) {
                val item = NewsItem(R.drawable.ic_pagemenu_dca, "Recommend", "DCA")
                item.payload = DcaAction()
                item.category = MenuItemKey("DCA_ORDER", "DCA")
                list.add(item)
            }
            if (dgwConditionalOrder) {
                val item = NewsItem(R.drawable.ic_pagemenu_conditional_order, "Recommend", "Conditional\nOrder")
                item.payload = DgwConditionalOrderAction()
                item.category = MenuItemKey("CONDY_ORDER_DGW", "Conditional Order")
                list.add(item)
            }
            if (stdConditionalOrder) {
                val item = NewsItem(R.drawable.ic_pagemenu_conditional_order, "Recommend", "Conditional\nOrder")
                item.payload = StdConditionalOrderAction()
                item.category = MenuItemKey("CONDY_ORDER_STD", "Conditional Order")
                list.add(item)
            }
            if (bond) {
                val url = androidx.concurrent.futures.JoinText.concat(bondBaseUrl, bondPath)
                val item = NewsItem(R.drawable.ic_pagemenu_bond_connect, "Recommend", "Bond")
                val action = WebLinkAction()
                action.url = url
                item.payload = action
                item.category = MenuItemKey("BOND_CONNECT", "Bond")
                list.add(item)
            }
            if (loginPc) {
                val item = NewsItem(R.drawable.ic_pagemenu_login_pc, "Recommend", "Login PC")
                item.payload = LoginPcAction()
                item.category = MenuItemKey("LOGIN_PC", "Login PC")
                list.add(item)
            }
            if (tdx) {
                val item = NewsItem(R.drawable.ic_pagemenu_tdx, "Recommend", "TDX")
                item.payload = TdxAction()
                item.category = MenuItemKey("DIGITAL_ASSET_TRADING", "TDX")
                list.add(item)
            }
            return NavItem("Recommend", R.layout.dialog_pagemenu_recommend_info, list)
        }

        /**
         * Four items are always present. The notifications label and icon depend on
         * SenseManager.isSense(), and biometric login is appended last only when a connection
         * exists and its brokerConfig equals AuthStatus.ACCESS.
         */
        @JvmStatic
        fun buildSettingsMenu(): NavItem {
            val session = SessionManager.getInstance()
            val list = ArrayList<NewsItem>()
            // The result is discarded; the call runs before both isSense() checks.
            SenseManager.getInstance()
            val label: String
            if (SenseManager.isSense()) {
                label = "Sense &\nNotifications"
            } else {
                label = "Notifications"
            }
            val icon = if (SenseManager.isSense()) R.drawable.ic_pagemenu_sense else R.drawable.ic_pagemenu_notifications
            val notifications = NewsItem(icon, "Settings", label)
            notifications.payload = SenseNotificationAction()
            notifications.category = MenuItemKey("SETTINGS_SENSE_NOTI", label)
            list.add(notifications)
            val orderEntry = NewsItem(R.drawable.ic_pagemenu_order_entry, "Settings", "Order\nEntry")
            orderEntry.payload = OrderEntryAction()
            orderEntry.category = MenuItemKey("ORDER_ENTRY", "Order Entry")
            list.add(orderEntry)
            val style = NewsItem(R.drawable.ic_pagemenu_style, "Settings", "Style")
            style.payload = StyleAction()
            style.category = MenuItemKey("STYLE", "Style")
            list.add(style)
            val security = NewsItem(R.drawable.ic_pagemenu_security, "Settings", "Security")
            security.payload = SecurityAction()
            security.category = MenuItemKey("SECURITY", "Security")
            list.add(security)
            val loginInfo = session.connection
            if (loginInfo != null && loginInfo.brokerConfig == AuthStatus.ACCESS) {
                val biometric = NewsItem(R.drawable.ic_pagemenu_biometric, "Settings", "Biometric Login")
                biometric.payload = BiometricLoginAction()
                biometric.category = MenuItemKey("MORE_BIOMETRIC", "Biometric Login")
                list.add(biometric)
            }
            return NavItem("Settings", R.layout.dialog_pagemenu_settings_info, list)
        }

        /**
         * True only when every bit of source is set in the event's source; a source of 0 always
         * matches. Example: event source 0x1002 matches source 0x0002.
         */
        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }

        /**
         * Reads in 8192-char chunks until read returns -1; an empty reader yields an empty string.
         * The reader is left open, and IOException propagates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(reader: BufferedReader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Rotates a non-empty grid 90 degrees clockwise. The result has source-width rows and
         * source-height columns, and source row t becomes result column height - 1 - t. A 2 x 3
         * source becomes 3 x 2 with its first row in the last column.
         */
        @JvmStatic
        fun rotateMatrix(matrixSource: Array<ByteArray>): Array<ByteArray> {
            val y = matrixSource[0].size
            val x = matrixSource.size

            val rotatedMatrix = Array(y) {
                ByteArray(
                    x
                )
            }
            for (t in matrixSource.indices) {
                val column = matrixSource.size - t - 1
                for (k in 0..<matrixSource[0].size) {
                    rotatedMatrix[k][column] = matrixSource[t][k]
                }
            }
            return rotatedMatrix
        }

        @JvmStatic
        fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
            // Nothing happens unless the drawable's elevation overlay is enabled.
            if (drawable.isElevationOverlayEnabled) {
                // Sum the elevations of all parent views
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View; a view with no View
                // ancestors gets 0.
                while (parent is View) {
                    elevation += parent.elevation
                    parent = parent.parent
                }
                // The drawable updates its shadow only when the summed elevation actually changed.
                if (drawable.parentAbsoluteElevation != elevation) {
                    drawable.parentAbsoluteElevation = elevation
                }
            }
        }

        /**
         * Accepts 0 to 4, matching the five tab positions set up in createTabBarConfig.
         */
        @JvmStatic
        fun isInRange(index: Int): Boolean {
            return index > -1 && index < 5
        }
    }
}
