package store;

import android.content.Context;

import com.brabetix.streaming.storage.StoragePrefs;

import java.util.List;

/**
 * The option summary's saved column names, kept per user and broker by StoragePrefs.
 */
public final class FieldStore {
    private FieldStore() {
    }

    public static List<String> load(Context context, String brokerId, String userId) {
        return StoragePrefs.loadOptionSummaryColumns(context, userId, brokerId);
    }
}
