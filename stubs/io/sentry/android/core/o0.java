// Sentry's installation-id reader under its shrunk name, as app.ui.ActionHandler and app.ui.CallbackAdapter call it
// inside runtime-manager callbacks: hands on to the served Installation.id of the given Context.
package io.sentry.android.core;

import android.content.Context;

public final class o0 {
    public static Object a(Object context) {
        return Installation.id((Context) context);
    }
}
