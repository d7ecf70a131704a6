/*
 * Supplies the application package name by casting the held object to hh.a_2, taking a Context
 * from its get(), and reading that Context's package name.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PackageNameProvider implements b6.b_2 {

    public final Object contextProvider;

    public PackageNameProvider(Object contextProvider) {
        this.contextProvider = contextProvider;
    }

    public PackageNameProvider() {
        Looper mainLooper = Looper.getMainLooper();
        this.contextProvider = new Handler(mainLooper);
    }

    @Override
    public Object get() {
        String packageName = ((Context) ((hh.a_2) this.contextProvider).get()).getPackageName();
        // If the package name is null, this throws NullPointerException with the
        // dependency-injection message instead of returning null.
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
