/*
 * Formats a remaining time in milliseconds as mm:ss, rounding up to the next whole second; it also
 * holds a shared static timer slot and the countdown listener interface.
 */
package app.auth;

import android.os.CountDownTimer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {

    public static CountDownTimer timer = null;

    public interface CountdownListener {
        void onFinished();

        void showTime(String time);
    }


    public static String formatTime(long millis) {

        // remaining time rounded up to whole seconds
        long roundedSecond = Math.round(Math.ceil(millis / 1000.0));
        // For example, 61,500 ms gives ceil(61.5) = 62 s, so 62,000 ms formats as 01:02, and
        // 59,001 ms gives 01:00.
        Date date = new Date(roundedSecond * 1000L);
        DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.US);
        // UTC makes the epoch-based Date format as elapsed time, with no local zone offset added
        // to the minutes.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);

    }

}
