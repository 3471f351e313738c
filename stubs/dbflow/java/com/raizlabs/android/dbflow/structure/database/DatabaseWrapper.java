// Stand-in for DBFlow's DatabaseWrapper (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

public interface DatabaseWrapper {
    Cursor rawQuery(String query, String[] selectionArgs);
}
