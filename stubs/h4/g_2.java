// Stand-in for the shrunk Facebook SDK app-event utility, handed on to the served one: a gives an activity's
// root view (null without one).
package h4;

import android.app.Activity;
import android.view.View;
import com.facebook.appevents.internal.AppEventUtility;

public final class g_2 {
    private g_2() {}

    public static View a(Activity activity) {
        return AppEventUtility.getRootView(activity);
    }
}
