/*
 * Serves two separate roles. As an RxJava Func1, it wraps each TradeRecord in an Observable that
 * is delayed by 166 ms, or not at all when the fragment is in push mode. parseMessage reads one
 * entry from a binary stream, skipping fields whose layout depends on a two-character code.
 */
package app.alert;

import com.brabetix.r2d2.message.SummaryListMessage;

import app.binary.BinaryUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public final class TickerDelayFunc implements Func1 {
    /**
     * In the delay role this holds the RealtimeTickerFragment. parseMessage stores the code string
     * read from the stream here.
     */
    public Object fragment;

    @Override
    public Object call(Object t) {
        // pushMode is read for each record when it is mapped, so a network change affects only
        // records mapped after it. Under concatMap the delays run one after another, so ten queued
        // records take at least about 1.66 s outside push mode.
        return Observable.just((TradeRecord) t).delay(((RealtimeTickerFragment) fragment).pushMode ? 0L : 166L, TimeUnit.MILLISECONDS);
    }

    /**
     * Every string is read with a length from BinaryUtil.readCompactShort, which is given the
     * summary message's hasDetails. All values except the second string are read and discarded, so
     * the stream moves forward by exactly one entry.
     */
    public static TickerDelayFunc parseMessage(DataInputStream inp, SummaryListMessage summaryListMessage2) throws IOException {
        TickerDelayFunc message = new TickerDelayFunc();
        BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
        inp.readByte();
        // This second string is the entry code that chooses the field layout below.
        String fieldArrOuterJsonQ = BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
        message.fragment = fieldArrOuterJsonQ;
        byte hasL = inp.readByte();
        // The code-specific fields are present only when bit 0 of the flag byte is set; otherwise
        // the entry ends here.
        if ((hasL & 1) > 0) {
            // XB and XN have five strings and XD has six. XE has four strings and two longs, XR
            // and XW have a string, a long and four strings, and XM has three strings. Any other
            // code reads no further fields.
            switch (fieldArrOuterJsonQ) {
            case "XB": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
            }
            break;
            case "XD": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
            }
            break;
            case "XE": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                inp.readLong();
                inp.readLong();
            }
            break;

            case "XR":
            case "XW": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                inp.readLong();
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
            }
            break;

            case "XN": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
            }
            break;

            case "XM": {
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
                BinaryUtil.readString(inp, BinaryUtil.readCompactShort(inp, summaryListMessage2.hasDetails));
            }
            break;
            default:
                break;
            }
        }
        // The returned object carries only the code string.
        return message;
    }
}
