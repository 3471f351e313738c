// Stand-in for DBFlow's Where (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Where<T> {
    private final String tableName;
    private OperatorGroup group;

    Where(String tableName) {
        this.tableName = tableName;
    }

    public Where<T> where(OperatorGroup group) {
        this.group = group;
        return this;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        // DBFlow omits WHERE without conditions; this stub needs where() with one first.
        try (Cursor cursor = wrapper.rawQuery("SELECT COUNT(*) FROM " + tableName + " WHERE " + group.getQuery(), group.getArgs())) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
