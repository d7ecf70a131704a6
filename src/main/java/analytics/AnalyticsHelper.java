package analytics;

import android.app.Activity;

import com.brabetix.r2d2.message.SenseTrackingHelper;

import java.util.HashMap;

/** Analytics of a page that needs a permission. */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /** The account details plus isAuthorized "YES" or "NO". */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> buildParams(boolean authorized) {
        return SenseTrackingHelper.buildAuthorizedAccountInfo(authorized);
    }

    /** Reports the screen now shown. */
    public static void setCurrentScreen(Activity activity, String screenName) {
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(activity, screenName);
    }
}
