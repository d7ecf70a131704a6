// Stand-in for Firebase datatransport's event-store schema helper (datatransport is not served): it opens the
// named SQLite database at the given schema version; nothing in the app stores events in it.
package app.util2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStoreSchema extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public EventStoreSchema(Context context, int version, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
