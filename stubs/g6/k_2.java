// Stand-in for the cursor helper of Firebase datatransport's SQLite event store (datatransport is not served here),
// under the shrunk names that app.alert.EventContextLoader uses: s hands a query's cursor to a reader and closes it.
package g6;

import android.database.Cursor;

public final class k_2 {
    private k_2() {}

    public interface a_2 {
        Object apply(Object obj);
    }

    public static Object s(Cursor cursor, a_2 reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
