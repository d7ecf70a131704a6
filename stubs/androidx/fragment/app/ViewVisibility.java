// Stand-in for the shrunk fragment-transition helper (package-private in the library): setAll sets each view's visibility.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public final class ViewVisibility {
    private ViewVisibility() {}

    public static void setAll(int visibility, ArrayList<View> views) {
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
