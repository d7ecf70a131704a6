/*
 * Groups small string and size helpers with three callback roles. A lazy evaluator reads the app's
 * package info and returns null on any failure. An Rx action logs ticker errors. A feature-gate
 * callback turns on the event filter when the gate passes and filter settings are available.
 */
package app.alert;

import android.content.Context;
import android.util.Log;

import app.crashguard.CrashGuard;
import app.fbevents.EventFilter;
import app.fbsettings.AppSettingsData;
import app.fbsettings.AppSettingsFetcher;
import app.fbsettings.FeatureGate;
import app.pm.PackageFlags;

import com.google.protobuf.CodedOutputStream;

import java.text.DecimalFormat;

import rx.functions.Action1;

public final class AppUtils implements Action1, io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator, FeatureGate.Callback {
    public static int sumWithSize(int a, int b, int c, int d) {
        // Adds the varint size of a to the other three values. For example, (300, 1, 2, 3) gives 2
        // + 6 = 8, because 300 needs two varint bytes.
        return CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d;
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Writes into the caller's builder and returns the builder's entire contents, including any
     * text it held before.
     */
    public static String appendFormatted(DecimalFormat fmt, double value, StringBuilder sb, String suffix) {
        sb.append(fmt.format(value));
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    @Override
    public Object evaluate(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageFlags.getFlags());
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public void call(Object obj) {
        // The event must be a Throwable, or the cast fails.
        Log.w("a0", "Ticker error", (Throwable) obj);
    }

    @Override
    public void onChecked(boolean z) {
        // A false result does nothing, and an earlier enabled state is left as it is.
        if (z) {
            EventFilter eventFilter = EventFilter.INSTANCE;
            if (!CrashGuard.isDisabled(EventFilter.class)) {
                try {
                    EventFilter filterInstance = EventFilter.INSTANCE;
                    if (!CrashGuard.isDisabled(filterInstance)) {
                        try {
                            AppSettingsData settings = AppSettingsFetcher.query(com.facebook.FacebookSdk.getApplicationId(), false);
                            if (settings != null) {
                                // The cached config is replaced only when a fetch returns
                                // settings, so a failed fetch keeps the previous one.
                                EventFilter.filterConfig = settings.filterConfig;
                            }
                        } catch (Throwable th) {
                            CrashGuard.handle(th, filterInstance);
                        }
                    }
                    // Enabling depends on any config being present, whether it came from this call
                    // or an earlier one. This method never sets enabled back to false.
                    if (EventFilter.filterConfig != null) {
                        EventFilter.enabled = true;
                    }
                } catch (Throwable th2) {
                    CrashGuard.handle(th2, EventFilter.class);
                }
            }
        }
    }
}
