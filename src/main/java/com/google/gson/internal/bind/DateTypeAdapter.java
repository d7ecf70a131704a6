/*
 * Converts java.util.Date to and from JSON strings for Gson, and the factory hands out a fresh
 * adapter whenever the exact Date type is requested. Reading tries each stored DateFormat in order
 * and, if none accepts the text, falls back to a hand-written ISO 8601 parser; writing always uses
 * the first format. Both directions synchronize on the adapter, since the DateFormat objects are
 * shared mutable state that is not safe for concurrent use.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The test is == on the raw class, so subclasses of Date get null here and are left to
            // other factories.
            if (typeToken.rawType == Date.class) {
                return (TypeAdapter<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * Candidate formats in parse order; index 0 must stay the US format because write formats with
     * it.
     */
    public final ArrayList formats = new ArrayList();

    public DateTypeAdapter() {
        // Style 2 is DateFormat.MEDIUM for both date and time; putting this US instance first
        // keeps written output independent of the device locale.
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (JavaVersion.majorJavaVersion >= 9) {
            // On Java 9 and later an explicit US pattern is added as a further candidate, tried
            // after the locale formats.
            this.formats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US));
        }
    }

    @Override
    public Date read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and mapped to a null Date; any other token goes through
        // nextString, which also yields numbers as their text.
        if (jsonReader.peek() != JsonToken.NULL) {
            return deserializeToDate(jsonReader.nextString());
        }
        jsonReader.nextNull();
        return null;
    }

    private synchronized Date deserializeToDate(String str) {
        Iterator it = this.formats.iterator();
        while (it.hasNext()) {
            try {
                // A ParseException just moves on to the next format; DateFormat.parse(String) can
                // succeed on a prefix and leave trailing text unread.
                return ((DateFormat) it.next()).parse(str);
            } catch (ParseException unused) {
            }
        }
        // None of the formats matched, fall back to ISO 8601 parsing
        ParsePosition position = new ParsePosition(0);
        try {
            // Date part: yyyy[-]MM[-]dd
            int start = position.getIndex();
            // Each field takes a fixed-width span and end moves one further when checkOffset is
            // true for the separator, so 2024-05-17 gives spans 0-4, 5-7, 8-10 and 20240517 gives
            // 0-4, 4-6, 6-8.
            int end = start + 4;
            int year = ISO8601Utils.b(start, end, str);
            if (ISO8601Utils.checkOffset(str, end, '-')) {
                end++;
            }
            start = end;
            end = start + 2;
            int month = ISO8601Utils.b(start, end, str);
            if (ISO8601Utils.checkOffset(str, end, '-')) {
                end++;
            }
            start = end;
            end = start + 2;
            int day = ISO8601Utils.b(start, end, str);
            int offset = end;
            boolean hasTime = ISO8601Utils.checkOffset(str, offset, 'T');
            // With no T and nothing after the day, the result is midnight in the default time
            // zone; with no T but more text, such as 2024-05-17Z, the time stays 00:00:00 and
            // parsing continues at the zone indicator.
            if (!hasTime && str.length() <= offset) {
                Calendar calendar = new GregorianCalendar(year, month - 1, day);
                position.setIndex(offset);
                return calendar.getTime();
            }

            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0;
            if (hasTime) {
                // Time part: HH[:]mm[[:]ss[.SSS...]]
                offset++;
                end = offset + 2;
                hour = ISO8601Utils.b(offset, end, str);
                if (ISO8601Utils.checkOffset(str, end, ':')) {
                    end++;
                }
                start = end;
                end = start + 2;
                minutes = ISO8601Utils.b(start, end, str);
                if (ISO8601Utils.checkOffset(str, end, ':')) {
                    end++;
                }
                char next;
                // Seconds are optional: if the text ends or the next character is Z, + or -,
                // offset stays at end and seconds remain 0.
                if (str.length() > end && (next = str.charAt(end)) != 'Z' && next != '+' && next != '-') {
                    offset = end + 2;
                    seconds = ISO8601Utils.b(end, offset, str);
                    // Leap seconds are clamped to 59
                    if (seconds > 59 && seconds < 63) {
                        seconds = 59;
                    }
                    if (ISO8601Utils.checkOffset(str, offset, '.')) {
                        offset++;
                        int endOfDigits = offset + 1;
                        while (true) {
                            if (endOfDigits >= str.length()) {
                                endOfDigits = str.length();
                                break;
                            }
                            char c = str.charAt(endOfDigits);
                            if (c < '0' || c > '9') {
                                break;
                            }
                            endOfDigits++;
                        }
                        // Only the first three fraction digits count
                        int parseEnd = Math.min(endOfDigits, offset + 3);
                        milliseconds = ISO8601Utils.b(offset, parseEnd, str);
                        int digits = parseEnd - offset;
                        // parseEnd caps the span at three characters, so for .123456 it covers 123
                        // while offset then jumps past all six digits; one- and two-character
                        // spans are scaled by 100 and 10 to reach millisecond units.
                        if (digits == 1) {
                            milliseconds *= 100;
                        } else if (digits == 2) {
                            milliseconds *= 10;
                        }
                        offset = endOfDigits;
                    }
                } else {
                    offset = end;
                }
            }

            // A time part with no zone indicator after it is rejected; the catch below turns this
            // into a JsonSyntaxException.
            if (str.length() <= offset) {
                throw new IllegalArgumentException("No time zone indicator");
            }
            char timezoneIndicator = str.charAt(offset);
            TimeZone timezone = ISO8601Utils.TIMEZONE_UTC;
            int endIndex;
            if (timezoneIndicator == 'Z') {
                endIndex = offset + 1;
            } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                String timezoneOffset = str.substring(offset);
                // Short offsets get minutes appended, so +05 becomes +0500; +05:00 is six
                // characters long and kept as is.
                if (timezoneOffset.length() < 5) {
                    timezoneOffset = timezoneOffset + "00";
                }
                endIndex = offset + timezoneOffset.length();
                if (!"+0000".equals(timezoneOffset) && !"+00:00".equals(timezoneOffset)) {
                    String timezoneId = "GMT" + timezoneOffset;
                    timezone = TimeZone.getTimeZone(timezoneId);
                    String actualId = timezone.getID();
                    // TimeZone.getTimeZone returns GMT for IDs it cannot read, so a mismatch means
                    // the offset was not understood; colons are ignored because GMT+0500 resolves
                    // to the ID GMT+05:00.
                    if (!actualId.equals(timezoneId) && !actualId.replace(":", "").equals(timezoneId)) {
                        throw new IndexOutOfBoundsException("Mismatching time zone indicator: "
                                + timezoneId + " given, resolves to " + timezone.getID());
                    }
                }
            } else {
                throw new IndexOutOfBoundsException("Invalid time zone indicator '" + timezoneIndicator + "'");
            }

            Calendar calendar = new GregorianCalendar(timezone);
            // Non-lenient, so out-of-range fields such as month 13 or hour 25 make getTime throw
            // IllegalArgumentException instead of rolling over.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);
            position.setIndex(endIndex);
            return calendar.getTime();
        } catch (IndexOutOfBoundsException | IllegalArgumentException failure) {
            String input = str == null ? null : "\"" + str + "\"";
            String message = failure.getMessage();
            if (message == null || message.isEmpty()) {
                message = "(" + failure.getClass().getName() + ")";
            }
            ParseException parseException = new ParseException("Failed to parse date [" + input + "]: " + message,
                    position.getIndex());
            parseException.initCause(failure);
            throw new JsonSyntaxException(str, parseException);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        synchronized (this) {
            if (date == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(((DateFormat) this.formats.get(0)).format(date));
            }
        }
    }
}
