package app.session;

import android.content.Context;

/**
 * What ScreenerSync provides: the application context together with the holder it reads through.
 */
public final class ScreenerLoader {
    public final Context context;
    public final ValueHolder holder;

    public ScreenerLoader(Context context, ValueHolder holder) {
        this.context = context;
        this.holder = holder;
    }
}
