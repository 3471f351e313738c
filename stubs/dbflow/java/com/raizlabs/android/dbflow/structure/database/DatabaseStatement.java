// Stand-in for DBFlow's DatabaseStatement (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindStringOrNull(int index, String value);

    void bindLong(int index, long value);
}
