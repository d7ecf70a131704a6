// Stand-in for the cursor helper of Firebase datatransport's SQLite event store (datatransport is not served here),
// as app.alert.EventContextLoader uses it: tryWithCursor hands a query's cursor to a reader and closes it.
package g6;

import android.database.Cursor;

public final class SQLiteEventStore {
    private SQLiteEventStore() {}

    public interface Function {
        Object apply(Object obj);
    }

    public static Object tryWithCursor(Cursor cursor, Function reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
