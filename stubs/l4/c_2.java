// Stand-in for the shrunk Facebook SDK view-hierarchy helper, handed on to the served ViewHierarchy: a lists a
// view's children, d gives a view's text.
package l4;

import android.view.View;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import java.util.List;

public final class c_2 {
    private c_2() {}

    public static List<View> a(View view) {
        return ViewHierarchy.getChildrenOfView(view);
    }

    public static String d(View view) {
        return ViewHierarchy.getTextOfView(view);
    }
}
