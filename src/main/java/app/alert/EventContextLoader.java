/*
 * Supplies small, independent callbacks for several libraries. They are an RxJava error action
 * that logs ticker failures, a Gson object constructor, a SQLite query function over transport
 * contexts and a Facebook FeatureManager completion callback. tagField is a static helper for
 * Firebase protobuf encoders and uses no instance state.
 */
package app.alert;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action1;

/**
 * Implements several callback roles in one class. kind is read only by onCompleted.
 */
public final class EventContextLoader implements Action1, com.google.gson.internal.ObjectConstructor, g6.SQLiteEventStore.Function, FeatureManager.Callback {
    /**
     * Chooses the onCompleted branch: 3 sets a flag, and any other value runs the settings load.
     */
    public final int kind;

    public EventContextLoader(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the descriptor with the given protobuf tag attached as a property.
     */
    public static FieldDescriptor tagField(int tag, FieldDescriptor.Builder builder) {
        // For example, tagField(2, builder) yields a descriptor whose AtProtobuf property carries
        // tag 2.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Selects each transport context that at least one event row refers to. DISTINCT removes
        // repeats when several events share a context. The cursor is read into a List by
        // TransportContextsReader(1) through tryWithCursor.
        return (List) g6.SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new com.google.gson.internal.TransportContextsReader(1));
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Expects a Throwable; the cast fails for any other argument.
        Log.w("a0", "Ticker error", (Throwable) obj);
    }

    @Override
    public void onCompleted(boolean z) {
        boolean z2 = false;
        switch (this.kind) {
            case 3:
                // When z is false nothing changes.
                if (z) {
                    com.facebook.e_2.p = true;
                    return;
                }
                return;
            default:
                // Settings load only while g4.h_2.b is false. b is set true only when c or d is
                // non-empty afterwards, so an empty result is retried on the next call. Throwables
                // go to CrashShieldHandler.handleThrowable.
                if (z && !CrashShieldHandler.isObjectCrashing(g4.h_2.class)) {
                    try {
                        if (!g4.h_2.b) {
                            g4.h_2 instance = g4.h_2.a;
                            if (!CrashShieldHandler.isObjectCrashing(instance)) {
                                try {
                                    // A null settings result skips instance.a, but the emptiness
                                    // check below still runs.
                                    o4.s_2 settings = o4.t_2.k(com.facebook.FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        instance.a(settings.s);
                                    }
                                } catch (Throwable th) {
                                    CrashShieldHandler.handleThrowable(th, instance);
                                }
                            }
                            if (!g4.h_2.c.isEmpty() || !g4.h_2.d.isEmpty()) {
                                z2 = true;
                            }
                            g4.h_2.b = z2;
                            return;
                        }
                        return;
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(th2, g4.h_2.class);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public Object construct() {
        // Each call builds a new map, so Gson fills a separate ConcurrentHashMap for every value
        // it deserializes.
        return new ConcurrentHashMap();
    }
}
