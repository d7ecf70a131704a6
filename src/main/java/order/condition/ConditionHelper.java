/*
 * Groups unrelated helpers: a list append used by ConditionCatalog, a step that writes one map
 * entry to an io.sentry ObjectWriter, a FeatureManager callback that stores a parsed string set in
 * static fields of g4.b_2, and an evaluator that reads the running app's own PackageInfo.
 */
package order.condition;

import io.sentry.ObjectWriter;

import android.content.Context;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.material.textfield.TextInputLayout;

import io.sentry.ILogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import o4.h0_2;
import com.facebook.internal.FeatureManager;
import o4.s_2;
import o4.t_2;

public final class ConditionHelper implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator, FeatureManager.Callback {
    public static void addCondition(String key, String label, ArrayList<TriggerCondition> list) {
        list.add(new TriggerCondition(key, label));
    }

    /**
     * The map key and the written name may differ. A missing key writes the name with a null
     * value, because HashMap.get returns null.
     */
    public static void writeMapValue(HashMap map, String key, ObjectWriter writer, String name, ILogger logger) throws IOException {
        Object value = map.get(key);
        writer.name(name);
        writer.value(logger, value);
    }

    /**
     * Does nothing unless enabled is true. Unless CrashShieldHandler marks the class or object as
     * crashing, it fetches settings for the Facebook application id, parses their field p into a
     * string set and stores it in g4.b_2.c. It then sets g4.b_2.b to true only if g4.b_2.c is
     * non-empty. Any Throwable goes to CrashShieldHandler instead of escaping.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (!enabled) {
            return;
        }
        g4.b_2 instance = g4.b_2.a;
        if (CrashShieldHandler.isObjectCrashing(g4.b_2.class)) {
            return;
        }
        try {
            g4.b_2 current = g4.b_2.a;
            if (!CrashShieldHandler.isObjectCrashing(current)) {
                try {
                    s_2 settings = t_2.k(com.facebook.FacebookSdk.getApplicationId(), false);
                    // A null settings object or a null parse result leaves any earlier g4.b_2.c in
                    // place, so the flag below can still be set from that earlier set.
                    if (settings != null) {
                        HashSet<String> parsedSet = h0_2.f(settings.p);
                        if (parsedSet != null) {
                            g4.b_2.c = parsedSet;
                        }
                    }
                } catch (Throwable error) {
                    CrashShieldHandler.handleThrowable(error, current);
                }
            }
            HashSet<String> loaded = g4.b_2.c;
            if (loaded == null || loaded.isEmpty()) {
                return;
            }
            g4.b_2.b = true;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, g4.b_2.class);
        }
    }

    @Override
    public final Object evaluate(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable unused) {
            return null;
        }
    }
}
