// Stand-in for the shrunk AppCompat view utilities as the status-guard insets listener reads them (the
// served androidx.appcompat ViewUtils keeps these private): a says the reflective lookup was tried, b is
// View.computeFitSystemWindows found by it, and a_2.a computes the fitted insets on API 29 and later.
package o;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class d1_2 {
    public static boolean a;
    public static Method b;

    private d1_2() {}

    public static final class a_2 {
        private a_2() {}

        /** Replaces inoutInsets with the insets the view's fitting leaves, and fills outLocalInsets. */
        public static void a(View view, Rect inoutInsets, Rect outLocalInsets) {
            Insets insets = view.computeSystemWindowInsets(new WindowInsets.Builder()
                    .setSystemWindowInsets(Insets.of(inoutInsets)).build(), outLocalInsets).getSystemWindowInsets();
            inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
