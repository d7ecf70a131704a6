// Stand-in for the cursor readers of Firebase datatransport's SQLite event store (datatransport is not served
// here), under the shrunk name that app.alert.EventContextLoader uses: kind 1 reads the transport contexts that a
// query selects (id, backend name, priority, extras), one Object[] per row.
package com.google.gson.internal;

import android.database.Cursor;

import java.util.ArrayList;

import g6.SQLiteEventStore;

public final class TransportContextsReader implements SQLiteEventStore.Function {
    public final int kind;

    public TransportContextsReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList<Object[]> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new Object[] {cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getBlob(3)});
        }
        return contexts;
    }
}
