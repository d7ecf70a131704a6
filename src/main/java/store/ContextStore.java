package store;

import android.content.Context;

import app.inject.InstanceProvider;

/**
 * Supplies the application context it was made with.
 */
public final class ContextStore implements InstanceProvider {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
