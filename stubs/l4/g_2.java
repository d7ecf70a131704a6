// Stand-in for the shrunk Facebook SDK suggested-events click listener, handed on to the served one: a_2.b
// attaches the listener to a view of the activity's view tree.
package l4;

import android.view.View;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class g_2 {
    private g_2() {}

    public static final class a_2 {
        private a_2() {}

        public static void b(View hostView, View rootView, String activityName) {
            ViewOnClickListener.attachListener$facebook_core_release(hostView, rootView, activityName);
        }
    }
}
