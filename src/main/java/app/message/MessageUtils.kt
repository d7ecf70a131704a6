/*
 * Decodes binary frames from a byte stream into typed message objects, and holds small helpers
 * used around that work. splitFrames cuts a buffer into length-prefixed frames and keeps each
 * frame's 2-byte prefix. parseMessage then picks a parser from the byte right after that prefix:
 * many ids go to static parse methods on the message classes, and the rest are read inline with a
 * DataInputStream whose field widths come from a flags byte. saveLastSymbol stores and reports a
 * symbol change held in the shared Session singleton. The object also serves as an OkHttp callback
 * and a Glide encoder, and adds precondition checks, a hash mixing step and stack-trace
 * formatting.
 */
package app.message

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import analytics.StatBuilderFactory
import app.analytics2.ApiEvent
import app.sense.action.ActionClient
import app.session2.PortEqStats
import app.session2.Session
import app.binary.BinaryUtil
import com.brabetix.r2d2.message.AbstractMessage
import com.brabetix.r2d2.message.AckMessage
import com.brabetix.r2d2.message.SessionInfo
import com.brabetix.r2d2.message.ConfigMessage
import com.brabetix.r2d2.message.DealLegVariant
import com.brabetix.r2d2.message.ExchangeInfo
import com.brabetix.r2d2.message.ExtendedInfoMessage
import com.brabetix.r2d2.message.HandshakeRequest
import com.brabetix.r2d2.message.HeaderOnlyMessage
import com.brabetix.r2d2.message.IntradayChart
import com.brabetix.r2d2.message.IntradayChartPoint
import com.brabetix.r2d2.message.ListMessage
import com.brabetix.r2d2.message.ListMessage2
import com.brabetix.r2d2.message.LoginRequest
import com.brabetix.r2d2.message.MarketDataSnapshot
import com.brabetix.r2d2.message.TypedMessage
import com.brabetix.r2d2.message.OrderBookMessage
import com.brabetix.r2d2.message.OrderBookMessage2
import com.brabetix.r2d2.message.OrderBookMessage3
import com.brabetix.r2d2.message.OrderRecord
import com.brabetix.r2d2.message.PlaceholderMessage
import com.brabetix.r2d2.message.ReferenceDataMessage
import com.brabetix.r2d2.message.ReplyMessage
import com.brabetix.r2d2.message.ResponseMessage
import com.brabetix.r2d2.message.SecurityInfoMessage
import com.brabetix.r2d2.message.SecurityListMessage
import com.brabetix.r2d2.message.SenseTrackingHelper
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.r2d2.message.SessionProfile
import com.brabetix.r2d2.message.SimpleAckMessage
import com.brabetix.r2d2.message.StatusMessage
import com.brabetix.r2d2.message.StatusMessage2
import com.brabetix.r2d2.message.StatusMessage3
import com.brabetix.r2d2.message.StreamHeaderMessage
import com.brabetix.r2d2.message.SummaryListMessage
import com.brabetix.r2d2.message.SymbolDirectory
import com.brabetix.r2d2.message.SymbolListMessage
import com.brabetix.streaming.storage.StoragePrefs
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import okio.buffer

object MessageUtils : okhttp3.Callback, com.bumptech.glide.load.Encoder<Any> {

    /**
     * Skips self-suppression, because java.lang.Throwable.addSuppressed throws
     * IllegalArgumentException when given the same throwable it is called on.
     */
    fun Throwable.addSuppressed(exception: Throwable) {
        if (this !== exception) {
            (this as java.lang.Throwable).addSuppressed(exception)
        }
    }

    /**
     * Wraps a raw Okio source in a buffered source so callers get the typed and line-based read
     * methods.
     */
    fun okio.Source.wrap(): okio.BufferedSource = this.buffer()

