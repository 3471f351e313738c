// Stand-in for DBFlow's Operator (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.language;

/**
 * A "column = value" condition; the value is bound as a parameter.
 */
public class Operator<T> {
    final String columnName;
    final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }
}
