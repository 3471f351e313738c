// Stand-in for DBFlow's OperatorGroup (stubs/dbflow: a small replacement of DBFlow, which no registry serves).
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND, kept as SQL with "?" placeholders plus their values.
 */
public class OperatorGroup {
    private final StringBuilder query = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> operator) {
        query.append(query.length() > 0 ? " AND " : "").append(operator.columnName).append("=?");
        args.add(String.valueOf(operator.value));
        return this;
    }

    String getQuery() {
        return query.toString();
    }

    String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