    /**
     * Runs two steps in order. The first stores the pending symbol in private preferences. The
     * second compares it with session.userId, updates tracking counts, records an event and then
     * copies the symbol into userId. After a successful call, a repeat call with the same symbol
     * changes nothing.
     */
    @JvmStatic
    fun saveLastSymbol(context: FragmentActivity) {
        val appSession = Session.getInstance()
        // The preferences step runs only when both a stream handler and a connection are present.
        if (appSession.streamHandler != null && appSession.connection != null) {
            val sessionConn = appSession.connection!!
            val userId = sessionConn.brokerId
            val username = sessionConn.username
            // The stored key combines the username-derived key, the broker id and the option name,
            // so each user and broker pair keeps its own last symbol.
            val realUserId = StoragePrefs.toPrefKey(username)
            val previousSymbol = context.getSharedPreferences("PREF_LAST_SYMBOL", Context.MODE_PRIVATE).getString(
                StoragePrefs.buildOptionKey(realUserId, userId, "last_symbol"), null as String?
            )
            val pendingSymbol = appSession.pendingCode
            // Writes only when the value changes; a null pending symbol leaves the stored value
            // untouched.
            if (pendingSymbol != null && pendingSymbol != previousSymbol) {
                val prefsEditor = context.getSharedPreferences("PREF_LAST_SYMBOL", Context.MODE_PRIVATE).edit()
                prefsEditor.putString(
                    StoragePrefs.buildOptionKey(realUserId, userId, "last_symbol"), pendingSymbol
                )
                // commit writes synchronously and blocks the calling thread until the preferences
                // file is updated, unlike apply.
                prefsEditor.commit()
            }
        }

        val session = Session.getInstance()
        if (session != null) {
            val newSymbol = session.pendingCode
            if (newSymbol != null) {
                val currentUser = session.userId
                // The comparison ignores case, so a pending "abc" against a userId of "ABC" counts
                // as no change, and nothing is counted or recorded.
                if (currentUser == null || !currentUser.equals(newSymbol, ignoreCase = true)) {
                    val stat = PortEqStats.getInstance()
                    // Counts go up only when the symbol equals the account last seen by
                    // PortEqStats and tracking is enabled in the sense analytics config.
                    if (stat.lastAccount.equals(newSymbol)) {
                        try {
                            val portfolioEqStat = PortEqStats.getInstance()
                            if (Session.getInstance().dataCache.senseAnalyticsConfig.isEnableTrack && "" != newSymbol) {
                                val count = portfolioEqStat.pendingCounts[newSymbol]
                                // Increments the per-symbol counter and starts at 1 when the entry
                                // is absent: a missing entry becomes 1 and an entry of 3 becomes
                                // 4. Setting dirty marks the stats as changed.
                                portfolioEqStat.pendingCounts[newSymbol] =
                                    if (count == null) 1 else count + 1
                                portfolioEqStat.dirty = true
                            }
                        } catch (e: Exception) {
                            Log.e("SenseCollectStat", e.message.toString())
                        }
                    }

                    val client = ActionClient.getInstance()
                    var statBuilder: ApiEvent? = null
                    // For an empty symbol no event is built, and recordEvent is called with null.
                    if (newSymbol.isNotEmpty()) {
                        val action = "CHANGE_SYMBOL"
                        // The event carries the action name CHANGE_SYMBOL and a symbol property
                        // added through putIfPresent.
                        val trackEvent = StatBuilderFactory.createTrackBuilder(action, null, null)
                        StatBuilderFactory.putIfPresent(trackEvent, "symbol", newSymbol)
                        statBuilder = StatBuilderFactory.buildFromTrack(trackEvent)
                    }
                    client.recordEvent(statBuilder)
                    // Updating userId last is what makes the next call with the same symbol skip
                    // both the counting and the event.
                    session.userId = newSymbol
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException with the given text when expression is false, and returns
     * normally otherwise.
     */
    fun checkArgument(expression: Boolean, errorMessage: String) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Delegates with a fixed default message, so a null argument throws NullPointerException.
     */
    @JvmStatic
    fun checkNotNull(argument: Any?) {
        checkNotNullWithMessage(argument, "Argument must not be null")
    }

    /**
     * Throws NullPointerException carrying errorMessage when message is null; any non-null value
     * passes.
     */
    fun checkNotNullWithMessage(message: Any?, errorMessage: String) {
        if (message == null) {
            throw NullPointerException(errorMessage)
        }
    }

    // The third byte of a frame holds the service id that selects the message type.
    @JvmStatic
    fun parseMessage(arr: ByteArray?): TypedMessage? {
        // Null or too-short input throws instead of returning null, so callers must catch it.
        // Index 2 is the byte right after the 2-byte length prefix that splitFrames keeps on every
        // frame.
        if (arr == null || arr.size < 3) {
            throw IllegalArgumentException("Cannot parse message data(null or length < 3")
        }
        // Ids 1 to 6, 10, 11, 13, 14, 16 to 24 and 26 go to parse methods on the message classes,
        // and the other matched ids are decoded inline. Ids with no case, such as 7, 12, 15 or 34,
        // fall to else. Because arr[2] is a signed byte, a value above 127 compares as negative
        // and also lands there.
        when (arr[2]) {
            1.toByte() -> return SessionMessage.parseSession(arr)
            2.toByte() -> return ResponseMessage.parse(arr)
            3.toByte() -> return AbstractMessage.parse(ReplyMessage::class.java, arr) as ReplyMessage?
            4.toByte() -> return AbstractMessage.parse(
                DealLegVariant::class.java,
                arr
            ) as DealLegVariant?
            5.toByte() -> return ExtendedInfoMessage.parseExtendedInfo(arr)
            6.toByte() -> return SessionProfile.parse(arr)
            // Each inline branch follows the same pattern. It skips the 2-byte length, reads the
            // type byte again and returns null if it differs from the case value, then reads
            // fields in wire order. Any exception, such as EOFException from a truncated frame, is
            // printed and turned into null.
            8.toByte() -> return try {
                val byteArrayInputStream = ByteArrayInputStream(arr)
                val dataInputStream = DataInputStream(byteArrayInputStream)
                val statusMessage2 = StatusMessage2()
                dataInputStream.readShort()
                statusMessage2.messageType = dataInputStream.readByte()
                if (statusMessage2.messageType.toInt() != 8) {
                    null
                } else {
                    // This message has no flags byte, so the string length is always read as a
                    // compact short with the width flag set to true.
                    val str = BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, true).toInt()
                    )
                    statusMessage2.errorText = str
                    statusMessage2
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            9.toByte() -> return try {
                val byteArrayInputStream = ByteArrayInputStream(arr)
                val dataInputStream = DataInputStream(byteArrayInputStream)
                val headerOnlyMessage = HeaderOnlyMessage()
                // This message has no body: a three-byte frame of length plus type is enough to
                // return the object.
                dataInputStream.readShort()
                headerOnlyMessage.type = dataInputStream.readByte()
                if (headerOnlyMessage.type.toInt() != 9) {
                    null
                } else headerOnlyMessage
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            10.toByte() -> return MarketDataSnapshot.parse(arr)
            11.toByte() -> return OrderBookMessage3.parse(arr)
            13.toByte() -> return ListMessage2.parse(arr)
            14.toByte() -> return AckMessage.parse(arr)
            16.toByte() -> return ListMessage.parse(arr)
            17.toByte() -> return SymbolListMessage.parse(arr)
            18.toByte() -> return OrderBookMessage2.parseOrderBook(arr)
            19.toByte() -> return SecurityListMessage.parse(arr)
            20.toByte() -> return SummaryListMessage.parse(arr)
            21.toByte() -> return StreamHeaderMessage.parseStreamHeader(arr)
            22.toByte() -> return ReferenceDataMessage.parse(arr)
            23.toByte() -> return StatusMessage.parse(arr)
            24.toByte() -> return SecurityInfoMessage.parse2(arr)
            25.toByte() -> return try {
                val dataInputStream = DataInputStream(ByteArrayInputStream(arr))
                val handshakeRequest = HandshakeRequest()
                dataInputStream.readShort()
                handshakeRequest.messageType = dataInputStream.readByte()
                if (handshakeRequest.messageType.toInt() != 25) {
                    null
                } else {
                    // Bit 1 of the flags sets encrypted and bit 2 sets compressed, so flags 3
                    // turns on both and flags 2 turns on only compressed. encrypted also picks the
                    // width of the string length below.
                    val flags = dataInputStream.readByte().toInt()
                    handshakeRequest.encrypted = flags and 1 > 0
                    handshakeRequest.compressed = flags and 2 > 0
                    handshakeRequest.version = dataInputStream.readByte()
                    // The byte after version and the string that follows are read only to advance
                    // the stream, and the string is discarded.
                    dataInputStream.readByte()
                    BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, handshakeRequest.encrypted)
                            .toInt()
                    )
                    handshakeRequest.count = dataInputStream.readInt()
                    // The four ints after count are skipped to reach the entry count.
                    dataInputStream.readInt()
                    dataInputStream.readInt()
                    dataInputStream.readInt()
                    dataInputStream.readInt()
                    // The entry count is a signed short, so a negative value makes the range empty
                    // and no entries are read. Each SessionInfo.parse continues from the current
                    // stream position and receives the request being built.
                    val entryCount = dataInputStream.readShort()
                    for (index in 0 until entryCount) {
                        handshakeRequest.entries.add(SessionInfo.parse(dataInputStream, handshakeRequest))
                    }
                    handshakeRequest
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            26.toByte() -> return OrderBookMessage.parse(arr)
            27.toByte() -> return try {
                val byteArrayInputStream = ByteArrayInputStream(arr)
                val dataInputStream = DataInputStream(byteArrayInputStream)
                val simpleAckMessage = SimpleAckMessage()
                dataInputStream.readShort()
                simpleAckMessage.messageType = dataInputStream.readByte()
                if (simpleAckMessage.messageType.toInt() != 27) {
                    null
                } else {
                    // Bit 1 sets urgent, bit 2 encrypted and bit 4 compressed, so flags 5 gives
                    // urgent and compressed but not encrypted. Below, urgent picks the width of
                    // every string length, encrypted the width of every compact int and compressed
                    // the width of every compact long.
                    val flags = dataInputStream.readByte()
                    simpleAckMessage.urgent = flags.toInt() and 1 > 0
                    simpleAckMessage.encrypted = flags.toInt() and 2 > 0
                    simpleAckMessage.compressed = flags.toInt() and 4 > 0
                    // Everything from here to the final readInt is read and dropped; the object
                    // keeps only its type and three flags. The reads must still match the wire
                    // layout one for one, because removing or reordering any of them shifts every
                    // later field. A frame too short for the last int throws and yields null.
                    BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, simpleAckMessage.urgent)
                            .toInt()
                    )
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, simpleAckMessage.urgent)
                            .toInt()
                    )
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    // splitBits cuts this byte into parts sized by SimpleAckMessage.fieldSizes;
                    // the byte has to be consumed here to keep the later reads aligned.
                    val sizeBits = BinaryUtil.splitBits(dataInputStream.readByte(), SimpleAckMessage.fieldSizes)
                    val firstBit = sizeBits[0]
                    val secondBit = sizeBits[1]
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    BinaryUtil.readCompactLong(dataInputStream, simpleAckMessage.compressed)
                    dataInputStream.readByte()
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    BinaryUtil.readCompactInt(dataInputStream, simpleAckMessage.encrypted)
                    dataInputStream.readInt()
                    simpleAckMessage
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            28.toByte() -> return try {
                val byteArrayInputStream = ByteArrayInputStream(arr)
                val dataInputStream = DataInputStream(byteArrayInputStream)
                val loginRequest = LoginRequest()
                dataInputStream.readShort()
                loginRequest.messageType = dataInputStream.readByte()
                if (loginRequest.messageType.toInt() != 28) {
                    null
                } else {
                    // Bit 1 sets useUnicode, bit 2 useCompactInts and bit 8 useLongFields; bit 4
                    // is not read, so flags 9 turns on only useUnicode and useLongFields.
                    // useUnicode picks the width of the string length and of the value count,
                    // useCompactInts the width of the three compact ints, and useLongFields the
                    // width of the values.
                    val flags = dataInputStream.readByte()
                    loginRequest.useUnicode = flags.toInt() and 1 > 0
                    loginRequest.useCompactInts = flags.toInt() and 2 > 0
                    loginRequest.useLongFields = flags.toInt() and 8 > 0
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    // This byte is split by LoginRequest.fieldSizes, and the single bytes around
                    // it are skipped to reach the string and the value list.
                    val sizeBits = BinaryUtil.splitBits(dataInputStream.readByte(), LoginRequest.fieldSizes)
                    val firstBit = sizeBits[0]
                    val secondBit = sizeBits[1]
                    val thirdBit = sizeBits[2]
                    BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, loginRequest.useUnicode)
                            .toInt()
                    )
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    dataInputStream.readByte()
                    BinaryUtil.readCompactInt(dataInputStream, loginRequest.useCompactInts)
                    BinaryUtil.readCompactInt(dataInputStream, loginRequest.useCompactInts)
                    BinaryUtil.readCompactInt(dataInputStream, loginRequest.useCompactInts)
                    dataInputStream.readInt()
                    // A count of 0 leaves username null.
                    val valueCount = BinaryUtil.readCompactShort(
                        dataInputStream,
                        loginRequest.useUnicode
                    )
                    // Values are joined with "~".
                    for (index in 0 until valueCount) {
                        // With the three values 7, 12 and 5, username becomes "7", then "7~12",
                        // then "7~12~5".
                        if (loginRequest.username == null) {
                            loginRequest.username = BinaryUtil.readCompactInt(dataInputStream, loginRequest.useLongFields)
                                .toString()
                        } else {
                            loginRequest.username = loginRequest.username + "~" + BinaryUtil.readCompactInt(
                                dataInputStream,
                                loginRequest.useLongFields
                            )
                        }
                    }
                    loginRequest
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            29.toByte() -> return try {
                val byteArrayInputStream = ByteArrayInputStream(arr)
                val dataInputStream = DataInputStream(byteArrayInputStream)
                val placeholderMessage = PlaceholderMessage()
                dataInputStream.readShort()
                placeholderMessage.type = dataInputStream.readByte()
                if (placeholderMessage.type.toInt() != 29) {
                    null
                } else {
                    // Bit 1 sets hasHeader, which picks the width of every string length, and bit
                    // 4 sets hasDetails, which picks the width of the compact longs; bit 2 is not
                    // read.
                    val flags = dataInputStream.readByte()
                    placeholderMessage.hasHeader = flags.toInt() and 1 > 0
                    placeholderMessage.hasDetails = flags.toInt() and 4 > 0
                    BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, placeholderMessage.hasHeader)
                            .toInt()
                    )
                    dataInputStream.readByte()
                    // One new SenseTrackingHelper is added per declared entry, while each entry's
                    // string, two compact longs and short are read to advance the stream. A
                    // negative count adds none.
                    val entryCount = dataInputStream.readShort()
                    for (index in 0 until entryCount) {
                        val entries = placeholderMessage.entries
                        val entry = SenseTrackingHelper()
                        BinaryUtil.readString(
                            dataInputStream,
                            BinaryUtil.readCompactShort(dataInputStream, placeholderMessage.hasHeader)
                                .toInt()
                        )
                        BinaryUtil.readCompactLong(dataInputStream, placeholderMessage.hasDetails)
                        BinaryUtil.readCompactLong(dataInputStream, placeholderMessage.hasDetails)
                        dataInputStream.readShort()
                        entries.add(entry)
                    }
                    placeholderMessage
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Id 30 is matched but returns null without logging, unlike unknown ids.
            30.toByte() -> return null
            31.toByte() -> return try {
                val dataInputStream = DataInputStream(ByteArrayInputStream(arr))
                val statusMessage3 = StatusMessage3()
                dataInputStream.readShort()
                statusMessage3.type = dataInputStream.readByte()
                if (statusMessage3.type.toInt() != 31) {
                    null
                } else {
                    // After the type, one byte is skipped and five big-endian ints follow, so the
                    // frame needs at least 24 bytes: 2 for the length, 1 for the type, 1 skipped
                    // and 20 for the ints.
                    dataInputStream.readByte()
                    statusMessage3.bidLevels = dataInputStream.readInt()
                    statusMessage3.askLevels = dataInputStream.readInt()
                    statusMessage3.tradeLevels = dataInputStream.readInt()
                    statusMessage3.depthSize = dataInputStream.readInt()
                    statusMessage3.checksum = dataInputStream.readInt()
                    statusMessage3
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            32.toByte() -> return try {
                val dataInputStream = DataInputStream(ByteArrayInputStream(arr))
                val intradayChart = IntradayChart()
                dataInputStream.readShort()
                intradayChart.serviceType = dataInputStream.readByte()
                if (intradayChart.serviceType.toInt() != 32) {
                    null
                } else {
                    // Bit 1 sets isShort2, bit 2 isInt4 and bit 4 isLong8. They choose the width
                    // of the instrument id length, of the compact int price and spread fields, and
                    // of the two volume longs.
                    val flags = dataInputStream.readByte()
                    intradayChart.isShort2 = flags.toInt() and 1 > 0
                    intradayChart.isInt4 = flags.toInt() and 2 > 0
                    intradayChart.isLong8 = flags.toInt() and 4 > 0
                    intradayChart.instrumentId = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, intradayChart.isShort2)
                            .toInt()
                    )
                    intradayChart.chartType = dataInputStream.readByte()
                    intradayChart.priceDigit = dataInputStream.readByte()
                    intradayChart.prevClose =
                        BinaryUtil.readCompactInt(dataInputStream, intradayChart.isInt4)
                    intradayChart.last =
                        BinaryUtil.readCompactInt(dataInputStream, intradayChart.isInt4)
                    intradayChart.high =
                        BinaryUtil.readCompactInt(dataInputStream, intradayChart.isInt4)
                    intradayChart.low =
                        BinaryUtil.readCompactInt(dataInputStream, intradayChart.isInt4)
                    intradayChart.minVolume =
                        BinaryUtil.readCompactLong(dataInputStream, intradayChart.isLong8)
                    intradayChart.maxVolume =
                        BinaryUtil.readCompactLong(dataInputStream, intradayChart.isLong8)
                    intradayChart.spread =
                        BinaryUtil.readCompactInt(dataInputStream, intradayChart.isInt4)

                    intradayChart.timeHour = dataInputStream.readByte()
                    intradayChart.timeMin = dataInputStream.readByte()
                    intradayChart.timeSec = dataInputStream.readByte()
                    // Each point is read from the same stream with the chart passed along; a
                    // negative count reads none.
                    val count = dataInputStream.readShort()
                    for (index in 0 until count) {
                        intradayChart.valueList.add(
                            IntradayChartPoint.read(dataInputStream, intradayChart)
                        )
                    }
                    // pointCount comes from the list size rather than the raw count, so it is
                    // never negative.
                    intradayChart.pointCount = intradayChart.valueList.size
                    intradayChart.isCompact = false
                    intradayChart
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            33.toByte() -> return try {
                val dataInputStream = DataInputStream(ByteArrayInputStream(arr))
                val orderRecord = OrderRecord()
                dataInputStream.readShort()
                orderRecord.chartType = dataInputStream.readByte()
                if (orderRecord.chartType.toInt() != 33) {
                    null
                } else {
                    // Bit 1 of the flags sets cancelled and bit 2 sets primary.
                    val flags = dataInputStream.readByte().toInt()
                    orderRecord.cancelled = flags and 1 > 0
                    orderRecord.primary = flags and 2 > 0
                    // In this sections byte, bit 2 enables the detail block and bit 1 the extra
                    // block. When both are set (value 3), the detail is read first because the
                    // blocks follow each other in the stream in that order.
                    val sections = dataInputStream.readByte()
                    val hasDetail = sections.toInt() and 2 > 0
                    val hasExtra = sections.toInt() and 1 > 0
                    if (hasDetail) {
                        orderRecord.detail = ExchangeInfo.read(dataInputStream, orderRecord)
                    }
                    if (hasExtra) {
                        orderRecord.extra = SymbolDirectory.read(dataInputStream, orderRecord)
                    }
                    orderRecord
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            35.toByte() -> return try {
                val dataInputStream = DataInputStream(ByteArrayInputStream(arr))
                val configMessage = ConfigMessage()
                dataInputStream.readShort()
                configMessage.messageType = dataInputStream.readByte()
                if (configMessage.messageType.toInt() != 35) {
                    null
                } else {
                    // compactLongs chooses the width of every compact short (the code and all string
                    // lengths), and compactInts the width of every compact int.
                    val flags = dataInputStream.readByte()
                    configMessage.compactLongs = flags.toInt() and 1 > 0
                    configMessage.compactInts = flags.toInt() and 2 > 0
                    configMessage.code =
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs)
                    configMessage.name = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.market = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.symbol = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    // One string between symbol and board is read and discarded to keep the
                    // following fields aligned.
                    BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.board = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.group = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.hour = dataInputStream.readByte()
                    configMessage.minute = dataInputStream.readByte()
                    configMessage.second = dataInputStream.readByte()
                    configMessage.clientId = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.orderStatus = BinaryUtil.readString(
                            dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage.scaledPrice =
                        BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    // The byte is split into parts using ConfigMessage.FOUR_BYTE_SIZES; the first
                    // two parts become priceType and side.
                    val bits =
                        BinaryUtil.splitBits(dataInputStream.readByte(), ConfigMessage.FOUR_BYTE_SIZES)
                    configMessage.priceType = bits[0]
                    configMessage.side = bits[1]
                    configMessage.openVolume =
                        BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    // The compact int between openVolume and matchedVolume is skipped.
                    BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    configMessage.matchedVolume =
                        BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    configMessage.cancelledVolume =
                        BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    configMessage.timestamp =
                        BinaryUtil.readCompactInt(dataInputStream, configMessage.compactInts)
                    // The byte is split by ONE_BYTE_SIZES. isAmend and cancelled are true only
                    // when their part equals 1.
                    val flagBits =
                        BinaryUtil.splitBits(dataInputStream.readByte(), ConfigMessage.ONE_BYTE_SIZES)
                    configMessage.isAmend = flagBits[0].toInt() == 1
                    val secondFlag = flagBits[1]
                    val thirdFlag = flagBits[2]
                    configMessage.cancelled = flagBits[3].toInt() == 1
                    configMessage.orderNo = BinaryUtil.readString(
                        dataInputStream,
                        BinaryUtil.readCompactShort(dataInputStream, configMessage.compactLongs).toInt()
                    )
                    configMessage
                }
            } catch (e: Exception) {
                // Unlike the other inline branches, failures here are also logged with the
                // exception message before returning null.
                Log.e("NewEquityOrderStatus", "error: " + e.message)
                e.printStackTrace()
                null
            }
            else -> {
                // Unknown ids log a warning with the raw byte and return null instead of throwing.
                Log.w("s", "Unknown service id: " + arr[2])
                return null
            }
        }
    }

    // Each frame starts with a 2-byte length that does not count the length field itself.
    @JvmStatic
    fun splitFrames(data: ByteArray): ArrayList<ByteArray> {
        // i tracks the stream position and is the offset of the next frame. Each frame is copied
        // together with its prefix, so parseMessage finds the type at index 2.
        var i = 0
        val frames = ArrayList<ByteArray>()
        val dataInputStream = DataInputStream(ByteArrayInputStream(data))
        var frameLength = 0
        while (i < data.size) {
            // mark and reset let the length be peeked without consuming it, so readFully copies
            // the prefix too. A ByteArrayInputStream ignores the mark limit, so resetting after
            // reading two bytes still works.
            dataInputStream.mark(1)
            // A single trailing byte cannot hold a length, so it stops the loop.
            if (i + 2 > data.size) {
                break
            }
            // readUnsignedShort reads big-endian, so lengths range from 0 to 65535. A length of 0
            // gives a 2-byte frame and still advances i, so the loop always ends.
            frameLength = dataInputStream.readUnsignedShort()
            dataInputStream.reset()
            // A frame whose declared length runs past the end is dropped, together with everything
            // after it. For the 9 bytes 00 03 a b c 00 05 x y, the first 5-byte frame is kept and
            // i becomes 5. The second frame needs 5 + 5 + 2 = 12 bytes, so it is dropped.
            if (i + frameLength + 2 > data.size) {
                break
            }
            val frame = ByteArray(frameLength + 2)
            dataInputStream.readFully(frame)
            frames.add(frame)
            i += frameLength + 2
        }
        return frames
    }

    /**
     * Returns a fixed-size list view backed by the array, so writes to the array show through it.
     */
    fun <E : Enum<E>> enumEntries(entries: Array<E>): List<E> {
        return entries.asList()
    }

    // Murmur3 mixing step for a 32-bit key.
    @JvmStatic
    fun mixHash(i: Int): Int {
        // Multiplies, rotates left by 15 bits and multiplies again. Int multiplication wraps on
        // overflow, and an input of 0 gives 0.
        return Integer.rotateLeft(i * -862048943, 15) * 461845907
    }

    /**
     * Renders the full trace, including causes and suppressed exceptions, exactly as
     * printStackTrace would print it.
     */
    fun stackTraceToString(exception: Exception): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        exception.printStackTrace(printWriter)
        // Flushes before reading so every written line has reached the StringWriter.
        printWriter.flush()
        return writer.toString()
    }

    /**
     * Writes the buffer's content to the file through Glide's ByteBufferUtil and returns true on
     * success. Only IOException becomes false; data that is not a ByteBuffer throws
     * ClassCastException from the cast.
     */
    override fun encode(data: Any, file: File, options: com.bumptech.glide.load.Options): Boolean {
        val byteBuffer = data as ByteBuffer
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file)
            return true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", 3)
            return false
        }
    }

    /**
     * Request failures produce no action here.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
    }

    /**
     * Closes the response right away without reading its content, which releases the body and its
     * connection.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        response.close()
    }
}
