package rd;

import android.content.Context;

import com.brabetix.streaming.R;

/** The platform name the app sends with its requests. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPlatform(Context context) {
        return context.getString(R.string.platform);
    }
}
