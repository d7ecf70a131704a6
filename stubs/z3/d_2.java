// Stand-in for the shrunk Facebook SDK sensitive-data check, handed on to the served SensitiveUserDataUtils: b
// tells whether a view holds sensitive user data (passwords, e-mail, phone numbers, ...).
package z3;

import android.view.View;
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;

public final class d_2 {
    private d_2() {}

    public static boolean b(View view) {
        return SensitiveUserDataUtils.isSensitiveUserData(view);
    }
}
