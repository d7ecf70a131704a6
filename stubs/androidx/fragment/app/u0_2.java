// AndroidX Fragment's transition helper under its shrunk name, as app.ui.UiRunnable (mode 1) calls it: g puts the
// view's bounds on screen into the epicenter rect.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class u0_2 {
    public static void g(Rect epicenter, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        epicenter.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
