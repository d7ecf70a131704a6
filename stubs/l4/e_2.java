// Stand-in for the shrunk Facebook SDK suggested-events view observer: d the activity it watches.
package l4;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class e_2 {
    public final WeakReference<Activity> d;

    public e_2(Activity activity) {
        d = new WeakReference<>(activity);
    }
}
