// Stand-in for DBFlow's Select (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * SELECT COUNT(*); the table is named after the model class, as DBFlow names it by default.
 */
public class Select {

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(QueryBuilder.quoteIfNeeded(table.getSimpleName()));
    }
}
