// Stand-in for the shrunk fragment-transition helper: c sets the visibility of each of the views.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public final class p0_2 {
    private p0_2() {}

    public static void c(int visibility, ArrayList<View> views) {
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
