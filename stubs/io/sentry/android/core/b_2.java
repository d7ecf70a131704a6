// Stand-in for the shrunk Sentry activity task that the app's runnables reach as b_2.a.a() (not in the served
// sentry-android-core 7.14.0 under this shape): a(Activity) makes the activity the current one in the served
// CurrentActivityHolder, b(Activity) clears it when that activity is still the current one.
package io.sentry.android.core;

import android.app.Activity;

public final class b_2 {
    public final Source a;

    public b_2(Source a) {
        this.a = a;
    }

    public static final class Source {
        private final Tracker tracker = new Tracker();

        public Tracker a() {
            return tracker;
        }
    }

    public static final class Tracker {
        public void a(Activity activity) {
            CurrentActivityHolder.getInstance().setActivity(activity);
        }

        public void b(Activity activity) {
            CurrentActivityHolder holder = CurrentActivityHolder.getInstance();
            if (holder.getActivity() == activity) {
                holder.clearActivity();
            }
        }
    }
}
